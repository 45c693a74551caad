/*
 * Dagger-style factory for VideoPlayImpl. create() always returns one shared factory, and every
 * get() builds a new VideoPlayImpl because the constructor needs no dependencies.
 */
package com.hikvision.minerva.b_ym_video.injection;

import dagger.internal.Factory;

public final class VideoPlayImplFactory implements Factory<VideoPlayImpl> {

    @Override
    public VideoPlayImpl get() {
        return createInstance();
    }

    public VideoPlayImpl createInstance() {
        return new VideoPlayImpl();
    }

    private static final VideoPlayImplFactory INSTANCE = new VideoPlayImplFactory();

    public static VideoPlayImplFactory create() {
        return INSTANCE;
    }

}
