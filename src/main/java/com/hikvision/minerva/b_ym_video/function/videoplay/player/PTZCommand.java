/*
 * Lists the PTZ commands: enlarge, shrink, near focus and far focus.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

/**
 * PTZ 指令  ,用于判断当前的移动指令
 */
public enum PTZCommand {
    PTZCommandEnlarge,
    PTZCommandShrink,
    PTZCommandNearFocus,
    PTZCommandFarFocus,
}
