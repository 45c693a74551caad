/*
 * Activity-scoped component that takes the VideoRepository from AppComponent and uses
 * ActivityModule. Its two inject methods give VideoPlayActivity and VideoActivity their
 * presenters.
 */
package com.hikvision.minerva.b_ym_video.di;

import com.hikvision.minerva.b_ym_video.function.video.VideoActivity;
import com.hikvision.minerva.b_ym_video.function.videoplay.VideoPlayActivity;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = ActivityModule.class)
public interface VideoComponent {

	void inject(VideoPlayActivity videoActivity);

	void inject(VideoActivity videoActivity);
}
