/*
 * Static helpers that build an explicit Intent for an Activity, given its class or its class name,
 * and start it from the given Context, either plainly or for a result with a request code. The
 * Bundle variants put the same Bundle into the Intent twice. Its keys are copied into the extras,
 * and the whole Bundle is also stored under the key "BUNDLE", so the started Activity can read the
 * values either way.
 */
package com.hikvision.minerva.c_ym_basiclib.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * @description:  活动启动器
 */
public class ActivityLauncher {

    /**
     * 简单启动一个活动，而不携带任何数据
     *
     * @param contextContext
     * @param targetClass         目标活动类
     */
    public static void startActivity(Context contextContext,
                                     Class<?> targetClass ) {
        Intent intent = new Intent(contextContext,targetClass);
        contextContext.startActivity(intent);
    }
    /**
     *
     * 功能简述: 以简单的返回结果方式启动一个活动
     *
     * @param contextActivity
     * @param targetClass
     *            目标活动类
     * @param requestCode
     *            请求返回的标识码
     */
    public static void startActivityForResult(Activity contextActivity,
                                              Class<?> targetClass , int requestCode) {
        Intent intent = new Intent(contextActivity,targetClass);
        contextActivity.startActivityForResult(intent, requestCode);
    }
    /**
     *
     * 功能简述: 以简单的返回结果方式启动一个活动，并携带一个Bundle
     *
     * @param targetClass
     * @param bundle
     * @param requestCode
     */
    public static void startActivityForResultWithBundle(
            Activity contextActivity , Class<?> targetClass, int requestCode, Bundle bundle) {
        Intent intent = new Intent(contextActivity,targetClass);
        // The nested copy goes in first here, so a "BUNDLE" key inside bundle itself would replace
        // it when putExtras copies the keys next.
        intent.putExtra("BUNDLE",bundle);
        intent.putExtras(bundle);
        contextActivity.startActivityForResult(intent, requestCode);
    }
    /**
     *
     * 功能简述: 启动一个活动，并携带一个Bundle
     *
     * @param contextActivity
     * @param targetClass
     * @param bundle
     */
    public static void startActivityWithBundle(Context contextActivity,
                                               Class<?> targetClass,
                                               Bundle bundle) {
        // 创建显示意图
        Intent intent = new Intent(contextActivity,targetClass);
        // 将数据绑定到意图,以Bundle包的方式绑定
        intent.putExtras(bundle);
        // Here the nested copy is written after the copied keys, so it wins over any "BUNDLE" key
        // inside bundle.
        intent.putExtra("BUNDLE", bundle);
        // 启动活动
        contextActivity.startActivity(intent);
    }
    /**
     *
     * 功能简述: 通过目标活动的类名启动一个活动，并携带Bundle数据信息
     *
     * @param context
     * @param packageName
     *            目标活动的完整类名
     * @param bundle
     *            携带的数据包
     */
    public static void startActivityByName(Context context, String packageName,
                                           Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.putExtra("BUNDLE", bundle);
        // ComponentName(Context, String) takes the package from context, so packageName must be
        // the full class name of an Activity in the calling app's own package, such as the value
        // of SomeActivity.class.getName().
        intent.setComponent(new ComponentName(context, packageName));
        context.startActivity(intent);
    }
}
