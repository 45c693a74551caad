/*
 * Wires a presenter, or a search model for the two publicity search screens, into each campus
 * screen Activity. Each public inject method calls a private injectPresenter overload. That
 * overload calls a create method, which builds a new object around the campus API read from the
 * AppComponent, then hands the object and the activity to one of two static member injectors.
 * Search screens go through SearchBaseActivity_MembersInjector and all other screens through
 * BaseMVPActivity_MembersInjector. Instances come only from the nested Builder, which needs an
 * ActivityModule and an AppComponent before build() succeeds. Nothing built for a screen is
 * cached, so every inject call constructs a new presenter or model.
 */
package com.hikvision.minerva.b_ym_campus.component;

import android.app.Activity;

import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.CampusPublicityActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.PublicityPresenter;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydetail.PublicityDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydetail.PublicityDetailPresenter;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts.CampusDraftsActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts.CampusDraftsPresenter;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish.PublicityPublishActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish.PublicityPublishPresenter;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.search.CampusPublicityDraftSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.search.CampusPublicityDraftSearchModel;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.search.CampusPublicitySearchActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.search.CampusPublicitySearchModel;
import com.hikvision.minerva.b_ym_campus.function.classinfo.ClassInfoActivity;
import com.hikvision.minerva.b_ym_campus.function.classinfo.ClassInfoPresenter;
import com.hikvision.minerva.b_ym_campus.function.classinfo.edit.ClassInfoEditActivity;
import com.hikvision.minerva.b_ym_campus.function.classinfo.edit.ClassInfoEditPresenter;
import com.hikvision.minerva.b_ym_campus.function.classnotice.ClassNoticeActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.ClassNoticePresenter;
import com.hikvision.minerva.b_ym_campus.function.classnotice.detail.ClassNoticeDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.detail.ClassNoticeDetailPresenter;
import com.hikvision.minerva.b_ym_campus.function.classnotice.drafts.ClassNoticeDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.drafts.ClassNoticeDraftPresenterImpl;
import com.hikvision.minerva.b_ym_campus.function.classnotice.publish.ClassNoticePublishActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.publish.ClassNoticePublishPresenter;
import com.hikvision.minerva.b_ym_campus.function.classnotice.search.ClassNoticeDraftSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.search.ClassNoticeDraftSearchPresenter;
import com.hikvision.minerva.b_ym_campus.function.classnotice.search.ClassNoticeSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.search.ClassNoticeSearchPresenter;
import com.hikvision.minerva.b_ym_campus.function.document.DocumentActivity;
import com.hikvision.minerva.b_ym_campus.function.document.DocumentPresenter;
import com.hikvision.minerva.b_ym_campus.function.document.detail.DocumentDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.document.detail.DocumentDetailPresenter;
import com.hikvision.minerva.b_ym_campus.function.document.drafts.DocumentDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.document.drafts.DocumentDraftPresenter;
import com.hikvision.minerva.b_ym_campus.function.document.publish.DocumentPublishActivity;
import com.hikvision.minerva.b_ym_campus.function.document.publish.DocumentPublishPresenter;
import com.hikvision.minerva.b_ym_campus.function.document.search.DocumentDraftSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.document.search.DocumentSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.document.search.DocumentSearchPresenter;
import com.hikvision.minerva.b_ym_campus.function.document.search.DocumentDraftSearchPresenter;
import com.hikvision.minerva.b_ym_campus.function.news.NewsActivity;
import com.hikvision.minerva.b_ym_campus.function.news.NewsPresenter;
import com.hikvision.minerva.b_ym_campus.function.news.detail.NewsDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.news.detail.NewsDetailPresenter;
import com.hikvision.minerva.b_ym_campus.function.news.drafts.NewsDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.news.drafts.NewsDraftPresenter;
import com.hikvision.minerva.b_ym_campus.function.news.publish.NewsPublishActivity;
import com.hikvision.minerva.b_ym_campus.function.news.publish.NewsPublishPresenter;
import com.hikvision.minerva.b_ym_campus.function.news.search.NewsDraftSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.news.search.NewsDraftSearchPresenter;
import com.hikvision.minerva.b_ym_campus.function.news.search.NewsSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.news.search.NewsSearchPresenter;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.SchoolNoticeActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.SchoolNoticePresenter;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.detail.SchoolNoticeDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.detail.SchoolNoticeDetailPresenter;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.drafts.SchoolNoticeDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.drafts.SchoolNoticeDraftPresenter;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.publish.SchoolNoticePublishActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.publish.SchoolNoticePublishPresenter;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.search.SchoolNoticeDraftSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.search.SchoolNoticeDraftSearchPresenter;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.search.SchoolNoticeSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.search.SchoolNoticeSearchPresenter;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedetail.UrgentNoticeDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedetail.UrgentNoticeDetailPresenter;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts.DraftsPresenterImpl;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts.UrgentNoticeDraftsActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist.UrgentNoticeListActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist.UrgentNoticeListPresenterImpl;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticepublish.UrgentNoticePublishActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticepublish.UrgentNoticePublishPresenterImpl;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.search.UrgentNoticeDraftsSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.search.UrgentNoticeDraftsSearchPresenter;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.search.UrgentNoticeSearchActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.search.UrgentNoticeSearchPresenter;
import com.hikvision.minerva.classchoice.ChooseStudentActivity;
import com.hikvision.minerva.classchoice.ClassChoicePresenter;
import com.hikvision.minerva.classphoto.ClassPhotoActivity;
import com.hikvision.minerva.classphoto.ClassPhotoPresenter;
import com.hikvision.minerva.classphoto.albumbatchedit.AlbumBatchEditActivity;
import com.hikvision.minerva.classphoto.albumbatchedit.AlbumBatchEditPresenter;
import com.hikvision.minerva.classphoto.classphotopublish.ClassPhotoPublishActivity;
import com.hikvision.minerva.classphoto.classphotopublish.PublishPresenter;
import com.hikvision.minerva.classphoto.edit.AlbumEditPresenter;
import com.hikvision.minerva.classphoto.edit.ClassPhotoEditActivity;
import com.hikvision.minerva.classphoto.edit.batchedit.BatchEditPresenter;
import com.hikvision.minerva.classphoto.edit.batchedit.ClassPhotoBatchEditActivity;
import com.hikvision.minerva.classphoto.edit.batcheditsingle.BatchEditSinglePresenter;
import com.hikvision.minerva.classphoto.edit.batcheditsingle.ClassPhotoBatchEditSingleActivity;
import com.hikvision.minerva.classphoto.firstbg.ClassPhotoFirstBgActivity;
import com.hikvision.minerva.classphoto.firstbg.ClassPhotoFirstBgPresenter;
import com.hikvision.minerva.classphoto.firstbg.batchedit.FirstBgBatchEditActivity;
import com.hikvision.minerva.classphoto.firstbg.batchedit.FirstBgBatchEditPresenter;
import com.hikvision.minerva.classphoto.firstbg.classalbumlist.AlbumListPresenter;
import com.hikvision.minerva.classphoto.firstbg.classalbumlist.ClassAlbumListActivity;
import com.hikvision.minerva.classvideo.ApplyVideoPresenter;
import com.hikvision.minerva.classvideo.ClassVideoActivity;
import com.hikvision.minerva.classvideo.firstbg.ClassVideoFirstBgPresenter;
import com.hikvision.minerva.classvideo.batchedit.BatchEditActivity;
import com.hikvision.minerva.classvideo.choosevideo.ChooseVideoActivity;
import com.hikvision.minerva.classvideo.choosevideo.ChooseVideoPresenter;
import com.hikvision.minerva.classvideo.choosevideo.HasChooseActivity;
import com.hikvision.minerva.classvideo.choosevideo.HasChoosePresenter;
import com.hikvision.minerva.classvideo.detail.VideoDetailActivity;
import com.hikvision.minerva.classvideo.detail.VideoDetailPresenter;
import com.hikvision.minerva.classvideo.firstbg.ClassVideoFirstBgActivity;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModuleFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements CampusActivityComponent with one wiring chain per screen, and no scope sits between
 * the API and the objects built. An inject call costs one getCampusApi() call plus one
 * constructor. Adding a screen needs three matching pieces here: a create method, an
 * injectPresenter overload for the new Activity type, and the public inject method that
 * CampusActivityComponent declares for it.
 */
public final class DaggerActivityComponent implements CampusActivityComponent {
  private Provider<Activity> activityProvider;

  /**
   * Named module, but it holds the AppComponent given to the Builder. Every create method reads
   * the campus API from it at call time, not once at construction. A screen's presenter therefore
   * receives whatever getCampusApi() returns at the moment that screen is injected. It is never
   * null, because the Builder setter rejects null before this constructor can run.
   */
  private final AppComponent module;

  /**
   * Private, so the Builder is the only way in. By the time this runs, build() has already checked
   * that neither argument is null. The field is assigned before initialize runs, so nothing in the
   * initialization step can observe an unset AppComponent.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent module) {
    this.module = module;

    initialize(activityModuleParam, module);
  }

  /**
   * Callers chain module(...) and appComponent(...) in either order, then call build(). Each
   * setter rejects null when it is called. build() rejects a missing input, so a misconfigured
   * chain fails before any screen is injected.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The campus API is fetched again on every call. If getCampusApi() returns null,
   * Preconditions.checkNotNull throws NullPointerException with the given message before the
   * constructor runs, so no presenter with a null API reaches a screen. Every create method in
   * this class has this same shape and failure mode, and the inject call that triggered it fails
   * with that exception.
   */
  private PublicityPresenter createCampusPublicityPresenter() {
    return new PublicityPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Despite the method name, the object built is a CampusPublicitySearchModel, not a presenter.
   * The matching injectPresenter overload hands it to SearchBaseActivity_MembersInjector, so that
   * injector's parameter must accept this model type. Renaming the model class or changing the
   * injector call on only one side shows up as a compile error, not a runtime fault.
   */
  private CampusPublicitySearchModel createCampusPublicitySearchPresenter() {
    return new CampusPublicitySearchModel(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Start of the school notice wiring. The list, draft, publish, detail, search and draft-search
   * screens each have their own create method. Each call returns a new instance, so two school
   * notice screens open at once never share a presenter object through this component.
   */
  private SchoolNoticePresenter createSchoolNoticePresenter() {
    return new SchoolNoticePresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Publicity drafts screen. CampusDraftsPresenter and CampusDraftsActivity both live in the
   * publicitydrafts package, apart from the other feature groups' drafts packages.
   */
  private CampusDraftsPresenter createCampusDraftsPresenter() {
    return new CampusDraftsPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private PublicityPublishPresenter createPublicityPublishPresenter() {
    return new PublicityPublishPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private PublicityDetailPresenter createPublicityDetailPresenter() {
    return new PublicityDetailPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Start of the news wiring. The list, draft, publish and detail screens go through
   * BaseMVPActivity_MembersInjector, and the news search and draft-search screens go through
   * SearchBaseActivity_MembersInjector.
   */
  private NewsPresenter createNewsPresenter() {
    return new NewsPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Start of the class notice wiring. Its drafts screen further down is built from
   * ClassNoticeDraftPresenterImpl, a concrete Impl class, yet it reaches its activity through the
   * same base injector as the plain presenters.
   */
  private ClassNoticePresenter createClassNoticePresenter() {
    return new ClassNoticePresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Start of the document wiring. It has the same list, draft, publish, detail, search and
   * draft-search split as news and school notice, and each screen gets a separate create method.
   */
  private DocumentPresenter createDocumentPresenter() {
    return new DocumentPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SchoolNoticeDraftPresenter createSchoolNoticeDraftPresenter() {
    return new SchoolNoticeDraftPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SchoolNoticePublishPresenter createSchoolNoticePublishPresenter() {
    return new SchoolNoticePublishPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private DocumentDraftPresenter createDocumentDraftPresenter() {
    return new DocumentDraftPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private DocumentPublishPresenter createDocumentPublishPresenter() {
    return new DocumentPublishPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private NewsDraftPresenter createNewsDraftPresenter() {
    return new NewsDraftPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private NewsPublishPresenter createNewsPublishPresenter() {
    return new NewsPublishPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private DocumentDetailPresenter createDocumentDetailPresenter() {
    return new DocumentDetailPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Start of the class photo wiring, which spans several create methods below: photo, publish,
   * edit, batch edit, batch edit single, album list, FirstBg, FirstBg batch edit and album batch
   * edit. All of them take the same campus API from the AppComponent.
   */
  private ClassPhotoPresenter createClassPhotoPresenter() {
    return new ClassPhotoPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SchoolNoticeDetailPresenter createSchoolNoticeDetailPresenter() {
    return new SchoolNoticeDetailPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private NewsDetailPresenter createNewsDetailPresenter() {
    return new NewsDetailPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PublishPresenter here is the type imported from classphoto.classphotopublish. No other
   * PublishPresenter is imported, so the short name is unambiguous, and the object goes to
   * ClassPhotoPublishActivity.
   */
  private PublishPresenter createClassPhotoPublishPresenter() {
    return new PublishPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ClassPhotoEditActivity gets an AlbumEditPresenter from classphoto.edit. When tracing what an
   * edit screen holds, look up this pairing, because the presenter and screen names do not match.
   */
  private AlbumEditPresenter createClassPhotoEditPresenter() {
    return new AlbumEditPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The unqualified BatchEditPresenter resolves to the import from classphoto.edit.batchedit. The
   * class video feature has its own BatchEditPresenter in classvideo.batchedit, so
   * createBatchEditPresenter spells out its full package. Changing the import would re-point this
   * method, and with it the class photo batch edit screen, to the other class.
   */
  private BatchEditPresenter createClassPhotoBatchEditPresenter() {
    return new BatchEditPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private BatchEditSinglePresenter createClassPhotoBatchEditSinglePresenter() {
    return new BatchEditSinglePresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The return type carries its full package but names the same AlbumListPresenter as the import.
   * The short name in the new expression therefore builds that same class for
   * ClassAlbumListActivity.
   */
  private com.hikvision.minerva.classphoto.firstbg.classalbumlist.AlbumListPresenter createClassAlbumListPresenter() {
    return new AlbumListPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The fully qualified return type and the short constructor name both refer to the imported
   * ClassInfoPresenter, so this method's behaviour is the same as its unqualified neighbours.
   */
  private com.hikvision.minerva.b_ym_campus.function.classinfo.ClassInfoPresenter createClassInfoPresenter() {
    return new ClassInfoPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The urgent notice list screen is served by UrgentNoticeListPresenterImpl, a concrete Impl
   * class. The activity receives it through BaseMVPActivity_MembersInjector like the plain
   * presenters.
   */
  private UrgentNoticeListPresenterImpl createUrgentNoticeListPresenter() {
    return new UrgentNoticeListPresenterImpl(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private ClassNoticeDraftPresenterImpl createClassNoticeDraftPresenter() {
    return new ClassNoticeDraftPresenterImpl(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private ClassNoticeDetailPresenter createClassNoticeDetailPresenter() {
    return new ClassNoticeDetailPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private ClassNoticePublishPresenter createClassNoticePublishPresenter() {
    return new ClassNoticePublishPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ClassVideoActivity receives an ApplyVideoPresenter. The method name follows the screen, not
   * the presenter class, so search by activity when tracing which presenter a class video screen
   * holds.
   */
  private ApplyVideoPresenter createClassVideoPresenter() {
    return new ApplyVideoPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Class photo FirstBg screen. The FirstBg batch edit and album batch edit create methods that
   * follow belong to the same class photo feature and use separate presenter classes.
   */
  private ClassPhotoFirstBgPresenter createClassPhotoFirstBgPresenter() {
    return new ClassPhotoFirstBgPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private FirstBgBatchEditPresenter createFirstBgBatchEditPresenter() {
    return new FirstBgBatchEditPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private com.hikvision.minerva.classphoto.albumbatchedit.AlbumBatchEditPresenter createAlbumBatchEditPresenter() {
    return new AlbumBatchEditPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fully qualified because BatchEditPresenter is already imported from the class photo package.
   * This is the class video batch edit presenter, and it reaches BatchEditActivity from
   * classvideo.batchedit through injectVideoBatchEdit.
   */
  private com.hikvision.minerva.classvideo.batchedit.BatchEditPresenter createBatchEditPresenter() {
    return new com.hikvision.minerva.classvideo.batchedit.BatchEditPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Start of the class video wiring that continues with video detail, choose video and has-choose.
   * Each method builds a separate presenter, and none of them is shared between screens.
   */
  private ClassVideoFirstBgPresenter createClassVideoFirstBgPresenter() {
    return new ClassVideoFirstBgPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private VideoDetailPresenter createVideoDetailPresenter() {
    return new VideoDetailPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChooseVideoPresenter createChooseVideoPresenter() {
    return new ChooseVideoPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private HasChoosePresenter createHasChoosePresenter() {
    return new HasChoosePresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * UrgentNoticeDraftsActivity is served by DraftsPresenterImpl from urgentnotice.noticedrafts.
   * Its name does not mention urgent notices, so this method is where the pairing is fixed.
   */
  private DraftsPresenterImpl createUrgentNoticeDraftsPresenter() {
    return new DraftsPresenterImpl(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Most methods from here through createUrgentNoticeDraftsSearchPresenter feed search screens
   * injected by SearchBaseActivity_MembersInjector. The exceptions in this run are
   * createUrgentNoticePublishPresenter and createUrgentNoticeDetailPresenter, which feed screens
   * injected by BaseMVPActivity_MembersInjector.
   */
  private ClassNoticeSearchPresenter createClassNoticeSearchPresenter() {
    return new ClassNoticeSearchPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private ClassNoticeDraftSearchPresenter createClassNoticeDraftSearchPresenter() {
    return new ClassNoticeDraftSearchPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The fully qualified return type is the same NewsSearchPresenter as the import, so the short
   * name in the constructor call refers to it too.
   */
  private com.hikvision.minerva.b_ym_campus.function.news.search.NewsSearchPresenter createNewsSearchPresenter() {
    return new NewsSearchPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private com.hikvision.minerva.b_ym_campus.function.news.search.NewsDraftSearchPresenter createNewsDraftSearchPresenter() {
    return new NewsDraftSearchPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SchoolNoticeSearchPresenter createSchoolNoticeSearchPresenter() {
    return new SchoolNoticeSearchPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SchoolNoticeDraftSearchPresenter createSchoolNoticeDraftSearchPresenter() {
    return new SchoolNoticeDraftSearchPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Not a search screen, although it sits among them: the urgent notice publish screen gets
   * UrgentNoticePublishPresenterImpl through the base MVP injector.
   */
  private UrgentNoticePublishPresenterImpl createUrgentNoticePublishPresenter() {
    return new UrgentNoticePublishPresenterImpl(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private UrgentNoticeDetailPresenter createUrgentNoticeDetailPresenter() {
    return new UrgentNoticeDetailPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private DocumentSearchPresenter createDocumentSearchPresenter() {
    return new DocumentSearchPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private DocumentDraftSearchPresenter createDocumentDraftSearchPresenter() {
    return new DocumentDraftSearchPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like the publicity search method near the top, this builds a model,
   * CampusPublicityDraftSearchModel, and the search-base injector accepts it in place of a
   * presenter.
   */
  private CampusPublicityDraftSearchModel createCampusPublicityDraftSearchPresenter() {
    return new CampusPublicityDraftSearchModel(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private UrgentNoticeSearchPresenter createUrgentNoticeSearchPresenter() {
    return new UrgentNoticeSearchPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private UrgentNoticeDraftsSearchPresenter createUrgentNoticeDraftsSearchPresenter() {
    return new UrgentNoticeDraftsSearchPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ChooseStudentActivity gets a ClassChoicePresenter from the classchoice package. Neither name
   * points to the other, so keep this pairing in step if either class is renamed or moved.
   */
  private ClassChoicePresenter createChooseStudentPresenter() {
    return new ClassChoicePresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Class info edit screen, injected through the base MVP injector. It gets its own
   * ClassInfoEditPresenter, separate from the ClassInfoPresenter built for the class info screen.
   */
  private ClassInfoEditPresenter createClassInfoEditPresenter() {
    return new ClassInfoEditPresenter(
        Preconditions.checkNotNull(module.getCampusApi(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam, final AppComponent module) {
    this.activityProvider = DoubleCheck.provider(ActivityModuleFactory.create(activityModuleParam));
  }

  /**
   * Delegates to the injectPresenter overload whose parameter type matches. Java picks the
   * overload at compile time from the declared parameter type, so any object passed here gets the
   * CampusPublicityActivity wiring. Every public inject method in this class works the same way.
   */
  @Override
  public void injectCampusPublicity(CampusPublicityActivity activity) {
    injectPresenter(activity);
  }

  /**
   * Search screen: the overload it reaches uses SearchBaseActivity_MembersInjector and passes a
   * CampusPublicitySearchModel, not a presenter.
   */
  @Override
  public void injectCampusPublicitySearch(CampusPublicitySearchActivity activity) {
    injectPresenter(activity);
  }

  /**
   * Calling this twice on the same activity builds a second SchoolNoticePresenter and hands it
   * over again. This class keeps no record of earlier injections.
   */
  @Override
  public void injectSchoolNotice(SchoolNoticeActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectCampusDrafts(CampusDraftsActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectPublicityPublish(PublicityPublishActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectPublicityDetail(PublicityDetailActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectNews(NewsActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassNotice(ClassNoticeActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectDocument(DocumentActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectSchoolNoticeDraft(SchoolNoticeDraftActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectSchoolNoticePublish(SchoolNoticePublishActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectDocumentDraft(DocumentDraftActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectDocumentPublish(DocumentPublishActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectNewsDraft(NewsDraftActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectNewsPublish(NewsPublishActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectDocumentDetail(DocumentDetailActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassPhoto(ClassPhotoActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectSchoolNoticeDetail(SchoolNoticeDetailActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectNewsDetail(NewsDetailActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassPhotoPublish(ClassPhotoPublishActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassPhotoEdit(ClassPhotoEditActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassPhotoBatchEdit(ClassPhotoBatchEditActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassPhotoBatchEditSingle(ClassPhotoBatchEditSingleActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassAlbumList(ClassAlbumListActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassInfo(ClassInfoActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectUrgentNoticeList(UrgentNoticeListActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassNoticeDraft(ClassNoticeDraftActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassNoticeDetail(ClassNoticeDetailActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassNoticePublish(ClassNoticePublishActivity activity) {
    injectPresenter(activity);
  }

  /**
   * ClassVideoActivity is wired to ApplyVideoPresenter by the overload it reaches, not to a
   * presenter named after class video.
   */
  @Override
  public void injectClassVideo(ClassVideoActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassPhotoFirstBg(ClassPhotoFirstBgActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectFirstBgBatchEdit(FirstBgBatchEditActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectAlbumBatchEdit(AlbumBatchEditActivity activity) {
    injectPresenter(activity);
  }

  /**
   * The method name says Video, but the parameter is BatchEditActivity imported from
   * classvideo.batchedit. It reaches the overload that builds the class video BatchEditPresenter,
   * not the class photo one.
   */
  @Override
  public void injectVideoBatchEdit(BatchEditActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassVideoFirstBg(ClassVideoFirstBgActivity activity) {
    injectPresenter(activity);
  }

  /**
   * The fully qualified parameter type names the same VideoDetailActivity that is imported. This
   * method still matches the interface declaration and binds to the VideoDetailActivity overload
   * of injectPresenter.
   */
  @Override
  public void injectVideoDetail(
      com.hikvision.minerva.classvideo.detail.VideoDetailActivity activity) {
    injectPresenter(activity);
  }

  /**
   * The choose video and has-choose screens both live in classvideo.choosevideo. Each gets its own
   * presenter class, so the two screens never share a presenter object.
   */
  @Override
  public void injectChooseVideo(
      com.hikvision.minerva.classvideo.choosevideo.ChooseVideoActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectHasChoose(com.hikvision.minerva.classvideo.choosevideo.HasChooseActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectUrgentNoticeDrafts(UrgentNoticeDraftsActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassNoticeSearch(ClassNoticeSearchActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassNoticeDraftSearch(ClassNoticeDraftSearchActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectNewsSearch(NewsSearchActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectNewsDraftSearch(NewsDraftSearchActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectSchoolNoticeSearch(SchoolNoticeSearchActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectSchoolNoticeDraftSearch(SchoolNoticeDraftSearchActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectUrgentNoticePublish(UrgentNoticePublishActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectUrgentNoticeDetail(UrgentNoticeDetailActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectDocumentSearch(DocumentSearchActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectDocumentDraftSearch(DocumentDraftSearchActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectCampusPublicityDraftSearch(CampusPublicityDraftSearchActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectUrgentNoticeSearch(UrgentNoticeSearchActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectUrgentNoticeDraftsSearch(UrgentNoticeDraftsSearchActivity activity) {
    injectPresenter(activity);
  }

  /**
   * Routes to the ClassChoicePresenter wiring and the base MVP injector, not the search-base one.
   */
  @Override
  public void injectChooseStudent(ChooseStudentActivity activity) {
    injectPresenter(activity);
  }

  @Override
  public void injectClassInfoEdit(ClassInfoEditActivity activity) {
    injectPresenter(activity);
  }

  /**
   * Each overload builds the object first and then passes it, together with the activity, to a
   * static injector method. If the create method throws because the campus API is null, the
   * injector is never called and this call leaves the activity untouched.
   */
  private CampusPublicityActivity injectPresenter(CampusPublicityActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createCampusPublicityPresenter());
    return instance;
  }

  /**
   * Search screens use SearchBaseActivity_MembersInjector instead of the base MVP one. When adding
   * a search screen, copy this overload's shape, since the two injectors are separate entry
   * points.
   */
  private CampusPublicitySearchActivity injectPresenter(CampusPublicitySearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(instance, createCampusPublicitySearchPresenter());
    return instance;
  }

  private SchoolNoticeActivity injectPresenter(SchoolNoticeActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createSchoolNoticePresenter());
    return instance;
  }

  private CampusDraftsActivity injectPresenter(CampusDraftsActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createCampusDraftsPresenter());
    return instance;
  }

  private PublicityPublishActivity injectPresenter(PublicityPublishActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createPublicityPublishPresenter());
    return instance;
  }

  private PublicityDetailActivity injectPresenter(PublicityDetailActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createPublicityDetailPresenter());
    return instance;
  }

  private NewsActivity injectPresenter(NewsActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createNewsPresenter());
    return instance;
  }

  private ClassNoticeActivity injectPresenter(ClassNoticeActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassNoticePresenter());
    return instance;
  }

  private DocumentActivity injectPresenter(DocumentActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createDocumentPresenter());
    return instance;
  }

  private SchoolNoticeDraftActivity injectPresenter(SchoolNoticeDraftActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createSchoolNoticeDraftPresenter());
    return instance;
  }

  private SchoolNoticePublishActivity injectPresenter(SchoolNoticePublishActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createSchoolNoticePublishPresenter());
    return instance;
  }

  private DocumentDraftActivity injectPresenter(DocumentDraftActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createDocumentDraftPresenter());
    return instance;
  }

  private DocumentPublishActivity injectPresenter(DocumentPublishActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createDocumentPublishPresenter());
    return instance;
  }

  private NewsDraftActivity injectPresenter(NewsDraftActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createNewsDraftPresenter());
    return instance;
  }

  private NewsPublishActivity injectPresenter(NewsPublishActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createNewsPublishPresenter());
    return instance;
  }

  private DocumentDetailActivity injectPresenter(DocumentDetailActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createDocumentDetailPresenter());
    return instance;
  }

  private ClassPhotoActivity injectPresenter(ClassPhotoActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassPhotoPresenter());
    return instance;
  }

  private SchoolNoticeDetailActivity injectPresenter(SchoolNoticeDetailActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createSchoolNoticeDetailPresenter());
    return instance;
  }

  private NewsDetailActivity injectPresenter(NewsDetailActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createNewsDetailPresenter());
    return instance;
  }

  private ClassPhotoPublishActivity injectPresenter(ClassPhotoPublishActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassPhotoPublishPresenter());
    return instance;
  }

  private ClassPhotoEditActivity injectPresenter(ClassPhotoEditActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassPhotoEditPresenter());
    return instance;
  }

  private ClassPhotoBatchEditActivity injectPresenter(ClassPhotoBatchEditActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassPhotoBatchEditPresenter());
    return instance;
  }

  private ClassPhotoBatchEditSingleActivity injectPresenter(ClassPhotoBatchEditSingleActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassPhotoBatchEditSinglePresenter());
    return instance;
  }

  private ClassAlbumListActivity injectPresenter(ClassAlbumListActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassAlbumListPresenter());
    return instance;
  }

  private ClassInfoActivity injectPresenter(ClassInfoActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassInfoPresenter());
    return instance;
  }

  private UrgentNoticeListActivity injectPresenter(UrgentNoticeListActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createUrgentNoticeListPresenter());
    return instance;
  }

  private ClassNoticeDraftActivity injectPresenter(ClassNoticeDraftActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassNoticeDraftPresenter());
    return instance;
  }

  private ClassNoticeDetailActivity injectPresenter(ClassNoticeDetailActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassNoticeDetailPresenter());
    return instance;
  }

  private ClassNoticePublishActivity injectPresenter(ClassNoticePublishActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassNoticePublishPresenter());
    return instance;
  }

  /**
   * The presenter handed over here is an ApplyVideoPresenter, built by createClassVideoPresenter.
   */
  private ClassVideoActivity injectPresenter(ClassVideoActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassVideoPresenter());
    return instance;
  }

  private ClassPhotoFirstBgActivity injectPresenter(ClassPhotoFirstBgActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassPhotoFirstBgPresenter());
    return instance;
  }

  private FirstBgBatchEditActivity injectPresenter(FirstBgBatchEditActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createFirstBgBatchEditPresenter());
    return instance;
  }

  private AlbumBatchEditActivity injectPresenter(AlbumBatchEditActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createAlbumBatchEditPresenter());
    return instance;
  }

  /**
   * The parameter type here is the class video BatchEditActivity, and it pairs with
   * createBatchEditPresenter, which builds the fully qualified classvideo BatchEditPresenter.
   */
  private BatchEditActivity injectPresenter(BatchEditActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createBatchEditPresenter());
    return instance;
  }

  private ClassVideoFirstBgActivity injectPresenter(ClassVideoFirstBgActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassVideoFirstBgPresenter());
    return instance;
  }

  /**
   * The long qualified names here and in the next two overloads resolve to the imported class
   * video types. The overload set stays unambiguous because each parameter type differs.
   */
  private com.hikvision.minerva.classvideo.detail.VideoDetailActivity injectPresenter(com.hikvision.minerva.classvideo.detail.VideoDetailActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createVideoDetailPresenter());
    return instance;
  }

  private com.hikvision.minerva.classvideo.choosevideo.ChooseVideoActivity injectPresenter(com.hikvision.minerva.classvideo.choosevideo.ChooseVideoActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createChooseVideoPresenter());
    return instance;
  }

  private com.hikvision.minerva.classvideo.choosevideo.HasChooseActivity injectPresenter(com.hikvision.minerva.classvideo.choosevideo.HasChooseActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createHasChoosePresenter());
    return instance;
  }

  private UrgentNoticeDraftsActivity injectPresenter(UrgentNoticeDraftsActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createUrgentNoticeDraftsPresenter());
    return instance;
  }

  /**
   * Start of a run of search overloads that use SearchBaseActivity_MembersInjector. The run is
   * broken by the urgent notice publish and detail overloads, which use the base MVP injector.
   */
  private ClassNoticeSearchActivity injectPresenter(ClassNoticeSearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(instance, createClassNoticeSearchPresenter());
    return instance;
  }

  private ClassNoticeDraftSearchActivity injectPresenter(ClassNoticeDraftSearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(instance, createClassNoticeDraftSearchPresenter());
    return instance;
  }

  private com.hikvision.minerva.b_ym_campus.function.news.search.NewsSearchActivity injectPresenter(com.hikvision.minerva.b_ym_campus.function.news.search.NewsSearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(instance, createNewsSearchPresenter());
    return instance;
  }

  private com.hikvision.minerva.b_ym_campus.function.news.search.NewsDraftSearchActivity injectPresenter(com.hikvision.minerva.b_ym_campus.function.news.search.NewsDraftSearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(instance, createNewsDraftSearchPresenter());
    return instance;
  }

  private SchoolNoticeSearchActivity injectPresenter(SchoolNoticeSearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(instance, createSchoolNoticeSearchPresenter());
    return instance;
  }

  private SchoolNoticeDraftSearchActivity injectPresenter(SchoolNoticeDraftSearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(instance, createSchoolNoticeDraftSearchPresenter());
    return instance;
  }

  /**
   * Back to BaseMVPActivity_MembersInjector for a non-search screen in the middle of the search
   * overloads.
   */
  private UrgentNoticePublishActivity injectPresenter(UrgentNoticePublishActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createUrgentNoticePublishPresenter());
    return instance;
  }

  private UrgentNoticeDetailActivity injectPresenter(UrgentNoticeDetailActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createUrgentNoticeDetailPresenter());
    return instance;
  }

  private DocumentSearchActivity injectPresenter(DocumentSearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(instance, createDocumentSearchPresenter());
    return instance;
  }

  private DocumentDraftSearchActivity injectPresenter(DocumentDraftSearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(instance, createDocumentDraftSearchPresenter());
    return instance;
  }

  private CampusPublicityDraftSearchActivity injectPresenter(CampusPublicityDraftSearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(instance, createCampusPublicityDraftSearchPresenter());
    return instance;
  }

  private UrgentNoticeSearchActivity injectPresenter(UrgentNoticeSearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(instance, createUrgentNoticeSearchPresenter());
    return instance;
  }

  private UrgentNoticeDraftsSearchActivity injectPresenter(UrgentNoticeDraftsSearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(instance, createUrgentNoticeDraftsSearchPresenter());
    return instance;
  }

  /**
   * ChooseStudentActivity receives its ClassChoicePresenter through the base MVP injector.
   */
  private ChooseStudentActivity injectPresenter(ChooseStudentActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createChooseStudentPresenter());
    return instance;
  }

  private ClassInfoEditActivity injectPresenter(ClassInfoEditActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createClassInfoEditPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. Both fields stay null until their setters run, and build()
   * checks them before constructing anything.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException from Preconditions.checkNotNull, so a null
     * module fails here rather than in build(). A second call replaces the value stored by the
     * first.
     */
    public Builder module(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same rule as module(): null fails immediately, and a repeated call overwrites the earlier
     * AppComponent.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs must have been set; for a missing one, build() throws
     * IllegalStateException naming its class. build() may be called more than once. Each call
     * returns a new component sharing the same ActivityModule and AppComponent objects, but with
     * its own memoized Activity provider.
     */
    public CampusActivityComponent build() {
      // Checked first. If both inputs are missing, the exception names only ActivityModule, and
      // after that is fixed the next build() throws again naming AppComponent.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Reached only once activityModule is set, so this exception means exactly one input is
      // still missing.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Both inputs are non-null here, which the private constructor relies on.
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
