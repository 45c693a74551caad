/*
 * Holds one channel row with a getter for every field and setters only for channelStatus and
 * picUrl. equals and hashCode look at channelId alone, so sets, maps and List.contains treat rows
 * with the same channelId as one row even when names, status or pictures differ. Being
 * Serializable, a row can be put into an Intent or Bundle.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

import java.io.Serializable;

/**
 * One camera channel of the video lists. Two rows are equal when their channelId is equal, so a
 * row reloaded from the server replaces or matches the one already held.
 */
public class VideoListResponseBodyRow extends BaseResponseBody implements BaseBean, Serializable {

    private String channelId; //监控点Id
    private String channelName; //监控点
    private int channelNo; //通道编号
    private int channelStatus; //监控点状态, 1 = 播放过
    private String channelType; //通道类型
    private String deviceId;
    private String deviceModel; //萤石云deviceModel
    private String deviceName; //萤石云deviceName
    private String deviceOrgId; //设备所属组织
    private String deviceSerial; //设备序列号
    private String deviceType; //设备类型, 10202 = 球机
    private int deviceStatus; //设备在线状态
    private int isFavo; //是否收藏
    private int isIoRel; //是否报警输出
    private int isUse; //设备是否启用
    private int osdStatus; //叠加时间和通道名称状态
    private String path; //设备配置参数节点
    private String picUrl; //监控点实况图
    private String storeName; //萤石云账号
    private String tenantId; //租户id
    private String thumbnailUrl; //监控点实况缩略图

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

    public String getDeviceType() {
        return deviceType;
    }

    public int getDeviceStatus() {
        return deviceStatus;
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

    public String getPicUrl() {
        return picUrl;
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

    /**
     * Neither this setter nor setPicUrl touches channelId, so a row can be updated while it sits
     * in a HashSet or as a map key without breaking lookups.
     */
    public void setChannelStatus(int channelStatus) {
        this.channelStatus = channelStatus;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rather than a class comparison lets a subclass instance equal a row with the
        // same channelId.
        if (!(o instanceof VideoListResponseBodyRow)) {
            return false;
        }
        // Two rows whose channelId is null count as equal, which matches hashCode giving 0 for
        // both.
        String otherId = ((VideoListResponseBodyRow) o).channelId;
        return channelId == null ? otherId == null : channelId.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals: hashing only channelId puts equal rows in the same
        // bucket, and a null channelId hashes to 0.
        return channelId == null ? 0 : channelId.hashCode();
    }
}
