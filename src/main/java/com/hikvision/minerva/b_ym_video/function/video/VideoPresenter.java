/*
 * Concrete presenter whose injected constructor stores the repository in the inherited
 * videoRepository field.
 */
package com.hikvision.minerva.b_ym_video.function.video;

import com.hikvision.minerva.b_ym_video.data.VideoRepository;

import javax.inject.Inject;

public class VideoPresenter extends VideoContract.Presenter {
    @Inject
    public VideoPresenter(VideoRepository videoRepository) {
        this.videoRepository = videoRepository;
    }
}
