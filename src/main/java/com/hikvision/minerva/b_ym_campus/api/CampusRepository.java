/*
 * Gives the campus screens one object that serves both as the search-history store and as the
 * remote campus service, by implementing both interfaces and forwarding each call. The constructor
 * receives the two collaborators, hands them to the CommonRepository superclass and also keeps its
 * own references, which the overrides below use. Each history method calls the matching method on
 * historyStore, and each remote method calls the same-named method on remoteApi with the same
 * arguments in the same order, returning its Flowable unchanged. Beyond those two references no
 * state is kept, and the methods need no particular call order.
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
import com.hikvision.minerva.b_ym_campus.searchhistory.SearchHistoryStore;
import com.hikvision.minerva.b_ym_campus.publicity.remote.CampusService;
import com.hikvision.minerva.b_ym_common.repository.CommonRepository;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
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

/**
 * Because it implements both interfaces, this one instance can be handed to any caller that needs
 * either a SearchHistoryStore or a CampusService. The class is not abstract, so a method added to
 * either interface must be overridden here or inherited, or the build fails.
 */
public class CampusRepository extends CommonRepository implements SearchHistoryStore, CampusService  {
    /**
     * Every history override reads this field, so it has to be set before any of them runs; the
     * constructor sets it.
     */
    private SearchHistoryStore historyStore;
    /**
     * Every network-backed override forwards to this service and returns its Flowable as is. This
     * class adds no scheduler, retry or error mapping, so those come from the service or from
     * whoever subscribes.
     */
    private CampusService remoteApi;

    /**
     * The same two objects go to the superclass and into the fields, so inherited code and these
     * overrides act on one store and one service. Nothing here checks them for null; a null
     * reaching a field would only fail when a method forwards to it.
     */
    public CampusRepository(CampusService remoteApi, SearchHistoryStore historyStore) {
        super(remoteApi, historyStore);
        this.historyStore = historyStore;
        this.remoteApi=remoteApi;
    }

    /**
     * The entry reaches the store unchanged; any de-duplication or size cap is the store's own
     * behaviour.
     */
    @Override
    public void saveHistory(SearchHistoryEntity historyEntity) {
        historyStore.saveHistory(historyEntity);
    }

    @Override
    public List<SearchHistoryEntity> queryHistory(int type, int maxSize, int needUpdate) {
        // The three int arguments share one type, so the compiler would not catch a swap; they go
        // in declared order (type, maxSize, needUpdate), and the store's list is returned without
        // copying or filtering.
        return historyStore.queryHistory(type, maxSize,needUpdate);
    }

    /**
     * Only history of the given type is cleared; entries of other types stay in the store.
     */
    @Override
    public void clearHistoryByType(int type) {
        historyStore.clearHistoryByType(type);
    }

    @Override
    public void removeHistory(SearchHistoryEntity historyEntity) {
        // The same entry object is passed on, so the store alone decides which stored record it
        // matches.
        historyStore.removeHistory(historyEntity);
    }

    /**
     * The publicity actions start here. All of them are typed HikResponse<Object>, so callers
     * learn the outcome from the response wrapper, not from a typed payload.
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<CampusPublicityResRow>>> listPublicities(int pageNum, int pageSize, String title, String endTime, String status) {
       // title, endTime and status are all Strings and are passed by position, so a swapped pair
       // still compiles but sends the wrong filter. pageNum and pageSize are not checked here, so
       // a zero or negative page reaches the service as given.
       return remoteApi.listPublicities(pageNum,pageSize,title,endTime,status);
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<DocumentResRow>>> listDocuments(Map<String, Object> queryMap) {
        // The query map is forwarded as given, with no keys added, removed or defaulted. The
        // caller must therefore supply every filter and paging key the service expects; the same
        // holds for the other map-based list calls below.
        return remoteApi.listDocuments(queryMap);
    }

    @Override
    public Flowable<HikResponse<Object>> createPublicity(CampusPublicityReq body) {
        return remoteApi.createPublicity(body);
    }

    @Override
    public Flowable<HikResponse<Object>> deletePublicity(PublicityIdReq body) {
        return remoteApi.deletePublicity(body);
    }

    @Override
    public Flowable<HikResponse<Object>> updatePublicity(CampusPublicityReq body) {
        return remoteApi.updatePublicity(body);
    }

    @Override
    public Flowable<HikResponse<Object>> batchDeleteDrafts(DraftsBatchDeleteListReq body) {
        return remoteApi.batchDeleteDrafts(body);
    }

    @Override
    public Flowable<HikResponse<Object>>  revokePublicity(PublicityIdReq body) {
        return remoteApi.revokePublicity(body);
    }

    /**
     * Lookups by a bare id string pass the id untouched; a null or empty id is not filtered here
     * and goes straight to the service.
     */
    @Override
    public Flowable<HikResponse<CampusPublicityDetail>> getPublicityDetail(String id) {
        return remoteApi.getPublicityDetail(id);
    }

    @Override
    public Flowable<HikResponse<Object>> cancelVideo(String id) {
        return remoteApi.cancelVideo(id);
    }

    @Override
    public Flowable<HikResponse<Object>> deleteAlbum(String id) {
        return remoteApi.deleteAlbum(id);
    }

    /**
     * Received, sent and draft notifications come from three separate list calls that share the
     * same row type, so the method chosen, not the map, decides which set is fetched.
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<CampusNotificationBodyRow>>> listNotifications(Map<String, Object> query) {
        return remoteApi.listNotifications(query);
    }

    /**
     * Detail, preview and content all return PublishNewsBody but map to different service calls;
     * picking one over another changes only the remote request made.
     */
    @Override
    public Flowable<HikResponse<PublishNewsBody>> getPublishNewsDetail(String id) {
        return remoteApi.getPublishNewsDetail(id);
    }

    @Override
    public Flowable<HikResponse<Object>> restorePublicity(PublicityIdReq body) {
        return remoteApi.restorePublicity(body);
    }

    /**
     * PublishReq drives create, update, revoke, delete, preview and send alike. The request object
     * does not say which action runs; the method called does.
     */
    @Override
    public Flowable<HikResponse<Object>> createPublish(PublishReq body) {
        return remoteApi.createPublish(body);
    }

    @Override
    public Flowable<HikResponse<Object>> updatePublish(PublishReq body) {
        return remoteApi.updatePublish(body);
    }

    @Override
    public Flowable<HikResponse<Object>> approvePublicity(PublicityIdReq body) {
        return remoteApi.approvePublicity(body);
    }

    @Override
    public Flowable<HikResponse<Object>> revokePublish(PublishReq body) {
        return remoteApi.revokePublish(body);
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<CampusNotificationBodyRow>>> listSentNotifications(Map<String, Object> query) {
        return remoteApi.listSentNotifications(query);
    }

    @Override
    public Flowable<HikResponse<PublishNewsBody>> getPublishNewsPreview(String id) {
        return remoteApi.getPublishNewsPreview(id);
    }

    @Override
    public Flowable<HikResponse<Object>> cancelPublicity(PublicityIdReq body) {
        return remoteApi.cancelPublicity(body);
    }

    @Override
    public Flowable<HikResponse<Object>> deletePublish(PublishReq body) {
        return remoteApi.deletePublish(body);
    }

    @Override
    public Flowable<HikResponse<Object>> previewPublish(PublishReq body) {
        return remoteApi.previewPublish(body);
    }

    @Override
    public Flowable<HikResponse<Object>> submitPublicity(PublicityIdReq body) {
        return remoteApi.submitPublicity(body);
    }

    /**
     * The PublicityIdListReq variants act on several publicities in one request, unlike the
     * single-item PublicityIdReq methods above.
     */
    @Override
    public Flowable<HikResponse<Object>> deletePublicities(PublicityIdListReq body) {
        return remoteApi.deletePublicities(body);
    }

    @Override
    public Flowable<HikResponse<Object>> revokePublicities(PublicityIdListReq body) {
        return remoteApi.revokePublicities(body);
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<CampusNotificationBodyRow>>> listDraftNotifications(Map<String, Object> query) {
        return remoteApi.listDraftNotifications(query);
    }

    @Override
    public Flowable<HikResponse<PublishNewsBody>> getPublishNewsContent(String id) {
        return remoteApi.getPublishNewsContent(id);
    }

    @Override
    public Flowable<HikResponse<Object>> copyPublicity(PublicityIdReq body) {
        return remoteApi.copyPublicity(body);
    }

    @Override
    public Flowable<HikResponse<Object>> sendPublish(PublishReq body) {
        return remoteApi.sendPublish(body);
    }

    @Override
    public Flowable<HikResponse<Object>> withdrawPublicity(PublicityIdReq body) {
        return remoteApi.withdrawPublicity(body);
    }

    @Override
    public Flowable<HikResponse<Object>> publishPublicities(PublicityIdListReq body) {
        return remoteApi.publishPublicities(body);
    }

    @Override
    public Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredentials(Map<String, Object> headerMap) {
        // The header map is forwarded untouched, and the object-storage credentials come back
        // inside the HikResponse for the caller to use.
        return remoteApi.getOssCredentials(headerMap);
    }

    @Override
    public Flowable<HikResponse<List<ClassResponseBody>>> listClasses() {
        // No arguments are sent, so the set of classes returned is decided by the service alone.
        return remoteApi.listClasses();
    }

    @Override
    public Flowable<HikResponse<List<AlbumListRes>>> listAlbums(String classId) {
        return remoteApi.listAlbums(classId);
    }

    /**
     * Unlike most create calls here, adding an album yields a String payload rather than Object.
     */
    @Override
    public Flowable<HikResponse<String>> addClassAlbum(AddClassAlbumRequest albumRequest) {
        return remoteApi.addClassAlbum(albumRequest);
    }

    @Override
    public Flowable<HikResponse<AlbumListRes>> getAlbumDetail(String albumId) {
        return remoteApi.getAlbumDetail(albumId);
    }

    @Override
    public Flowable<HikResponse<Object>> reviseAlbum(String albumId, ReviseAlbumReq albumReq) {
        // The album id travels apart from the request body, so the two must refer to the same
        // album; nothing here checks that they agree. updateToPublish below has the same shape.
        return remoteApi.reviseAlbum(albumId, albumReq);
    }

    @Override
    public Flowable<HikResponse<Object>> removeAlbum(String albumId) {
        return remoteApi.removeAlbum(albumId);
    }

    @Override
    public Flowable<HikResponse<Object>> batchDeletePictures(BatchDelPicReq body) {
        // Picture deletion and update take request beans only, with no separate album id, so the
        // bean must carry whatever identifies the target.
        return remoteApi.batchDeletePictures(body);
    }

    @Override
    public Flowable<HikResponse<Object>> updatePicture(UpdatePicReq body) {
        return remoteApi.updatePicture(body);
    }

    @Override
    public Flowable<HikResponse<Object>> updateToPublish(String albumId, UpdateToPublishReq body) {
        return remoteApi.updateToPublish(albumId, body);
    }

    @Override
    public Flowable<HikResponse<Object>> removeApplyVideo(String applyVideoId){
        return remoteApi.removeApplyVideo(applyVideoId);
    }

    @Override
    public Flowable<HikResponse<Object>> submitFieldList(FieldListReq body) {
        return remoteApi.submitFieldList(body);
    }

    @Override
    public Flowable<HikResponse<DocumentResRow>> getDocumentDetail(String id) {
        // Document detail, removal, creation and update follow; create and update share
        // DocumentResReq, and only the method chosen tells them apart.
        return remoteApi.getDocumentDetail(id);
    }

    @Override
    public Flowable<HikResponse<Object>> removeDocument(String id) {
        return remoteApi.removeDocument(id);
    }

    @Override
    public Flowable<HikResponse<Object>> createDocument(DocumentResReq body) {
        return remoteApi.createDocument(body);
    }

    @Override
    public Flowable<HikResponse<Object>> updateDocument(DocumentResReq body) {
        return remoteApi.updateDocument(body);
    }

    @Override
    public Flowable<HikResponse<List<SubjectBean>>> listSubjects() {
        return remoteApi.listSubjects();
    }

    @Override
    public Flowable<HikResponse<List<PicBean>>> listPictures(String fileUrl) {
        // The file URL is passed as given, and the picture list comes back in the service's order.
        return remoteApi.listPictures(fileUrl);
    }

    @Override
    public Flowable<HikResponse<Object>> submitApply(ApplyBean applyBean) {
        // Applying and deleting an applied picture take their beans whole; no fields are filled in
        // here.
        return remoteApi.submitApply(applyBean);
    }

    @Override
    public Flowable<HikResponse<Object>> deleteApplyPicture(DelApplyPicReq applyPicReq) {
        return remoteApi.deleteApplyPicture(applyPicReq);
    }

    @Override
    public Flowable<HikResponse<Object>> batchDeleteAlbums(BatchDelAlbumReq body) {
        return remoteApi.batchDeleteAlbums(body);
    }

    @Override
    public Flowable<HikResponse<Object>> batchDeleteVideos(BatchDelVideoReq body) {
        // Video and album batch deletes each take their own request type, so the two cannot be
        // mixed up at compile time.
        return remoteApi.batchDeleteVideos(body);
    }

    @Override
    public Flowable<HikResponse<ApplyVideoBean>> getApplyVideo(String applyVideoId) {
        // getApplyVideo and getApplyVideoStatus both take an applyVideoId and return
        // ApplyVideoBean, but they reach separate service calls.
        return remoteApi.getApplyVideo(applyVideoId);
    }

    @Override
    public Flowable<HikResponse<List<ApplyVideoBean>>> listApplyVideos(String status, String courseId) {
        // status and courseId are both Strings; passed in the other order they still compile but
        // filter on the wrong fields.
        return remoteApi.listApplyVideos(status, courseId);
    }

    @Override
    public Flowable<HikResponse<ApplyVideoBean>> getApplyVideoStatus(String applyVideoId) {
        return remoteApi.getApplyVideoStatus(applyVideoId);
    }

    @Override
    public Flowable<HikResponse<Object>> editVideoInfo(String videoId,EditVideoInfoReq req) {
        // As with albums, the video id is passed apart from the edit request, and no check ties
        // the two together.
        return remoteApi.editVideoInfo(videoId,req);
    }

    @Override
    public Flowable<HikResponse<Object>> cancelApply(String applyVideoId) {
        // Cancel, approve, reject and finish are separate remote calls keyed by applyVideoId. This
        // class enforces no order among them, so any rule on which state may follow which is left
        // to the service.
        return remoteApi.cancelApply(applyVideoId);
    }

    @Override
    public Flowable<HikResponse<Object>> approveApply(String applyVideoId) {
        return remoteApi.approveApply(applyVideoId);
    }

    @Override
    public Flowable<HikResponse<Object>> rejectApply(String applyVideoId) {
        return remoteApi.rejectApply(applyVideoId);
    }

    @Override
    public Flowable<HikResponse<Object>> finishApply(String applyVideoId) {
        return remoteApi.finishApply(applyVideoId);
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<UrgentNotice>>> listUrgentNoticePage(Map<String, Object> query) {
        // Urgent notices use their own paged list and request types, separate from the publicity
        // and notification calls above.
        return remoteApi.listUrgentNoticePage(query);
    }

    @Override
    public Flowable<HikResponse<Object>> saveUrgentNotice(UrgentNoticeReq body) {
        return remoteApi.saveUrgentNotice(body);
    }

    @Override
    public Flowable<HikResponse<Object>> listSimpleUrgentNotices(SimpleUrgentNoticeListReq queryReq) {
        // The payload is typed Object even though this call lists notices, so the caller has to
        // cast or parse it.
        return remoteApi.listSimpleUrgentNotices(queryReq);
    }

    @Override
    public Flowable<HikResponse<Object>> deleteNotice(NoticeIdReq noticeIds) {
        // deleteNotice and revokeNotice take a NoticeIdReq, while revokeUrgentNotice below takes a
        // bare notification id string.
        return remoteApi.deleteNotice(noticeIds);
    }

    @Override
    public Flowable<HikResponse<Object>> revokeNotice(NoticeIdReq noticeIdReq) {
        return remoteApi.revokeNotice(noticeIdReq);
    }

    @Override
    public Flowable<HikResponse<Object>> updateUrgentNotice(UrgentNoticeReq req) {
        return remoteApi.updateUrgentNotice(req);
    }

    @Override
    public Flowable<HikResponse<UrgentNoticeDetail>> getUrgentNoticeDetail(String notificationId) {
        return remoteApi.getUrgentNoticeDetail(notificationId);
    }

    @Override
    public Flowable<HikResponse<Object>> revokeUrgentNotice(String notificationId) {
        return remoteApi.revokeUrgentNotice(notificationId);
    }

    @Override
    public Flowable<HikResponse<String>> getAlbumToken(String albumId) {
        // The album token comes back as a plain String inside the response wrapper.
        return remoteApi.getAlbumToken(albumId);
    }

    @Override
    public Flowable<HikResponse<ClassPublishRes>> getClassPublishResult(String albumId) {
        // Publishing an album to a class and reading that result are separate calls, so the result
        // is only available through a later request.
        return remoteApi.getClassPublishResult(albumId);
    }

    @Override
    public Flowable<HikResponse<Object>> publishToClass(ClassPublishReq classPublishReq) {
        return remoteApi.publishToClass(classPublishReq);
    }

    @Override
    public Flowable<HikResponse<String>> getPicturePath(String classAlbumPictureId) {
        // The picture path is returned as a String; any URL building around it happens elsewhere.
        return remoteApi.getPicturePath(classAlbumPictureId);
    }

    @Override
    public Flowable<HikResponse<Object>> deleteVideoById(String id) {
        return remoteApi.deleteVideoById(id);
    }

    @Override
    public Flowable<HikResponse<List<ClassInfo>>> listClassInfos(String applyVideoId) {
        // Class infos are fetched per applied video id and returned as the service's list, without
        // change.
        return remoteApi.listClassInfos(applyVideoId);
    }
}
