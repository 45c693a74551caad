/*
 * Supplies the Activity that the held Fragment is attached to, to a fragment-scoped graph, by
 * asking the Fragment at provision time.
 */
package com.hikvision.minerva.c_ym_basiclib.dl.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.hikvision.minerva.c_ym_basiclib.dl.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * DESCRIPTION : Fragment注入模块
 */

@Module
public class FragmentModule {

    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }


    @FragmentScope
    @Provides
    public Activity provideActivity() {
        // getActivity() is null before attach or after detach, so provision must happen while the
        // Fragment is attached.
        return fragment.getActivity();
    }
}
