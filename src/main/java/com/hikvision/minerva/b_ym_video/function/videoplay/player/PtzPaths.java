/*
 * Holds relative API paths for starting and stopping PTZ movement, stored as mutable static
 * fields.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

/**
 * PTZ 操作的接口路径
 */
public class PtzPaths {
    public static String ptzStartPath = "api/lapp/device/ptz/start"; //开始移动地址
    public static String ptzStopPath = "api/lapp/device/ptz/stop"; //停止移动的地址
}
