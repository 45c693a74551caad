package com.hikvision.wifi.configuration;

/**
 * Receives the devices BonjorManage finds or loses on the local network.
 */
public interface DeviceDiscoveryListener {
    void onDeviceFound(DeviceInfo deviceInfo);

    void onDeviceLost(DeviceInfo deviceInfo);

    void onError(String msg, int errorCode);
}
