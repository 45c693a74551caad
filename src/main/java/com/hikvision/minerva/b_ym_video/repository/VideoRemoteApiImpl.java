/*
 * Implements VideoRemoteApi by forwarding each call, arguments unchanged, to the injected
 * VideoApi, whose method names differ from the interface's. It adds no scheduling, caching or
 * error handling, so subscribers decide the threads and handle failures themselves. Dagger builds
 * it through the @Inject constructor, which VideoRemoteApiImplFactory calls with an API from its
 * provider.
 */
package com.hikvision.minerva.b_ym_video.repository;

import com.hikvision.minerva.b_ym_video.data.api.VideoApi;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoCapturePicRequest;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoKeyResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoListResponseBodyRow;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoVerifyCodeResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.request.VideoSetRecordRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class VideoRemoteApiImpl implements VideoRemoteApi {

    /**
     * The only collaborator; every method delegates to it.
     */
    private VideoApi api;

    @Inject
    public VideoRemoteApiImpl(VideoApi api) {
        this.api = api;
    }

    @Override
    public Flowable<HikResponse<VideoKeyResponseBody>> getVideoKey(Map<String, Object> params) {
        // Key parameters come from VideoApi.getYsParams.
        return api.getYsParams(params);
    }

    @Override
    public Flowable<HikResponse<VideoVerifyCodeResponseBody>> getVerifyCode(String cameraId, Map<String, Object> params){
        // The verify code comes from VideoApi.getChannel, with cameraId passed separately from the
        // params map.
        return api.getChannel(cameraId, params);
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<VideoListResponseBodyRow>>> getVideoPage(Map<String, Object> params) {
        // This paged list reads from findAuthChannels.
        return api.findAuthChannels(params);
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<VideoListResponseBodyRow>>> searchVideoPage(Map<String, Object> params) {
        // This paged list reads from findEduChannels and returns the same page type as
        // getVideoPage.
        return api.findEduChannels(params);
    }

    @Override
    public Flowable<HikResponse<List<VideoListResponseBodyRow>>> getVideoList() {
        // Recent channels come back as a plain list with no paging.
        return api.findRecentChannels();
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> setRecord(VideoSetRecordRequestBody record) {
        // Saving a recent visit maps to setRecentChannel.
        return api.setRecentChannel(record);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> capturePic(VideoCapturePicRequest request) {
        // Screenshots are sent through saveCapturePic.
        return api.saveCapturePic(request);
    }

    @Override
    public Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredentials(Map<String, Object> params) {
        // OSS credentials come from getOssCredential, which is named in the singular.
        return api.getOssCredential(params);
    }
}
