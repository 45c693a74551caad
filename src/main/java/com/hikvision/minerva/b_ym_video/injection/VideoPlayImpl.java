/*
 * Empty VideoPlayBinding implementation whose @Inject constructor lets Dagger build it.
 */
package com.hikvision.minerva.b_ym_video.injection;

import javax.inject.Inject;

public class VideoPlayImpl implements VideoPlayBinding{
    @Inject
    public VideoPlayImpl(){}
}
