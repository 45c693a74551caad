/*
 * Shows one study document identified by publicityId. initData reads the id from the launch intent
 * and asks the presenter to load it, and the presenter answers through showDetail or
 * showLoadError. showDetail fills the header texts and the class list, adds publish or revoke
 * actions to the title bar according to the status and the release checks, and shows either a PDF
 * name panel or an embedded video player. Revoke and publish each pass through a confirm dialog
 * before calling the presenter, and their success callbacks show a toast and then leave the
 * screen. The lifecycle methods pause, resume and release the player only when one was created.
 */
package com.hikvision.minerva.b_ym_campus.function.document.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.b_ym_campus.bean.PublishClass;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.b_ym_campus.widget.PublishObjectsLayout;
import com.hikvision.minerva.b_ym_campus.widget.XStandardGSYVideoPlayer;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Document detail
 */
public class DocumentDetailActivity extends CampusMVPActivity<DocumentDetailPresenter>
        implements DocumentDetailContract.DocumentDetailView {


    /**
     * These view fields are package-visible so the binding class in this package can assign them;
     * they stay null until that binding runs and are nulled again by its unbind.
     */
    NoticeTitleBar mTitleBar;
    TextView mTvDetailTitle;
    TextView mTvSubjectName;
    TextView mTvTime;
    TextView mTvName;
    LinearLayout mPublishObjectLayout;
    LinearLayout mPdfLayout;
    TextView mTvPdfName;
    RelativeLayout mVideoLayout;
    CardView mVideoCardView;
    PublishObjectsLayout mPublishObjectChildLayout;


    /**
     * Read from the launch intent in initData and reused by the revoke and publish confirmations;
     * it is null if the intent had no such extra.
     */
    private String publicityId;
    /**
     * Created only for video documents, so the lifecycle methods and onBackPressed check it for
     * null before use.
     */
    private XStandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;
    /**
     * Set in the same method as orientationUtils, which lets onBackPressed call orientationUtils
     * without a separate null check.
     */
    private boolean videoInitialized = false;
    /**
     * Read from the join_type extra, and falls back to 2 when the extra is absent.
     */
    private int joinType;

    /**
     * The extra keys written here must match the keys that initData reads back.
     */
    public static void start(Activity activity, String publicityId, int joinType) {
        Intent intent = new Intent(activity, DocumentDetailActivity.class);
        intent.putExtra("publicityId", publicityId);
        intent.putExtra("join_type", joinType);
        activity.startActivity(intent);
    }

    @Override
    protected void initComponent() {
        buildComponent().injectDocumentDetail(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_document_detail;
    }

    /**
     * Reads the extras and prepares the title bar and back handler, then requests the document;
     * the result arrives later in showDetail or showLoadError.
     */
    @Override
    protected void initData() {
        super.initData();
        publicityId = getIntent().getStringExtra("publicityId");
        joinType = getIntent().getIntExtra("join_type", 2);
        mTitleBar.setTitle(R.string.ym_campus_string_detail);
        mTitleBar.setBackClickListener(this::onBackClick);
        presenter.loadDocumentDetail(publicityId);
    }

    private void onBackClick(View view) {
        this.onBackPressed();
    }

    /**
     * Both revoke buttons, the one for published documents and the one for pre-published ones, end
     * here; only the positive button sends the revoke request, and cancel does nothing.
     */
    private void showRevokeConfirm() {
        DialogUtils.showConfirmDialog(this,
                "确定撤回该条学习资料吗？",
                "取消",
                "确定",
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        presenter.revoke(publicityId);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * Only confirming sends the publish request for the current publicityId; cancelling leaves the
     * document unchanged.
     */
    private void showPublishConfirm() {
        DialogUtils.showConfirmDialog(this,
                getStringRes(R.string.ym_campus_string_drafts_publish_sure_tip),
                "取消",
                "确定",
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        presenter.publish(publicityId);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }


    @Override
    public void showDetail(DocumentResRow row) {
        mTvDetailTitle.setText(row.getTitle());
        mTvSubjectName.setText(row.getSubjectName());
        mTvName.setText(row.getUserName());
        // Keeps the text before the first space, so a value like "D T" shows "D", and a value
        // without a space is shown whole; a null createTime throws, and the catch then sets the
        // raw null value.
        try {
            String time = row.getCreateTime().split(" ")[0];
            mTvTime.setText(time);
        } catch (Exception e) {
            e.fillInStackTrace();
            mTvTime.setText(row.getCreateTime());
        }
        // The class panel appears only for a non-empty list; each PublishClass is copied field by
        // field into a ClassInfo, because PublishObjectsLayout.setClasses takes ClassInfo objects.
        if (row.getClassList() != null && row.getClassList().size() > 0) {
            mPublishObjectLayout.setVisibility(View.VISIBLE);
            List<PublishClass> target = row.getClassList();
            List<ClassInfo> classes = null;
            if (target != null) {
                classes = new ArrayList<>();
                for (PublishClass pubClass : target) {
                    ClassInfo classInfo = new ClassInfo();
                    classInfo.setClassId(pubClass.getClassId());
                    classInfo.setName(pubClass.getClassName());
                    classInfo.setGradeId(pubClass.getGradeId());
                    classInfo.setGradeName(pubClass.getGradeName());
                    classInfo.setStudySectionId(pubClass.getStudySectionId());
                    classInfo.setStudySectionName(pubClass.getStudySectionName());
                    classes.add(classInfo);
                }
            }
            mPublishObjectChildLayout.setClasses(classes, false);
        } else {
            mPublishObjectLayout.setVisibility(View.GONE);
        }
        // The status chooses the title-bar actions: PUBLISH may get a revoke button, and
        // PREPUBLISH may get a publish and a revoke button, each gated by its own ReleaseChecker
        // test on scopeE; any other status, or null, adds none.
        if (row.getStatus() != null && row.getStatus().equals("PUBLISH")) {
            if (ReleaseChecker.canAccessReleased(ReleaseChecker.scopeE)) {
                mTitleBar.setRightEdit("撤回", this::onRevokeClick);
            }
        } else if (row.getStatus() != null && row.getStatus().equals("PREPUBLISH")) {
            if (ReleaseChecker.isEditableAndReleased(ReleaseChecker.scopeE)) {
                mTitleBar.setRightSearch("发布", this::onPublishClick);
            }
            if (ReleaseChecker.canEditPrerelease(ReleaseChecker.scopeE)) {
                mTitleBar.setRightEdit("撤回", this::onDraftRevokeClick);
            }
        }
        // Any file type other than exactly VIDEO, including null, is treated as a PDF and shows
        // only its file name, with a default name when that is empty.
        if ("VIDEO".equals(row.getFileType())) {
            mPdfLayout.setVisibility(View.GONE);
            mVideoCardView.setVisibility(View.VISIBLE);
            String videoName = TextUtils.isEmpty(row.getTitle()) ? "未知.mp4" : row.getTitle();
            initVideoPlayer(row.getFirstPicUrl(), row.getFileUrl(), videoName);
        } else {
            mPdfLayout.setVisibility(View.VISIBLE);
            mTvPdfName.setText(TextUtils.isEmpty(row.getFileName()) ? "未知.pdf" : row.getFileName());
            mVideoCardView.setVisibility(View.GONE);
        }
    }

    private void onRevokeClick(View view) {
        showRevokeConfirm();
    }

    private void onPublishClick(View view) {
        showPublishConfirm();
    }

    private void onDraftRevokeClick(View view) {
        showRevokeConfirm();
    }

    /**
     * Builds a player, hides its own title and back button in the inline view, routes its
     * fullscreen button to onFullscreenClick, and finally adds it to the video container.
     */
    private void initVideoPlayer(String coverUrl, String videoUrl, String videoName) {
        videoPlayer = new XStandardGSYVideoPlayer(this);
        videoPlayer.setUp(videoUrl, true, videoName);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // The orientation helper is tied to this player; onBackPressed later queries it and
        // onDestroy releases its listener.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.setThumbImageView(coverUrl);
        videoPlayer.setLockLand(true);
        videoPlayer.getFullscreenButton().setOnClickListener(this::onFullscreenClick);
        videoPlayer.getBackButton().setOnClickListener(this::onVideoBackClick);
        videoPlayer.getTitleTextView().setText(videoName);
        videoPlayer.setIsTouchWiget(false);
        // Together with the non-null player, this flag enables the fullscreen handling in
        // onBackPressed.
        videoInitialized = true;
        mVideoLayout.addView(videoPlayer);
    }

    private void onFullscreenClick(View view) {
        videoPlayer.startWindowFullscreen(this, false, true);
    }

    private void onVideoBackClick(View view) {
        videoPlayer.startWindowFullscreen(this, false, true);
    }


    /**
     * Playback pauses and resumes with the activity; the null check covers PDF documents and the
     * time before the detail has loaded.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    /**
     * GSYVideoManager.releaseAllVideos is a static call that releases every player the manager
     * holds, and the orientation listener is released alongside it; both happen only when a player
     * was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            GSYVideoManager.releaseAllVideos();
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
        }
    }

    /**
     * When a player exists and the helper reports screen type 0, back only clicks the fullscreen
     * button and stays on this screen; otherwise the player callbacks are cleared before the
     * activity closes.
     */
    @Override
    public void onBackPressed() {
        if (videoPlayer != null && videoInitialized) {
            if (orientationUtils.getScreenType() == 0) {//全屏
                videoPlayer.getFullscreenButton().performClick();
                return;
            } else {
                videoPlayer.setVideoAllCallBack(null);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void showLoadError(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * Success leaves through onBackPressed, so the screen-type check there still runs first and
     * can keep the activity open.
     */
    @Override
    public void onRevokeSuccess(Object s) {
        showToast(getStringRes(R.string.ym_campus_string_undo_success_save_to_draft));
        onBackPressed();
    }

    @Override
    public void onRevokeFail(String errorMessage) {
        showToast("撤回失败");
    }

    @Override
    public void onPublishSuccess(Object s) {
        showToast("发布成功");
        onBackPressed();
    }

    /**
     * Unlike a revoke failure, a publish failure shows the server message as it is.
     */
    @Override
    public void onPublishFail(String errorMessage) {
        showToast(errorMessage);
    }
}
