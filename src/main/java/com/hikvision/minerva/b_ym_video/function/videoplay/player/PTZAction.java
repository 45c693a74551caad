/*
 * Tells a PTZ request whether to start or stop movement.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

/**
 * 动作类型 ，用于判断当前需要开始PTZ操作还是停止PTZ操作
 */
public enum PTZAction {
    PTZActionStart, PTZActionStop,
}
