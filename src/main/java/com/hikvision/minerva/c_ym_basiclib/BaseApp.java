/*
 * Sets up process-wide services when the app starts: utilities, logging, configuration, image
 * loading, activity-result handling and a global RxJava error handler, plus crash reporting
 * started through a Flowable. The app exposes itself through a static instance and keeps weak
 * references to activities so they can all be finished together. MultiDex is installed in
 * attachBaseContext, which runs before onCreate.
 */
package com.hikvision.minerva.c_ym_basiclib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.hikvision.minerva.c_ym_basiclib.config.ConfigInitializer;
import com.hikvision.minerva.c_ym_basiclib.image.GlideImageProvider;
import com.hikvision.minerva.c_ym_basiclib.image.ImageLoader;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx_activity_result2.RxActivityResult;

public class BaseApp extends Application {
    /**
     * Null until onCreate assigns it.
     */
    public static BaseApp instance;
    /**
     * Weak references let tracked activities be garbage collected; entries are never removed, and
     * finishActivities skips the cleared ones.
     */
    private List<WeakReference<Activity>> activities = new ArrayList<>();
    private Disposable subscription;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first, so getInstance() already returns this while the initialisers below run.
        instance = this;

        AppUtils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());

        ConfigInitializer.getInstance().init(this);

        enableStrictMode();

        startEventStream();

        // 初始化全局图片加载器
        ImageLoader.setProvider(new GlideImageProvider());

        RxActivityResult.register(this);

        // 为了防止rxjava异常，导致crash
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    private void enableStrictMode() {
        // The builder has no detections selected, so this installs an empty VM policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, because classes in secondary dex files have to be loadable before
        // onCreate and everything it touches.
        MultiDex.install(this);
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public void trackActivity(Activity ref) {
        WeakReference<Activity> wf = new WeakReference<Activity>(ref);
        activities.add(wf);
    }

    /**
     * References already cleared by garbage collection are skipped.
     */
    public void finishActivities() {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void initCrashReport(FlowableEmitter<Object> emitter) throws Exception {
        // init crash report
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void startEventStream() {

        // Subscribing runs initCrashReport inside the create lambda; the resulting Disposable is
        // kept in the field so that disposeSubscription can release it.
        subscription = Flowable.create(emitter -> {
            initCrashReport(emitter);
        }, BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(o -> {
                    disposeSubscription(o);
                });
    }

    private void disposeSubscription(Object o) throws Exception {
        // The checks cover a field not yet assigned and a subscription that is already disposed.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
