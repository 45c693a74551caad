/*
 * Turns discovered network-service records into DeviceInfo objects for the subclass that runs
 * discovery, BonjorManage. It takes either an Android NsdServiceInfo or a JmDNS ServiceEvent. The
 * device name, port and address come from the record, and type, serial number and state come from
 * '&'-separated fields of the service name. isSupportNSD picks which of the two paths a subclass
 * uses.
 */
package com.hikvision.wifi.configuration;

import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;

/**
 * Subclasses supply start and stop and call the protected parsers from their discovery callbacks.
 */
public abstract class BonjorBase {

    private static final String TAG = "BonjorBase";

    /**
     * Returns whether discovery could be set up; BonjorManage returns false only when the NSD
     * system service is unavailable.
     */
    abstract boolean start();

    abstract boolean stop();

    /**
     * 解析ServiceInfo信息,封装到DeviceInfo
     */
    protected DeviceInfo parseServiceEvent(NsdServiceInfo resolveInfo) {
        Log.d(TAG, "parseServiceEvent NsdServiceInfo:" + resolveInfo.toString());

        // The name is the only required field, so a record without one yields null and callers
        // must null-check the result.
        if (TextUtils.isEmpty(resolveInfo.getServiceName())) {
            return null;
        }

        DeviceInfo devInfo = new DeviceInfo();
        devInfo.setName(resolveInfo.getServiceName());
        devInfo.setPort(resolveInfo.getPort());
        // A freshly discovered NSD record often has no host yet, so the IP may stay unset until
        // the service is resolved.
        InetAddress address = resolveInfo.getHost();

        if (address != null) {
            devInfo.setIp(address.getHostAddress());
            Log.d(TAG, "parseServiceEvent setIp:" + address.getHostAddress());
        }

        // The name is split on '&' and fields are read by position. For "Cam&T1&S9&WIFI" the type
        // is T1, the serial is S9 and the state is WIFI; the first field is ignored here. Missing
        // trailing fields leave those properties at their defaults.
        String[] names = resolveInfo.getServiceName().split("&");
        if (names.length >= 2)
            devInfo.setType(names[1]);
        if (names.length >= 3)
            devInfo.setSerialNo(names[2]);
        if (names.length >= 4)
            devInfo.setState(getState(names[3]));
        return devInfo;
    }

    /**
     * 处理发现设备消息,jmdns搜索到设备结果封装到DeviceInfo
     */
    protected DeviceInfo parseServiceEvent(ServiceEvent serviceEvent) {
        // The ServiceInfo carries the port and addresses that the event name lacks;
        // parseServiceInfo copies them below.
        ServiceInfo info = serviceEvent.getInfo();          // 获取可以解析的ServiceInfo
        Log.i("BonjorBase", "bonjour find" + serviceEvent.getName() + "\n"
                + info.getQualifiedName() + "\n" +
                info.getName() + "\n" +
                info.getType() + "\n" +
                info.getPort() + "\n" +
                info.getWeight() + "\n" +
                info.getPriority() + "\n" +
                info.getDomain() + "\n" +
                new String(info.getTextBytes()) + "\n");

        // Unlike the NSD overload, this one never returns null, even for an empty name.
        DeviceInfo devInfo = new DeviceInfo();
        devInfo.setName(serviceEvent.getName());
        parseServiceInfo(info, devInfo);

        String[] names = serviceEvent.getName().split("&");
        if (names.length >= 2)
            devInfo.setType(names[1]);
        if (names.length >= 3)
            devInfo.setSerialNo(names[2]);
        if (names.length >= 4)
            devInfo.setState(getState(names[3]));
        return devInfo;
    }

    /**
     * Copies the port and a single IP into devInfo, choosing the first non-empty source in this
     * order: IPv4 list, IPv6 list, combined list, single inet address, plain address. If none is
     * present, the IP is left untouched.
     */
    protected void parseServiceInfo(ServiceInfo info, DeviceInfo devInfo) {
        if (info == null || devInfo == null)
            return;

        devInfo.setPort(info.getPort());
        InetAddress address = info.getAddress();
        InetAddress inetAddress = info.getInetAddress();
        InetAddress[] inetAddresses = info.getInetAddresses();
        Inet4Address[] inet4Addresses = info.getInet4Addresses();
        Inet6Address[] inet6Addresses = info.getInet6Addresses();

        // IPv4 is preferred, so a device that advertises both address families is reported by its
        // IPv4 address.
        if (inet4Addresses != null && inet4Addresses.length > 0) {
            devInfo.setIp(inet4Addresses[0].getHostAddress());
            Log.i(TAG, "inet4Address:" + inet4Addresses[0].getHostAddress());
        } else if (inet6Addresses != null && inet6Addresses.length > 0) {
            devInfo.setIp(inet6Addresses[0].getHostAddress());
            Log.i(TAG, "inet6Address:" + inet6Addresses[0].getHostAddress());
        } else if (inetAddresses != null && inetAddresses.length > 0) {
            devInfo.setIp(inetAddresses[0].getHostAddress());
            Log.i(TAG, "inetAddresses:" + inetAddresses[0].getHostAddress());
        } else if (inetAddress != null) {
            devInfo.setIp(inetAddress.getHostAddress());
            Log.i(TAG, "inetAddress:" + inetAddress.getHostAddress());
        } else if (address != null) {
            devInfo.setIp(address.getHostAddress());
            Log.i(TAG, "address:" + address.getHostAddress());
        }
    }


    /**
     * Compares without regard to case. Any unrecognised text, including an empty field, falls back
     * to NOTH, and "ALARMREPORT" maps to REPORT.
     */
    private DeviceInfo.DevceState getState(String name) {
        DeviceInfo.DevceState state = DeviceInfo.DevceState.NOTH;

        if (name.equalsIgnoreCase("NOTH")) {
            state = DeviceInfo.DevceState.NOTH;
        } else if (name.equalsIgnoreCase("WIFI")) {
            state = DeviceInfo.DevceState.WIFI;
        } else if (name.equalsIgnoreCase("PLAT")) {
            state = DeviceInfo.DevceState.PLAT;
        } else if (name.equalsIgnoreCase("ALARMREPORT")) {
            state = DeviceInfo.DevceState.REPORT;
        }
        return state;
    }

    /**
     * NsdManager exists from API level 16, so older devices must use JmDNS instead.
     */
    protected boolean isSupportNSD() {
        return Build.VERSION.SDK_INT >= 16 ? true : false;
    }

}
