/*
 * Answers connectivity questions from ConnectivityManager's active network. isWifiConnected checks
 * only the network type. isNetworkAvailable checks only that the active network is connected,
 * whatever its type. Both return false when the service or the active network is null.
 */
package com.hikvision.minerva.c_ym_basiclib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @description 网络工具类
 */
public class NetworkUtils {
    /**
     * 检查设备是否连接到Wi-Fi网络。
     *
     * @param context 用于获取系统服务的上下文。
     * @return 如果设备连接到Wi-Fi网络，则返回true；否则返回false。
     */
    public static boolean isWifiConnected(Context context) {
    // 获取连接管理器
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // 检查连接管理器是否为空
        if (connectivityManager != null) {
    // 获取当前活動的網絡信息
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // 檢查網絡信息是否為空，且網絡類型是否為Wi-Fi
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
    // 如果網絡信息不為空且網絡類型為Wi-Fi，返回true
                return true;
            }
        }
        // A Wi-Fi network that is still connecting still counts as true above, because its
        // connection state is not checked.
        return false;
    }

    /**
     * Whether the active network (of any type) is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // An active network that is still connecting counts as unavailable here.
        return networkInfo != null && networkInfo.isConnected();
    }
}
