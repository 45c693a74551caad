/*
 * Shows one class video with its player, name and creation time, and lets the user rename,
 * publish, withdraw or delete it through dialogs. The video bean comes from the launching intent
 * and is bound at once. The presenter then reloads it, and onVideoLoaded rebinds the server copy.
 * Which action buttons show depends on the video status combined with ReleaseChecker checks on the
 * permission scope. Each action goes to the presenter, whose success or failure callback updates
 * the screen, shows a message or closes the activity.
 */
package com.hikvision.minerva.classvideo.detail;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.EditTextFilters;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.widget.XStandardGSYVideoPlayer;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class VideoDetailActivity extends CampusMVPActivity<VideoDetailPresenter> implements VideoDetailContract.VideoDetailView {
    TextView mTvEdit;
    TextView mTvPublish;
    TextView mTvDelete;
    TextView mTvVideoName;
    TextView mTvPublishTime;
    ImageView mIvBack;
    XStandardGSYVideoPlayer videoPlayer;
    TextView mTvCancel;
    OrientationUtils orientationUtils;

    /**
     * Current video; onVideoLoaded replaces it and onEditSuccess renames it. Almost every method
     * dereferences it, so initData must set it before any click or callback.
     */
    private ApplyVideoBean applyVideoBean;
    /**
     * Holds the most recent rename dialog; each showEditDialog call replaces it.
     */
    private DialogPlus dialog;
    /**
     * Set once initVideoPlayer has run; onBackPressed relies on it to know that orientationUtils
     * is non-null.
     */
    private boolean playerReady = false;
    /**
     * Name submitted from the rename dialog, kept so onEditSuccess can apply it to the bean and
     * the label once the server confirms.
     */
    private String editedName;

    @Override
    protected void initComponent() {
        buildComponent().injectVideoDetail(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_class_video_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // The launching intent must carry the bean under this key, because bindVideoInfo and
        // loadVideo dereference it immediately.
        applyVideoBean = (ApplyVideoBean) getIntent().getSerializableExtra("applyVideoBean");
        bindVideoInfo();
        // The intent copy fills the screen first, then the server is asked for the current state;
        // onVideoLoaded binds that result again.
        presenter.loadVideo(applyVideoBean.getVideoId());
    }

    /**
     * Configures the player for the current bean with the title, back and fullscreen buttons
     * hidden and touch gestures off. It runs on every bind, so when it runs again after
     * onVideoLoaded it releases the previous OrientationUtils listener before creating a new one.
     */
    private void initVideoPlayer() {
        //播放地址，是否缓存，名称
        videoPlayer.setUp(applyVideoBean.getVideoUrl(), true, applyVideoBean.getVideoName());
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        orientationUtils = new OrientationUtils(this, videoPlayer);
//去除全屏按钮
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.setThumbImageView(applyVideoBean.getFirstPicUrl());
        videoPlayer.setIsTouchWiget(false);
        playerReady = true;
    }

    /**
     * Chooses button visibility from status and permission scope. NOPUBLISH hides withdraw and
     * shows publish labelled by whichever check holds, or hides it if neither does. PREPUBLISH
     * shows publish and withdraw, each on its own check. Any other status, including null, hides
     * publish and shows withdraw only when canAccessReleased holds. Afterwards it fills the name
     * and time labels and rebuilds the player.
     */
    private void bindVideoInfo() {
        if (applyVideoBean.getStatus() != null && applyVideoBean.getStatus().equals("NOPUBLISH")) {
            mTvCancel.setVisibility(View.GONE);
            // The prerelease check comes first, so when both checks hold the button gets the
            // pre-announcement label.
            if (ReleaseChecker.isPrereleaseOnly(ReleaseChecker.permissionScope)) {
                mTvPublish.setVisibility(View.VISIBLE);
                mTvPublish.setText(getStringRes(R.string.ym_campus_string_preannouncement));
            } else if (ReleaseChecker.isFullyReleased(ReleaseChecker.permissionScope)) {
                mTvPublish.setVisibility(View.VISIBLE);
                mTvPublish.setText(getStringRes(R.string.ym_campus_string_publish));
            } else {
                mTvPublish.setVisibility(View.GONE);
            }
        } else if (applyVideoBean.getStatus() != null && applyVideoBean.getStatus().equals("PREPUBLISH")) {
            if (ReleaseChecker.isEditableAndReleased(ReleaseChecker.permissionScope)) {
                mTvPublish.setVisibility(View.VISIBLE);
            } else {
                mTvPublish.setVisibility(View.GONE);
            }

            if (ReleaseChecker.canEditPrerelease(ReleaseChecker.permissionScope)) {
                mTvCancel.setVisibility(View.VISIBLE);
            } else {
                mTvCancel.setVisibility(View.GONE);
            }
        } else {
            mTvPublish.setVisibility(View.GONE);

            if (ReleaseChecker.canAccessReleased(ReleaseChecker.permissionScope)) {
                mTvCancel.setVisibility(View.VISIBLE);
            } else {
                mTvCancel.setVisibility(View.GONE);
            }
        }

        mTvVideoName.setText(applyVideoBean.getVideoName());
        mTvPublishTime.setText(applyVideoBean.getCreateTime());
        initVideoPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player manager's videos; the listener release is guarded because
        // orientationUtils stays null until initVideoPlayer runs.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    /**
     * In landscape the first back press only clicks the fullscreen button to leave fullscreen, and
     * the activity stays open. Otherwise the player callbacks are cleared before closing. The
     * success callbacks call this method too, so they close the screen the same way.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (playerReady) {
            if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                videoPlayer.getFullscreenButton().performClick();
                return;
            }
            //释放所有
            videoPlayer.setVideoAllCallBack(null);
        }

        super.onBackPressed();
    }

    /**
     * Edit and delete check ReleaseChecker on click, while publish and withdraw go straight to
     * their confirmation dialog; bindVideoInfo has already hidden those two unless their checks
     * hold.
     */
    @Override
    protected void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(this::onBackClick);
        mTvEdit.setOnClickListener(this::onEditClick);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmCancelPublish();
            }
        });
        mTvPublish.setOnClickListener(this::onPublishClick);
        mTvDelete.setOnClickListener(this::onDeleteClick);
    }

    private void onBackClick(View v) {
        this.onBackPressed();
    }

    private void onEditClick(View v) {
        if (ReleaseChecker.isEditable(ReleaseChecker.permissionScope)) {
            showEditDialog();
        } else {
            ToastUtil.show(getStringRes(R.string.ym_campus_not_edit_no_permission));
        }
    }

    private void onPublishClick(View v) {
        confirmPublish();
    }

    private void onDeleteClick(View v) {
        // Delete is gated by hasEditPermissionBase, and edit by isEditable.
        if (ReleaseChecker.hasEditPermissionBase(ReleaseChecker.permissionScope)) {
            confirmDelete();
        } else {
            ToastUtil.show(getStringRes(R.string.ym_campus_not_delete_no_permission));
        }
    }

    /**
     * Inflates the rename layout once and wraps it twice: DialogViewHolder binds the input and tip
     * fields, and the DialogPlus ViewHolder supplies the dialog content. The input is prefilled
     * with the current name and limited to 20 characters.
     */
    private void showEditDialog() {
        View v = LayoutInflater.from(this).
                inflate(R.layout.ym_campus_layout_addphotoalbum, null, false);
        DialogViewHolder dh = new DialogViewHolder(v);
        ViewHolder viewHolder = new ViewHolder(v);
        dh.etName.setText(applyVideoBean.getVideoName());
        EditTextFilters.limitLengthWithFilter(dh.etName, 20, null);
        dh.mTvTip.setText("编辑视频名称");
        dh.etName.setHint("填写视频名称");
        dialog = DialogPlus.newDialog(this)
                .setContentHolder(viewHolder)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(AppUtils.getColor
                        (android.R.color.transparent))
                .setOnClickListener((DialogPlus at, View view) -> onDialogClick(dh, at, view))
                .create();
        // Skips showing while the activity is finishing, so no dialog is attached to a window that
        // is going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Dispatches by view id inside the dialog. Cancel dismisses the dialog. Confirm rejects a name
     * that is only whitespace: for example "   " trims to "" and shows the all-space message.
     * Otherwise it dismisses the dialog and sends the name untrimmed.
     */
    private void onDialogClick(DialogViewHolder dv, DialogPlus dialog, View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dialog.dismiss();
        } else if (id == R.id.tv_sure) {
            // Stored in the field because onEditSuccess, called later by the presenter, applies
            // this value.
            editedName = dv.etName.getText().toString();
            if (TextUtils.isEmpty(editedName.trim())) {
                showMessage(getString(R.string.ym_campus_allspace));
                return;
            }

            if (TextUtils.isEmpty(editedName)) {
                showMessage(getString(R.string.ym_campus_pleaseinputvideoname));
                return;
            }
            dialog.dismiss();
            presenter.updateVideoName(applyVideoBean.getVideoId(), editedName);
        }
    }

    /**
     * Deletes by id only on confirm; cancelling does nothing.
     */
    private void confirmDelete() {
        DialogUtils.showConfirmDialog(this, "确定删除视频？", "取消", "确定",
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        presenter.deleteVideo(applyVideoBean.getVideoId());
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * Withdraws by id only on confirm; cancelling does nothing.
     */
    private void confirmCancelPublish() {

        DialogUtils.showConfirmDialog(this, "确定撤回视频？", "取消", "确定",
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        presenter.cancelPublish(applyVideoBean.getVideoId());
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * The prompt reuses the publish button's label so it matches what the button showed; an empty
     * label falls back to the default word, giving "确定发布视频？".
     */
    private void confirmPublish() {
        String text = mTvPublish.getText().toString();
        DialogUtils.showConfirmDialog(this, "确定" + (TextUtils.isEmpty(text) ? "发布" : text) + "视频？", "取消", "确定",
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        presenter.publishVideo(applyVideoBean.getVideoId());
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * Applies the saved name only after the server confirms, so a failed edit leaves the bean and
     * label unchanged.
     */
    @Override
    public void onEditSuccess(Object o) {
        this.applyVideoBean.setVideoName(editedName);
        mTvVideoName.setText(editedName);
        ToastUtil.show("编辑成功");
    }

    @Override
    public void onEditFailed(String msg) {
        showMessage(msg);
    }

    @Override
    public void onVideoLoaded(ApplyVideoBean applyVideoBean) {
        this.applyVideoBean = applyVideoBean;
        bindVideoInfo();
    }

    @Override
    public void onLoadFailed(String msg) {
        showMessage(msg);
    }

    @Override
    public void onPublishSuccess(Object object) {
        showMessage("发布成功");
        mTvPublish.setVisibility(View.GONE);
        onBackPressed();
    }

    @Override
    public void onPublishFailed(String msg) {
        showMessage(msg);
    }

    @Override
    public void onCancelSuccess(Object object) {
        showMessage("撤回成功");
        onBackPressed();
    }

    @Override
    public void onCancelFailed(String msg) {
        showMessage(msg);
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.show("删除成功");
        onBackPressed();
    }

    @Override
    public void onDeleteFailed(String msg) {
        showMessage(msg);
    }

    /**
     * Holds the rename dialog's input and tip label; ButterKnife.bind fills both fields from the
     * given view through the matching binding class.
     */
    static class DialogViewHolder {
        EditText etName;
        TextView mTvTip;

        DialogViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
