/*
 * Runs device discovery for two service types, plain HTTP and "_smart", and reports results to a
 * DeviceDiscoveryListener. On API 16 and later it uses Android's NsdManager; on older devices it
 * uses JmDNS. Every callback turns the service record into a DeviceInfo through the BonjorBase
 * parsers and forwards it as found, lost or an error. start must run before resolveServices can
 * work. stop tears down whichever backend is active and clears the active listener, so callbacks
 * that arrive late are dropped; the next start restores the listener.
 */
package com.hikvision.wifi.configuration;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class BonjorManage extends BonjorBase {
    protected static final String TAG = "BonjorManage";
    /**
     * Both this type and TYPE are searched at the same time, each with its own listener.
     */
    private static final String SMART_TYPE = "_smart._tcp.";
    private static final String TYPE = "_http._tcp.";
    /**
     * 可以忽略缓存的数据
     */
    private boolean abandonCache = false;
    private JmDNS jmdns = null;
    private NsdManager mNsdManager;
    private NsdManager.DiscoveryListener mNsdDiscoveryListener;
    private NsdManager.DiscoveryListener mSmartNsdDiscoveryListener;
    // 监听是否有设备出现
    private ServiceListener myJmdnsDisCoveryLitener;
    private ServiceListener myJmdnsSmartDisCoveryLitener;
    /**
     * This is the live callback target. stop sets it to null, and every callback checks it before
     * delivering.
     */
    private DeviceDiscoveryListener myDevDiscoveryListener;
    /**
     * A final copy of the caller's listener, so that start can reinstate myDevDiscoveryListener
     * after stop has cleared it.
     */
    private final DeviceDiscoveryListener mListener;
    private Context mContext;

    public BonjorManage(Context context, DeviceDiscoveryListener listener) {
        this.myDevDiscoveryListener = listener;
        this.mListener = listener;
        this.mContext = context;
    }

    @Override
    boolean start() {
        // Re-arms delivery in case an earlier stop cleared the listener.
        myDevDiscoveryListener = mListener;
        if (isSupportNSD()) {
            mNsdManager = (NsdManager) mContext.getSystemService(Context.NSD_SERVICE);
            if (mNsdManager == null) {
                Log.e(TAG, "mContext.getSystemService(Context.NSD_SERVICE) failed .bonjor start failed");
                return false;
            }

            // NsdManager does not accept a listener that is already in use, so each service type
            // gets its own instance. Each instance also keeps its own startTime for the
            // abandonCache window.
            mNsdDiscoveryListener = getDiscoveryListener();
            mSmartNsdDiscoveryListener = getDiscoveryListener();

            // 开启_http_tcp和_smart_tcp服务标识搜索
            mNsdManager.discoverServices(TYPE, NsdManager.PROTOCOL_DNS_SD, mNsdDiscoveryListener);
            mNsdManager.discoverServices(SMART_TYPE, NsdManager.PROTOCOL_DNS_SD, mSmartNsdDiscoveryListener);
        } else {
            // If creation throws, jmdns stays null, no listeners are attached, and the method
            // still returns true.
            try {
                jmdns = JmDNS.create();
                Log.e(TAG, "bonjour find 启动bonjor成功");
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("bonjour find", "bonjour find 启动bonjor失败 " + e.toString());
            }
            if (jmdns != null) {
                myJmdnsDisCoveryLitener = getJmdnsDiscoveryListener();
                myJmdnsSmartDisCoveryLitener = getJmdnsDiscoveryListener();

                // 监听设备
                jmdns.addServiceListener(TYPE, myJmdnsDisCoveryLitener);
                jmdns.addServiceListener(SMART_TYPE, myJmdnsSmartDisCoveryLitener);
            }

        }
        return true;
    }

    @Override
    boolean stop() {
        // Listeners are detached before close so that no callbacks reach a closed instance.
        if (jmdns != null && myJmdnsDisCoveryLitener != null) {
            jmdns.removeServiceListener(TYPE, myJmdnsDisCoveryLitener);
        }

        if (jmdns != null && myJmdnsSmartDisCoveryLitener != null) {
            jmdns.removeServiceListener(SMART_TYPE, myJmdnsSmartDisCoveryLitener);
        }

        if (jmdns != null) {
            Log.e(TAG, "bonjour find 停止bonjor成功");
            try {
                jmdns.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("bonjour find", "bonjour find 停止bonjor失败 " + e.toString());
            }
        }
        // Nulling the field lets stop be called again without closing the instance twice.
        jmdns = null;

        // 停止搜索设备
        if (mNsdManager != null) {
            // stopServiceDiscovery is called only on API 19 and later. On 16 to 18 discovery is
            // not stopped here, but clearing myDevDiscoveryListener below still stops delivery.
            if (Build.VERSION.SDK_INT >= 19) {
                if (mNsdDiscoveryListener != null)
                    mNsdManager.stopServiceDiscovery(mNsdDiscoveryListener);
                if (mSmartNsdDiscoveryListener != null)
                    mNsdManager.stopServiceDiscovery(mSmartNsdDiscoveryListener);
            }
            mNsdManager = null;
        }

        // Once this is null, every NSD and JmDNS callback still running skips delivery.
        myDevDiscoveryListener = null;
        return true;
    }

    /**
     * 获取设备详细信息
     */
    public boolean resolveServices(NsdServiceInfo serviceInfo) {
        Log.i(TAG, "start resolve");
        // mNsdManager is set only by start on the NSD path, so this returns false before start,
        // after stop, and on JmDNS devices.
        if (mNsdManager == null || serviceInfo == null || TextUtils.isEmpty(serviceInfo.getServiceName())
                || TextUtils.isEmpty(serviceInfo.getServiceType())) {
            return false;
        }

        // A new ResolveListener is created for each call, so several resolves can be pending at
        // the same time.
        mNsdManager.resolveService(serviceInfo, getResolveListener());

        return true;
    }

    /**
     * 获取设备详细信息回调
     */
    private NsdManager.ResolveListener getResolveListener() {
        return new NsdManager.ResolveListener() {

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                Log.d(TAG, "onServiceResolved serviceInfo = " + serviceInfo);
                // The resolved record now carries a host, so the device is reported a second time,
                // this time with its IP.
                DeviceInfo de = parseServiceEvent(serviceInfo);
                if (de != null && myDevDiscoveryListener != null) {
                    myDevDiscoveryListener.onDeviceFound(de);
                }
            }

            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                // Called when the resolve fails.  Use the error code to debug.
                Log.d(TAG, "Resolve failed:" + errorCode + ", serviceInfo = " + serviceInfo);
            }
        };
    }


    /**
     * 设备发现回调
     */
    private NsdManager.DiscoveryListener getDiscoveryListener() {
        return new NsdManager.DiscoveryListener() {

            // Set when this listener's discovery starts and used to measure how old each found
            // service is.
            long startTime = 0;

            @Override
            public void onDiscoveryStarted(String regType) {
                Log.d(TAG, "NSD Service discovery started……");

                startTime = System.currentTimeMillis();
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                Log.d(TAG, "NSD 找到新的设备！name:" + serviceInfo.getServiceName());

                // With abandonCache on, services reported within 2000 ms of the start are treated
                // as stale cache entries. A service found 1500 ms after the start is dropped and
                // never resolved; one found at 2500 ms is kept.
                if (abandonCache && System.currentTimeMillis() - startTime <= 2000) {
                    Log.d(TAG, "抛弃缓存数据 (" + (System.currentTimeMillis() - startTime) + "ms):" + serviceInfo.getServiceName());
                    return;
                }
                // The device is reported right away, even without an IP, and resolved afterwards
                // only when the IP is missing.
                DeviceInfo devInfo = parseServiceEvent(serviceInfo);
                if (devInfo != null && myDevDiscoveryListener != null) {
                    myDevDiscoveryListener.onDeviceFound(devInfo);
                }

                if (devInfo != null && TextUtils.isEmpty(devInfo.getIp())) {
                    resolveServices(serviceInfo);
                }
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                Log.d(TAG, "NSD 设备已注销 name:" + serviceInfo.getServiceName() + "设备已注销！");
                // Lost records usually have no host, so the lost device is identified only by its
                // name fields.
                DeviceInfo devInfo = parseServiceEvent(serviceInfo);
                if (devInfo != null && myDevDiscoveryListener != null) {
                    myDevDiscoveryListener.onDeviceLost(devInfo);
                }
            }

            @Override
            public void onDiscoveryStopped(String regType) {
                Log.d(TAG, "NSD Discovery stopped: " + regType);
            }

            @Override
            public void onStartDiscoveryFailed(String regType, int errorCode) {
                Log.d(TAG, "NSD onStartDiscoveryFailed." + errorCode);
                // Failures to start or stop are passed on with NsdManager's error code, tagged
                // with which operation failed.
                if (myDevDiscoveryListener != null) {
                    myDevDiscoveryListener.onError("NSD onStartDiscoveryFailed.", errorCode);
                }
            }

            @Override
            public void onStopDiscoveryFailed(String regType, int errorCode) {
                Log.d(TAG, "NSD Discovery failed: Error code:" + errorCode);
                if (myDevDiscoveryListener != null) {
                    myDevDiscoveryListener.onError("NSD onStopDiscoveryFailed.", errorCode);
                }
            }
        };
    }


    /**
     * 监听是否有搜到设备
     */
    private ServiceListener getJmdnsDiscoveryListener() {
        return new ServiceListener() {

            @Override
            public void serviceAdded(ServiceEvent event) {
                Log.e(TAG, "bonjour find 收到消息 serviceAdded ");
                // Asks JmDNS to resolve the service, waiting up to 100 ms, before the event is
                // parsed.
                jmdns.requestServiceInfo(event.getType(), event.getName(), 100L);
                DeviceInfo devInfo = parseServiceEvent(event);
                // If the event did not carry an address, the info JmDNS may have cached from the
                // request above is tried instead.
                if (devInfo != null && TextUtils.isEmpty(devInfo.getIp())) {
                    ServiceInfo info = jmdns.getServiceInfo(event.getType(), event.getName());
                    Log.i(TAG, "getServiceInfo: " + info);
                    if (info != null) {
                        parseServiceInfo(info, devInfo);
                    }
                }
                // devInfo is never null here, because the ServiceEvent parser always returns an
                // object.
                if (myDevDiscoveryListener != null) {
                    myDevDiscoveryListener.onDeviceFound(devInfo);
                }
            }

            @Override
            public void serviceRemoved(ServiceEvent event) {
                Log.e(TAG, "bonjour find 收到消息 Removed ");
                DeviceInfo devInfo = parseServiceEvent(event);
                if (myDevDiscoveryListener != null) {
                    myDevDiscoveryListener.onDeviceLost(devInfo);
                }
            }

            @Override
            public void serviceResolved(ServiceEvent event) {
                Log.e(TAG, "bonjour find 收到消息 Resolved ");
                // A resolved event carries the full ServiceInfo, so this report normally includes
                // the IP and port.
                DeviceInfo devInfo = parseServiceEvent(event);
                if (myDevDiscoveryListener != null) {
                    myDevDiscoveryListener.onDeviceFound(devInfo);
                }
            }

        };
    }

    public boolean isAbandonCache() {
        return abandonCache;
    }

    /**
     * Read on every onServiceFound call, so a change affects only services reported afterwards.
     */
    public void setAbandonCache(boolean abandonCache) {
        this.abandonCache = abandonCache;
    }

}
