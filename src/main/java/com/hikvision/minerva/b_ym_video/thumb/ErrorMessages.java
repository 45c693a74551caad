/*
 * Maps device and streaming error codes to Chinese user-facing messages; several codes share one
 * text, and a code not listed yields an empty string, never null, which a caller can check with
 * isEmpty.
 */
package com.hikvision.minerva.b_ym_video.thumb;

/**
 * 错误信息提示
 *
 */
public class ErrorMessages {
    /**
     *   获取错误信息提示
     */
    public static String getErrorMessage(int errorCode){
        String strError = "";
        switch (errorCode){
            // These three codes fall through to one shared message.
            case 2003:
            case 380121:
            case 400003:
                strError = "设备不在线";
                break;
            case 395402:
                strError = "回放找不到录像文件";
                break;
            case 395410:
                strError = "设备达到最大连接数";
                break;
            case 395405:
                strError = "与设备通信超时";
                break;
            case 400036:
                strError = "设备验证码错误";
                break;
            case 380209:
                strError = "连接服务器失败，请重试";
                break;
            case 395500:
                strError = "流媒体服务器内部处理错误";
                break;
            case 2004:
                strError = "播放失败，连接设备异常";
                break;
            // Any unlisted code, including zero or negative values, ends here.
            default:
                strError = "";
                break;
        }
        return strError;
    }
}
