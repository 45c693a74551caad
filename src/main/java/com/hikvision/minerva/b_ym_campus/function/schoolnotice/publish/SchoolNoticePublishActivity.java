/*
 * Lets a user write a school notice (title, content, target classes and up to six pictures) and
 * either save it as a draft or publish it through the injected presenter. When started with a
 * notice id, the presenter loads that notice and fillPublishData fills the form; without one, the
 * presenter loads the default class list. Pictures come from the camera (request 146) or the
 * gallery (147), are compressed, and are then added to picAdapter. Before anything is submitted,
 * pending pictures are uploaded one at a time through presenter.uploadImage and onUploadSuccess,
 * and submitRequest builds the PublishReq only after the last upload. The shared draft field
 * decides whether that chain ends in saveDraft or publishNotice.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice.publish;

import android.Manifest;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolNoticePublishActivity extends CampusMVPActivity<SchoolNoticePublishPresenter> implements SchoolNoticePublishContract.SchoolNoticePublishView {

    /**
     * Intent key written by start and read in initViews; an empty or missing value means a new
     * notice rather than an edit.
     */
    private static final String EXTRA_NOTICE_ID = "publicity_id";
    NoticeTitleBar mTitleBar;
    CampusLongEditText mTitleEdit;
    CampusLongEditText mContentEdit;
    CampusChoiceItemView mObjectChoiceItem;
    LinearLayout mAccessoryLayout;
    RecyclerView mRecyclerView;
    TextView mPublishTv;
    private GetPhotoDialog photoSheet;
    private Uri photoUri;
    private String photoPath;
    private PicAdapter picAdapter;
    private List<PicBean> picList = new ArrayList<>();
    private PermissionHelper permissionHelper;
    private List<ClassInfoDTO> classList = new ArrayList<>();
    /**
     * Set by publish before any upload starts and read again in onUploadSuccess, so the
     * asynchronous end of the upload chain knows whether to save or publish.
     */
    private boolean draft = false;
    /**
     * 0 is sent as "Text", 1 as "PicText" and 2, which fillPublishData may copy from the loaded
     * notice, as "Video".
     */
    private int publicityType = 0;
    /**
     * True when ReleaseChecker.isPrereleaseOnly held at startup; it switches both the publish
     * button label and the text of the publish confirmation dialog.
     */
    private boolean prePublish;
    /**
     * Requested under request code 1 each time the add-picture cell is tapped; the photo sheet
     * appears only from the grant listener set in initViews.
     */
    private String[] permissions = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private String publicityId;


    /**
     * Starts the screen for a result, so the caller's onActivityResult runs with requestCode when
     * this activity finishes.
     */
    public static void start(Activity activity, String id, int requestCode) {
        Intent intent = new Intent(activity, SchoolNoticePublishActivity.class);
        intent.putExtra(EXTRA_NOTICE_ID, id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Registered before creation and unregistered in onDestroy; without it, deletions made in
        // the preview screen would never reach onMessage.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageInfo<PhotoDeleteResult<String>> info) {
        if (info == null) {
            return;
        }
        // The preview was opened with URLs built from the adapter's pictures in the same order, so
        // the returned index points at the same adapter position.
        if ("_photo_list_preview_delete".equals(info.getType())) {
            int index = info.getData().getIndex();
            picAdapter.removePic(index);
            // Recomputes the type from the new count; for example, deleting the only picture drops
            // the count to 0 and the type back to 0 (Text).
            updatePublicityType(picAdapter.getPics().size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        permissionHelper = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initComponent() {
        buildComponent().injectSchoolNoticePublish(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_new_notice;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A non-empty id loads an existing notice for editing; otherwise the default "school"
        // class list is loaded and marked as fully selected.
        publicityId = getIntent().getStringExtra(EXTRA_NOTICE_ID);
        if (!TextUtils.isEmpty(publicityId)) {
            presenter.loadNotice(publicityId);
        } else {
            presenter.loadClasses("school");
        }
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setGrantListener(new PermissionHelper.PermissionGrantListener() {
            @Override
            public void PermissionGrant() {
                // Even after the runtime permissions are granted, the picker appears only if the
                // edit permission check also passes.
                if (ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.SCHOOL_NOTICE)) {
                    photoSheet.show();
                } else {
                    ToastUtil.show("您没有发布及保存草稿箱的权限");
                }
            }
        });
        mTitleBar.setTitle(R.string.ym_campus_string_publish_school_notice)
                .setRightCancel(R.string.ym_campus_string_save_draft, this::onSaveDraftClick)
                .setLeftText(R.string.ym_basiclib_cancel, this::onCancelClick)
                .setRightTextVisible(View.VISIBLE);

        // 相册弹框
        photoSheet = new GetPhotoDialog(this, new GetPhotoDialog.PhotoPickListener() {
            @Override
            public void onTakePhoto() {
                openCamera();
            }

            @Override
            public void onAlbumSelected() {
                // Request code 147 is matched by the gallery branch in onActivityResult.
                SystemUtils.pickImage(SchoolNoticePublishActivity.this, 147);
            }
        });

        if (ReleaseChecker.isPrereleaseOnly(ReleaseChecker.SCHOOL_NOTICE)) {
            prePublish = true;
            mPublishTv.setText(getStringRes(R.string.ym_campus_classphoto_prepublish));
        }
        // Three-column picture grid; the decoration adds 6dp below and 4dp right of each cell,
        // converted to pixels by dp2px.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        HashMap<String, Integer> KeysMap = new HashMap<>();
        KeysMap.put("bottom_decoration", dp2px(this, 6));
        KeysMap.put("right_decoration", dp2px(this, 4));
        mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecorationUtil(KeysMap));
        picAdapter = new PicAdapter(this);
        picAdapter.setReversed(false);
        picAdapter.configureLimit(true, 6);
        // The adapter receives this same list object, and fillPublishData later appends to it and
        // calls setPics again.
        picAdapter.setPics(picList);
        mRecyclerView.setAdapter(picAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        picAdapter.setOnPicDeleteListener(() -> updatePicCount());
        picAdapter.setOnPicClickListener(new PicAdapter.OnPicClickListener() {
            @Override
            public void onPicClick(int position, List<PicBean> pics) {
                // For local pictures picId is the compressed file path, and for loaded ones it is
                // the accessory URL, so the preview gets a mix of both.
                List<String> urls = new ArrayList<>();
                for (PicBean pb : pics) {
                    urls.add(pb.getPicId());
                }
                Intent intent = new Intent(SchoolNoticePublishActivity.this, PhotoListPreviewActivity.class);
                intent.putExtra("_current_select_index", position);
                intent.putExtra("_img_data_list", (ArrayList) urls);
                // Opens the preview in edit mode; deletions made there come back as
                // "_photo_list_preview_delete" events handled by onMessage.
                intent.putExtra("_is_edit", true);
                startActivity(intent);
            }
        });
        picAdapter.setOnPicAddListener(this::openPicChooser);
        mPublishTv.setOnClickListener(this::onPublishClick);
        mObjectChoiceItem.setItemClickListener(this::onObjectChooseClick);
    }

    private void onSaveDraftClick(View view) {
        // The same permission check is repeated in the save dialog's confirm branch, because both
        // paths end in publish(true).
        if (!ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.SCHOOL_NOTICE)) {
            ToastUtil.show(getStringRes(R.string.ym_campus_not_save_no_permission));
            return;
        }
        publish(true);
    }

    private void onCancelClick(View view) {
        onBackPressed();
    }

    private void updatePicCount() {
        updatePublicityType(picAdapter.getPics().size());
    }

    private void openPicChooser() {
        permissionHelper.requestPermissions(1, permissions);
    }

    private void onPublishClick(View view) {
        // Publishing is allowed in either the prerelease-only state or the fully released state;
        // in every other state only a toast is shown.
        if (ReleaseChecker.isPrereleaseOnly(ReleaseChecker.SCHOOL_NOTICE) || ReleaseChecker.isFullyReleased(ReleaseChecker.SCHOOL_NOTICE)) {
            publish(false);
        } else {
            ToastUtil.show(getStringRes(R.string.ym_campus_not_publish_no_permission));
        }
    }

    private void onObjectChooseClick(View view) {
        Intent intent = new Intent(this, PublishObjectChooseActivity.class);
        intent.putExtra("_classrel_module", "classNotice");
        intent.putExtra("_activity_response_code", 4113);
        intent.putExtra("_auth_Flag", "school");
        // Passes a copy of the current selection, or an empty list when classList is null, so the
        // chooser can show what is already picked.
        intent.putExtra("_memory_class_info_data", classList == null ? new ArrayList<>() : new ArrayList<>(classList));
        // The chooser is told to reply with result code 4113; onActivityResult accepts the
        // selection only when it sees request 4112 together with that code.
        startActivityForResult(intent, 4112);
    }

    /**
     * Any positive count gives 1 (PicText) and zero gives 0 (Text), so a type of 2 copied by
     * fillPublishData is replaced on the next count change.
     */
    private void updatePublicityType(int i) {
        if (i > 0) {
            publicityType = 1;
        } else {
            publicityType = 0;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        showSaveDialog();
    }


    /**
     * The checks run in order (title, content, at least one class, then a picture when the type is
     * 1), and the first failure shows a message and returns. A draft uploads pending pictures at
     * once, or after a mobile-data confirmation when not on Wi-Fi, before submitting. A publish
     * always shows the confirmation dialog first.
     */
    public void publish(boolean needSave) {
        if (TextUtils.isEmpty(mTitleEdit.getEditTextStr())) {
            showMessage("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(mContentEdit.getEditTextStr())) {
            showMessage("内容不能为空");
            return;
        }
        if (classList == null || classList.size() <= 0) {
            showMessage("发布对象不能为空");
            return;
        }
        if (publicityType == 1 && picAdapter.getPics().size() == 0) {
            showMessage("请选择附件");
            return;
        }
        // Must be set before the upload starts, because onUploadSuccess and showPublishConfirm
        // read it later to pick saveDraft or publishNotice.
        this.draft = needSave;
        if (needSave) {
            // A non-null id starts the upload chain, which onUploadSuccess carries on picture by
            // picture until submitRequest.
            if (picAdapter.getFirstPendingPicId() != null) {
                if (NetworkUtils.isWifiConnected(this)) {
                    showLoading();
                    presenter.uploadImage(picAdapter.getFirstPendingPicId());
                } else {
                    // Cancelling this dialog leaves the loading indicator hidden and sends
                    // nothing.
                    DialogUtils.showConfirmDialog(this, "当前为非WiFi状态，是否使用流量上传？",
                            "取消", "确定", new DialogUtils.DialogCallback() {
                                @Override
                                public void onCancelled() {
                                }

                                @Override
                                public void onConfirmed() {
                                    showLoading();
                                    presenter.uploadImage(picAdapter.getFirstPendingPicId());
                                }
                            });
                }
            } else {
                submitRequest(true);
            }
        } else {
            // dialog show and click listener
            showPublishConfirm();
        }

    }

    /**
     * Builds the request from the current form. Only the class id, name and grade id are sent, and
     * each picture becomes an accessory whose URL and image fields both hold its uploaded URL.
     */
    private void submitRequest(boolean isDraft) {
        PublishReq reqNotice = new PublishReq();
        // The id is set only for a notice loaded for editing.
        if (!TextUtils.isEmpty(publicityId)) {
            reqNotice.setPublicityId(publicityId);
        }
        reqNotice.setPublicityTitle(mTitleEdit.getEditTextStr());
        if (!TextUtils.isEmpty(mContentEdit.getEditTextStr())) {
            reqNotice.setPublicityContent(mContentEdit.getEditTextStr());
        }
        // Maps the int type to the string sent: 0 gives "Text", 1 gives "PicText", 2 gives
        // "Video", and any other value falls back to "Text".
        if (this.publicityType == 0) {
            reqNotice.setPublicityType("Text");
        } else if (this.publicityType == 1) {
            reqNotice.setPublicityType("PicText");
        } else {
            // default type is text
            reqNotice.setPublicityType(this.publicityType == 2 ? "Video" : "Text");
        }
        List<PublishClass> classes = new ArrayList<>();
        for (int i = 0; i < classList.size(); i++) {
            PublishClass clazz = new PublishClass();
            clazz.setClassId(classList.get(i).getClassId());
            clazz.setClassName(classList.get(i).getClassName());
            clazz.setGradeId(classList.get(i).getGradeId());
            classes.add(clazz);
        }
        reqNotice.setLstClass(classes);
        List<LstAccessoryBean> accessories = new ArrayList<>();
        for (int i = 0; i < picAdapter.getPics().size(); i++) {
            LstAccessoryBean accessory = new LstAccessoryBean();
            accessory.setAccessoryUrl(picAdapter.getPics().get(i).getPicUrl());
            // The size is sent as text; for example, a picture of 120 KB is sent as "120".
            accessory.setAccessorySize(picAdapter.getPics().get(i).getPicSize() + "");
            accessory.setAccessoryImage(picAdapter.getPics().get(i).getPicUrl());
            accessories.add(accessory);
        }
        reqNotice.setLstAccessory(accessories);
        if (isDraft) {
            presenter.saveDraft(reqNotice);
        } else {
            presenter.publishNotice(reqNotice);
        }

    }

    /**
     * 保存对话框
     */
    private void showSaveDialog() {
        // "取消" closes the screen without saving. "保存" checks the edit permission and calls
        // publish(true), which may still stop on a validation message and leave the screen open.
        DialogUtils.showConfirmDialog(this, "是否保存此次编辑？", "取消", "保存", new DialogUtils.DialogCallback() {
            @Override
            public void onCancelled() {
                finish();
            }

            @Override
            public void onConfirmed() {
                if (!ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.SCHOOL_NOTICE)) {
                    ToastUtil.show(getStringRes(R.string.ym_campus_not_save_no_permission));
                    return;
                }
                publish(true);
            }
        });
    }

    /**
     * 确认发布对话框
     */
    private void showPublishConfirm() {
        // The dialog text depends on prePublish, which was fixed in initViews.
        DialogUtils.showConfirmDialog(this, prePublish ?
                        getStringRes(R.string.ym_campus_publicity_pre_publish_tip) :
                        getStringRes(R.string.ym_campus_publicity_publish_sure_tip),
                "取消", "确定", new DialogUtils.DialogCallback() {
                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onConfirmed() {
                        if (picAdapter.getFirstPendingPicId() != null) {
                            if (NetworkUtils.isWifiConnected(SchoolNoticePublishActivity.this)) {
                                showLoading();
                                presenter.uploadImage(picAdapter.getFirstPendingPicId());
                            } else {
                                DialogUtils.showConfirmDialog(SchoolNoticePublishActivity.this, "当前为非WiFi状态，是否使用流量上传？",
                                        "取消", "确定", new DialogUtils.DialogCallback() {
                                            @Override
                                            public void onCancelled() {
                                            }

                                            @Override
                                            public void onConfirmed() {
                                                showLoading();
                                                presenter.uploadImage(picAdapter.getFirstPendingPicId());
                                            }
                                        });
                            }
                        } else {
                            // draft was set to false by publish just before this dialog was shown,
                            // so this branch publishes.
                            submitRequest(draft);
                        }
                    }
                });

    }

    /**
     * Works only while external storage is mounted; otherwise nothing happens. The photo is
     * written to a file named after the current time in milliseconds, with a ".JPEG" suffix, under
     * the personal directory. photoPath and photoUri stay in fields so the 146 branch of
     * onActivityResult can find the file. Any exception shows a failure toast.
     */
    private void openCamera() {
        try {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String sdStatus = Environment.getExternalStorageState();

            String photoPathStr = FilePaths.getPersonalDir();
            File photoFile = null;
            if (Environment.MEDIA_MOUNTED.equals(sdStatus)) {
                File fileDir = new File(photoPathStr);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                String imageName = SystemUtils.getCurrentTimeMillis() + ".JPEG";
                photoPath = photoPathStr + "/" + imageName;
                photoFile = new File(photoPath);
                if (photoFile != null) {
                    photoUri = Uri.fromFile(photoFile);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(camera, 146);
                }
            }
        } catch (Exception e) {
            showToast(R.string.ym_campus_photo_fail_prompt);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 147 && resultCode == Activity.RESULT_OK) {
            // The size stored is that of the original file in KB, taken before compression; the
            // compression callback then replaces picId with the compressed path.
            String path = FileUtils.getFilePathFromUri(SchoolNoticePublishActivity.this, data.getData());
            PicBean picBean = new PicBean();
            picBean.setPicId(path);
            picBean.setPicSize(FileUtils.getFileSizeInKb(new File(path)));
            FileUtils.compressImage(path, (String realPath1) -> addGalleryPic(picBean, realPath1));
            updatePublicityType(picAdapter.getPics().size());
        } else if (requestCode == 146 && resultCode == Activity.RESULT_OK) {
            PicBean picBean;
            // Returns without adding anything when no capture URI was prepared or when the camera
            // left no file at photoPath.
            if (photoUri == null) {
                return;
            }
            if (!isFileExists(photoPath)) {
                return;
            }
            String path = photoUri.getPath();
            picBean = new PicBean();
            picBean.setPicId(path);
            picBean.setPicSize(FileUtils.getFileSizeInKb(new File(path)));
            FileUtils.compressImage(path, (String realPath1) -> addCameraPic(picBean, realPath1));
            updatePublicityType(picAdapter.getPics().size());
        } else if (requestCode == 4112 && resultCode == 4113) {
            // The chooser's selection replaces classList entirely, together with its "all
            // selected" flag.
            classList = (List<ClassInfoDTO>) data.getSerializableExtra("_publish_obj_result_data");
            boolean selectedAll = data.getBooleanExtra("_is_result_all_selected", false);
            mObjectChoiceItem.setClassData(classList, selectedAll);

        }
    }

    private void addGalleryPic(PicBean picBean, String realPath) {
        picBean.setPicId(realPath);
        picAdapter.addPic(picBean);
        // The type follows the count once the picture is in (compressImage calls back later).
        updatePicCount();
    }

    private void addCameraPic(PicBean picBean, String realPath) {
        picBean.setPicId(realPath);
        picAdapter.addPic(picBean);
        // The type follows the count once the picture is in (compressImage calls back later).
        updatePicCount();
    }

    /**
     * Rounds to the nearest pixel for positive values; for example, 6dp at density 2.0 gives 12.5,
     * which becomes 12, and at density 1.5 gives 9.5, which becomes 9.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Closes the screen only on success; the failure callbacks below hide the loading indicator
     * and keep the form so the user can retry.
     */
    @Override
    public void onPublishSuccess(Object data) {
        showMessage("发布成功");
        hideLoading();
        finish();
    }

    @Override
    public void onPublishFailed(String message) {
        showMessage(message);
        hideLoading();
    }

    @Override
    public void onSaveDraftSuccess(Object data) {
        showMessage("已保存至草稿箱");
        hideLoading();
        finish();
    }

    @Override
    public void onSaveDraftFailed(String message) {
        showMessage(message);
        hideLoading();
    }

    /**
     * id is the local picId that was passed to uploadImage. With three pending pictures the calls
     * run upload 1, callback, upload 2, callback, upload 3, callback, then submit; the loading
     * indicator stays visible across the whole chain.
     */
    @Override
    public void onUploadSuccess(String id, String url) {
        picAdapter.updatePicUrl(id, url);
        if (picAdapter.getFirstPendingPicId() != null) {
            presenter.uploadImage(picAdapter.getFirstPendingPicId());
        } else {
            // true: draft, false: publish
            submitRequest(draft);
        }
    }

    /**
     * An upload failure ends the chain here; a later save or publish starts again from whatever
     * getFirstPendingPicId returns.
     */
    @Override
    public void onRequestFailed(String message) {
        showMessage(message);
        hideLoading();
    }

    /**
     * Appends the loaded classes, with six fields each, to classList and shows them as not fully
     * selected. It copies the type as it is, and for types 1 and 2 appends every accessory to
     * picList. For each accessory, picId, picUrl and picName all hold the accessory URL.
     */
    @Override
    public void fillPublishData(PublishNewsBody data) {
        mTitleEdit.setEditText(data.getPublicityTitle());
        mContentEdit.setEditText(data.getPublicityContent());
        if (data.getLstClass() != null && data.getLstClass().size() > 0) {
            for (int i = 0; i < data.getLstClass().size(); i++) {
                ClassInfoDTO clazz = new ClassInfoDTO();
                clazz.setClassId(data.getLstClass().get(i).getClassId());
                clazz.setClassName(data.getLstClass().get(i).getClassName());
                clazz.setGradeId(data.getLstClass().get(i).getGradeId());
                clazz.setGradeName(data.getLstClass().get(i).getGradeName());
                clazz.setStudySectionId(data.getLstClass().get(i).getStudySectionId());
                clazz.setStudySectionName(data.getLstClass().get(i).getStudySectionName());
                classList.add(clazz);
            }
            mObjectChoiceItem.setClassData(classList, false);
        }
        this.publicityType = data.getPublicityType();
        if (data.getPublicityType() == 1 || data.getPublicityType() == 2) {
            for (int i = 0; i < data.getLstAccessory().size(); i++) {
                PicBean picBean = new PicBean();
                try {
                    picBean.setPicSize(Long.parseLong(data.getLstAccessory().get(i).getAccessorySize()));
                } catch (Exception e) {
                    // A size that cannot be parsed as a long is stored as 5 instead of failing the
                    // whole load.
                    picBean.setPicSize(Long.parseLong("5"));
                }
                picBean.setPicId(data.getLstAccessory().get(i).getAccessoryUrl());
                picBean.setPicUrl(data.getLstAccessory().get(i).getAccessoryUrl());
                picBean.setPicName(data.getLstAccessory().get(i).getAccessoryUrl());
                picList.add(picBean);
            }
            picAdapter.setPics(picList);
        }

    }

    // The base toast (BaseActivity.showMessage calls showToast, so calling showMessage here
    // recursed without end).
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    /**
     * Replaces the selection and marks it as fully selected only when the converted list is
     * non-empty; a null or empty result leaves classList as it was.
     */
    @Override
    public void onClassListLoaded(List<ClassInfo> classInfos) {
        List<ClassInfoDTO> classDTOList = ClassInfoConverter.convertClassInfos(classInfos);
        if (classDTOList != null && classDTOList.size() > 0) {
            classList = new ArrayList<>();
            classList.addAll(classDTOList);
            mObjectChoiceItem.setClassData(classList, true);
        }
    }

    /**
     * Tips are shown through the same showMessage path as the other messages.
     */
    @Override
    public void showTip(String msg) {
        showMessage(msg);
    }
}
