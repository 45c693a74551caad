/*
 * Supplies one Activity, held from construction, to an activity-scoped injection graph.
 * provideActivity hands back the instance given to the constructor.
 */
package com.hikvision.minerva.c_ym_basiclib.dl.module;

import android.app.Activity;

import com.hikvision.minerva.c_ym_basiclib.dl.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * DESCRIPTION : Activity注入模块
 */

@Module
public class ActivityModule {

    private Activity mActivity;

    /**
     * The argument is not checked here; a null only fails later, in the factory's null check.
     */
    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 注入activity
     *
     * @return Activity
     */
    @ActivityScope
    @Provides
    public Activity provideActivity() {
        return mActivity;
    }
}
