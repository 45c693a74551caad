/*
 * Singleton-scoped application component built from VideoModule and ApiModule; it exposes the
 * shared VideoRepository that the activity components build presenters from.
 */
package com.hikvision.minerva.b_ym_video.di;

import com.hikvision.minerva.b_ym_video.data.VideoRepository;
import com.hikvision.minerva.b_ym_video.di.module.ApiModule;
import com.hikvision.minerva.b_ym_video.di.module.VideoModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {VideoModule.class
        , ApiModule.class
})
@Singleton
public interface AppComponent {

	VideoRepository getModel();

}
