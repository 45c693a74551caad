/*
 * Turns system network broadcasts into one string callback. It sends "wifi" when a Wi-Fi
 * connection is up, "net" when mobile data is the active connected network, and "other" when the
 * reported network is not connected. onReceive checks three actions one after another: the Wi-Fi
 * on/off state is only logged, while the Wi-Fi network state and the general connectivity
 * broadcast both drive the callback. The listener is optional and set with setCallback; with none
 * set, the receiver only logs. Which actions arrive depends on the IntentFilter used at
 * registration.
 */
package com.hikvision.minerva.b_ym_campus.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;

/**
 * 描    述：广播接受者，监听网络
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
 
    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // The state is only logged; 0 is used when the extra is missing.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            Log.e("xxx" , "wifiState" + wifiState);
        }
        // This action concerns Wi-Fi, so "other" here means the Wi-Fi network is not connected,
        // whether or not mobile data is up.
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // A missing extra skips the callback entirely.
            if (null != wifiInfo) {
                NetworkInfo info = (NetworkInfo) wifiInfo;
                NetworkInfo.State state = info.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                Log.e("xxx" , "isConnected" + isConnected);
                if (isConnected) {
                    if (null != callback) {
                        callback.onCallBack("wifi");
                    }
                } else {
                    if (null != callback) {
                        callback.onCallBack("other");
                    }
                }
            }
        }
        // 这个监听网络连接的设置
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Log.i("xxx" , "CONNECTIVITY_ACTION");
 
            // getActiveNetworkInfo gives null when no network is active; that takes the else
            // branch below and reports "other".
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                if (info.isConnected()) {
                    // A connected network that is neither Wi-Fi nor mobile, such as Ethernet,
                    // sends no callback and is only logged.
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        if (null != callback) {
                            callback.onCallBack("wifi");
                        }
                        Log.e("NetworkReceiver" , "当前WiFi连接可用 ");
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        if (null != callback) {
                            callback.onCallBack("net");
                        }
                        Log.e("NetworkReceiver" , "当前移动网络连接可用 ");
                    }
                } else {
                    Log.e("NetworkReceiver" , "当前没有网络连接，请确保你已经打开网络 ");
                    if (null != callback) {
                        callback.onCallBack("other");
                    }
 
                }
                Log.e("xxx" , "info.getTypeName()" + info.getTypeName());
                Log.e("xxx" , "getSubtypeName()" + info.getSubtypeName());
                Log.e("xxx" , "getState()" + info.getState());
                Log.e("xxx" , "getDetailedState()" + info.getDetailedState().name());
                Log.e("xxx" , "getDetailedState()" + info.getExtraInfo());
                Log.e("xxx" , "getType()" + info.getType());
            } else {
                Log.e("NetworkReceiver" , "当前没有网络连接，请确保你已经打开网络 ");
                if (null != callback) {
                    callback.onCallBack("other");
                }
            }
        }
 
    }

    public void setCallback(NetworkStateListener listener){
        this.callback = listener;
    }

    /**
     * Optional: every call site checks it for null, and setCallback replaces any earlier listener.
     */
    private NetworkStateListener callback;

    /**
     * Receives "wifi", "net" or "other". Each matching broadcast calls it again, so the same value
     * can arrive more than once when both network-state and connectivity broadcasts are delivered.
     */
    public interface NetworkStateListener {
        void onCallBack(String string);
    }
}
