/*
 * Declares the Retrofit HTTP endpoints for video channels, recent-channel records, PTZ preset
 * points, screenshot URLs and OSS credentials. ApiModule turns the interface into a working client
 * with Retrofit.create, and each path is resolved against the Retrofit base URL. Request data
 * travels three ways: QueryMap entries become query parameters, @Path fills the {channelId}
 * segment of getChannel, and @Body objects are written by the configured converter. Every method
 * returns an RxJava Flowable wrapping a HikResponse, and the request is sent when that Flowable is
 * subscribed, not when the method is called.
 */
package com.hikvision.minerva.b_ym_video.data.api;

import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.AddPresetResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.DeletePresetResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.MovePresetResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.ResetPresetResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoCapturePicRequest;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoChannelListResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoKeyResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoListResponseBodyRow;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoVerifyCodeResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.request.AddPresetRequestBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.request.MovePresetRequestBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.request.ResetPresetRequestBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.request.VideoSetRecordRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 视频的网络api
 */
public interface VideoApi {

    /**
     * 获取视频秘钥信息
     */
    @GET("device/OCX/actions/findYsPara")
    Flowable<HikResponse<VideoKeyResponseBody>> getYsParams(@QueryMap Map<String, Object> params);

    /**
     * 获取视频校验码信息
     */
    @GET("device/channels/{channelId}")
    Flowable<HikResponse<VideoVerifyCodeResponseBody>> getChannel(@Path("channelId") String channelId, @QueryMap Map<String, Object> params);

    /**
     * 视频列表---校园
     */
    @GET("device/channels/actions/findEduChannelList")
    Flowable<HikResponse<HikPageResponseBody<VideoListResponseBodyRow>>> findEduChannels(@QueryMap Map<String, Object> params);

    /**
     * 视频列表
     */
    @GET("device/channels/actions/findAuthChannelList")
    Flowable<HikResponse<HikPageResponseBody<VideoListResponseBodyRow>>> findAuthChannels(@QueryMap Map<String, Object> params);

    /**
     * 视频记录
     */
    @GET("device/recentChannels/actions/findChannels")
    Flowable<HikResponse<List<VideoListResponseBodyRow>>> findRecentChannels();

    /**
     * 添加视频记录
     */
    @POST("device/recentChannels/actions/setRecentChannel")
    Flowable<HikResponse<BaseResponseBody>> setRecentChannel(@Body VideoSetRecordRequestBody requestBody);

    /**
     * Sends only the channel ID, as a single channelId query parameter. The reply is a plain list
     * of VideoChannelListResponseBody rather than a paged body.
     */
    @GET("device/ptz/actions/findAllPresetsByChannelId")
    Flowable<HikResponse<List<VideoChannelListResponseBody>>> findPresetsByChannelId(@Query("channelId") String channelId);


    /**
     * Posts the AddPresetRequestBody as the request body. Of the preset write calls, only
     * deletePreset sends its data as query parameters, over DELETE; add, update and move all POST
     * a body.
     */
    @POST("device/ptz/actions/addPreset")
    Flowable<HikResponse<AddPresetResponseBody>> addPreset(@Body AddPresetRequestBody requestBody);
    /**
     * 修改预置点
     */
    @POST("device/ptz/actions/updatePreset")
    Flowable<HikResponse<ResetPresetResponseBody>> resetPreset(@Body ResetPresetRequestBody requestBody);

    /**
     * 删除预置点
     */
    @DELETE("device/ptz/actions/deletePreset")
    Flowable<HikResponse<DeletePresetResponseBody>> deletePreset(@QueryMap Map<String, Object> params);

    /**
     * 转到预置点
     */
    @POST("device/ptz/actions/movePreset")
    Flowable<HikResponse<MovePresetResponseBody>> movePreset(@Body MovePresetRequestBody requestBody);

    /**
     * 保存截图地址
     */
    @POST("device/channels/actions/savePicUrl")
    Flowable<HikResponse<BaseResponseBody>> saveCapturePic(@Body VideoCapturePicRequest requestBody);

    /**
     * OSS 凭证
     */
    @POST("basic/oss/getOssCredential")
    Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredential(@Body Map<String, Object> body);
}
