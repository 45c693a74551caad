/*
 * Holds the details of one monitoring channel and its device, such as ids, names, serial, type,
 * status flags, image URLs, account and validation code. The class declares getters only, and
 * nothing in it assigns a field. Every value therefore keeps its Java default, null for strings
 * and 0 for ints, unless code outside the class fills it.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

public class VideoVerifyCodeResponseBody extends BaseResponseBody implements BaseBean {

    /**
     * The int fields below, for statuses and yes/no flags, read as 0 when never filled, which
     * looks the same as an explicit 0. The String fields read as null instead.
     */
    private String channelId;          //监控点Id
    private String channelName;        //监控点
    private int    channelNo;          //通道编号
    private int    channelStatus;
    private String channelType;        //通道类型
    private String deviceId;
    private String deviceModel;        //萤石云deviceModel
    private String deviceName;         //萤石云deviceName
    private String deviceOrgId;        //设备所属组织
    private String deviceSerial;       //设备序列号
    private String deviceType;         //设备类型
    private int    deviceStatus;       //设备在线状态
    private int    isFavo;             //是否收藏
    private int    isIoRel;            //是否报警输出
    private int    isUse;              //设备是否启用
    private int    osdStatus;          //叠加时间和通道名称状态
    private String path;               //设备配置参数节点
    private String picUrl;             //监控点实况图
    private String storeName;          //萤石云账号
    private String tenantId;           //租户id
    private String thumbnailUrl;       //监控点实况缩略图
    private String validateCode;       //设备验证码

    /**
     * Read-only access; with no setters, changing a value means changing whatever fills these
     * fields, not calling this class.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getChannelStatus() {
        return channelStatus;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceOrgId() {
        return deviceOrgId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getIsFavo() {
        return isFavo;
    }

    public int getIsIoRel() {
        return isIoRel;
    }

    public int getIsUse() {
        return isUse;
    }

    public int getOsdStatus() {
        return osdStatus;
    }

    public String getPath() {
        return path;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getValidateCode() {
        return validateCode;
    }

    /**
     * Returns the encryption flag as raw text, unlike the int flags above, so an unfilled flag is
     * null rather than 0. The field is declared below this getter.
     */
    public String getIsEncrypt() {
        return isEncrypt;
    }

    /**
     * 是否开启加密
     */
    private String isEncrypt;
}
