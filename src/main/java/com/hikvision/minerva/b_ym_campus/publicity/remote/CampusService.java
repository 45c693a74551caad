/*
 * Declares the remote operations of the campus module, and every method returns an RxJava Flowable
 * of HikResponse, which callers read by subscribing. Paged queries wrap their rows in
 * HikPageResponseBody and take either separate page arguments or a free-form Map of query fields.
 * Calls whose response body is untyped use HikResponse<Object>. Typed results come back as beans
 * such as PublishNewsBody, ApplyVideoBean or AlbumListRes. The interface holds no state and sets
 * no order of calls.
 */
package com.hikvision.minerva.b_ym_campus.publicity.remote;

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

import com.hikvision.minerva.b_ym_common.repository.source.DataSource;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Extends DataSource, so an implementation can be handed to any code in the common repository
 * layer that expects a DataSource.
 */
public interface CampusService extends DataSource {

    /**
     * Unlike the Map-based lists below, this one receives paging as two separate ints and its
     * three filters as plain Strings.
     */
    Flowable<HikResponse<HikPageResponseBody<CampusPublicityResRow>>> listPublicities(
            int pageNum, int pageSize, String stringId, String real, String draft);

    /**
     * The three notification lists share one signature and the row type CampusNotificationBodyRow,
     * so only the chosen method differs; the compiler does not check the keys of the Map, so the
     * keys must match what the implementation reads.
     */
    Flowable<HikResponse<HikPageResponseBody<CampusNotificationBodyRow>>> listSentNotifications(
            Map<String, Object> map);

    Flowable<HikResponse<HikPageResponseBody<CampusNotificationBodyRow>>> listDraftNotifications(
            Map<String, Object> map);

    Flowable<HikResponse<HikPageResponseBody<CampusNotificationBodyRow>>> listNotifications(
            Map<String, Object> map);

    /**
     * Documents come back paged here, while getDocumentDetail returns a single DocumentResRow of
     * the same type.
     */
    Flowable<HikResponse<HikPageResponseBody<DocumentResRow>>> listDocuments(
            Map<String, Object> map);

    /**
     * Takes no arguments and returns a plain List instead of a paged body.
     */
    Flowable<HikResponse<List<SubjectBean>>> listSubjects();

    /**
     * Batch removals such as this take a request object, while single removals further down, such
     * as deleteAlbum or cancelVideo, take a raw id String.
     */
    Flowable<HikResponse<Object>> batchDeleteVideos(BatchDelVideoReq req);

    Flowable<HikResponse<Object>> submitApply(ApplyBean req);

    Flowable<HikResponse<Object>> batchDeleteAlbums(BatchDelAlbumReq req);

    Flowable<HikResponse<Object>> batchDeletePictures(BatchDelPicReq req);

    Flowable<HikResponse<Object>> deleteApplyPicture(DelApplyPicReq req);

    Flowable<HikResponse<Object>> updatePicture(UpdatePicReq req);

    Flowable<HikResponse<Object>> createPublicity(CampusPublicityReq req);

    /**
     * Create and update share CampusPublicityReq; documents pair the same way with DocumentResReq
     * and publishes with PublishReq.
     */
    Flowable<HikResponse<Object>> updatePublicity(CampusPublicityReq req);

    Flowable<HikResponse<Object>> createDocument(DocumentResReq req);

    Flowable<HikResponse<Object>> updateDocument(DocumentResReq req);

    Flowable<HikResponse<Object>> createPublish(PublishReq req);

    Flowable<HikResponse<Object>> updatePublish(PublishReq req);

    Flowable<HikResponse<Object>> batchDeleteDrafts(DraftsBatchDeleteListReq req);

    /**
     * Operations on several publicities take PublicityIdListReq and operations on one take
     * PublicityIdReq, so choose the method by how many ids it covers.
     */
    Flowable<HikResponse<Object>> publishPublicities(PublicityIdListReq req);

    Flowable<HikResponse<Object>> revokePublicities(PublicityIdListReq req);

    Flowable<HikResponse<Object>> deletePublicities(PublicityIdListReq req);

    Flowable<HikResponse<Object>> deletePublicity(PublicityIdReq req);

    Flowable<HikResponse<Object>> restorePublicity(PublicityIdReq req);

    Flowable<HikResponse<Object>> submitPublicity(PublicityIdReq req);

    Flowable<HikResponse<Object>> revokePublicity(PublicityIdReq req);

    Flowable<HikResponse<Object>> approvePublicity(PublicityIdReq req);

    Flowable<HikResponse<Object>> withdrawPublicity(PublicityIdReq req);

    Flowable<HikResponse<Object>> cancelPublicity(PublicityIdReq req);

    Flowable<HikResponse<Object>> sendPublish(PublishReq req);

    Flowable<HikResponse<Object>> deletePublish(PublishReq req);

    Flowable<HikResponse<Object>> revokePublish(PublishReq req);

    /**
     * Three reads by the same String id that all yield PublishNewsBody; they differ only in which
     * method the implementation maps them to.
     */
    Flowable<HikResponse<PublishNewsBody>> getPublishNewsDetail(String id);

    Flowable<HikResponse<PublishNewsBody>> getPublishNewsContent(String id);

    Flowable<HikResponse<PublishNewsBody>> getPublishNewsPreview(String id);

    Flowable<HikResponse<CampusPublicityDetail>> getPublicityDetail(String id);

    Flowable<HikResponse<Object>> copyPublicity(PublicityIdReq req);

    /**
     * Several removals take their ids as one String even when more than one is meant, for example
     * here, removeApplyVideo and revokeUrgentNotice.
     */
    Flowable<HikResponse<Object>> removeAlbum(String ids);

    /**
     * Takes the album id apart from the ReviseAlbumReq body, the same id-plus-body shape as
     * updateToPublish and editVideoInfo.
     */
    Flowable<HikResponse<Object>> reviseAlbum(String id, ReviseAlbumReq req);

    Flowable<HikResponse<HikPageResponseBody<UrgentNotice>>> listUrgentNoticePage(Map<String, Object> map);

    Flowable<HikResponse<Object>> removeApplyVideo(String ids);

    Flowable<HikResponse<Object>> cancelVideo(String id);

    Flowable<HikResponse<Object>> deleteAlbum(String id);

    /**
     * getApplyVideo and getApplyVideoStatus both return an ApplyVideoBean for one id, so a status
     * check still yields the full bean type.
     */
    Flowable<HikResponse<ApplyVideoBean>> getApplyVideo(String id);

    Flowable<HikResponse<ApplyVideoBean>> getApplyVideoStatus(String id);

    Flowable<HikResponse<Object>> cancelApply(String id);

    Flowable<HikResponse<Object>> approveApply(String id);

    Flowable<HikResponse<Object>> rejectApply(String id);

    Flowable<HikResponse<Object>> finishApply(String id);

    Flowable<HikResponse<Object>> updateToPublish(String id, UpdateToPublishReq req);

    Flowable<HikResponse<Object>> editVideoInfo(String id, EditVideoInfoReq req);

    Flowable<HikResponse<DocumentResRow>> getDocumentDetail(String id);

    Flowable<HikResponse<Object>> removeDocument(String id);

    /**
     * Takes two ids, id and videoId, and returns an unpaged List of ApplyVideoBean.
     */
    Flowable<HikResponse<List<ApplyVideoBean>>> listApplyVideos(String id, String videoId);

    Flowable<HikResponse<AlbumListRes>> getAlbumDetail(String id);

    Flowable<HikResponse<List<AlbumListRes>>> listAlbums(String id);

    Flowable<HikResponse<List<PicBean>>> listPictures(String id);

    /**
     * Returns a String body rather than Object, so callers read a value from the response instead
     * of only its status.
     */
    Flowable<HikResponse<String>> addClassAlbum(AddClassAlbumRequest request);

    Flowable<HikResponse<UrgentNoticeDetail>> getUrgentNoticeDetail(String id);

    Flowable<HikResponse<Object>> revokeUrgentNotice(String ids);

    Flowable<HikResponse<Object>> updateUrgentNotice(UrgentNoticeReq req);

    Flowable<HikResponse<Object>> saveUrgentNotice(UrgentNoticeReq req);

    Flowable<HikResponse<List<ClassResponseBody>>> listClasses();

    Flowable<HikResponse<Object>> previewPublish(PublishReq req);

    /**
     * deleteNotice and revokeNotice wrap their id in NoticeIdReq, while revokeUrgentNotice takes
     * its ids as a raw String.
     */
    Flowable<HikResponse<Object>> deleteNotice(NoticeIdReq req);

    Flowable<HikResponse<String>> getAlbumToken(String id);

    Flowable<HikResponse<Object>> publishToClass(ClassPublishReq req);

    Flowable<HikResponse<ClassPublishRes>> getClassPublishResult(String id);

    Flowable<HikResponse<Object>> listSimpleUrgentNotices(SimpleUrgentNoticeListReq req);

    Flowable<HikResponse<Object>> revokeNotice(NoticeIdReq req);

    Flowable<HikResponse<String>> getPicturePath(String id);

    /**
     * Credentials are requested with a free-form Map and come back as OssCredentialsResponseBody.
     */
    Flowable<HikResponse<OssCredentialsResponseBody>>  getOssCredentials(Map<String, Object> map);

    Flowable<HikResponse<Object>> deleteVideoById(String id);

    /**
     * activityContentIds arrives as one String, like the id strings of the removals above.
     */
    Flowable<HikResponse<List<ClassInfo>>> listClassInfos(String activityContentIds);

    Flowable<HikResponse<Object>> submitFieldList(FieldListReq req);
}
