/*
 * Implements CampusService on top of an injected CampusPublishApi. Each delegating method passes
 * its arguments, in the same order, to a single api call and returns that call's Flowable of
 * HikResponse unchanged. Nothing here maps, caches, retries, schedules or checks errors, so
 * callers own subscription, threading and response checks. The only state is the api reference,
 * which the constructor sets once. Interface method names and api method names often differ, so
 * the one-line pairing in each method, not the name, decides which endpoint a call reaches.
 */
package com.hikvision.minerva.b_ym_campus.publicity.remote;

import com.hikvision.minerva.b_ym_campus.api.CampusPublishApi;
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
import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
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

import javax.inject.Inject;

public class PublicityRemoteSource implements CampusService {
    /**
     * Assigned once in the constructor and read by every delegating method; it is never
     * null-checked, so a null api fails with a NullPointerException on the first call rather than
     * at injection.
     */
    private CampusPublishApi api;

    /**
     * Dagger uses this constructor; PublicityRemoteSourceFactory.newInstance calls it with the api
     * taken from its provider.
     */
    @Inject
    public PublicityRemoteSource(CampusPublishApi api) {
        this.api = api;
    }

    /**
     * The query map is passed through untouched, so its key names and value types must match what
     * listStudentsByClass expects; nothing is validated here.
     */
    @Override
    public Flowable<HikResponse<List<StudentResponseBodyRow>>> getStudents(Map<String, Object> params) {
        return api.listStudentsByClass(params);
    }

    /**
     * The paging and filter arguments go to getCampusPublicityPage in the same positional order,
     * and no defaults are filled in, so a null or zero argument reaches the api unchanged.
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<CampusPublicityResRow>>> listPublicities(int pageNo, int pageSize, String startTime, String endTime, String status) {
        return api.getCampusPublicityPage(pageNo, pageSize, startTime, endTime, status);
    }

    /**
     * The map goes straight to listLearnFiles, so paging depends only on whatever keys the caller
     * put in it.
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<DocumentResRow>>> listDocuments(Map<String, Object> params) {
        return api.listLearnFiles(params);
    }

    /**
     * createPublicity maps to saveCampusPublicity and updatePublicity maps to
     * publishCampusPublicity; both take the same request type, so only the chosen api method
     * separates them.
     */
    @Override
    public Flowable<HikResponse<Object>> createPublicity(CampusPublicityReq req) {
        return api.saveCampusPublicity(req);
    }

    /**
     * Routes to listPublishCampusPublicity; to send this request to a different endpoint, edit
     * this pairing rather than the interface.
     */
    @Override
    public Flowable<HikResponse<Object>> deletePublicity(PublicityIdReq req) {
        return api.listPublishCampusPublicity(req);
    }

    @Override
    public Flowable<HikResponse<Object>> updatePublicity(CampusPublicityReq req) {
        return api.publishCampusPublicity(req);
    }

    @Override
    public Flowable<HikResponse<Object>> batchDeleteDrafts(DraftsBatchDeleteListReq req) {
        return api.batchDeleteCampusPublicityDrafts(req);
    }

    /**
     * revokePublicity reaches cancelCampusPublicity, and getPublicityDetail below passes its
     * campusNotice string as the only argument to getCampusPublicityDetail.
     */
    @Override
    public Flowable<HikResponse<Object>> revokePublicity(PublicityIdReq req) {
        return api.cancelCampusPublicity(req);
    }

    @Override
    public Flowable<HikResponse<CampusPublicityDetail>> getPublicityDetail(String campusNotice) {
        return api.getCampusPublicityDetail(campusNotice);
    }

    /**
     * cancelVideo and deleteAlbum each take a bare id string and reach deleteCampusPublicity and
     * publishLearnFile respectively.
     */
    @Override
    public Flowable<HikResponse<Object>> cancelVideo(String id) {
        return api.deleteCampusPublicity(id);
    }

    @Override
    public Flowable<HikResponse<Object>> deleteAlbum(String id) {
        return api.publishLearnFile(id);
    }

    /**
     * The group from listNotifications through approvePublicity pairs each method with one api
     * call named for SchoolNews; for example, restorePublicity goes to directPublishSchoolNews.
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<CampusNotificationBodyRow>>> listNotifications(Map<String, Object> params) {
        return api.pageSchoolNews(params);
    }

    @Override
    public Flowable<HikResponse<PublishNewsBody>> getPublishNewsDetail(String id) {
        return api.getSchoolNews(id);
    }

    @Override
    public Flowable<HikResponse<Object>> restorePublicity(PublicityIdReq req) {
        return api.directPublishSchoolNews(req);
    }

    /**
     * createPublish and updatePublish both take a PublishReq; the first reaches publishSchoolNews
     * and the second saveSchoolNews.
     */
    @Override
    public Flowable<HikResponse<Object>> createPublish(PublishReq req) {
        return api.publishSchoolNews(req);
    }

    @Override
    public Flowable<HikResponse<Object>> updatePublish(PublishReq req) {
        return api.saveSchoolNews(req);
    }

    @Override
    public Flowable<HikResponse<Object>> approvePublicity(PublicityIdReq req) {
        return api.cancelSchoolNews(req);
    }

    /**
     * The group from listSentNotifications through submitPublicity routes to pageClassNotices,
     * getClassNotice, directPublishClassNotice, publishClassNotice, saveClassNotice and
     * cancelClassNotice, in that order.
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<CampusNotificationBodyRow>>> listSentNotifications(Map<String, Object> params) {
        return api.pageClassNotices(params);
    }

    @Override
    public Flowable<HikResponse<PublishNewsBody>> getPublishNewsPreview(String id) {
        return api.getClassNotice(id);
    }

    @Override
    public Flowable<HikResponse<Object>> cancelPublicity(PublicityIdReq req) {
        return api.directPublishClassNotice(req);
    }

    /**
     * deletePublish and revokePublish both send a PublishReq body, reaching publishClassNotice and
     * saveClassNotice.
     */
    @Override
    public Flowable<HikResponse<Object>> deletePublish(PublishReq req) {
        return api.publishClassNotice(req);
    }

    @Override
    public Flowable<HikResponse<Object>> revokePublish(PublishReq req) {
        return api.saveClassNotice(req);
    }

    @Override
    public Flowable<HikResponse<Object>> submitPublicity(PublicityIdReq req) {
        return api.cancelClassNotice(req);
    }

    /**
     * Both batch methods take an id list; deletePublicities calls batchDeleteClassNotices and
     * revokePublicities calls batchDeleteSchoolNews.
     */
    @Override
    public Flowable<HikResponse<Object>> deletePublicities(PublicityIdListReq req) {
        return api.batchDeleteClassNotices(req);
    }

    @Override
    public Flowable<HikResponse<Object>> revokePublicities(PublicityIdListReq req) {
        return api.batchDeleteSchoolNews(req);
    }

    /**
     * The group from listDraftNotifications through publishPublicities follows the same pattern
     * with SchoolNotice endpoints, ending with publishPublicities forwarding its id list to
     * batchDeleteSchoolNotices.
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<CampusNotificationBodyRow>>> listDraftNotifications(Map<String, Object> params) {
        return api.pageSchoolNotices(params);
    }

    @Override
    public Flowable<HikResponse<PublishNewsBody>> getPublishNewsContent(String id) {
        return api.getSchoolNotice(id);
    }

    @Override
    public Flowable<HikResponse<Object>> copyPublicity(PublicityIdReq req) {
        return api.directPublishSchoolNotice(req);
    }

    /**
     * previewPublish goes to publishSchoolNotice and sendPublish goes to saveSchoolNotice; both
     * pass the PublishReq unchanged.
     */
    @Override
    public Flowable<HikResponse<Object>> previewPublish(PublishReq publishReq) {
        return api.publishSchoolNotice(publishReq);
    }

    @Override
    public Flowable<HikResponse<Object>> sendPublish(PublishReq publishReq) {
        return api.saveSchoolNotice(publishReq);
    }

    @Override
    public Flowable<HikResponse<Object>> withdrawPublicity(PublicityIdReq req) {
        return api.cancelSchoolNotice(req);
    }

    @Override
    public Flowable<HikResponse<Object>> publishPublicities(PublicityIdListReq req) {
        return api.batchDeleteSchoolNotices(req);
    }

    /**
     * The credential parameters are forwarded as a map, and the credentials body is returned
     * exactly as getOssCredential yields it, with no expiry handling here.
     */
    @Override
    public Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredentials(Map<String, Object> params) {
        return api.getOssCredential(params);
    }

    /**
     * This call takes no arguments, so any filtering of which classes come back is left to
     * listOwnAuthorityClasses.
     */
    @Override
    public Flowable<HikResponse<List<ClassResponseBody>>> listClasses() {
        return api.listOwnAuthorityClasses();
    }

    /**
     * From here through updateToPublish, the album methods keep their argument order; for example,
     * reviseAlbum(id, request) becomes api.reviseAlbum(id, request).
     */
    @Override
    public Flowable<HikResponse<List<AlbumListRes>>> listAlbums(String classId) {
        return api.listAlbums(classId);
    }

    /**
     * The String payload from addClassAlbum is handed back without parsing.
     */
    @Override
    public Flowable<HikResponse<String>> addClassAlbum(AddClassAlbumRequest request) {

        return api.addClassAlbum(request);
    }

    /**
     * The bigAlbum value is getAlbum's only parameter.
     */
    @Override
    public Flowable<HikResponse<AlbumListRes>> getAlbumDetail(String bigAlbum) {
        return api.getAlbum(bigAlbum);
    }

    @Override
    public Flowable<HikResponse<Object>> reviseAlbum(String id, ReviseAlbumReq request) {
        return api.reviseAlbum(id, request);
    }

    @Override
    public Flowable<HikResponse<Object>> removeAlbum(String id) {
        return api.deleteAlbum(id);
    }

    @Override
    public Flowable<HikResponse<Object>> batchDeletePictures(BatchDelPicReq request) {
        return api.batchDeletePics(request);
    }

    @Override
    public Flowable<HikResponse<Object>> updatePicture(UpdatePicReq req) {
        return api.updatePic(req);
    }

    @Override
    public Flowable<HikResponse<Object>> updateToPublish(String id, UpdateToPublishReq req) {
        return api.updateAlbumToPublish(id, req);
    }

    /**
     * The messageId is forwarded to cancelAlbumPublish.
     */
    @Override
    public Flowable<HikResponse<Object>> removeApplyVideo(String messageId) {
        return api.cancelAlbumPublish(messageId);
    }

    /**
     * submitFieldList sends its FieldListReq to batchDeleteLearnFiles. The learn-file group
     * continues with getLearnFile and cancelLearnFilePublish.
     */
    @Override
    public Flowable<HikResponse<Object>> submitFieldList(FieldListReq req) {
        return api.batchDeleteLearnFiles(req);
    }

    @Override
    public Flowable<HikResponse<DocumentResRow>> getDocumentDetail(String id) {
        return api.getLearnFile(id);
    }

    @Override
    public Flowable<HikResponse<Object>> removeDocument(String id) {
        return api.cancelLearnFilePublish(id);
    }

    /**
     * createDocument and updateDocument share DocumentResReq and differ only in their target,
     * addDocumentToSave versus addDocumentToPublish.
     */
    @Override
    public Flowable<HikResponse<Object>> createDocument(DocumentResReq documentResReq) {
        return api.addDocumentToSave(documentResReq);
    }

    @Override
    public Flowable<HikResponse<Object>> updateDocument(DocumentResReq documentResReq) {
        return api.addDocumentToPublish(documentResReq);
    }

    @Override
    public Flowable<HikResponse<List<SubjectBean>>> listSubjects() {
        return api.listSubjects();
    }

    /**
     * The album id goes to listAllAlbumApplies, which yields PicBean entries.
     */
    @Override
    public Flowable<HikResponse<List<PicBean>>> listPictures(String id) {
        return api.listAllAlbumApplies(id);
    }

    /**
     * submitApply posts the ApplyBean through applyClassAlbum, and deleteApplyPicture calls
     * deleteApplyPic.
     */
    @Override
    public Flowable<HikResponse<Object>> submitApply(ApplyBean applyBean) {
        return api.applyClassAlbum(applyBean);
    }

    @Override
    public Flowable<HikResponse<Object>> deleteApplyPicture(DelApplyPicReq delApplyPicReq) {
        return api.deleteApplyPic(delApplyPicReq);
    }

    /**
     * The batch deletes take request objects, so the caller builds the id lists inside them.
     */
    @Override
    public Flowable<HikResponse<Object>> batchDeleteAlbums(BatchDelAlbumReq batchDelAlbumReq) {
        return api.batchDeleteAlbums(batchDelAlbumReq);
    }

    @Override
    public Flowable<HikResponse<Object>> batchDeleteVideos(BatchDelVideoReq batchDelVideoReq) {
        return api.batchDeleteVideos(batchDelVideoReq);
    }

    /**
     * getApplyVideo and getApplyVideoStatus return the same ApplyVideoBean type but reach
     * different calls, getApplyVideo and getVideo.
     */
    @Override
    public Flowable<HikResponse<ApplyVideoBean>> getApplyVideo(String videoId) {
        return api.getApplyVideo(videoId);
    }

    /**
     * The argument order must match api.listVideos(classId, subjectId), because both arguments are
     * plain strings and a swap would still compile.
     */
    @Override
    public Flowable<HikResponse<List<ApplyVideoBean>>> listApplyVideos(String classId, String subjectId) {
        return api.listVideos(classId, subjectId);
    }

    @Override
    public Flowable<HikResponse<ApplyVideoBean>> getApplyVideoStatus(String videoId) {
        return api.getVideo(videoId);
    }

    /**
     * The video id comes first and the edit body second, matching api.editVideoInfo.
     */
    @Override
    public Flowable<HikResponse<Object>> editVideoInfo(String id, EditVideoInfoReq editVideoInfoReq) {
        return api.editVideoInfo(id, editVideoInfoReq);
    }

    /**
     * The four id-only apply actions map as follows: cancelApply to applyVideo, approveApply to
     * deleteApplyVideo, rejectApply to cancelVideoPublish and finishApply to publishVideo.
     */
    @Override
    public Flowable<HikResponse<Object>> cancelApply(String id) {
        return api.applyVideo(id);
    }

    @Override
    public Flowable<HikResponse<Object>> approveApply(String id) {
        return api.deleteApplyVideo(id);
    }

    @Override
    public Flowable<HikResponse<Object>> rejectApply(String id) {
        return api.cancelVideoPublish(id);
    }

    @Override
    public Flowable<HikResponse<Object>> finishApply(String id) {
        return api.publishVideo(id);
    }

    /**
     * Paging uses the caller's map through pageUrgentNotices, and saveUrgentNotice keeps the same
     * name on both sides.
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<UrgentNotice>>> listUrgentNoticePage(Map<String, Object> params) {
        return api.pageUrgentNotices(params);
    }

    @Override
    public Flowable<HikResponse<Object>> saveUrgentNotice(UrgentNoticeReq addUrgentNoticeReq) {
        return api.saveUrgentNotice(addUrgentNoticeReq);
    }

    /**
     * Returns HikResponse<Object>, the type of batchDeleteUrgentNotices, which is the call this
     * method forwards to.
     */
    @Override
    public Flowable<HikResponse<Object>> listSimpleUrgentNotices(SimpleUrgentNoticeListReq req) {
        return api.batchDeleteUrgentNotices(req);
    }

    /**
     * The two NoticeIdReq methods reach cancelUrgentNotice and listPublishUrgentNotice, and
     * updateUrgentNotice then sends its UrgentNoticeReq to publishUrgentNotice.
     */
    @Override
    public Flowable<HikResponse<Object>> deleteNotice(NoticeIdReq req) {
        return api.cancelUrgentNotice(req);
    }

    @Override
    public Flowable<HikResponse<Object>> revokeNotice(NoticeIdReq req) {
        return api.listPublishUrgentNotice(req);
    }

    @Override
    public Flowable<HikResponse<Object>> updateUrgentNotice(UrgentNoticeReq req) {
        return api.publishUrgentNotice(req);
    }

    @Override
    public Flowable<HikResponse<UrgentNoticeDetail>> getUrgentNoticeDetail(String urgentNoticeId) {
        return api.getUrgentNoticeDetail(urgentNoticeId);
    }

    /**
     * Takes a plain id string and reaches deleteUrgentNotice.
     */
    @Override
    public Flowable<HikResponse<Object>> revokeUrgentNotice(String id) {
        return api.deleteUrgentNotice(id);
    }

    /**
     * getAlbumToken and getPicturePath both yield a String payload: the first from getReadMark
     * with a messageId, the second from getReadMarkFlag with a url.
     */
    @Override
    public Flowable<HikResponse<String>> getAlbumToken(String messageId) {
        return api.getReadMark(messageId);
    }

    /**
     * Reading a class publish result and publishing to a class pair with getClassPublish and
     * saveClassPublish.
     */
    @Override
    public Flowable<HikResponse<ClassPublishRes>> getClassPublishResult(String id) {
        return api.getClassPublish(id);
    }

    @Override
    public Flowable<HikResponse<Object>> publishToClass(ClassPublishReq req) {
        return api.saveClassPublish(req);
    }

    @Override
    public Flowable<HikResponse<String>> getPicturePath(String url) {
        return api.getReadMarkFlag(url);

    }

    /**
     * The flag argument is passed as-is to deleteVideo here, and to listClassInfosByAuthority in
     * listClassInfos.
     */
    @Override
    public Flowable<HikResponse<Object>> deleteVideoById(String flag) {
        return api.deleteVideo(flag);
    }

    @Override
    public Flowable<HikResponse<List<ClassInfo>>> listClassInfos(String flag) {
        return api.listClassInfosByAuthority(flag);
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<LeaveManageResponseRowBody>>> getLeaveList(Map<String, Object> map) {
        return null;
    }



}
