/*
 * Serves video data to callers by forwarding each VideoRemoteApi call shown here, unchanged, to
 * the VideoRemoteApi it was constructed with. Callers therefore see one object typed as both
 * VideoRemoteApi and VideoPlayBinding. VideoModule.provideVideoRepository builds it from the bound
 * VideoRemoteApi and VideoPlayBinding. No parameter is checked or altered here, and each Flowable
 * is returned exactly as the delegate produced it.
 */
package com.hikvision.minerva.b_ym_video.data;

import com.hikvision.minerva.b_ym_video.injection.VideoPlayBinding;
import com.hikvision.minerva.b_ym_video.repository.VideoRemoteApi;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoCapturePicRequest;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoKeyResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoListResponseBodyRow;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoVerifyCodeResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.request.VideoSetRecordRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.Repository;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class VideoRepository extends Repository implements VideoPlayBinding, VideoRemoteApi {

    private VideoPlayBinding localRepository;
    /**
     * Holds the remoteApi constructor argument, and every override below calls it. Nothing checks
     * it for null, so a null delegate fails with NullPointerException on the first call rather
     * than at construction.
     */
    private VideoRemoteApi cacheRepository;

    /**
     * Takes the remote API first and the binding second, the reverse of the field declaration
     * order. VideoModule.provideVideoRepository passes them in this order.
     */
    public VideoRepository(VideoRemoteApi remoteApi, VideoPlayBinding binding) {

        this.localRepository = binding;
        this.cacheRepository = remoteApi;
    }

    @Override
    public Flowable<HikResponse<VideoKeyResponseBody>> getVideoKey(Map<String, Object> params) {
        // The params map is handed on as the same reference, without being copied.
        return cacheRepository.getVideoKey(params);
    }


    @Override
    public Flowable<HikResponse<VideoVerifyCodeResponseBody>> getVerifyCode(String channelId,
                                                                            Map<String, Object> params) {
        // Forwards the channel ID and the extra params together, so the delegate receives both in
        // the same call.
        return cacheRepository.getVerifyCode(channelId, params);
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<VideoListResponseBodyRow>>> getVideoPage(Map<String, Object> params) {
        return cacheRepository.getVideoPage(params);
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<VideoListResponseBodyRow>>> searchVideoPage(Map<String, Object> params) {
        // Returns the same paged row type as getVideoPage, and the params map is likewise passed
        // through untouched.
        return cacheRepository.searchVideoPage(params);
    }


    @Override
    public Flowable<HikResponse<List<VideoListResponseBodyRow>>> getVideoList() {
        // Unlike the two page queries, this takes no parameters and yields a plain list instead of
        // a paged body.
        return cacheRepository.getVideoList();
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> setRecord(VideoSetRecordRequestBody requestBody) {
        return cacheRepository.setRecord(requestBody);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> capturePic(VideoCapturePicRequest requestBody) {
        return cacheRepository.capturePic(requestBody);
    }

    @Override
    public Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredentials(Map<String, Object> params) {
        return cacheRepository.getOssCredentials(params);
    }

}
