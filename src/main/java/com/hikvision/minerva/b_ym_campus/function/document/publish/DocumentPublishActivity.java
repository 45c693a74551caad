/*
 * Runs a form for creating or editing a learning document: a title, one PDF or video attachment, a
 * subject and the target classes, which are then saved as a draft or published through the
 * presenter. initData either loads an existing document from the "file_id" extra or preloads the
 * school's classes, and showDocument or showClasses fills the form. submit checks the fields and
 * then uploads whatever the attachment still lacks: the PDF, or the video cover and then the
 * video. Each upload callback continues that chain until sendDocument builds a DocumentResReq, and
 * publishNow carries the draft-or-publish choice across these asynchronous steps. File pickers and
 * the class chooser report back through onActivityResult under request codes 4, 3 and 4112.
 */
package com.hikvision.minerva.b_ym_campus.function.document.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.b_ym_campus.bean.PublishClass;
import com.hikvision.minerva.b_ym_campus.bean.SubjectBean;
import com.hikvision.minerva.b_ym_campus.bean.req.DocumentResReq;
import com.hikvision.minerva.b_ym_campus.util.ClassInfoConverter;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.FileUtils;
import com.hikvision.minerva.b_ym_campus.util.PermissionHelper;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.widget.CampusChoiceItemView;
import com.hikvision.minerva.b_ym_campus.widget.CampusLongEditText;
import com.hikvision.minerva.b_ym_campus.widget.PdfItemLayout;
import com.hikvision.minerva.b_ym_campus.widget.VideoItemLayout;
import com.hikvision.minerva.b_ym_campus.widget.callback.ViewChangeListener;
import com.hikvision.minerva.b_ym_campus.widget.dialog.UploadProgressDialog;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;
import com.hikvision.minerva.b_ym_publish.function.publishobj.PublishObjectChooseActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.PhotoDeleteResult;
import com.hikvision.minerva.c_ym_basiclib.util.ImageUtils;
import com.hikvision.minerva.c_ym_basiclib.util.NetworkUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.msg.MessageInfo;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.classvideo.VideoPlayActivity;
import com.hikvision.minerva.picker.adapter.ListWheelAdapter;
import com.hikvision.minerva.wheel.view.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of the document publish screen: the presenter supplied in initComponent does the
 * loading and uploading, and it reports back through the DocumentPublishView callbacks at the end
 * of this class.
 */
public class DocumentPublishActivity extends CampusMVPActivity<DocumentPublishPresenter> implements DocumentPublishContract.DocumentPublishView {

    /**
     * None of these views is assigned in this class, yet initData and initListeners dereference
     * them, so they must already be set when those methods run.
     */
    YmBasiclibTitleBar mTitleBar;
    CampusLongEditText mTitleEdit;
    RadioButton mRbPdf;
    RadioButton mRbVideo;
    RadioGroup mRgType;
    LinearLayout mAccessoryContentLayout;
    CampusChoiceItemView mChoiceItemView;
    CampusChoiceItemView mObjectChoiceItemView;
    TextView mPublishTv;

    /**
     * Created in initListeners and cleared in onDestroy; once permissions are granted, its grant
     * listener opens the picker for the current attachment type.
     */
    private PermissionHelper permissionRequester;
    /**
     * Requested together under request code 1 from both the PDF and the video add buttons, before
     * either picker is opened.
     */
    private String[] storagePermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};


    /**
     * Opens the screen in edit mode: a non-empty file_id extra makes initData load that document
     * instead of the class list, and fileId is later copied into the save or publish request.
     */
    public static void startWithFileId(Activity activity, String fileId, int requestCode) {
        Intent intent = new Intent(activity, DocumentPublishActivity.class);
        intent.putExtra("file_id", fileId);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 发布样式还是预发布样式  是：true  ，false：正式发布样式 */
    private boolean prePublish = false;

    /**
     * 发布对象
     */
    private List<ClassInfoDTO> classList = new ArrayList<>();
    private List<SubjectBean> subjects = new ArrayList<>();
    private List<String> subjectNames = new ArrayList<>();
    /**
     * Position of the last confirmed subject in subjects and subjectNames; it starts at 0 and is
     * restored to the wheel each time the picker opens.
     */
    private int selectedSubjectIndex;
    /**
     * Null until the user confirms a subject or showDocument builds one; submit stops while it is
     * null, so sendDocument can read its id and name.
     */
    private SubjectBean selectedSubject;

    /**
     * The dialog, wheel and adapter are built on the first showSubjectPicker call and reused after
     * that.
     */
    private Dialog subjectDialog;
    private WheelView subjectWheel;//学科选择
    private ListWheelAdapter subjectAdapter;

    /**
     * Decides which of pdfLayout and videoLayout is shown, checked by submit and sent by
     * sendDocument; onTypeChanged and showDocument change it.
     */
    private int accessoryType = 3;//附件资料类型 3:PDF 2:Video
    /**
     * Each layout is created the first time its type is shown and then kept, so a chosen file
     * survives switching the type away and back.
     */
    private PdfItemLayout pdfLayout;
    private VideoItemLayout videoLayout;

    private boolean publishNow = false;

    private String fileId;

    /**
     * Progress dialog for the video path, covering both the cover upload and the video upload, fed
     * by showVideoProgress; PDF uploads use showLoading instead.
     */
    private UploadProgressDialog loadingDialog;//上传视频进度弹出框


    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Registering before creation lets onMessage receive posts for the whole life of the
        // screen; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    /**
     * Delivered on the main thread. Only messages whose type equals "_video_preview_delete" clear
     * the chosen video; every other message type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageInfo<PhotoDeleteResult<String>> msg) {
        if (msg != null && "_video_preview_delete".equals(msg.getType())) {
            videoLayout.clearVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the progress dialog here keeps its window from outliving the activity, and
        // unregistering stops further EventBus deliveries.
        super.onDestroy();
        permissionRequester = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initComponent() {
        // The presenter used throughout this class is supplied by this injection.
        buildComponent().injectDocumentPublish(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_new_document;
    }

    @Override
    protected void initData() {
        super.initData();
        fileId = getIntent().getStringExtra("file_id");
        if (!TextUtils.isEmpty(fileId)) {
            presenter.loadDocument(fileId);
        } else {
            presenter.loadClasses("school");
        }

        mTitleBar.getCenterView().setText(R.string.ym_campus_string_publish_document);
        // In pre-release-only scope the publish button is relabelled, and prePublish switches
        // confirmPublish to the pre-publish prompt.
        if (ReleaseChecker.isPrereleaseOnly(ReleaseChecker.currentScope)) {
            prePublish = true;
            mPublishTv.setText(getStringRes(R.string.ym_campus_classphoto_prepublish));
        }
        // Created once here; submit resets its progress to 0 before each attempt.
        loadingDialog = new UploadProgressDialog(this);
        loadingDialog.setProgress(0);

        // accessoryType starts at 3, so the form first shows the PDF slot.
        refreshAccessoryLayout();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // After the permissions in storagePermissions are granted, openAccessoryPicker runs and
        // picks by whatever accessoryType is current at that moment.
        permissionRequester = new PermissionHelper(this);
        permissionRequester.setGrantListener(this::openAccessoryPicker);
        mTitleBar.setNavigationListener(new YmBasiclibTitleBar.NavigationListener() {
            @Override
            public void onNavigationBackClick(View view) {

            }

            @Override
            public void onNavigationLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onNavigationRightClick(View view) {
                // The right title button saves a draft, which submit(true) sends through
                // updateDocument, and only when the scope grants edit permission.
                if (!ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.currentScope)) {
                    ToastUtil.show(getStringRes(R.string.ym_campus_not_save_no_permission));
                } else {
                    submit(true);
                }
            }


        });
        mChoiceItemView.setItemClickListener(this::onSubjectClick);
        mRgType.setOnCheckedChangeListener(this::onTypeChanged);
        mObjectChoiceItemView.setItemClickListener(this::openPublishObjectChooser);
        mPublishTv.setOnClickListener(this::onPublishClick);
    }

    /**
     * 打开pdf或视频选择器
     */
    private void openAccessoryPicker() {
        // Request codes 4 for PDF and 3 for video are matched in onActivityResult. The permission
        // check is repeated here because the add buttons reach this method without one.
        if (accessoryType == 3) {
            if (!ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.currentScope)) {
                ToastUtil.show("您没有发布及保存草稿箱的权限");
                return;
            }
            FileUtils.selectPdf(this, 4);
        } else {
            if (!ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.currentScope)) {
                ToastUtil.show("您没有发布及保存草稿箱的权限");
                return;
            }
            FileUtils.selectVideo(this, 3);
        }
    }

    /**
     * 选择所属学科
     */
    private void onSubjectClick(View view) {
        // If subjects are already loaded the picker opens at once; otherwise they are fetched, and
        // showSubjects opens the picker when they arrive.
        if (subjects.size() > 0) {
            showSubjectPicker();
        } else {//调接口重新拉学科列表
            showLoading();
            presenter.loadSubjects();
        }
    }

    /**
     * 资料类型修改监听
     */
    private void onTypeChanged(RadioGroup group, int checkedId) {
        // Any other id leaves the type unchanged, but the layout is still rebuilt.
        if (checkedId == R.id.rb_pdf) {//pdf
            accessoryType = 3;
        } else if (checkedId == R.id.rb_video) {//视频
            accessoryType = 2;
        }
        refreshAccessoryLayout();
    }

    /**
     * 选择发布对象
     */
    private void openPublishObjectChooser(View view) {
        // The chooser receives a copy of the current classList so it can show the present
        // selection; it answers request 4112 with result code 4113, which onActivityResult
        // handles.
        Intent intent = new Intent(DocumentPublishActivity.this, PublishObjectChooseActivity.class);
        intent.putExtra("_classrel_module", "learnFile");
        intent.putExtra("_activity_response_code", 4113);
        intent.putExtra("_auth_Flag", "school");
        intent.putExtra("_memory_class_info_data", classList == null ? new ArrayList<>() : new ArrayList<>(classList));
        startActivityForResult(intent, 4112);
    }

    /**
     * 点击发布
     */
    private void onPublishClick(View view) {
        // Publishing is allowed in pre-release-only or fully released scope; any other scope only
        // shows a toast.
        if (ReleaseChecker.isPrereleaseOnly(ReleaseChecker.currentScope)
                || ReleaseChecker.isFullyReleased(ReleaseChecker.currentScope)) {
            submit(false);
        } else {
            ToastUtil.show(getStringRes(R.string.ym_campus_not_publish_no_permission));
        }
    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        // Back never finishes directly; confirmSaveOnBack decides whether to discard or save.
        confirmSaveOnBack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets the helper call its grant listener,
        // openAccessoryPicker.
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 上传pdf文件
     */
    private void uploadPdf() {
        // On Wi-Fi the upload starts at once; otherwise the user must confirm mobile data, and
        // cancelling leaves the form unchanged. The outcome arrives in onPdfUploaded or
        // onPdfUploadError.
        if(NetworkUtils.isWifiConnected(this)){
            showLoading();
            presenter.uploadPdf(pdfLayout.getPdfPath());
        }else{
            DialogUtils.showConfirmDialog(this, "当前为非WiFi状态，是否确定使用流量上传？", "取消", "确定", new DialogUtils.DialogCallback() {
                @Override
                public void onCancelled() {

                }

                @Override
                public void onConfirmed() {
                    showLoading();
                    presenter.uploadPdf(pdfLayout.getPdfPath());
                }
            });
        }

    }

    /**
     * 上传视频封面图
     */
    private void uploadVideoCover() {
        if(NetworkUtils.isWifiConnected(this)){
            loadingDialog.show();
            // A frame taken from the local video becomes the cover. Errors while releasing the
            // retriever are ignored, and after the cover bytes are uploaded, onCoverUploaded
            // uploads the video itself.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoLayout.getVideoPath());
            Bitmap bitmap = mmr.getFrameAtTime();
            try { mmr.release(); } catch (Exception ignored) { }
            presenter.uploadCover(ImageUtils.bitmapToBytes(bitmap));
        }else{
            DialogUtils.showConfirmDialog(this, "当前为非WiFi状态，是否使用流量上传？", "取消", "确定", new DialogUtils.DialogCallback() {
                @Override
                public void onCancelled() {

                }

                @Override
                public void onConfirmed() {
                    loadingDialog.show();
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(videoLayout.getVideoPath());
                    Bitmap bitmap = mmr.getFrameAtTime();
                    try { mmr.release(); } catch (Exception ignored) { }
                    presenter.uploadCover(ImageUtils.bitmapToBytes(bitmap));
                }
            });
        }

    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // Used when a cover URL already exists, so the cover step is skipped and only the video
        // file is sent.
        if(NetworkUtils.isWifiConnected(this)){
            loadingDialog.show();
            presenter.uploadVideo(videoLayout.getVideoPath());
        }else{
            DialogUtils.showConfirmDialog(this, "当前为非WiFi状态，是否使用流量上传？", "取消", "确定", new DialogUtils.DialogCallback() {
                @Override
                public void onCancelled() {

                }

                @Override
                public void onConfirmed() {
                    loadingDialog.show();
                    presenter.uploadVideo(videoLayout.getVideoPath());
                }
            });
        }
    }

    /**
     * 提交发布
     */
    public void submit(boolean isNow) {
        // Checks run in order and stop at the first failure; for example, an empty title with no
        // subject shows only the title message.
        if (TextUtils.isEmpty(mTitleEdit.getEditTextStr())) {
            showToast("标题不能为空");
            return;
        } else if (accessoryType == 3 && TextUtils.isEmpty(pdfLayout.getPdfPath())) {
            showToast("请选择附件");
            return;
        } else if (accessoryType == 2 && TextUtils.isEmpty(videoLayout.getVideoPath())) {
            showToast("请选择附件");
            return;
        } else if (selectedSubject == null) {
            showToast("请选择所属学科");
            return;
        } else if (classList == null || classList.size() <= 0) {
            showToast("发布对象不能为空");
            return;
        }
        // The flag is kept in a field because uploads finish asynchronously. onPdfUploaded,
        // onVideoUploaded and the confirm dialog read it to choose between saving a draft,
        // presenter.updateDocument (true), and publishing, presenter.publishDocument (false).
        publishNow = isNow;
        // Resets the bar so a new video upload does not start from an earlier attempt's progress.
        loadingDialog.setProgress(0);
        // A draft skips the confirmation dialog. A non-empty getAliyunFileUrl, set by an earlier
        // upload or by showDocument, means the file is already stored, so the request is sent
        // without uploading.
        if (isNow) {
            if (accessoryType == 3) {
                if (TextUtils.isEmpty(pdfLayout.getAliyunFileUrl())) {
                    uploadPdf();
                } else {
                    sendDocument(true);
                }
            } else if (accessoryType == 2) {
                if (TextUtils.isEmpty(videoLayout.getAliyunFileUrl())) {
                    // Video has three cases: no cover URL means upload the cover first, a cover
                    // URL but no file URL means upload only the video, and both means send
                    // directly.
                    if (TextUtils.isEmpty(videoLayout.getFirstPageImg())) {
                        uploadVideoCover();
                    } else {
                        uploadVideo();
                    }
                } else {
                    sendDocument(true);
                }
            }
        } else {
            confirmPublish();//点击发布，弹出二次确认框
        }

    }

    /**
     * 保存或者发布
     */
    private void sendDocument(boolean isNow) {
        // Builds the request from the current form state; fileId is included only in edit mode.
        DocumentResReq req = new DocumentResReq();
        if (!TextUtils.isEmpty(fileId)) {
            req.setFileId(fileId);
        }
        req.setTitle(mTitleEdit.getEditTextStr());
        if (accessoryType == 3) {
            req.setFileType("PDF");
            req.setFileSize(pdfLayout.getPdfSize());
            req.setFileUrl(pdfLayout.getAliyunFileUrl());
            req.setFileName(pdfLayout.getPdfName());
        } else if (accessoryType == 2) {
            req.setFileType("VIDEO");
            req.setFileSize(videoLayout.getVideoSize());
            req.setFileUrl(videoLayout.getAliyunFileUrl());
            req.setFileName(videoLayout.getVideoName());
            req.setFirstPicUrl(videoLayout.getFirstPageImg());
        }
        // selectedSubject is non-null here because submit returns early when it is null.
        req.setSubjectId(selectedSubject.getSubjectId());
        req.setSubjectName(selectedSubject.getSubjectName());
        req.setClassList(classList);
        // true comes from "save draft" (title bar, back), false from the publish button.
        if (isNow) {
            presenter.updateDocument(req);
        } else {
            presenter.publishDocument(req);
        }
    }

    /**
     * 点击发布后，弹二次确认框
     */
    private void confirmPublish() {
        // The prompt text depends on prePublish. On confirm, the same upload chain as a draft
        // runs, and publishNow is false because submit(false) set it.
        DialogUtils.showConfirmDialog(this, prePublish ? getStringRes(R.string.ym_campus_publicity_pre_publish_tip):getStringRes(R.string.ym_campus_publicity_publish_sure_tip), "取消", "确定", new DialogUtils.DialogCallback() {
            @Override
            public void onCancelled() {

            }

            @Override
            public void onConfirmed() {
                if (accessoryType == 3) {
                    if (TextUtils.isEmpty(pdfLayout.getAliyunFileUrl())) {
                        uploadPdf();
                    } else {
                        sendDocument(publishNow);
                    }
                } else if (accessoryType == 2) {
                    if (TextUtils.isEmpty(videoLayout.getAliyunFileUrl())) {
                        if (TextUtils.isEmpty(videoLayout.getFirstPageImg())) {
                            uploadVideoCover();
                        } else {
                            uploadVideo();
                        }
                    } else {
                        sendDocument(publishNow);
                    }
                }
            }
        });
    }

    /**
     * 显示选择学科弹出框
     */
    private void showSubjectPicker() {
        // Built only once; later calls just restore the selection and show the existing dialog.
        if (subjectDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.ym_campus_time_second_interval, null);
            subjectDialog = new Dialog(this, com.hikvision.minerva.picker.R.style.custom_dialog2);
            subjectDialog.setCancelable(true);
            subjectDialog.setContentView(view);

            Window window = subjectDialog.getWindow();
            if (window != null) {
                // Slides in at the bottom, full width, with a light dim behind it.
                window.setWindowAnimations(com.hikvision.minerva.picker.R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(wl);
            }

            subjectWheel = view.findViewById(R.id.second_time_interval);
            Button cancelBtn = view.findViewById(com.hikvision.minerva.picker.R.id.btnCancel);
            TextView titleTv = view.findViewById(com.hikvision.minerva.picker.R.id.tvTitle);
            Button confirmBtn = view.findViewById(com.hikvision.minerva.picker.R.id.btnSubmit);

            cancelBtn.setOnClickListener(this::onSubjectPickerCancel);//取消
            confirmBtn.setOnClickListener(this::onSubjectPickerConfirm);//确定

            titleTv.setText(getStringRes(R.string.ym_basiclib_please_choose));
            titleTv.setTextColor(getResources().getColor(R.color.ym_campus_time_picker_title));
            cancelBtn.setText(getStringRes(R.string.ym_basiclib_cancel));
            cancelBtn.setTextColor(getResources().getColor(R.color.ym_campus_time_picker_cancel));
            confirmBtn.setText(getStringRes(R.string.ym_basiclib_confirm));
            confirmBtn.setTextColor(getResources().getColor(R.color.ym_basicres_colorPrimaryDark));

            subjectWheel.isCenterLabel(false);
            subjectWheel.setLineSpacingMultiplier(1.6f);
            subjectWheel.setCyclic(false);
            subjectWheel.setGravity(Gravity.CENTER);
            subjectWheel.setTextXOffset(0);
            subjectAdapter = new ListWheelAdapter<>(subjectNames);

            subjectWheel.setAdapter(subjectAdapter);

            subjectDialog.setOnDismissListener(DocumentPublishActivity::onDialogDismiss);
            subjectWheel.setOnItemSelectedListener(DocumentPublishActivity::onSubjectWheelSelected);
        }
        // Restores the last confirmed position so reopening the picker starts where the user left
        // it.
        subjectWheel.setCurrentItem(selectedSubjectIndex);//设置上次选中的学科
        subjectDialog.show();
    }

    /**
     * 滚动选择学科  选中的回调
     */
    private static void onSubjectWheelSelected(int index) {
    }

    /**
     * 关闭弹出框
     */
    private static void onDialogDismiss(DialogInterface dialog) {
    }

    /**
     * 取消选择学科
     */
    private void onSubjectPickerCancel(View view) {
        // Dismisses without changing selectedSubject or selectedSubjectIndex.
        subjectDialog.dismiss();
    }

    /**
     * 确定选择学科
     */
    private void onSubjectPickerConfirm(View view) {
        // The wheel position indexes both subjects and the names shown; for example, a wheel at
        // position 2 selects subjects.get(2) and shows its name.
        selectedSubjectIndex = subjectWheel.getCurrentItem();
        selectedSubject = subjects.get(selectedSubjectIndex);
        mChoiceItemView.setData(subjects.get(selectedSubjectIndex).getSubjectName());
        subjectDialog.dismiss();
    }

    /**
     * 点击返回，弹出是否保存提示框
     */
    private void confirmSaveOnBack(){
        // "取消" discards the edits and finishes. "保存" saves a draft when permitted and otherwise
        // stays on screen with a toast; a successful save finishes through onUpdateSuccess.
        DialogUtils.showConfirmDialog(this, "是否保存此次编辑？", "取消", "保存", new DialogUtils.DialogCallback() {
            @Override
            public void onCancelled() {
                finish();
            }

            @Override
            public void onConfirmed() {
                if (!ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.currentScope)) {
                    ToastUtil.show(getStringRes(R.string.ym_campus_not_save_no_permission));
                } else {//有权限时，点击保存为草稿
                    submit(true);
                }
            }
        });
    }


    private void refreshAccessoryLayout() {
        // Swaps the slot's content to the layout for the current type; for example, switching to
        // video removes pdfLayout and adds videoLayout, creating it on first use.
        mAccessoryContentLayout.removeAllViews();
        if (accessoryType == 3) {
            if (pdfLayout == null) {
                pdfLayout = new PdfItemLayout(this);
                pdfLayout.setPdfChooseListener(new PdfItemLayout.PdfChooseListener() {
                    @Override
                    public void onAddClick() {
                        // Both add buttons request the same permissions under code 1; the grant
                        // leads to openAccessoryPicker.
                        permissionRequester.requestPermissions(1, storagePermissions);
                    }
                });
            }
            mAccessoryContentLayout.addView(pdfLayout);
        } else {
            if (videoLayout == null) {
                videoLayout = new VideoItemLayout(this);
                videoLayout.setVideoChooseListener(new VideoItemLayout.VideoChooseListener() {
                    @Override
                    public void onAddClick() {
                        permissionRequester.requestPermissions(1, storagePermissions);
                    }

                    @Override
                    public void onVideoChosen(String videoName, String videoPath, String thumbUrl) {
                        // Opens the chosen video in VideoPlayActivity with _is_edit set; a
                        // deletion message of type _video_preview_delete is handled in onMessage.
                        Intent previewIntent = new Intent(DocumentPublishActivity.this, VideoPlayActivity.class);
                        previewIntent.putExtra("NAME", videoName);
                        previewIntent.putExtra("URL", videoPath);
                        previewIntent.putExtra("thumb_img", thumbUrl);
                        previewIntent.putExtra("_is_edit", true);
                        startActivity(previewIntent);
                    }
                });
            }
            mAccessoryContentLayout.addView(videoLayout);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked URI is turned into a file path and processed, and the callback shows the PDF
        // with its size in KB and its name passed through StringUtils.ellipsize with 20 and "...".
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {//PDF
            FileUtils.processPdf(FileUtils.getFilePathFromUri(this, data.getData()), new ViewChangeListener() {
                @Override
                public void onViewChanged(String url) {
                    String fileName = StringUtils.ellipsize(FileUtils.getFileName(url), 20, "...");
                    pdfLayout.showPdf(url, FileUtils.getFileSizeInKb(new File(url)), fileName);
                }
            });

        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {//Video
            FileUtils.processVideo(FileUtils.getFilePathFromUri(this, data.getData()), new ViewChangeListener() {
                @Override
                public void onViewChanged(String url) {
                    // The processed path is passed both as the video source and as the thumbnail
                    // argument.
                    videoLayout.showVideo(url, FileUtils.getFileSizeInKb(new File(url)), FileUtils.getFileName(url), url);
                }
            });
        } else if (requestCode == 4112 && resultCode == 4113) {//选择发布对象
            // Replaces classList with the chooser's result; the all-selected flag only affects how
            // mObjectChoiceItemView displays it.
            classList = (List<ClassInfoDTO>) data.getSerializableExtra("_publish_obj_result_data");
            boolean isAll = data.getBooleanExtra("_is_result_all_selected", false);
            mObjectChoiceItemView.setClassData(classList, isAll);
        }
    }


    @Override
    public void showPdfProgress(int pdfProgress) {

    }

    @Override
    public void onPublishSuccess(Object baseRes) {
        // Both loading indicators are closed because, depending on the attachment type, either one
        // may be showing.
        loadingDialog.dismiss();
        showToast("发布成功");
        hideLoading();
        finish();
    }

    @Override
    public void onPublishError(String msgHint) {
        loadingDialog.dismiss();
        showToast(msgHint);
        hideLoading();
    }

    @Override
    public void onUpdateSuccess(Object baseRes) {
        loadingDialog.dismiss();
        showToast("已保存至草稿箱");
        hideLoading();
        finish();
    }

    @Override
    public void onUpdateError(String msgHint) {
        loadingDialog.dismiss();
        showToast(msgHint);
        hideLoading();
    }

    @Override
    public void showSubjects(List<SubjectBean> subjectBeans) {
        hideLoading();
        // Replaces the subject list and appends each name to subjectNames, which the wheel adapter
        // uses.
        subjects = subjectBeans;
        for (SubjectBean subject : subjects) {
            subjectNames.add(subject.getSubjectName());
        }
        if (subjects.size() > 0) {
            showSubjectPicker();
        } else {
            showToast("学科列表获取失败");
        }
    }

    @Override
    public void onSubjectsError(String msgHint) {
        hideLoading();
        showToast(msgHint);
    }

    @Override
    public void onPdfUploaded(String aliyunFileUrl) {
        // Storing the remote URL on the layout means a retry after a failed send skips the upload;
        // the send then uses the saved publishNow.
        pdfLayout.setAliyunFileUrl(aliyunFileUrl);
        sendDocument(publishNow);
    }

    @Override
    public void onPdfUploadError(String msgHint) {
        showToast(msgHint);
        hideLoading();
    }

    @Override
    public void onVideoUploaded(String aliyunFileUrl) {
        // As with the PDF, the stored URL makes a later submit send directly instead of uploading
        // again.
        videoLayout.setAliyunFileUrl(aliyunFileUrl);
        sendDocument(publishNow);
    }

    @Override
    public void onVideoUploadError(String msgHint) {
        loadingDialog.dismiss();
        showToast(msgHint);
        hideLoading();
    }

    @Override
    public void showVideoProgress(int progress) {
        loadingDialog.setProgress(progress);
    }

    @Override
    public void onCoverUploaded(String coveringUrl) {
        // The cover URL is kept for sendDocument, and the video upload follows at once without a
        // second Wi-Fi prompt, since uploadVideoCover already handled that.
        videoLayout.setFirstPageImg(coveringUrl);
        presenter.uploadVideo(videoLayout.getVideoPath());
    }

    @Override
    public void onCoverUploadError(String msgHint) {
        loadingDialog.dismiss();
        showToast(msgHint);
        hideLoading();
    }


    /**
     * 资料详情加载回调
     */
    @Override
    public void showDocument(DocumentResRow resRow) {
        // Checking a radio button fires onTypeChanged through the group listener, which sets
        // accessoryType; refreshAccessoryLayout is then called again so the matching layout exists
        // before it is filled.
        mTitleEdit.setEditText(resRow.getTitle());//设置标题
        if ("VIDEO".equals(resRow.getFileType())) {//视频
            mRbVideo.setChecked(true);
        } else {//pdf
            mRbPdf.setChecked(true);
        }
        refreshAccessoryLayout();
        if ("VIDEO".equals(resRow.getFileType())) {
            videoLayout.showVideo(resRow.getFileUrl(), resRow.getFileSize(), resRow.getFileName(), resRow.getFirstPicUrl());
            videoLayout.setFirstPageImg(resRow.getFirstPicUrl());
            // Setting the server URL as the uploaded URL makes submit send the existing file
            // instead of uploading it again.
            videoLayout.setAliyunFileUrl(resRow.getFileUrl());
        } else {
            pdfLayout.showPdf(resRow.getFileUrl(), resRow.getFileSize(), resRow.getFileName());
            pdfLayout.setAliyunFileUrl(resRow.getFileUrl());
        }
        // The subject is rebuilt from the stored id and name; selectedSubjectIndex is not changed,
        // so the wheel opens at its earlier position.
        selectedSubject = new SubjectBean();
        selectedSubject.setSubjectId(resRow.getSubjectId());
        selectedSubject.setSubjectName(resRow.getSubjectName());
        mChoiceItemView.setData(selectedSubject.getSubjectName());

        // Each entry is cast to PublishClass and copied into a ClassInfoDTO appended to classList,
        // which is shown as a partial selection.
        if (resRow.getClassList() != null && resRow.getClassList().size() > 0) {
            for (int i = 0; i < resRow.getClassList().size(); i++) {
                ClassInfoDTO classInfoDTO = new ClassInfoDTO();
                classInfoDTO.setClassId(((PublishClass) resRow.getClassList().get(i)).getClassId());
                classInfoDTO.setClassName(((PublishClass) resRow.getClassList().get(i)).getClassName());
                classInfoDTO.setGradeId(((PublishClass) resRow.getClassList().get(i)).getGradeId());
                classInfoDTO.setGradeName(((PublishClass) resRow.getClassList().get(i)).getGradeName());
                classInfoDTO.setStudySectionId(((PublishClass) resRow.getClassList().get(i)).getStudySectionId());
                classInfoDTO.setStudySectionName(((PublishClass) resRow.getClassList().get(i)).getStudySectionName());
                classList.add(classInfoDTO);
            }
            mObjectChoiceItemView.setClassData(classList, false);
        }
    }

    @Override
    public void onDocumentError(String msgHint) {
        showToast(msgHint);
    }

    @Override
    public void showClasses(List<ClassInfo> classInfos) {
        // classList is replaced only when the conversion yields at least one class, and that
        // result is shown as all selected.
        List<ClassInfoDTO> classInfoDTOS = ClassInfoConverter.convertClassInfos(classInfos);
        if (classInfoDTOS != null && classInfoDTOS.size() > 0) {
            classList = new ArrayList<>();
            classList.addAll(classInfoDTOS);
            mObjectChoiceItemView.setClassData(classList, true);
        }
    }

    @Override
    public void onClassesError(String msgHint) {
        showToast(msgHint);
    }
}
