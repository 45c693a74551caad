/*
 * Drives the screen where a class notice is written and then saved as a draft or published.
 * initView either loads an existing notice by id or loads the class list to preselect one class,
 * and the presenter answers through the ClassNoticeView callbacks. Pictures come from the camera
 * or the gallery and are compressed before being added. On submit they are uploaded one at a time,
 * each onPicUploaded starting the next upload until none is pending, after which buildRequest
 * sends the draft or publish request. mIsDraft, set in submit, carries that choice across the
 * asynchronous callbacks, and mPublishType tracks whether pictures are attached.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.LstAccessoryBean;
import com.hikvision.minerva.b_ym_campus.bean.PublishClass;
import com.hikvision.minerva.b_ym_campus.bean.PublishNewsBody;
import com.hikvision.minerva.b_ym_campus.bean.req.PublishReq;
import com.hikvision.minerva.b_ym_campus.util.ClassInfoConverter;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.FileUtils;
import com.hikvision.minerva.b_ym_campus.util.PermissionHelper;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.function.classnotice.adapter.PicAdapter;
import com.hikvision.minerva.b_ym_campus.function.classnotice.adapter.RecyclerViewSpacesItemDecorationUtil;
import com.hikvision.minerva.b_ym_campus.widget.CampusChoiceItemView;
import com.hikvision.minerva.b_ym_campus.widget.CampusLongEditText;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.b_ym_campus.widget.dialog.GetPhotoDialog;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;
import com.hikvision.minerva.b_ym_publish.function.publishobj.PublishObjectChooseActivity;
import com.hikvision.minerva.c_ym_basiclib.util.FilePaths;
import com.hikvision.minerva.c_ym_basiclib.util.NetworkUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.hikvision.minerva.c_ym_basiclib.msg.MessageInfo;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.PhotoDeleteResult;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.PhotoListPreviewActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 描述:B端发布班级通知 Activity
 */
public class ClassNoticePublishActivity extends CampusMVPActivity<ClassNoticePublishPresenter> implements ClassNoticeContract.ClassNoticeView {

    /**
     * 顶部标题栏
     */
    NoticeTitleBar            mTitleBar;
    /**
     * 标题
     */
    CampusLongEditText        mTitleEdit;
    /**
     * 内容
     */
    CampusLongEditText        mContentEdit;
    /**
     * 班级选择
     */
    CampusChoiceItemView      mObjectChoiceItem;
    /**
     * 附件
     */
    LinearLayout              mAccessoryLayout;
    /**
     * 附件图片RecycleView
     */
    RecyclerView              mRecyclerView;
    /**
     * 提交
     */
    TextView                  mPublishTv;
    /**
     * 图片选择弹框
     */
    private GetPhotoDialog    photoPicker;
    /**
     * 权限辅助类
     */
    private PermissionHelper  mPermissionHelper;
    /**
     * 添加图像URI
     */
    private Uri               mImageUri;
    /**
     * 添加图像路径
     */
    private String            mImagePath;
    /**
     * 公告ID
     */
    private String            mPublicityId;
    /**
     * 附件图片适配器
     */
    private PicAdapter        mPicAdapter;
    /**
     * 附件图片列表
     */
    private List<PicBean>     mPicList              = new ArrayList<>();
    /**
     * 选择的班级
     */
    private List<ClassInfoDTO>         mClassList            = new ArrayList<>();
    /**
     * 是否为草稿箱标识
     */
    private boolean           mIsDraft              = false;
    /**
     * 公告类型 - 图文类型
     */
    private int               mPublishType          = 0;
    /**
     * 动态请求权限列表
     */
    private String[]          mPermissions          = new String[]{
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE",
    };
    /**
     * 是否是预发布
     */
    private boolean           mIsPrePublish         = false;

    /**
     * Opens the editor for a result. A null or empty publicityId makes initView start a new notice
     * with a preselected class instead of loading a saved one.
     */
    public static void start(Activity activity, String publicityId, int reqCode) {
        Intent intent = new Intent(activity, ClassNoticePublishActivity.class);
        intent.putExtra("publicity_id", publicityId);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Matched by EventBus.getDefault().unregister(this) in onDestroy; add or remove both together.
        EventBus.getDefault().register(this);
    }

    /**
     * 图片列表预览删除监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageInfo<PhotoDeleteResult<String>> messageInfo) {
        // A null event is ignored, and so is any event whose type is not the preview deletion.
        if (messageInfo == null) {
            return;
        }

        // The preview was opened with the ids in the adapter's order, so the reported index
        // addresses the same picture here.
        if ("_photo_list_preview_delete".equals(messageInfo.getType())) {
            int index = messageInfo.getData().getIndex();
            mPicAdapter.removePic(index);
            // Removing the last picture drops the type back to plain text (0).
            updatePublishType(mPicAdapter.getPics().size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPermissionHelper = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 注入依赖实例对象
     */
    @Override
    protected void initComponent() {
        buildComponent().injectClassNoticePublish(this);
    }

    /**
     * 加载布局文件
     *
     * @return 布局文件 id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_new_notice;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        // 获取公告ID（有或无）
        mPublicityId = getIntent().getStringExtra("publicity_id");
        // A non-empty id means editing a saved notice, whose fields, classes and pictures arrive
        // in showPublishData. Otherwise showClassList receives the classes loaded for "class" and
        // preselects one.
        if (!TextUtils.isEmpty(mPublicityId)) {
            presenter.loadNews(mPublicityId);
        } else {
            presenter.loadClasses("class");
        }

        // 初始化权限
        mPermissionHelper = new PermissionHelper(this);
        // The grant callback still checks the edit right, so granted runtime permissions alone do
        // not open the picker. photoPicker is assigned further down, but this callback only runs
        // after a permission request made from the add-picture button, by which time initView has
        // finished.
        mPermissionHelper.setGrantListener(new PermissionHelper.PermissionListener() {
            @Override
            public void PermissionGrant() {
                if(!ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.scopeB)){
                    ToastUtil.show("您没有发布及保存草稿箱的权限");
                    return;
                }
                photoPicker.show();
            }
        });

        // 顶部TitleBar
        mTitleBar.setTitle(R.string.ym_campus_string_publish_class_notice)
                .setRightCancel(R.string.ym_campus_string_save_draft, this::saveDraft)
                .setLeftText(R.string.ym_basiclib_cancel, this::onCancelClick)
                .setRightTextVisible(View.VISIBLE);

        // 获取拍照弹框
        photoPicker = new GetPhotoDialog(this, new GetPhotoDialog.PhotoPickListener() {
            @Override
            public void onTakePhoto() {
                takePhoto();
            }

            @Override
            public void onAlbumSelected() {
                // 147 is the same request code that onActivityResult checks for a gallery pick.
                SystemUtils.pickImage(ClassNoticePublishActivity.this, 147);
            }
        });

        // In prerelease-only mode the button label and the confirm text in showPublishConfirm
        // switch to pre-publish wording; the request itself is built the same way.
        if (ReleaseChecker.isPrereleaseOnly(ReleaseChecker.scopeB)) {
            mIsPrePublish = true;
            mPublishTv.setText(getStringRes(R.string.ym_campus_classphoto_prepublish));
        }

        // The spacing is passed in pixels, e.g. 6 dp at density 3.0 gives 6 * 3 + 0.5 = 18.5,
        // truncated to 18 px.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        Map<String, Integer> prams = new HashMap<>();
        prams.put("bottom_decoration", dpToPx(this, 6));
        prams.put("right_decoration", dpToPx(this, 4));
        mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecorationUtil(prams));
        mPicAdapter = new PicAdapter(this);
        mPicAdapter.setReversed(false);
        mPicAdapter.configureLimit(true, 6);
        // The adapter is handed mPicList; showPublishData later fills this same list and sets it
        // again.
        mPicAdapter.setPics(mPicList);
        mRecyclerView.setAdapter(mPicAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        // 设置删除按钮监听
        mPicAdapter.setOnPicDeleteListener(new PicAdapter.OnPicDeleteListener() {
            @Override
            public void onPicDeleteClick() {
                updatePublishType(mPicAdapter.getPics().size());
            }
        });

        // 点击图片进入预览
        mPicAdapter.setOnPicClickListener(new PicAdapter.OnPicClickListener() {
            @Override
            public void onPicClick(int position, List<PicBean> pics) {
                // The preview gets only each picture's id, which for a freshly added picture is
                // its compressed file path. Deletions made there come back through onMessage.
                List<String> picList = new ArrayList<>();
                for (PicBean bean : pics) {
                    picList.add(bean.getPicId());
                }
                Intent intent = new Intent(ClassNoticePublishActivity.this, PhotoListPreviewActivity.class);
                intent.putExtra("_current_select_index", position);
                intent.putExtra("_img_data_list", (ArrayList<String>) picList);
                intent.putExtra("_is_edit", true);
                startActivity(intent);
            }
        });

        // 添加图片前申请权限
        mPicAdapter.setOnPicAddListener(() -> requestPermissions());

        // 提交班级通知
        mPublishTv.setOnClickListener(this::publish);

        // 设置班级选择监听
        mObjectChoiceItem.setItemClickListener(this::chooseObject);
    }

    /**
     * 保存草稿
     */
    private void saveDraft(View view) {
        // This is the same edit-right gate as the exit dialog's save button; without the right
        // nothing is submitted.
        if (!ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.scopeB)) {
            //无编辑权限，不保存草稿
            ToastUtil.show(getStringRes(R.string.ym_campus_not_save_no_permission));
            return;
        }
        submit(true);
    }

    /**
     * 取消操作
     */
    private void onCancelClick(View view) {
        onBackPressed();
    }

    /**
     * 申请权限
     */
    private void requestPermissions() {
        // The request uses code 1. Its result is forwarded to the helper in
        // onRequestPermissionsResult, and the helper then calls the grant listener set in
        // initView.
        mPermissionHelper.requestPermissions(1, mPermissions);
    }

    /**
     * 发布
     */
    private void publish(View view) {
        // Publishing is allowed in either the prerelease-only or the fully released state; any
        // other state stops here with a toast.
        if (!ReleaseChecker.isPrereleaseOnly(ReleaseChecker.scopeB)
                && !ReleaseChecker.isFullyReleased(ReleaseChecker.scopeB)) {
            ToastUtil.show(getStringRes(R.string.ym_campus_not_publish_no_permission));
            return;
        }

        submit(false);
    }

    /**
     * 选择班级对象
     */
    private void chooseObject(View view) {
        // The current selection is copied into an ArrayList so the chooser starts from it as a
        // Serializable extra. The chooser is told 4113 as its response code, which is the
        // resultCode onActivityResult expects for request 4112.
        Intent intent = new Intent(this, PublishObjectChooseActivity.class);
        intent.putExtra("_classrel_module", "classNotice");
        intent.putExtra("_activity_response_code", 4113);

        ArrayList<ClassInfoDTO> classInfoDTOS = new ArrayList<>();
        if (mClassList != null){
            classInfoDTOS = new ArrayList<>(mClassList);
        }
        intent.putExtra("_memory_class_info_data",classInfoDTOS);
        startActivityForResult(intent, 4112);
    }

    /**
     * 更新公告类型
     */
    private void updatePublishType(int size) {
        // 0 means text only and 1 means picture-and-text, matching the Text/PicText mapping in
        // buildRequest.
        if (size > 0) {
            mPublishType = 1;
        } else {
            mPublishType = 0;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the helper never learns the outcome, and the picker never opens.
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly: the user must choose between discarding and saving in the
        // exit dialog.
        showExitDialog();
    }

    /**
     * 提交班级通知
     */
    public void submit(boolean isDraft) {
        // Checks run in the order title, content, classes, attachments. The first failure shows
        // its toast and stops, and mIsDraft is only set once all of them pass.
        if (TextUtils.isEmpty(mTitleEdit.getEditTextStr())) {
            showToast("标题不能为空");
            return;
        }

        if (TextUtils.isEmpty(mContentEdit.getEditTextStr())) {
            showToast("内容不能为空");
            return;
        }

        if (mClassList == null || mClassList.size() <= 0) {
            showToast("发布对象不能为空");
            return;
        }

        if (mPublishType == 1 && mPicAdapter.getPics().size() == 0) {
            showToast("请选择附件");
            return;
        }

        // Kept in a field because the upload chain ends in onPicUploaded, which must know whether
        // to save or publish.
        mIsDraft = isDraft;

        if (mIsDraft) {
            // While the adapter still reports a pending picture, the presenter uploads it first;
            // otherwise the draft request is built right away.
            if (mPicAdapter.getFirstPendingPicId() != null) {
                // Off Wi-Fi the user must confirm mobile-data use. Cancelling sends nothing and
                // leaves the screen as it was.
                if (NetworkUtils.isWifiConnected(this)) {
                    showLoading();
                    presenter.uploadPhoto(mPicAdapter.getFirstPendingPicId());
                } else {
                    DialogUtils.showConfirmDialog(this, "当前为非WiFi状态，是否使用流量上传？", "取消", "确定", new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirmed() {
                            showLoading();
                            presenter.uploadPhoto(mPicAdapter.getFirstPendingPicId());
                        }

                        @Override
                        public void onCancelled() {
                        }
                    });
                }
            } else {
                buildRequest(true);
            }
        } else {
            // Publishing always passes through a confirm dialog, which then does the same
            // upload-or-build step.
            showPublishConfirm();
        }
    }

    /**
     * 构建发送的请求bean
     */
    private void buildRequest(boolean isDraft) {
        // Reads everything from the current widgets and adapter, so it runs only after the upload
        // chain has finished. The accessory URLs are taken from the adapter's pictures at that
        // point.
        PublishReq bean = new PublishReq();

        // Only an edited notice carries its id; a new notice sends none.
        if (!TextUtils.isEmpty(mPublicityId)) {
            bean.setPublicityId(mPublicityId);
        }

        bean.setPublicityTitle(mTitleEdit.getEditTextStr());

        if (!TextUtils.isEmpty(mContentEdit.getEditTextStr())) {
            bean.setPublicityContent(mContentEdit.getEditTextStr());
        }



        // 设置班级通知类型
        if (mPublishType == 0) {
            bean.setPublicityType("Text");

        } else if (mPublishType == 1) {
            bean.setPublicityType("PicText");
        } else {
            // Values other than 0 and 1 come only from a loaded notice: 2 maps to Video, and
            // anything else maps to Text.
            bean.setPublicityType(mPublishType == 2 ? "Video" : "Text");
        }

        // 设置班级列表
        List<PublishClass> classBeanList = new ArrayList<>();
        // Each selected class is sent with its id, name and grade id only; grade name and study
        // section are not copied.
        for (int i = 0; i < mClassList.size(); i++) {
            PublishClass classBean = new PublishClass();
            classBean.setClassId(mClassList.get(i).getClassId());
            classBean.setClassName(mClassList.get(i).getClassName());
            classBean.setGradeId(mClassList.get(i).getGradeId());
            classBeanList.add(classBean);
        }

        bean.setLstClass(classBeanList);

        List<LstAccessoryBean> className = new ArrayList<>();
        for (int i = 0; i < mPicAdapter.getPics().size(); i++) {
            LstAccessoryBean lstAccessoryBean = new LstAccessoryBean();
            // The picture URL fills both the accessory URL and image fields. The size is sent as a
            // string, using the value set when the picture was added or loaded.
            lstAccessoryBean.setAccessoryUrl(mPicAdapter.getPics().get(i).getPicUrl());
            lstAccessoryBean.setAccessorySize(mPicAdapter.getPics().get(i).getPicSize() + "");
            lstAccessoryBean.setAccessoryImage(mPicAdapter.getPics().get(i).getPicUrl());
            className.add(lstAccessoryBean);
        }

        bean.setLstAccessory(className);

        if (isDraft) {
            presenter.saveDraft(bean);
        } else {
            presenter.publish(bean);
        }

    }

    /**
     * 显示退出对话框
     */
    private void showExitDialog() {
        // Cancel discards the edits and finishes. Save passes the edit-right check and then calls
        // submit(true), so the draft validations still apply and a failing one keeps the user on
        // the screen.
        DialogUtils.showConfirmDialog(this,
                "是否保存此次编辑？",
                "取消",
                "保存",
                new DialogUtils.DialogCallback() {

                    @Override
                    public void onCancelled() {
                        finish();
                    }

                    @Override
                    public void onConfirmed() {
                        if (!ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.scopeB)) {
                            //无编辑权限，不保存草稿
                            ToastUtil.show(getStringRes(R.string.ym_campus_not_save_no_permission));
                            return;
                        }
                        submit(true);
                    }
                });
    }

    /**
     * 显示发布确认框
     */
    private void showPublishConfirm() {
        DialogUtils.showConfirmDialog(this,
                mIsPrePublish ? getStringRes(R.string.ym_campus_publicity_pre_publish_tip) :
                        getStringRes(R.string.ym_campus_publicity_publish_sure_tip),
                "取消",
                "确定",
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {

                        // This is the same upload-or-build step as the draft branch of submit, but
                        // it builds with mIsDraft, which submit(false) set before showing this
                        // dialog.
                        if (mPicAdapter.getFirstPendingPicId() != null) {
                            if (NetworkUtils.isWifiConnected(ClassNoticePublishActivity.this)) {
                                showLoading();
                                presenter.uploadPhoto(mPicAdapter.getFirstPendingPicId());
                            } else {
                                DialogUtils.showConfirmDialog(ClassNoticePublishActivity.this, "当前为非WiFi状态，是否使用流量上传？", "取消", "确定", new DialogUtils.DialogCallback() {
                                    @Override
                                    public void onConfirmed() {
                                        showLoading();
                                        presenter.uploadPhoto(mPicAdapter.getFirstPendingPicId());
                                    }

                                    @Override
                                    public void onCancelled() {
                                    }
                                });
                            }
                        } else {
                            buildRequest(mIsDraft);
                        }
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            String picSDCardSate = Environment.getExternalStorageState();

            String parentPath = FilePaths.getPersonalDir();
            File file = null;
            // Without mounted external storage no file is created, and the camera is not started.
            if (Environment.MEDIA_MOUNTED.equals(picSDCardSate)) {
                File parentFile = new File(parentPath);
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }

                String picName = SystemUtils.getCurrentTimeMillis() + ".JPEG";

                // The path and URI are kept in fields because the request-146 branch of
                // onActivityResult reads the captured picture from them.
                mImagePath = parentPath + "/" + picName;

                file = new File(mImagePath);
            }
            if (file != null) {
                mImageUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                startActivityForResult(intent, 146);
            }
        } catch (Exception ex) {
            // Any failure while preparing the capture shows a toast instead of propagating.
            showToastRes(R.string.ym_campus_photo_fail_prompt);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 147 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // The size is measured on the original file, before compression.
            String path = FileUtils.getPathFromUri(this, uri);
            PicBean picBean = new PicBean();
            // The picture is added from the compression callback under the compressed file's path.
            picBean.setPicId(path);
            picBean.setPicSize(FileUtils.getFileSizeInKb(new File(path)));
            FileUtils.compressImage(path, compressedPath -> addPicFromGallery(picBean, compressedPath));
            // This runs before the compressed picture is added, so it sees the old count; the add
            // callbacks recompute the type afterwards.
            updatePublishType(mPicAdapter.getPics().size());
        } else if (requestCode == 146 && resultCode == RESULT_OK) {
            // Both the URI and the file must exist, so a capture that left no file is skipped.
            if (null != mImageUri && (isFileExists(mImagePath))) {
                String originalPicPath = mImageUri.getPath();
                PicBean picBean = new PicBean();
                picBean.setPicId(originalPicPath);
                picBean.setPicSize(FileUtils.getFileSizeInKb(new File(originalPicPath)));
                FileUtils.compressImage(originalPicPath, compressedPath -> addPicFromCamera(picBean, compressedPath));
                updatePublishType(mPicAdapter.getPics().size());
            }
        } else if (requestCode == 4112 && resultCode == 4113) {
            // The chooser's result replaces the whole selection.
            mClassList = (List<ClassInfoDTO>) data.getSerializableExtra("_publish_obj_result_data");
            boolean isAllChoice = data.getBooleanExtra("_is_result_all_selected",false);
            mObjectChoiceItem.setClassData(mClassList,isAllChoice);
        }
    }

    /**
     * Runs from the compression callback, and the picture's id becomes the compressed file path.
     * That id is what the upload step later reads.
     */
    private void addPicFromGallery(PicBean picBean, String url) {
        picBean.setPicId(url);
        mPicAdapter.addPic(picBean);
        // The type follows the count once the picture is in (compressImage calls back later).
        updatePublishType(mPicAdapter.getPics().size());
    }

    /**
     * Camera counterpart of addPicFromGallery, with the same id replacement and type update.
     */
    private void addPicFromCamera(PicBean picBean, String url) {
        picBean.setPicId(url);
        mPicAdapter.addPic(picBean);
        // The type follows the count once the picture is in (compressImage calls back later).
        updatePublishType(mPicAdapter.getPics().size());
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 4 dp at density 2.625 gives
     * 10.5 + 0.5 = 11 px.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Each success callback finishes the screen. Each failure callback only hides the loading, so
     * the edits stay for a retry.
     */
    @Override
    public void onPublishSuccess(Object data) {
        showToast("发布成功");
        hideLoading();
        finish();
    }

    @Override
    public void onPublishFailed(String msg) {
        showToast(msg);
        hideLoading();
    }

    @Override
    public void onDraftSaved(Object data) {
        showToast("已保存至草稿箱");
        hideLoading();
        finish();
    }

    @Override
    public void onDraftFailed(String msg) {
        showToast(msg);
        hideLoading();
    }

    @Override
    public void onPicUploaded(String oldPicId, String newPicId) {
        // Swaps the finished picture's id for its new one. It then uploads the next pending
        // picture or, when none is left, builds the request for the mode chosen in submit.
        mPicAdapter.updatePicUrl(oldPicId, newPicId);
        if (mPicAdapter.getFirstPendingPicId() != null) {
            presenter.uploadPhoto(mPicAdapter.getFirstPendingPicId());
        } else {
            buildRequest(mIsDraft);
        }
    }

    @Override
    public void onSaveFailed(String msg) {
        showToast(msg);
        hideLoading();
    }

    @Override
    public void showPublishData(PublishNewsBody publishNewsBody) {
        // Classes are appended to mClassList. For an edited notice that list starts empty, because
        // initView does not request the class list in that case.
        mTitleEdit.setEditText(publishNewsBody.getPublicityTitle());
        mContentEdit.setEditText(publishNewsBody.getPublicityContent());
        if (publishNewsBody.getLstClass() != null && publishNewsBody.getLstClass().size()>0){
            for (int i = 0; i < publishNewsBody.getLstClass().size(); i++) {
                ClassInfoDTO classInfoDTO = new ClassInfoDTO();
                classInfoDTO.setClassId(publishNewsBody.getLstClass().get(i).getClassId());
                classInfoDTO.setClassName(publishNewsBody.getLstClass().get(i).getClassName());
                classInfoDTO.setGradeId(publishNewsBody.getLstClass().get(i).getGradeId());
                classInfoDTO.setGradeName(publishNewsBody.getLstClass().get(i).getGradeName());
                classInfoDTO.setStudySectionId(publishNewsBody.getLstClass().get(i).getStudySectionId());
                classInfoDTO.setStudySectionName(publishNewsBody.getLstClass().get(i).getStudySectionName());
                mClassList.add(classInfoDTO);
            }
            mObjectChoiceItem.setClassData(mClassList,false);
        }
        // The loaded type is kept as it is; only type 1 or 2 brings its accessories into the
        // picture list.
        mPublishType = publishNewsBody.getPublicityType();
        if (publishNewsBody.getPublicityType() == 1 || publishNewsBody.getPublicityType() == 2) {
            for (int i = 0; i < publishNewsBody.getLstAccessory().size(); i++) {
                PicBean picBean = new PicBean();
                try {
                    // A size that cannot be parsed falls back to 5.
                    picBean.setPicSize(Long.parseLong(publishNewsBody.getLstAccessory().get(i).getAccessorySize()));
                } catch (Exception e) {
                    picBean.setPicSize(Long.parseLong("5"));
                }
                 // The accessory URL serves as the picture's id, URL and name.
                 picBean.setPicId(publishNewsBody.getLstAccessory().get(i).getAccessoryUrl());
                picBean.setPicUrl(publishNewsBody.getLstAccessory().get(i).getAccessoryUrl());
                picBean.setPicName(publishNewsBody.getLstAccessory().get(i).getAccessoryUrl());
                mPicList.add(picBean);
            }
            mPicAdapter.setPics(mPicList);
        }
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    @Override
    public void showClassList(List<ClassInfo> data) {


        // Only the first converted class is preselected. A null or empty conversion leaves the
        // selection untouched.
        List<ClassInfoDTO> classInfoList = ClassInfoConverter.convertClassInfos(data);

        if(classInfoList == null || classInfoList.size() <= 0){
            return;
        }

        mClassList = new ArrayList<>();
        mClassList.add(classInfoList.get(0));
        mObjectChoiceItem.setClassData(mClassList,false);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
