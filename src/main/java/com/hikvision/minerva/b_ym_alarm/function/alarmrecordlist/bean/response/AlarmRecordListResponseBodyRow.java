/*
 * Holds one alarm record from a paged list response as private fields with plain getters and
 * setters. AlarmRecordAdapter reads eventName, dateTime, default3 and status to fill one list
 * item. The class extends BasePageResponseBodyRow and implements BaseBean, whose members are not
 * declared here.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BasePageResponseBodyRow;

/**
 * <pre>
 * 设备告警列表数据
 * </pre>
 */

public class AlarmRecordListResponseBodyRow extends BasePageResponseBodyRow implements BaseBean {

  /**
   * // 设备分组Id
   */
  private String deviceOrgId;

  /**
   * // 事件名称
   */
  private String eventName;


  /**
   * // 告警事件类型
   */
  private String eventType;

  /**
   * 告警通道编号
   */
  private String channelNo;

  /**
   * // 告警设备类型
   */
  private String deviceType;

  /**
   * // 告警设备类型名称
   */
  private String deviceTypeName;


  /**
   * // 事件体
   */
  private String eventBody;


  private String picUrl;

  /**
   * // 设备分组名称
   */
  private String deviceOrgName;

  /**
   * // 事件资源
   */
  private String eventRes;

  /**
   * // 事件发生的时间
   */
  private String dateTime;

  /**
   * // 事件内容
   */
  private String eventContent;

  /**
   * // 事件处理状态 0 表示未处理，1 表示已处理
   */
  private int status;

  /**
   * // 事件处理的详情
   */
  private String dealDetail;


  /**
   * Plain int that AlarmRecordAdapter does not read; it stays 0 unless set.
   */
  private int count;

  /**
   * // 预留字符串，告警列表中显示为通道
   */
  private String default3;

  /**
   * Time of the alarm in milliseconds; with rowKey it marks where the next page starts.
   */
  private Long dateLong;

  public String getDeviceOrgId() {
    return deviceOrgId;
  }

  public void setDeviceOrgId(String deviceOrgId) {
    this.deviceOrgId = deviceOrgId;
  }

  /**
   * Shown as the alarm content line of each list item.
   */
  public String getEventName() {
    return eventName;
  }

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }

  public String getEventType() {
    return eventType;
  }

  public void setEventType(String eventType) {
    this.eventType = eventType;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public String getDeviceTypeName() {
    return deviceTypeName;
  }

  public void setDeviceTypeName(String deviceTypeName) {
    this.deviceTypeName = deviceTypeName;
  }

  public String getEventBody() {
    return eventBody;
  }

  public void setEventBody(String eventBody) {
    this.eventBody = eventBody;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public void setPicUrl(String picUrl) {
    this.picUrl = picUrl;
  }

  public String getDeviceOrgName() {
    return deviceOrgName;
  }

  public void setDeviceOrgName(String deviceOrgName) {
    this.deviceOrgName = deviceOrgName;
  }

  public String getEventRes() {
    return eventRes;
  }

  public void setEventRes(String eventRes) {
    this.eventRes = eventRes;
  }

  /**
   * Kept as a raw string; the adapter displays it through toDisplayText without parsing it.
   */
  public String getDateTime() {
    return dateTime;
  }

  public void setDateTime(String dateTime) {
    this.dateTime = dateTime;
  }

  public String getEventContent() {
    return eventContent;
  }

  public void setEventContent(String eventContent) {
    this.eventContent = eventContent;
  }

  /**
   * status is a primitive int, so a row whose status is never set reads 0, which the adapter shows
   * as not handled. Any value other than 0 or 1 shows the unknown badge.
   */
  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getDealDetail() {
    return dealDetail;
  }

  public void setDealDetail(String dealDetail) {
    this.dealDetail = dealDetail;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  /**
   * The adapter displays this value in the channel column of the alarm list.
   */
  public String getDefault3() {
    return default3;
  }

  public void setDefault3(String default3) {
    this.default3 = default3;
  }

  /**
   * Stored separately from default3; the adapter's channel column reads default3, not this field.
   */
  public String getChannelNo() {
    return channelNo;
  }

  public void setChannelNo(String channelNo) {
    this.channelNo = channelNo;
  }

  /**
   * Returns a boxed Long, so it is null when no time was set, and callers that unbox it need a
   * null check. No matching setter is declared in this class.
   */
  public Long getDateLong() {
    return dateLong;
  }
}
