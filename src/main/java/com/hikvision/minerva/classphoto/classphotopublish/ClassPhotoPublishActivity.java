/*
 * Runs the screen for one class photo album, identified by the "ALBUMID" intent extra, where the
 * user views the album's photos, adds more, edits them, and publishes or withdraws the album. The
 * presenter loads the album, and onAlbumLoaded fills every view from the result. If the uploader's
 * queue is empty, onAlbumLoaded also queues any pictures the caller passed in. A listener
 * registered on the ClassPhotoUploader singleton in onCreate reloads the album or refreshes the
 * pending-upload badge, but only for events about this album. onDestroy unregisters it. Most
 * reloads go through requestAlbumWithCooldown, which allows at most one load request per
 * three-second window.
 */
package com.hikvision.minerva.classphoto.classphotopublish;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.c_ym_basiclib.util.StatusBarUtils;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.classphoto.album.act.AlbumBigAct;
import com.hikvision.minerva.classphoto.upload.ClassPhotoUploader;
import com.hikvision.minerva.classphoto.util.AlbumLauncher;
import com.hikvision.minerva.classphoto.util.NoticeDialog;
import com.hikvision.minerva.classphoto.util.PhotoLoader;
import com.hikvision.minerva.classphoto.util.PublishHelper;
import com.hikvision.minerva.classphoto.bean.request.UpdateToPublishReq;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;
import com.hikvision.minerva.classphoto.edit.ClassPhotoEditActivity;
import com.hikvision.minerva.classphoto.edit.batchedit.ClassPhotoBatchEditActivity;
import com.hikvision.minerva.classphoto.edit.batcheditsingle.ClassPhotoBatchEditSingleActivity;
import com.hikvision.minerva.classphoto.ossupload.ClassPhotoOSSUploadActivity;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

/**
 * 相册发布编辑界面
 */
public class ClassPhotoPublishActivity extends CampusMVPActivity<PublishPresenter> implements PublishContract.PublishView {
    /**
     * The view fields are package-visible because ClassPhotoPublishActivity_ViewBinding assigns
     * them by id. They are null again after that binding's unbind.
     */
    ImageView ivBack;
    GridView gridView;
    ImageView ivMainbg;
    TextView tvPhotoName;
    TextView tvNum;
    RelativeLayout rlUpLoading;
    TextView tvUpLoadingNum;
    //编辑图标
    ImageView ivEdit;
    ImageView ivBatchEdit;
    //两个按钮的显示
    TextView tvOne;
    LinearLayout llTwo;
    TextView tvPublish;
    TextView tvCancel;

    /**
     * Created in initViews in "NOPUBLISH" mode and refilled with a copy of the picture list on
     * each album load.
     */
    private PublishPhotoAdapter photoAdapter;
    /**
     * Must be non-null because the uploader listener and the badge code call equals on it. It is
     * compared against the album ids that the uploader reports.
     */
    private String albumId;
    /**
     * Null until the first onAlbumLoaded, so click handlers that read it return early before then.
     * openEditor can also replace it with the album returned by the editor.
     */
    private AlbumListRes albumInfo;
    /**
     * Cooldown flag for requestAlbumWithCooldown. It is false for three seconds after a load
     * request and true otherwise.
     */
    private boolean submitEnabled = true;
    /**
     * Kept as a field so onDestroy can remove this same pending instance from the handler.
     */
    private Runnable resetSubmitTask = () -> enableSubmit();
    /**
     * Pictures handed in by the launching screen. On an album load they are queued into the
     * uploader when its queue is empty, then cleared so later loads do not queue them again.
     */
    private ArrayList<PicBean> selectedPics;

    /**
     * Asks the component returned by buildComponent to inject this activity.
     */
    @Override
    protected void initComponent() {
        buildComponent()
                .injectClassPhotoPublish(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_classphotopublish_act;
    }

    /**
     * Sizes the title bar's placeholder view to the status bar height. Content then starts below
     * the status bar, which setStatusBarTransparent makes transparent and draws over.
     */
    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusBarPlaceHolder = findViewById(R.id.view_titlebar_statusbar_placeholder);
            if (statusBarPlaceHolder != null) {
                ViewGroup.LayoutParams layoutParams = statusBarPlaceHolder.getLayoutParams();
                layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
                statusBarPlaceHolder.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * On Lollipop and later, replaces the translucent status bar with a fully transparent one and
     * lays the content out behind it. That is why initStatusBar pads with a placeholder.
     */
    @Override
    protected void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Passes false to the base class whatever show is, so this method never turns the base loading
     * state on.
     */
    @Override
    protected void setLoading(boolean show) {
        super.setLoading(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only one publish callback is held by the uploader through this setter. onDestroy sets it
        // back to null.
        ClassPhotoUploader.getInstance().setPublishCallback(new PicUploadListener() {
            @Override
            public void onUploadStarted(String albumId) {
                //相册被点击上传,只有是本相册才刷新请求
                if (ClassPhotoPublishActivity.this.albumId.equals(albumId)) {
                    // Goes through the cooldown so a burst of start events causes one reload.
                    // Example: events at 0 s and 1 s produce one request.
                    requestAlbumWithCooldown();
                }
            }

            @Override
            public void onPicUploaded(PicBean pic, int picNo, String albumId) {
                //不做任何处理
            }

            @Override
            public void onAlbumChanged(String albumId, String albumId1) {
                //相册上传队列改变,只有是本相册才刷新uploading
                if (ClassPhotoPublishActivity.this.albumId.equals(albumId1)) {
                    // The listener's second argument is the album the queue switched to, so the
                    // badge refreshes only when this album becomes current.
                    refreshUploadCount();
                }
            }

            @Override
            public void onUploadFailed(String albumId) {
                //当前相册上传失败
                if (ClassPhotoPublishActivity.this.albumId.equals(albumId)) {
                    //发送相册请求
                    presenter.loadAlbum(ClassPhotoPublishActivity.this.albumId);
                }
            }
        });
    }

    /**
     * Loads only when submitEnabled is true, then blocks further loads until resetSubmitTask runs
     * three seconds later. Example: calls at 0 s and 2 s send one request. A call at 3.5 s sends
     * another.
     */
    private void requestAlbumWithCooldown() {
        if (submitEnabled) {
            submitEnabled = false;
            presenter.loadAlbum(albumId);
            handler.postDelayed(resetSubmitTask, 3000);
        }
    }

    private void enableSubmit() {
        submitEnabled = true;
    }

    /**
     * Refreshes the badge because the upload queue can change while another screen, such as the
     * upload screen, is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUploadCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending cooldown reset and unregisters the listener so neither touches this
        // activity after it is destroyed.
        handler.removeCallbacks(resetSubmitTask);
        ClassPhotoUploader.getInstance().setPublishCallback(null);
    }

    /**
     * Posts the badge update to the UI thread so it can be called from uploader callbacks on any
     * thread.
     */
    private void refreshUploadCount() {
        runOnUiThread(() -> updateUploadCountView());
    }

    /**
     * Counts the uploader's queued pictures only when the uploader is working on this album.
     * Example: three pictures queued for another album count as 0. A zero count makes the badge
     * INVISIBLE, which keeps its layout space, rather than GONE.
     */
    private void updateUploadCountView() {
        int remainCount = 0;
        if (albumId.equals(ClassPhotoUploader.getInstance().getAlbumId())) {
            remainCount = ClassPhotoUploader.getInstance().getPics().size();
        }
        if (remainCount == 0) {
            tvUpLoadingNum.setVisibility(View.INVISIBLE);
        } else {
            tvUpLoadingNum.setVisibility(View.VISIBLE);
            tvUpLoadingNum.setText(String.valueOf(remainCount));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        // Read before super.initViews(): it runs initData, which loads the album by albumId.
        albumId = getIntent().getStringExtra("ALBUMID");
        // The pictures must be a serializable ArrayList of PicBean. A missing extra becomes an
        // empty list so onAlbumLoaded can always pass it on and clear it.
        selectedPics = (ArrayList<PicBean>) getIntent().getSerializableExtra("SELECTED_VIDEOS_ADDRESS");
        if (selectedPics == null) {
            selectedPics = new ArrayList<>();
        }
        super.initViews();
        photoAdapter = new PublishPhotoAdapter(this, "NOPUBLISH");
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onPhotoItemClick(parent, view, position, id));
        ivBack.setOnClickListener(v -> onBackClick(v));
        rlUpLoading.setOnClickListener(v -> onUploadingClick(v));
        ivEdit.setOnClickListener(v -> onEditClick(v));
        ivBatchEdit.setOnClickListener(v -> onBatchEditClick(v));
        tvOne.setOnClickListener(v -> onSingleActionClick(v));
        tvPublish.setOnClickListener(v -> onPublishClick(v));
        tvCancel.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Does nothing before the album has loaded. A published album opens the full-screen viewer at
     * the tapped index. Otherwise position 0 is the add-photo tile, and every other position is
     * offset by one into the picture list, as position - 1 shows.
     */
    private void onPhotoItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (albumInfo == null) {
            return;
        }
        if (PublishHelper.isPublishedStatus(albumInfo.getStatus())) {
            // Copies the pictures into an ArrayList so they can travel as a serializable intent
            // extra.
            ArrayList<PicBean> photos = new ArrayList<>(albumInfo.getPicList());
            Intent intent = new Intent(this, AlbumBigAct.class);
            intent.putExtra("IS_JUST_SHOW", true);
            intent.putExtra("VIDEOS_ADDRESS", photos);
            intent.putExtra("ALBUM_BIG_INDEX", position);
            startActivity(intent);
            return;
        }
        if (position == 0) {
            // Adding photos is refused while any album is uploading. If a finished queue still
            // holds pictures, the user must first confirm clearing it, because setting new upload
            // parameters replaces that queue. An empty queue opens the picker directly.
            PublishHelper.requestEdit(new PublishHelper.EditCallback() {
                @Override
                public void hasEdit() {
                    ClassPhotoUploader.getInstance().dispatchState(albumId, new ClassPhotoUploader.UploadStateCallback() {
                        @Override
                        public void onUploading() {
                            showToast(getString(R.string.ym_campus_hasnodealpic));
                        }

                        @Override
                        public void onAlbumDoneWithPics() {
                            NoticeDialog.showNoticeDialog(ClassPhotoPublishActivity.this, getString(R.string.ym_campus_clearfailedqueue), new NoticeDialog.SureClickListener() {
                                @Override
                                public void onSureClick() {
                                    ClassPhotoUploader.getInstance().clearAll();
                                    showPicPicker();
                                }
                            });
                        }

                        @Override
                        public void onAlbumDoneEmpty() {
                            //简单弹选择图片界面
                            showPicPicker();
                        }

                        @Override
                        public void onOtherAlbumUploading() {
                            showToast(getString(R.string.ym_campus_hasnodealpic));
                        }

                        @Override
                        public void onOtherDoneWithPics() {
                            NoticeDialog.showNoticeDialog(ClassPhotoPublishActivity.this, getString(R.string.ym_campus_clearfailedqueue), new NoticeDialog.SureClickListener() {
                                @Override
                                public void onSureClick() {
                                    ClassPhotoUploader.getInstance().clearAll();
                                    showPicPicker();
                                }
                            });
                        }

                        @Override
                        public void onOtherDoneEmpty() {
                            //弹选择图片界面
                            showPicPicker();
                        }
                    });
                }
            });
        } else {
            PublishHelper.requestEdit(new PublishHelper.EditCallback() {
                @Override
                public void hasEdit() {
                    Intent intent = new Intent(ClassPhotoPublishActivity.this, ClassPhotoBatchEditSingleActivity.class);
                    intent.putExtra("ALBUM_BIG_INDEX", position - 1);
                    intent.putExtra("ALBUMLISTRES", albumInfo);
                    // The editor's result content is ignored. A result or an error reloads the
                    // album through the cooldown, so edits made there show up here.
                    RxActivityResult.on(ClassPhotoPublishActivity.this)
                            .startIntent(intent)
                            .subscribe(new DefaultObserver() {
                                @Override
                                public void onError(Throwable e) {
                                    requestAlbumWithCooldown();
                                }

                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onNext(Object fResponse) {
                                    handleResult((Result<Object>) fResponse);
                                }

                                private void handleResult(Result<Object> response) {
                                    requestAlbumWithCooldown();
                                }
                            });
                }
            });
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Opens the upload screen for this album in every state except two. While another album is
     * uploading, it only shows a toast. If another album's finished queue still holds pictures, it
     * opens only after the user confirms clearing that queue.
     */
    private void onUploadingClick(View v) {
        ClassPhotoUploader.getInstance().dispatchState(albumId, new ClassPhotoUploader.UploadStateCallback() {
            @Override
            public void onUploading() {
                openOssUpload();
            }

            @Override
            public void onAlbumDoneWithPics() {
                openOssUpload();
            }

            @Override
            public void onAlbumDoneEmpty() {
                openOssUpload();
            }

            @Override
            public void onOtherAlbumUploading() {
                showToast(getString(R.string.ym_campus_hasnodealpic));
            }

            @Override
            public void onOtherDoneWithPics() {
                //弹框
                NoticeDialog.showNoticeDialog(ClassPhotoPublishActivity.this, getString(R.string.ym_campus_clearfailedqueue), new NoticeDialog.SureClickListener() {
                    @Override
                    public void onSureClick() {
                        ClassPhotoUploader.getInstance().clearAll();
                        openOssUpload();
                    }
                });
            }

            @Override
            public void onOtherDoneEmpty() {
                openOssUpload();
            }
        });
    }

    /**
     * Editing is blocked only while this album itself is uploading. All five other upload states
     * open the editor.
     */
    private void onEditClick(View v) {
        PublishHelper.requestEdit(new PublishHelper.EditCallback() {
            @Override
            public void hasEdit() {
                ClassPhotoUploader.getInstance().dispatchState(albumId, new ClassPhotoUploader.UploadStateCallback() {
                    @Override
                    public void onUploading() {
                        showToast(getString(R.string.ym_campus_hasnodealpic));
                    }

                    @Override
                    public void onAlbumDoneWithPics() {
                        openEditor();
                    }

                    @Override
                    public void onAlbumDoneEmpty() {
                        openEditor();
                    }

                    @Override
                    public void onOtherAlbumUploading() {
                        openEditor();
                    }

                    @Override
                    public void onOtherDoneWithPics() {
                        openEditor();
                    }

                    @Override
                    public void onOtherDoneEmpty() {
                        openEditor();
                    }
                });
            }
        });
    }

    /**
     * Batch editing checks only edit permission, not the uploader state.
     */
    private void onBatchEditClick(View v) {
        PublishHelper.requestEdit(new PublishHelper.EditCallback() {
            @Override
            public void hasEdit() {
                openBatchEdit();
            }
        });
    }

    /**
     * Backs the single-button layout. resolvePublishAction uses the album status to choose between
     * publish and withdraw. Publishing is blocked only while this album is uploading, and
     * withdrawal goes straight to its confirm dialog.
     */
    private void onSingleActionClick(View v) {
        if (albumInfo == null) {
            return;
        }
        PublishHelper.resolvePublishAction(albumInfo.getStatus(), false, new PublishHelper.PublishCallback() {
            @Override
            public void onPublish() {
                ClassPhotoUploader.getInstance().dispatchState(albumId, new ClassPhotoUploader.UploadStateCallback() {
                    @Override
                    public void onUploading() {
                        showToast(getString(R.string.ym_campus_hasnodealpic));
                    }

                    @Override
                    public void onAlbumDoneWithPics() {
                        confirmPublish();
                    }

                    @Override
                    public void onAlbumDoneEmpty() {
                        confirmPublish();
                    }

                    @Override
                    public void onOtherAlbumUploading() {
                        confirmPublish();
                    }

                    @Override
                    public void onOtherDoneWithPics() {
                        confirmPublish();
                    }

                    @Override
                    public void onOtherDoneEmpty() {
                        confirmPublish();
                    }
                });
            }

            @Override
            public void onWithdraw() {
                confirmRevoke();
            }
        });
    }

    /**
     * Publish button of the two-button layout, shown for PREPUBLISH albums. Unlike the single
     * button, it does not check the uploader state.
     */
    private void onPublishClick(View v) {
        if (albumInfo == null) {
            return;
        }
        PublishHelper.publish(new PublishHelper.PublishCallback() {
            @Override
            public void onPublish() {
                confirmPublish();
            }

            @Override
            public void onWithdraw() {
            }
        });
    }

    /**
     * Withdraw button of the two-button layout. It asks for confirmation before removing the
     * album.
     */
    private void onCancelClick(View v) {
        if (albumInfo == null) {
            return;
        }
        PublishHelper.withdraw(new PublishHelper.PublishCallback() {
            @Override
            public void onPublish() {
            }

            @Override
            public void onWithdraw() {
                confirmRevoke();
            }
        });
    }


    /**
     * Needs albumInfo and its picture list to be non-null. Its only caller checks the first, and
     * onAlbumLoaded replaces a null list. The cap is 50 pictures per album. Example: 48 existing
     * pictures let the picker return at most 2. At 50 or more it shows a toast and stops.
     */
    private void showPicPicker() {
        ArrayList<PicBean> confirmSelectedPicList = new ArrayList<PicBean>(albumInfo.getPicList());
        if (confirmSelectedPicList.size() >= 50) {
            //最多上传50张
            showToast("单个相册仅支持上传50张照片");
            return;
        }

        AlbumLauncher.launchAlbum(this, albumInfo.getAlbumName(), 50 - confirmSelectedPicList.size(), null, (isOK, pics) -> onPicsSelected(isOK, pics));
    }

    /**
     * Ignores a cancelled or empty pick.
     */
    private void onPicsSelected(boolean isOk, ArrayList<PicBean> pics) {
        if (!isOk) {
            // 用户取消
            return;
        }

        if (pics == null) {
            return;
        }

        // Replaces the uploader's parameters with this album's id, name and class plus the picked
        // pictures.
        ClassPhotoUploader.getInstance().setUploadParams(
                albumInfo.getAlbumId(), albumInfo.getAlbumName(), albumInfo.getClassId(), pics);

        //刷新右下角进入上传界面
        refreshUploadCount();
        //发起上传
        ClassPhotoUploader.getInstance().reset();
    }

    /**
     * The upload screen gets only the album id.
     */
    private void openOssUpload() {
        Intent intent = new Intent(this, ClassPhotoOSSUploadActivity.class);
        intent.putExtra("ALBUMID", albumId);
        startActivity(intent);
    }

    /**
     * When the editor returns RESULT_OK with data, the returned album replaces albumInfo. An empty
     * album id in it closes this screen. Otherwise only the title and cover image are refreshed,
     * and the grid and count keep their previous contents.
     */
    private void openEditor() {
        if (albumInfo == null) {
            return;
        }
        Intent intent = new Intent(this, ClassPhotoEditActivity.class);
        intent.putExtra("ALBUMLISTRES", albumInfo);
        RxActivityResult.on(this)
                .startIntent(intent)
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Object fResponse) {
                        handleResult((Result<Object>) fResponse);
                    }


                    private void handleResult(Result<Object> response) {
                        if (response.resultCode() == RESULT_OK) {
                            if (response.data() != null) {
                                albumInfo = (AlbumListRes) response.data().getSerializableExtra("ALBUMLISTRES");
                                if (TextUtils.isEmpty(albumInfo.getAlbumId())) {
                                    finish();
                                    return;
                                }
                                tvPhotoName.setText(albumInfo.getAlbumName());
                                PhotoLoader.loadSmallThumbnail(ClassPhotoPublishActivity.this, albumInfo.getFirstPicUrl(), ivMainbg);
                            }
                        }
                    }

                });
    }

    /**
     * The batch editor gets only the album id. Any result or error reloads the album through the
     * cooldown.
     */
    private void openBatchEdit() {
        if (albumInfo == null) {
            return;
        }
        Intent intent = new Intent(this, ClassPhotoBatchEditActivity.class);
        intent.putExtra("ALBUMID", albumId);
        RxActivityResult.on(this).startIntent(intent)
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onError(Throwable e) {
                        //异常问题,刷新下数据
                        requestAlbumWithCooldown();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Object fResponse) {
                        handleResult((Result<Object>) fResponse);
                    }

                    private void handleResult(Result<Object> response) {
                        requestAlbumWithCooldown();
                    }
                });
    }

    /**
     * The initial load. It goes through because submitEnabled starts true.
     */
    @Override
    protected void initData() {
        showLoading(null);
        requestAlbumWithCooldown();
    }

    /**
     * Applies a loaded album to the whole screen. Published albums hide the edit, batch-edit and
     * upload controls. A PREPUBLISH album shows the publish and withdraw pair when ReleaseChecker
     * reports CLASS as released. In every other case the single button shows, and
     * resolvePublishAction with true and a null callback supplies its label.
     */
    @Override
    public void onAlbumLoaded(AlbumListRes albumInfo) {
        this.albumInfo = albumInfo;
        tvPhotoName.setText(albumInfo.getAlbumName());

        if (PublishHelper.isPublishedStatus(this.albumInfo.getStatus())) {
            //编辑不可见
            ivEdit.setVisibility(View.GONE);
            ivBatchEdit.setVisibility(View.GONE);
            rlUpLoading.setVisibility(View.GONE);
        } else {
            //编辑可见
            ivEdit.setVisibility(View.VISIBLE);
            ivBatchEdit.setVisibility(View.VISIBLE);
            rlUpLoading.setVisibility(View.VISIBLE);
        }

        if (this.albumInfo.getStatus().equals("PREPUBLISH") && ReleaseChecker.isReleased(ReleaseChecker.ReleaseTarget.CLASS)) {
            //显示两个按钮
            llTwo.setVisibility(View.VISIBLE);
            tvOne.setVisibility(View.GONE);
        } else {
            //显示一个按钮
            llTwo.setVisibility(View.GONE);
            tvOne.setVisibility(View.VISIBLE);
            tvOne.setText(PublishHelper.resolvePublishAction(this.albumInfo.getStatus(), true, null));
        }

        // A null picture list is replaced with an empty one so the count, adapter copy and
        // showPicPicker can use it.
        if (this.albumInfo.getPicList() == null) {
            this.albumInfo.setPicList(new ArrayList<>());
        }
        tvNum.setText(getResources().getString(R.string.ym_campus_classphotonum, albumInfo.getPicList().size()));

        photoAdapter.updatePics(albumInfo.getStatus(), new ArrayList<>(this.albumInfo.getPicList()));
        photoAdapter.notifyDataSetChanged();

        PhotoLoader.loadSmallThumbnail(this, albumInfo.getFirstPicUrl(), ivMainbg);

        // Only an idle uploader queue receives the pictures from the intent, so an active queue is
        // never replaced. selectedPics is cleared right after, so later reloads pass an empty
        // list.
        if (ClassPhotoUploader.getInstance().getPics().size() == 0) {
            //这里触发上一次的请求,看是否有需要触发上传的操作
            ClassPhotoUploader.getInstance().setUploadParams(
                    this.albumInfo.getAlbumId(), this.albumInfo.getAlbumName(), this.albumInfo.getClassId(), selectedPics);
            selectedPics.clear();
            ClassPhotoUploader.getInstance().reset();
        }
        refreshUploadCount();
    }


    @Override
    public void onLoadFailed(String info) {
        showToast(info);
    }

    @Override
    public void hideLoading() {
        //不设置菊花
    }

    /**
     * Called by the presenter after updateAlbum succeeds. It reports success and closes the
     * screen.
     */
    @Override
    public void onUpdateSucceeded() {
        showToast("发布成功");
        finish();
    }

    @Override
    public void onUpdateFailed(String info) {
        showToast(info);
    }

    /**
     * Called after deleteAlbum succeeds. That is how a withdrawal completes here, and the screen
     * then closes.
     */
    @Override
    public void onDeleteSucceeded() {
        showToast("撤回成功");
        finish();
    }

    @Override
    public void onDeleteFailed(String info) {
        showToast(info);
    }

    /**
     * The dialog asks the user to confirm the action named on the visible publish button. The
     * single button is used when shown, otherwise the publish button of the two-button layout.
     */
    private void confirmPublish() {
        TextView actionText = tvOne.getVisibility() == View.VISIBLE ? tvOne : tvPublish;
        NoticeDialog.showNoticeDialog(this, "确定" + actionText.getText().toString() + "吗?", () -> publishAlbum());
    }

    /**
     * Sends a publish update carrying the album's class id. The outcome arrives in
     * onUpdateSucceeded or onUpdateFailed.
     */
    private void publishAlbum() {
        showLoading(null);
        presenter.updateAlbum(
                albumInfo.getAlbumId(),
                new UpdateToPublishReq(albumInfo.getClassId()));
    }

    private void confirmRevoke() {
        NoticeDialog.showNoticeDialog(this, "确定撤回该相册吗？", () -> revokeAlbum());
    }

    /**
     * A withdrawal is sent as an album delete. The outcome arrives in onDeleteSucceeded or
     * onDeleteFailed.
     */
    private void revokeAlbum() {
        showLoading(null);
        presenter.deleteAlbum(albumInfo.getAlbumId());
    }

    /**
     * 相册上传事件通知
     */
    public interface PicUploadListener {

        /**
         * 相册开始上传回调
         */
        void onUploadStarted(String albumId);

        /**
         * 某相册上传完一张图
         */
        void onPicUploaded(PicBean pic, int picNo, String albumId);

        /**
         * 相册切换了
         */
        void onAlbumChanged(String prevAlbumId, String currentAlbumId);

        /**
         * 相册上传失败了
         */
        void onUploadFailed(String albumId);
    }
}
