/*
 * Activity-scoped Dagger component that fills the @Inject members of each campus screen. It
 * depends on AppComponent, so apart from ActivityModule bindings and @Inject constructors it can
 * reach only what AppComponent exposes, which is the CampusRepository. Each abstract void method
 * taking one activity is a members-injection method that Dagger implements. The default inject
 * overloads forward to those methods by the argument's static type, so every screen calls the same
 * name. A component instance has to be built with an AppComponent before any screen can be
 * injected through it.
 */
package com.hikvision.minerva.b_ym_campus.component;

import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.CampusPublicityActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydetail.PublicityDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts.CampusDraftsActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish.PublicityPublishActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.search.CampusPublicityDraftSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.search.CampusPublicitySearchActivity;
import com.hikvision.minerva.b_ym_campus.function.classinfo.ClassInfoActivity;
import com.hikvision.minerva.b_ym_campus.function.classinfo.edit.ClassInfoEditActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.ClassNoticeActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.detail.ClassNoticeDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.drafts.ClassNoticeDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.publish.ClassNoticePublishActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.search.ClassNoticeDraftSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.search.ClassNoticeSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.document.DocumentActivity;
import com.hikvision.minerva.b_ym_campus.function.document.detail.DocumentDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.document.drafts.DocumentDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.document.publish.DocumentPublishActivity;
import com.hikvision.minerva.b_ym_campus.function.document.search.DocumentDraftSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.document.search.DocumentSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.news.NewsActivity;
import com.hikvision.minerva.b_ym_campus.function.news.detail.NewsDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.news.drafts.NewsDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.news.publish.NewsPublishActivity;
import com.hikvision.minerva.b_ym_campus.function.news.search.NewsDraftSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.news.search.NewsSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.SchoolNoticeActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.detail.SchoolNoticeDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.drafts.SchoolNoticeDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.publish.SchoolNoticePublishActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.search.SchoolNoticeDraftSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.search.SchoolNoticeSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedetail.UrgentNoticeDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts.UrgentNoticeDraftsActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist.UrgentNoticeListActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticepublish.UrgentNoticePublishActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.search.UrgentNoticeDraftsSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.search.UrgentNoticeSearchActivity;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.scope.ActivityScope;
import com.hikvision.minerva.classchoice.ChooseStudentActivity;
import com.hikvision.minerva.classphoto.ClassPhotoActivity;
import com.hikvision.minerva.classphoto.albumbatchedit.AlbumBatchEditActivity;
import com.hikvision.minerva.classphoto.classphotopublish.ClassPhotoPublishActivity;
import com.hikvision.minerva.classphoto.edit.ClassPhotoEditActivity;
import com.hikvision.minerva.classphoto.edit.batchedit.ClassPhotoBatchEditActivity;
import com.hikvision.minerva.classphoto.edit.batcheditsingle.ClassPhotoBatchEditSingleActivity;
import com.hikvision.minerva.classphoto.firstbg.ClassPhotoFirstBgActivity;
import com.hikvision.minerva.classphoto.firstbg.batchedit.FirstBgBatchEditActivity;
import com.hikvision.minerva.classphoto.firstbg.classalbumlist.ClassAlbumListActivity;
import com.hikvision.minerva.classvideo.ClassVideoActivity;
import com.hikvision.minerva.classvideo.batchedit.BatchEditActivity;
import com.hikvision.minerva.classvideo.choosevideo.ChooseVideoActivity;
import com.hikvision.minerva.classvideo.choosevideo.HasChooseActivity;
import com.hikvision.minerva.classvideo.detail.VideoDetailActivity;
import com.hikvision.minerva.classvideo.firstbg.ClassVideoFirstBgActivity;

import dagger.Component;

/**
 * Activity注入组件
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface CampusActivityComponent {

    //校务公开
    void injectCampusPublicity(CampusPublicityActivity activity);

    void injectPublicityDetail(PublicityDetailActivity activity);

    void injectCampusDrafts(CampusDraftsActivity activity);

    /**
     * The CampusRepository a publish screen receives comes from a DoubleCheck provider in
     * DaggerAppComponent, so every component built on the same AppComponent hands out one shared
     * repository object.
     */
    void injectPublicityPublish(PublicityPublishActivity activity);

    void injectCampusPublicityDraftSearch(CampusPublicityDraftSearchActivity activity);

    /**
     * The parameter's declared type decides which members are filled: a subclass of
     * CampusPublicitySearchActivity passed here gets only the members of that class and its
     * supertypes, not the subclass's own.
     */
    void injectCampusPublicitySearch(CampusPublicitySearchActivity activity);

    //班级信息
    void injectClassInfo(ClassInfoActivity activity);

    void injectClassInfoEdit(ClassInfoEditActivity activity);

    //班级通知
    void injectClassNotice(ClassNoticeActivity activity);

    void injectClassNoticeDetail(ClassNoticeDetailActivity activity);

    void injectClassNoticeDraft(ClassNoticeDraftActivity activity);

    void injectClassNoticePublish(ClassNoticePublishActivity activity);

    /**
     * Calling an injection method twice on one activity assigns every member again; scoped
     * bindings return the same objects as on the first call, while unscoped ones build new
     * objects.
     */
    void injectClassNoticeDraftSearch(ClassNoticeDraftSearchActivity activity);

    void injectClassNoticeSearch(ClassNoticeSearchActivity activity);

    //文件
    void injectDocument(DocumentActivity activity);

    void injectDocumentDetail(DocumentDetailActivity activity);

    void injectDocumentDraft(DocumentDraftActivity activity);

    void injectDocumentPublish(DocumentPublishActivity activity);

    /**
     * The injection call must run before the activity reads any injected member; a field read
     * earlier, for example from a field initializer, is still null.
     */
    void injectDocumentDraftSearch(DocumentDraftSearchActivity activity);

    void injectDocumentSearch(DocumentSearchActivity activity);

    //校园新闻
    void injectNews(NewsActivity activity);

    /**
     * Members typed Lazy<T> or Provider<T> are filled here as well; a Lazy member defers building
     * T until its first get().
     */
    void injectNewsDetail(NewsDetailActivity activity);

    void injectNewsDraft(NewsDraftActivity activity);

    void injectNewsPublish(NewsPublishActivity activity);

    void injectNewsDraftSearch(NewsDraftSearchActivity activity);

    void injectNewsSearch(NewsSearchActivity activity);

    //校园公告
    void injectSchoolNotice(SchoolNoticeActivity activity);

    void injectSchoolNoticeDetail(SchoolNoticeDetailActivity activity);

    void injectSchoolNoticeDraft(SchoolNoticeDraftActivity activity);

    void injectSchoolNoticePublish(SchoolNoticePublishActivity activity);

    void injectSchoolNoticeDraftSearch(SchoolNoticeDraftSearchActivity activity);

    void injectSchoolNoticeSearch(SchoolNoticeSearchActivity activity);

    //紧急通告
    void injectUrgentNoticeDetail(UrgentNoticeDetailActivity activity);

    void injectUrgentNoticeDrafts(UrgentNoticeDraftsActivity activity);

    void injectUrgentNoticeList(UrgentNoticeListActivity activity);

    void injectUrgentNoticePublish(UrgentNoticePublishActivity activity);

    void injectUrgentNoticeDraftsSearch(UrgentNoticeDraftsSearchActivity activity);

    void injectUrgentNoticeSearch(UrgentNoticeSearchActivity activity);

    //选择学生
    void injectChooseStudent(ChooseStudentActivity activity);

    //班级相册
    void injectClassPhoto(ClassPhotoActivity activity);

    //批量编辑相册
    void injectAlbumBatchEdit(AlbumBatchEditActivity activity);

    //发布班级相册
    void injectClassPhotoPublish(ClassPhotoPublishActivity activity);

    //编辑班级相册
    void injectClassPhotoEdit(ClassPhotoEditActivity activity);

    //班级相册批量编辑
    void injectClassPhotoBatchEdit(ClassPhotoBatchEditActivity activity);

    //批量编辑单相册
    void injectClassPhotoBatchEditSingle(ClassPhotoBatchEditSingleActivity activity);

    //班级相册首图
    void injectClassPhotoFirstBg(ClassPhotoFirstBgActivity activity);

    //批量编辑首图
    void injectFirstBgBatchEdit(FirstBgBatchEditActivity activity);

    //班级相册列表
    void injectClassAlbumList(ClassAlbumListActivity activity);

    //班级视频
    void injectClassVideo(ClassVideoActivity activity);

    //视频批量编辑
    void injectVideoBatchEdit(BatchEditActivity activity);

    //选择视频列表
    void injectChooseVideo(ChooseVideoActivity activity);

    //已经选择的视频列表
    void injectHasChoose(HasChooseActivity activity);

    //班级视频详情
    void injectVideoDetail(VideoDetailActivity activity);

    //班级视频首图
    void injectClassVideoFirstBg(ClassVideoFirstBgActivity activity);

    // Callers name every screen's injection plainly inject(this); each overload goes to the
    // matching method above.
    default void inject(CampusPublicityActivity activity) {
        // Overloads are resolved at compile time by the argument's static type, so inject(this)
        // inside CampusPublicityActivity lands here; a reference typed only as a common supertype
        // such as Activity matches no overload and does not compile.
        injectCampusPublicity(activity);
    }

    /**
     * A literal inject(null) does not compile: every overload accepts null and none is more
     * specific, so the call is ambiguous; a null variable typed as one screen still compiles and
     * is passed on unchecked.
     */
    default void inject(PublicityDetailActivity activity) {
        injectPublicityDetail(activity);
    }

    /**
     * These bodies hold no logic of their own, so inject(activity) and
     * injectCampusDrafts(activity) have the same effect; changes to what gets injected belong in
     * the Dagger bindings, not here.
     */
    default void inject(CampusDraftsActivity activity) {
        injectCampusDrafts(activity);
    }

    default void inject(PublicityPublishActivity activity) {
        injectPublicityPublish(activity);
    }

    default void inject(CampusPublicityDraftSearchActivity activity) {
        injectCampusPublicityDraftSearch(activity);
    }

    default void inject(CampusPublicitySearchActivity activity) {
        injectCampusPublicitySearch(activity);
    }

    default void inject(ClassInfoActivity activity) {
        injectClassInfo(activity);
    }

    /**
     * A new screen needs both an abstract method and a matching overload; with only the abstract
     * method, inject(this) fails to compile, unless the screen extends a listed type, in which
     * case it resolves to the parent's overload and misses its own members.
     */
    default void inject(ClassInfoEditActivity activity) {
        injectClassInfoEdit(activity);
    }

    default void inject(ClassNoticeActivity activity) {
        injectClassNotice(activity);
    }

    default void inject(ClassNoticeDetailActivity activity) {
        injectClassNoticeDetail(activity);
    }

    default void inject(ClassNoticeDraftActivity activity) {
        injectClassNoticeDraft(activity);
    }

    default void inject(ClassNoticePublishActivity activity) {
        injectClassNoticePublish(activity);
    }

    default void inject(ClassNoticeDraftSearchActivity activity) {
        injectClassNoticeDraftSearch(activity);
    }

    default void inject(ClassNoticeSearchActivity activity) {
        injectClassNoticeSearch(activity);
    }

    default void inject(DocumentActivity activity) {
        injectDocument(activity);
    }

    default void inject(DocumentDetailActivity activity) {
        injectDocumentDetail(activity);
    }

    default void inject(DocumentDraftActivity activity) {
        injectDocumentDraft(activity);
    }

    default void inject(DocumentPublishActivity activity) {
        injectDocumentPublish(activity);
    }

    default void inject(DocumentDraftSearchActivity activity) {
        injectDocumentDraftSearch(activity);
    }

    default void inject(DocumentSearchActivity activity) {
        injectDocumentSearch(activity);
    }

    default void inject(NewsActivity activity) {
        injectNews(activity);
    }

    default void inject(NewsDetailActivity activity) {
        injectNewsDetail(activity);
    }

    default void inject(NewsDraftActivity activity) {
        injectNewsDraft(activity);
    }

    default void inject(NewsPublishActivity activity) {
        injectNewsPublish(activity);
    }

    default void inject(NewsDraftSearchActivity activity) {
        injectNewsDraftSearch(activity);
    }

    default void inject(NewsSearchActivity activity) {
        injectNewsSearch(activity);
    }

    default void inject(SchoolNoticeActivity activity) {
        injectSchoolNotice(activity);
    }

    default void inject(SchoolNoticeDetailActivity activity) {
        injectSchoolNoticeDetail(activity);
    }

    default void inject(SchoolNoticeDraftActivity activity) {
        injectSchoolNoticeDraft(activity);
    }

    default void inject(SchoolNoticePublishActivity activity) {
        injectSchoolNoticePublish(activity);
    }

    default void inject(SchoolNoticeDraftSearchActivity activity) {
        injectSchoolNoticeDraftSearch(activity);
    }

    default void inject(SchoolNoticeSearchActivity activity) {
        injectSchoolNoticeSearch(activity);
    }

    default void inject(UrgentNoticeDetailActivity activity) {
        injectUrgentNoticeDetail(activity);
    }

    default void inject(UrgentNoticeDraftsActivity activity) {
        injectUrgentNoticeDrafts(activity);
    }

    default void inject(UrgentNoticeListActivity activity) {
        injectUrgentNoticeList(activity);
    }

    default void inject(UrgentNoticePublishActivity activity) {
        injectUrgentNoticePublish(activity);
    }

    default void inject(UrgentNoticeDraftsSearchActivity activity) {
        injectUrgentNoticeDraftsSearch(activity);
    }

    default void inject(UrgentNoticeSearchActivity activity) {
        injectUrgentNoticeSearch(activity);
    }

    default void inject(ChooseStudentActivity activity) {
        injectChooseStudent(activity);
    }

    default void inject(ClassPhotoActivity activity) {
        injectClassPhoto(activity);
    }

    /**
     * Mapping is by parameter type, not by name: the several batch-edit screens are distinct
     * types, so each reaches only its own abstract method.
     */
    default void inject(AlbumBatchEditActivity activity) {
        injectAlbumBatchEdit(activity);
    }

    default void inject(ClassPhotoPublishActivity activity) {
        injectClassPhotoPublish(activity);
    }

    default void inject(ClassPhotoEditActivity activity) {
        injectClassPhotoEdit(activity);
    }

    default void inject(ClassPhotoBatchEditActivity activity) {
        injectClassPhotoBatchEdit(activity);
    }

    default void inject(ClassPhotoBatchEditSingleActivity activity) {
        injectClassPhotoBatchEditSingle(activity);
    }

    default void inject(ClassPhotoFirstBgActivity activity) {
        injectClassPhotoFirstBg(activity);
    }

    default void inject(FirstBgBatchEditActivity activity) {
        injectFirstBgBatchEdit(activity);
    }

    default void inject(ClassAlbumListActivity activity) {
        injectClassAlbumList(activity);
    }

    default void inject(ClassVideoActivity activity) {
        injectClassVideo(activity);
    }

    /**
     * Worked case: an argument of static type BatchEditActivity matches only this overload, so it
     * goes to injectVideoBatchEdit; the different method name does not change which members are
     * set.
     */
    default void inject(BatchEditActivity activity) {
        injectVideoBatchEdit(activity);
    }

    default void inject(ChooseVideoActivity activity) {
        injectChooseVideo(activity);
    }

    default void inject(HasChooseActivity activity) {
        injectHasChoose(activity);
    }

    default void inject(VideoDetailActivity activity) {
        injectVideoDetail(activity);
    }

    /**
     * Removing a screen means deleting this overload together with its abstract method, because
     * the body calls that method and would not compile without it.
     */
    default void inject(ClassVideoFirstBgActivity activity) {
        injectClassVideoFirstBg(activity);
    }
}
