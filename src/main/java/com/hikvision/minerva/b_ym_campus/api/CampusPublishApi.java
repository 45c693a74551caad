/*
 * Declares the Retrofit endpoints the app uses to read and change campus publishing content on the
 * server. The content covers campus publicity, class and school notices, school news, urgent
 * notices, learning files, class albums and videos, plus lookups of classes, students, subjects,
 * OSS credentials and read marks. Retrofit builds an implementation from the annotations and
 * resolves each relative path against the base URL its Retrofit instance was built with. Every
 * method returns a Flowable, so no request goes out until it is subscribed to, and each
 * subscription sends its own request. Every response is wrapped in HikResponse, and paged lists
 * are further wrapped in HikPageResponseBody.
 */
package com.hikvision.minerva.b_ym_campus.api;

import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityDetail;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResRow;
import com.hikvision.minerva.b_ym_campus.bean.ClassPublishRes;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.b_ym_campus.bean.PublishNewsBody;
import com.hikvision.minerva.b_ym_campus.bean.SubjectBean;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNotice;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNoticeDetail;
import com.hikvision.minerva.b_ym_campus.bean.req.BatchDelVideoReq;
import com.hikvision.minerva.b_ym_campus.bean.req.CampusPublicityReq;
import com.hikvision.minerva.b_ym_campus.bean.req.ClassPublishReq;
import com.hikvision.minerva.b_ym_campus.bean.req.DocumentResReq;
import com.hikvision.minerva.b_ym_campus.bean.req.DraftsBatchDeleteListReq;
import com.hikvision.minerva.b_ym_campus.bean.req.EditVideoInfoReq;
import com.hikvision.minerva.b_ym_campus.bean.req.FieldListReq;
import com.hikvision.minerva.b_ym_campus.bean.req.NoticeIdReq;
import com.hikvision.minerva.b_ym_campus.bean.req.PublicityIdListReq;
import com.hikvision.minerva.b_ym_campus.bean.req.PublicityIdReq;
import com.hikvision.minerva.b_ym_campus.bean.req.PublishReq;
import com.hikvision.minerva.b_ym_campus.bean.req.SimpleUrgentNoticeListReq;
import com.hikvision.minerva.b_ym_campus.bean.req.UrgentNoticeReq;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.classchoice.bean.ClassResponseBody;
import com.hikvision.minerva.classphoto.bean.request.AddClassAlbumRequest;
import com.hikvision.minerva.classphoto.bean.request.ApplyBean;
import com.hikvision.minerva.classphoto.bean.request.BatchDelAlbumReq;
import com.hikvision.minerva.classphoto.bean.request.BatchDelPicReq;
import com.hikvision.minerva.classphoto.bean.request.DelApplyPicReq;
import com.hikvision.minerva.classphoto.bean.request.ReviseAlbumReq;
import com.hikvision.minerva.classphoto.bean.request.UpdatePicReq;
import com.hikvision.minerva.classphoto.bean.request.UpdateToPublishReq;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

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
 * Routes are grouped by the resource name after classbrand/, and most content kinds share the same
 * action verbs: a save or add call, a publish call, a cancel call, and a batch or single delete.
 * Calls whose reply the client does not read as a typed payload are declared as
 * HikResponse<Object>.
 */
public interface CampusPublishApi {

    /**
     * Uses the same path as listClassInfosByAuthority, but sends no authFlag and parses the rows
     * into ClassResponseBody.
     */
    @GET("basic/classes/actions/getClassListByOwnAuthority")
    Flowable<HikResponse<List<ClassResponseBody>>> listOwnAuthorityClasses();

    /**
     * pageNo and pageSize are primitive ints, so they are always sent. The three String filters go
     * out as publicityStatus, publicityTitle and publisherName. Retrofit leaves a query parameter
     * out entirely when its value is null, so passing null for the title drops that filter rather
     * than sending an empty one.
     */
    @GET("classbrand/campuspublicity")
    Flowable<HikResponse<HikPageResponseBody<CampusPublicityResRow>>> getCampusPublicityPage(@Query("pageNo") int pageNo,
                                                                                             @Query("pageSize") int pageSize,
                                                                                             @Query("publicityStatus") String type,
                                                                                             @Query("publicityTitle") String title,
                                                                                             @Query("publisherName") String publisherName);

    @POST("classbrand/classvideo/actions/batchDel")
    Flowable<HikResponse<Object>> batchDeleteVideos(@Body BatchDelVideoReq req);

    /**
     * Takes the same CampusPublicityReq type as publishCampusPublicity, so the same object can go
     * to either call; only the path decides whether it goes to the base resource or to
     * actions/publish.
     */
    @POST("classbrand/campuspublicity")
    Flowable<HikResponse<Object>> saveCampusPublicity(@Body CampusPublicityReq req);

    @POST("classbrand/classpublish")
    Flowable<HikResponse<Object>> saveClassPublish(@Body ClassPublishReq req);

    @POST("classbrand/learnfile/actions/addToSave")
    Flowable<HikResponse<Object>> addDocumentToSave(@Body DocumentResReq req);

    /**
     * Batch removal of campus publicity posts a request body to actions/batchDelete. By contrast,
     * deleteCampusPublicity removes one item named in the URL with an HTTP DELETE.
     */
    @POST("classbrand/campuspublicity/actions/batchDelete")
    Flowable<HikResponse<Object>> batchDeleteCampusPublicityDrafts(@Body DraftsBatchDeleteListReq req);

    @POST("classbrand/learnfile/actions/batchDel")
    Flowable<HikResponse<Object>> batchDeleteLearnFiles(@Body FieldListReq req);

    @POST("classbrand/urgentnotice/actions/cancel")
    Flowable<HikResponse<Object>> cancelUrgentNotice(@Body NoticeIdReq req);

    /**
     * The three PublicityIdListReq batch deletes (class notices, school news and school notices)
     * share one body type, so the same request object can be sent to any of them and only the path
     * picks the resource.
     */
    @POST("classbrand/classnotices/actions/batchDelete")
    Flowable<HikResponse<Object>> batchDeleteClassNotices(@Body PublicityIdListReq req);

    /**
     * directPublish takes only an id, while publishClassNotice takes a full PublishReq.
     * saveClassNotice sends that same PublishReq type to actions/saveNotice instead.
     */
    @POST("classbrand/classnotices/actions/directPublish")
    Flowable<HikResponse<Object>> directPublishClassNotice(@Body PublicityIdReq req);

    @POST("classbrand/classnotices/actions/publish")
    Flowable<HikResponse<Object>> publishClassNotice(@Body PublishReq req);

    @POST("classbrand/urgentnotice/actions/batchDelete")
    Flowable<HikResponse<Object>> batchDeleteUrgentNotices(@Body SimpleUrgentNoticeListReq req);

    @POST("classbrand/urgentnotice")
    Flowable<HikResponse<Object>> saveUrgentNotice(@Body UrgentNoticeReq req);

    /**
     * Unlike the other POSTs here, this one declares a String payload in its response, so a value
     * comes back to the caller once the album is created.
     */
    @POST("classbrand/classalbum")
    Flowable<HikResponse<String>> addClassAlbum(@Body AddClassAlbumRequest req);

    @POST("classbrand/classalbum/actions/apply")
    Flowable<HikResponse<Object>> applyClassAlbum(@Body ApplyBean req);

    @POST("classbrand/classalbum/actions/batchDelAlbum")
    Flowable<HikResponse<Object>> batchDeleteAlbums(@Body BatchDelAlbumReq req);

    @POST("classbrand/classalbum/actions/batchDelPic")
    Flowable<HikResponse<Object>> batchDeletePics(@Body BatchDelPicReq req);

    @POST("classbrand/classalbum/actions/delApplyPic")
    Flowable<HikResponse<Object>> deleteApplyPic(@Body DelApplyPicReq req);

    @POST("classbrand/classalbum/actions/updatePic")
    Flowable<HikResponse<Object>> updatePic(@Body UpdatePicReq req);

    @GET("classbrand/classnotices/{publicityId}")
    Flowable<HikResponse<PublishNewsBody>> getClassNotice(@Path("publicityId") String publicityId);

    /**
     * Combines a path id with a body: the URL names the video being edited, and EditVideoInfoReq
     * carries the new values. reviseAlbum below follows the same pattern for albums.
     */
    @POST("classbrand/classvideo/{videoId}")
    Flowable<HikResponse<Object>> editVideoInfo(@Path("videoId") String videoId,
                                                @Body EditVideoInfoReq req);

    @POST("classbrand/classalbum/{albumId}")
    Flowable<HikResponse<Object>> reviseAlbum(@Path("albumId") String albumId,
                                              @Body ReviseAlbumReq req);

    @POST("classbrand/classalbum/{albumId}/actions/updateToPublish")
    Flowable<HikResponse<Object>> updateAlbumToPublish(@Path("albumId") String albumId,
                                                       @Body UpdateToPublishReq req);

    @GET("classbrand/classvideo/actions/getVideoList")
    Flowable<HikResponse<List<ApplyVideoBean>>> listVideos(@Query("classId") String classId,
                                                           @Query("status") String status);

    @GET("basic/students/actions/findByClassId")
    Flowable<HikResponse<List<StudentResponseBodyRow>>> listStudentsByClass(@QueryMap Map<String,Object> req);

    @GET("education/subjects/actions/getSubjectsListByTenantId")
    Flowable<HikResponse<List<SubjectBean>>> listSubjects();

    @POST("classbrand/campuspublicity/actions/publish")
    Flowable<HikResponse<Object>> publishCampusPublicity(@Body CampusPublicityReq req);

    @POST("classbrand/learnfile/actions/addToPublish")
    Flowable<HikResponse<Object>> addDocumentToPublish(@Body DocumentResReq req);

    @POST("classbrand/urgentnotice/actions/listPublish")
    Flowable<HikResponse<Object>> listPublishUrgentNotice(@Body NoticeIdReq req);

    @POST("classbrand/schoolnews/actions/batchDelete")
    Flowable<HikResponse<Object>> batchDeleteSchoolNews(@Body PublicityIdListReq req);

    @POST("classbrand/classnotices/actions/cancel")
    Flowable<HikResponse<Object>> cancelClassNotice(@Body PublicityIdReq req);

    @POST("classbrand/classnotices/actions/saveNotice")
    Flowable<HikResponse<Object>> saveClassNotice(@Body PublishReq req);

    @POST("classbrand/urgentnotice/actions/publish")
    Flowable<HikResponse<Object>> publishUrgentNotice(@Body UrgentNoticeReq req);

    @GET("classbrand/schoolnews/{publicityId}")
    Flowable<HikResponse<PublishNewsBody>> getSchoolNews(@Path("publicityId") String publicityId);

    /**
     * Class notices, school news and school notices are all paged with the same
     * CampusNotificationBodyRow row type, and their detail reads all return PublishNewsBody.
     */
    @GET("classbrand/classnotices")
    Flowable<HikResponse<HikPageResponseBody<CampusNotificationBodyRow>>> pageClassNotices(@QueryMap Map<String,Object> req);

    @POST("classbrand/schoolnotices/actions/batchDelete")
    Flowable<HikResponse<Object>> batchDeleteSchoolNotices(@Body PublicityIdListReq req);

    @POST("classbrand/schoolnews/actions/directPublish")
    Flowable<HikResponse<Object>> directPublishSchoolNews(@Body PublicityIdReq req);

    @POST("classbrand/schoolnews/actions/publish")
    Flowable<HikResponse<Object>> publishSchoolNews(@Body PublishReq req);

    @GET("classbrand/schoolnotices/{publicityId}")
    Flowable<HikResponse<PublishNewsBody>> getSchoolNotice(@Path("publicityId") String publicityId);

    @GET("classbrand/schoolnews")
    Flowable<HikResponse<HikPageResponseBody<CampusNotificationBodyRow>>> pageSchoolNews(@QueryMap Map<String,Object> req);

    @POST("classbrand/schoolnews/actions/cancel")
    Flowable<HikResponse<Object>> cancelSchoolNews(@Body PublicityIdReq req);

    @POST("classbrand/schoolnews/actions/saveNews")
    Flowable<HikResponse<Object>> saveSchoolNews(@Body PublishReq req);

    @POST("classbrand/learnfile/{fileId}/actions/publish")
    Flowable<HikResponse<Object>> publishLearnFile(@Path("fileId") String fileId);

    @GET("classbrand/schoolnotices")
    Flowable<HikResponse<HikPageResponseBody<CampusNotificationBodyRow>>> pageSchoolNotices(@QueryMap Map<String,Object> req);

    @POST("classbrand/schoolnotices/actions/directPublish")
    Flowable<HikResponse<Object>> directPublishSchoolNotice(@Body PublicityIdReq req);

    @POST("classbrand/schoolnotices/actions/publish")
    Flowable<HikResponse<Object>> publishSchoolNotice(@Body PublishReq req);

    @POST("classbrand/learnfile/{fileId}/actions/cancelPublish")
    Flowable<HikResponse<Object>> cancelLearnFilePublish(@Path("fileId") String fileId);

    /**
     * Unlike the other list calls, this one posts its filter map as the request body rather than
     * as query parameters. The map is serialized by whatever converter the Retrofit instance was
     * built with.
     */
    @POST("classbrand/learnfile/actions/getLearnFileList")
    Flowable<HikResponse<HikPageResponseBody<DocumentResRow>>> listLearnFiles(@Body Map<String,Object> req);

    @POST("classbrand/schoolnotices/actions/cancel")
    Flowable<HikResponse<Object>> cancelSchoolNotice(@Body PublicityIdReq req);

    @POST("classbrand/schoolnotices/actions/saveNotice")
    Flowable<HikResponse<Object>> saveSchoolNotice(@Body PublishReq req);

    @GET("classbrand/learnfile/{fileId}")
    Flowable<HikResponse<DocumentResRow>> getLearnFile(@Path("fileId") String fileId);

    /**
     * The map is sent as the request body, and the result is parsed into
     * OssCredentialsResponseBody.
     */
    @POST("basic/oss/getOssCredential")
    Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredential(@Body Map<String,Object> req);

    @POST("classbrand/campuspublicity/actions/listPublish")
    Flowable<HikResponse<Object>> listPublishCampusPublicity(@Body PublicityIdReq req);

    /**
     * Reads a single publicity item by id into CampusPublicityDetail, a different type from the
     * CampusPublicityResRow rows returned by getCampusPublicityPage.
     */
    @GET("classbrand/campuspublicity/{publicityId}")
    Flowable<HikResponse<CampusPublicityDetail>> getCampusPublicityDetail(@Path("publicityId") String publicityId);

    @GET("classbrand/urgentnotice")
    Flowable<HikResponse<HikPageResponseBody<UrgentNotice>>> pageUrgentNotices(@QueryMap Map<String,Object> req);

    @POST("classbrand/campuspublicity/actions/cancel")
    Flowable<HikResponse<Object>> cancelCampusPublicity(@Body PublicityIdReq req);

    /**
     * An HTTP DELETE with no body. The other DELETE calls here, for albums, videos and urgent
     * notices, take the same form.
     */
    @DELETE("classbrand/campuspublicity/{publicityId}")
    Flowable<HikResponse<Object>> deleteCampusPublicity(@Path("publicityId") String publicityId);

    /**
     * classId is a query parameter, so a null id sends the request with no classId at all instead
     * of failing on the client.
     */
    @GET("classbrand/classalbum/actions/getAlbumList")
    Flowable<HikResponse<List<AlbumListRes>>> listAlbums(@Query("classId") String classId);

    @GET("classbrand/classalbum/{albumId}")
    Flowable<HikResponse<AlbumListRes>> getAlbum(@Path("albumId") String albumId);

    @DELETE("classbrand/classalbum/{albumId}")
    Flowable<HikResponse<Object>> deleteAlbum(@Path("albumId") String albumId);

    @POST("classbrand/classalbum/{albumId}/actions/updateToCancel")
    Flowable<HikResponse<Object>> cancelAlbumPublish(@Path("albumId") String albumId);

    /**
     * Returns the pending picture applies of one class as a list of PicBean.
     */
    @GET("classbrand/classalbum/actions/getAllApply")
    Flowable<HikResponse<List<PicBean>>> listAllAlbumApplies(@Query("classId") String classId);

    @GET("classbrand/classvideo/actions/getApplyVideo")
    Flowable<HikResponse<ApplyVideoBean>> getApplyVideo(@Query("classId") String classId);

    @GET("classbrand/classvideo/{videoId}")
    Flowable<HikResponse<ApplyVideoBean>> getVideo(@Path("videoId") String videoId);

    /**
     * Applying for, withdrawing an apply for, cancelling and publishing a video are each POSTs
     * that send only the video id in the path and no body.
     */
    @POST("classbrand/classvideo/{videoId}/actions/apply")
    Flowable<HikResponse<Object>> applyVideo(@Path("videoId") String videoId);

    @POST("classbrand/classvideo/{videoId}/actions/delApplyVideo")
    Flowable<HikResponse<Object>> deleteApplyVideo(@Path("videoId") String videoId);

    @POST("classbrand/classvideo/{videoId}/actions/updateToCancel")
    Flowable<HikResponse<Object>> cancelVideoPublish(@Path("videoId") String videoId);

    @POST("classbrand/classvideo/{videoId}/actions/updateToPublish")
    Flowable<HikResponse<Object>> publishVideo(@Path("videoId") String videoId);

    @DELETE("classbrand/classvideo/{videoId}")
    Flowable<HikResponse<Object>> deleteVideo(@Path("videoId") String videoId);

    /**
     * A detail read by id returns UrgentNoticeDetail, while pageUrgentNotices returns UrgentNotice
     * rows.
     */
    @GET("classbrand/urgentnotice/{noticeId}")
    Flowable<HikResponse<UrgentNoticeDetail>> getUrgentNoticeDetail(@Path("noticeId") String noticeId);

    @DELETE("classbrand/urgentnotice/{noticeId}")
    Flowable<HikResponse<Object>> deleteUrgentNotice(@Path("noticeId") String noticeId);

    /**
     * getReadMark and getReadMarkFlag send identical requests: both hit classbrand/readmark with
     * the same moduleName parameter and the same String result type.
     */
    @GET("classbrand/readmark")
    Flowable<HikResponse<String>> getReadMark(@Query("moduleName") String moduleName);

    /**
     * Reads one ClassPublishRes for a class with GET on the same path that saveClassPublish writes
     * to with POST.
     */
    @GET("classbrand/classpublish")
    Flowable<HikResponse<ClassPublishRes>> getClassPublish(@Query("classId") String classId);

    @GET("classbrand/readmark")
    Flowable<HikResponse<String>> getReadMarkFlag(@Query("moduleName") String moduleName);

    /**
     * Uses the same path as listOwnAuthorityClasses. The authFlag query is added only when it is
     * non-null, and the rows are parsed into ClassInfo instead of ClassResponseBody.
     */
    @GET("basic/classes/actions/getClassListByOwnAuthority")
    Flowable<HikResponse<List<ClassInfo>>> listClassInfosByAuthority(@Query("authFlag") String authFlag);
}
