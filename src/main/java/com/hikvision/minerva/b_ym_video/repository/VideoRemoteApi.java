/*
 * Declares the video module's remote calls: the platform key set, a camera's verify code, paged
 * channel lists for two editions, the recent channel list, saving a recent visit, saving a
 * screenshot and fetching OSS credentials. Each method returns a Flowable of HikResponse wrapping
 * its payload. VideoRemoteApiImpl implements it by forwarding each method to one VideoApi method.
 */
package com.hikvision.minerva.b_ym_video.repository;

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

/**
 * The paged and key methods take a raw parameter map whose keys the callers choose. getVideoList
 * takes no arguments, and the setRecord and capturePic writes return only a BaseResponseBody.
 */
public interface VideoRemoteApi {

    /**
     * 萤石云 AppKey AppToken AppPublic
     * */
    Flowable<HikResponse<VideoKeyResponseBody>> getVideoKey(Map<String, Object> params);

    /**
     * 获取视频验证码
     * */
    Flowable<HikResponse<VideoVerifyCodeResponseBody>> getVerifyCode(String cameraId ,Map<String, Object> params);

    /**
     * 云管家获取视频分页列表
     * */
    Flowable<HikResponse<HikPageResponseBody<VideoListResponseBodyRow>>> getVideoPage(Map<String,Object> params);

    /**
     * 教育版获取视频分页列表
     * */
    Flowable<HikResponse<HikPageResponseBody<VideoListResponseBodyRow>>> searchVideoPage(Map<String,Object> params);

    /**
     * 获取最近视频
     * */
    Flowable<HikResponse<List<VideoListResponseBodyRow>>> getVideoList();

    /**
     * 保存最近访问途径
     * */
    Flowable<HikResponse<BaseResponseBody>> setRecord(VideoSetRecordRequestBody record);

    /**
     * 视频截图
     * */
    Flowable<HikResponse<BaseResponseBody>> capturePic(VideoCapturePicRequest request);

    /**
     * 获取oss凭证
     * */
    Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredentials(Map<String, Object> params);
}
