/*
 * Plain mutable record of one discovered device: each field has only a getter and a setter, with
 * no validation or derived values, so fields stay null (and the port 0) until something sets them.
 */
package com.hikvision.wifi.configuration;

/**
 * A device announced over mDNS. BonjorBase fills it from the service name
 * ("name&type&serialNo&state") and the resolved address.
 */
public class DeviceInfo {

    /**
     * Nothing here attaches behaviour to these values; they are only stored and returned through
     * setState and getState.
     */
    public enum DevceState {
        NOTH, WIFI, PLAT, REPORT
    }

    private String name;
    private String ip;
    private int port;
    private String serialNo;
    private String type;
    private DevceState state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DevceState getState() {
        return state;
    }

    public void setState(DevceState state) {
        this.state = state;
    }
}
