/*
 * Runs the screen for writing a school news item: a title, a body, the target classes and up to
 * six pictures, which are then either saved as a draft or published through the presenter. On
 * start it either loads a saved item by id for editing or loads the school class list for a new
 * item. Pictures come from the camera or the gallery after a permission request. They are
 * compressed and added to the picture adapter, and a deletion made on the preview screen comes
 * back as an EventBus message. Submitting first validates the form, then uploads pending pictures
 * one at a time. Each upload success triggers the next upload, and only when none remain does
 * submitRequest send the draft or publish request chosen by mIsDraft.
 */
package com.hikvision.minerva.b_ym_campus.function.news.publish;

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
import com.hikvision.minerva.b_ym_campus.function.classnotice.adapter.PicAdapter;
import com.hikvision.minerva.b_ym_campus.function.classnotice.adapter.RecyclerViewSpacesItemDecorationUtil;
import com.hikvision.minerva.b_ym_campus.util.ClassInfoConverter;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.FileUtils;
import com.hikvision.minerva.b_ym_campus.util.PermissionHelper;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.widget.CampusChoiceItemView;
import com.hikvision.minerva.b_ym_campus.widget.CampusLongEditText;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.b_ym_campus.widget.dialog.GetPhotoDialog;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;
import com.hikvision.minerva.b_ym_publish.function.publishobj.PublishObjectChooseActivity;
import com.hikvision.minerva.c_ym_basiclib.msg.MessageInfo;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.PhotoDeleteResult;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.PhotoListPreviewActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.util.FilePaths;
import com.hikvision.minerva.c_ym_basiclib.util.NetworkUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 校务通知发布界面
 * @Package com.hikvision.minerva.b_ym_campus.function.news.publish
 */

public class NewsPublishActivity extends CampusMVPActivity<NewsPublishPresenter> implements NewsPublishContract.NewsPublishView {
    /**
     * Views are package-private because NewsPublishActivity_ViewBinding assigns them from the
     * layout; they are null again after unbind.
     */
    NoticeTitleBar mTitleBar;
    //标题
    CampusLongEditText mTitleEdit;
    //内容
    CampusLongEditText mContentEdit;
    //通知对象
    CampusChoiceItemView mObjectChoiceItem;
    LinearLayout mAccessoryLayout;
    //发布
    TextView mPublishTv;
    //照片展示
    RecyclerView mRecyclerView;
    //图片的适配器
    private PicAdapter mPicAdapter;
    /**
     * The same list object is given to the adapter in initView and filled by showNewsBody, which
     * then hands it to the adapter again.
     */
    private List<PicBean> mPicList = new ArrayList<>();
    //记录保存的图片的Uri
    private Uri mPhotoUri;
    /**
     * Current target classes. The chooser result or showClassList replaces this list, while
     * showNewsBody appends to it; submitNews refuses to send while it is null or empty.
     */
    private List<ClassInfoDTO> mClassInfoList = new ArrayList<>();
    /**
     * Remembered because the upload chain finishes asynchronously in onUploadSuccess, which needs
     * to know whether to save a draft or publish.
     */
    private boolean mIsDraft = false;
    private GetPhotoDialog mPhotoDialog;
    /**
     * 是否有图片
     */
    private int mPublishType = 0;
    private PermissionHelper mPermissionHelper;
    /**
     * Requested together when the add-picture cell is tapped; the grant listener still checks edit
     * permission before opening the photo dialog.
     */
    private String[] mPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Absolute path the camera is told to write to, checked for existence when the camera returns.
     */
    private String mPhotoPath;
    /**
     * Non-empty only when editing a saved item; submitRequest copies it into the request.
     */
    private String mPublicityId;
    //是否仅有预发布的权限
    private boolean mIsPrePublish = false;

    /**
     * Pass the id of a saved item to edit it, or an empty or null id to start a new one.
     */
    public static void start(Activity activity, String publicityId, int requestCode) {
        Intent intent = new Intent(activity, NewsPublishActivity.class);
        intent.putExtra("publicity_id", publicityId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Registered before creation and unregistered in onDestroy so that deletions made in the
        // preview screen reach onMessage while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageInfo<PhotoDeleteResult<String>> message) {
        // Only deletion messages are handled; their index is used directly as an adapter position,
        // and the type flag is then recomputed from the remaining count.
        if (message != null && "_photo_list_preview_delete".equals(message.getType())) {
            PhotoDeleteResult<String> result = message.getData();
            int position = result.getIndex();
            mPicAdapter.removePic(position);
            updatePublishType(mPicAdapter.getPics().size());

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPermissionHelper = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initComponent() {
        buildComponent().injectNewsPublish(this);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_new_notice;
    }

    @Override
    protected void initView() {
        super.initView();
        // Editing loads the stored item, while a new item loads the classes for the "school" scope
        // so a default target list is available.
        mPublicityId = getIntent().getStringExtra("publicity_id");
        if (!TextUtils.isEmpty(mPublicityId)) {
            presenter.loadNewsDetail(mPublicityId);
        } else {
            presenter.loadClasses("school");
        }

        mPermissionHelper = new PermissionHelper(this);
        mPermissionHelper.setGrantListener(new PermissionHelper.PermissionGrantListener() {
            @Override
            public void PermissionGrant() {
                // Granting the device permissions is not enough: the dialog only opens when the
                // user may also edit and save drafts.
                if (ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.scopeC)) {
                    mPhotoDialog.show();
                } else {
                    ToastUtil.show("您没有发布及保存草稿箱的权限");
                }

            }
        });
        mTitleBar.setTitle(R.string.ym_campus_string_publish_news)
                .setRightCancel(R.string.ym_campus_string_save_draft, this::onSaveDraftClick)
                .setLeftText(R.string.ym_basiclib_cancel, this::onCancelClick)
                .setRightTextVisible(View.VISIBLE);
        mPhotoDialog = new GetPhotoDialog(this, new GetPhotoDialog.PhotoPickListener() {
            @Override
            public void onTakePhoto() {
                takePhoto();
            }

            @Override
            public void onAlbumSelected() {
                // 147 is the request code that onActivityResult handles as a gallery pick.
                SystemUtils.pickImage(NewsPublishActivity.this, 147);
            }
        });
        //如果仅有预发布的权限 显示预发布
        if (ReleaseChecker.isPrereleaseOnly(ReleaseChecker.scopeC)) {
            mIsPrePublish = true;
            mPublishTv.setText(getStringRes(R.string.ym_campus_classphoto_prepublish));
        }
        // Pictures are laid out in a three-column grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        //设置一个RecyclerView距离边的距离
        HashMap<String, Integer> decoration = new HashMap<>();
        // Spacing is given in dp and converted with dp2px, so it scales with screen density.
        decoration.put("bottom_decoration", dp2px(this, 6));
        decoration.put("right_decoration", dp2px(this, 4));
        mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecorationUtil(decoration));
        mPicAdapter = new PicAdapter(this);
        mPicAdapter.setReversed(false);
        // 初始化最多继续添加多少项
        mPicAdapter.configureLimit(true, 6);
        mPicAdapter.setPics(mPicList);
        mRecyclerView.setAdapter(mPicAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

    }


    /**
     * 保存草稿
     */
    private void onSaveDraftClick(View view) {
        //判断是否有草稿权限
        if (ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.scopeC)) {
            // A draft goes through the same checks as a publish: title, content, targets and
            // pictures.
            submitNews(true);
        } else {
            com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil.show(getStringRes(R.string.ym_campus_not_save_no_permission));
        }

    }

    /**
     * 取消事件
     */
    private void onCancelClick(View view) {
        onBackPressed();
    }

    /**
     * 更新发布类型
     */
    private void updatePublishType(int size) {
        // Any picture makes the item type 1, and no pictures makes it 0; for example, deleting the
        // last of two pictures drops it back to 0.
        if (size > 0) {
            mPublishType = 1;
        } else {
            mPublishType = 0;
        }


    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mObjectChoiceItem.setItemClickListener(this::onChooseObjectClick);
        // Adapter deletions, taps and add requests are routed to the type update, the preview and
        // the permission request respectively.
        mPicAdapter.setOnPicDeleteListener(this::onPicListChanged);
        mPicAdapter.setOnPicClickListener(this::previewPics);
        mPicAdapter.setOnPicAddListener(this::requestPermissions);
        mPublishTv.setOnClickListener(this::onPublishClick);
    }

    /**
     * 选择通知对象
     */
    private void onChooseObjectClick(View v) {
        // 4112 is the request code and 4113 the result code the chooser is told to reply with;
        // onActivityResult only accepts the pair together.
        int activityRequestCode = 4112;
        int responseCode = 4113;
        Intent intent = new Intent(this, PublishObjectChooseActivity.class);
        intent.putExtra("_classrel_module", "classNotice");
        intent.putExtra("_activity_response_code", responseCode);
        intent.putExtra("_auth_Flag", "school");
        // A copy of the current selection is passed so the chooser can preselect it without
        // touching this list; a null selection is sent as an empty list.
        intent.putExtra("_memory_class_info_data", mClassInfoList == null ? new ArrayList<ClassInfoDTO>() : new ArrayList<ClassInfoDTO>(mClassInfoList));
        startActivityForResult(intent, activityRequestCode);
    }


    private void onPicListChanged() {
        updatePublishType(mPicAdapter.getPics().size());
    }

    /**
     * 预览全部图片
     */
    private void previewPics(int previewsPosition, List pics) {
        // The preview gets the picture ids, which are local file paths for new pictures and remote
        // URLs for pictures loaded from a saved item.
        List<String> picIds = new ArrayList<>();
        List<PicBean> picBeanList = pics;
        for (PicBean picBean : picBeanList) {
            picIds.add(picBean.getPicId());//先传本地路径
        }
        Intent pre = new Intent(this, PhotoListPreviewActivity.class);
        pre.putExtra("_current_select_index", previewsPosition);
        pre.putExtra("_img_data_list", (ArrayList<String>) picIds);
        // Edit mode allows deleting in the preview, and each deletion arrives back through
        // onMessage.
        pre.putExtra("_is_edit", true);
        startActivity(pre);

    }

    private void requestPermissions() {
        mPermissionHelper.requestPermissions(1, mPermissions);
    }

    private void onPublishClick(View view) {
        // Either the prerelease-only or the fully-released permission allows publishing; anyone
        // else only gets a toast.
        if (ReleaseChecker.isPrereleaseOnly(ReleaseChecker.scopeC) || ReleaseChecker.isFullyReleased(ReleaseChecker.scopeC)) {
            submitNews(false);
        } else {
            ToastUtil.show(getStringRes(R.string.ym_campus_not_publish_no_permission));
        }


    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: the dialog's cancel finishes the screen, and its save goes
        // through the draft path.
        showSaveDraftDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can call the grant listener set in initView.
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Checks run in order (title, content, targets, then pictures when the type is 1), and the
     * first failure shows a toast and stops the submit.
     */
    public void submitNews(boolean isDraft) {
        if (TextUtils.isEmpty(mTitleEdit.getEditTextStr())) {
            showToast("标题不能为空");
            return;
        }

        if (TextUtils.isEmpty(mContentEdit.getEditTextStr())) {
            showToast("内容不能为空");
            return;
        }
        if (mClassInfoList == null || mClassInfoList.size() <= 0) {
            showToast("发布对象不能为空");
            return;
        }

        /**
         * 发布类型为图文，但是图片列表为空
         */
        if (mPublishType == 1) {
            if (mPicAdapter.getPics().size() == 0) {
                showToast("请选择附件");
                return;
            }
        }
        // Set before any upload starts, because the end of the upload chain reads it.
        mIsDraft = isDraft;
        if (isDraft) {
            //保存草稿箱，先判断是否图片全部上传了
            if (mPicAdapter.getFirstPendingPicId() != null) {
                //表示仍有图片没上传
                if (NetworkUtils.isWifiConnected(this)) {//如果有wifi 就直接上传
                    // Loading stays visible across the whole upload chain and is hidden by the
                    // upload-failure, publish or draft callbacks.
                    showLoading();
                    presenter.uploadImage(mPicAdapter.getFirstPendingPicId());
                } else {
                    //当前为非WiFi状态，是否使用流量上传？
                    DialogUtils.showConfirmDialog(this, "当前为非WiFi状态，是否使用流量上传？", "取消", "确定", new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirmed() {
                            showLoading();
                            presenter.uploadImage(mPicAdapter.getFirstPendingPicId());
                        }

                        @Override
                        public void onCancelled() {

                        }
                    });
                }

            } else {
                //图片都上传过了
                submitRequest(true);
            }
        } else {
            //立即发布 显示提示再发布
            showPublishConfirm();
        }

    }


    /**
     * Builds the request from the current form and adapter, then sends it as a draft or a publish
     * depending on the flag.
     */
    private void submitRequest(boolean isDraft) {
        PublishReq publishReq = new PublishReq();
        if (!TextUtils.isEmpty(mPublicityId)) {
            publishReq.setPublicityId(mPublicityId);
        }
        publishReq.setPublicityTitle(mTitleEdit.getEditTextStr());//传入校务通知标题
        if (!TextUtils.isEmpty(mContentEdit.getEditTextStr())) {
            publishReq.setPublicityContent(mContentEdit.getEditTextStr());//传入校务通知内容
        }

        // The type maps 0 to "Text", 1 to "PicText" and 2 to "Video"; any other value also falls
        // back to "Text".
        if (mPublishType == 0) {
            publishReq.setPublicityType("Text");
        } else if (mPublishType == 1) {
            publishReq.setPublicityType("PicText");
        } else {
            publishReq.setPublicityType(mPublishType == 2 ? "Video" : "Text");
        }
        //传入发布对象
        List<PublishClass> classes = new ArrayList<>();
        // Only the class id, class name and grade id are sent, even though loaded classes also
        // carry grade and section names.
        for (int i = 0; i < mClassInfoList.size(); i++) {
            PublishClass publishClass = new PublishClass();
            publishClass.setClassId(mClassInfoList.get(i).getClassId());
            publishClass.setClassName(mClassInfoList.get(i).getClassName());
            publishClass.setGradeId(mClassInfoList.get(i).getGradeId());
            classes.add(publishClass);
        }
        publishReq.setLstClass(classes);
        //传入附件
        List<LstAccessoryBean> accessoryBeanList = new ArrayList<>();
        // Each picture's URL is used as both the accessory URL and the image; its size is sent as
        // a string, so a size of 120 becomes "120".
        for (int i = 0; i < mPicAdapter.getPics().size(); i++) {
            LstAccessoryBean accessoryBean = new LstAccessoryBean();
            accessoryBean.setAccessoryUrl(mPicAdapter.getPics().get(i).getPicUrl());
            accessoryBean.setAccessorySize("" + mPicAdapter.getPics().get(i).getPicSize());
            accessoryBean.setAccessoryImage(mPicAdapter.getPics().get(i).getPicUrl());
            accessoryBeanList.add(accessoryBean);
        }
        publishReq.setLstAccessory(accessoryBeanList);
        if (isDraft) {
            presenter.saveDraft(publishReq);
        } else {
            presenter.publishNews(publishReq);
        }

    }

    private void showSaveDraftDialog() {
        DialogUtils.showConfirmDialog(this, "是否保存此次编辑？", "取消", "保存", new DialogUtils.DialogCallback() {
            @Override
            public void onCancelled() {
                finish();
            }

            @Override
            public void onConfirmed() {
                if (ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.scopeC)) {
                    submitNews(true);
                } else {
                    com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil.show(getStringRes(R.string.ym_campus_not_save_no_permission));
                }
            }
        });

    }

    private void showPublishConfirm() {
        // The confirmation text depends on whether only pre-publishing is allowed.
        DialogUtils.showConfirmDialog(this, mIsPrePublish ? getStringRes(R.string.ym_campus_publicity_pre_publish_tip) : getStringRes(R.string.ym_campus_publicity_publish_sure_tip), "取消", "确定", new DialogUtils.DialogCallback() {
            @Override
            public void onConfirmed() {
                // This uses the same upload-then-submit sequence as drafts; mIsDraft is false here
                // because submitNews set it before opening this dialog.
                if (mPicAdapter.getFirstPendingPicId() != null) {
                    if (NetworkUtils.isWifiConnected(NewsPublishActivity.this)) {
                        //此时可能有几张图片都未上传，先上传第一张，然后再递归上传其余的图片
                        showLoading();
                        presenter.uploadImage(mPicAdapter.getFirstPendingPicId());
                    } else {
                        //当前为非WiFi状态，是否使用流量上传？
                        DialogUtils.showConfirmDialog(NewsPublishActivity.this, "当前为非WiFi状态，是否使用流量上传？", "取消", "确定", new DialogUtils.DialogCallback() {
                            @Override
                            public void onConfirmed() {
                                showLoading();
                                presenter.uploadImage(mPicAdapter.getFirstPendingPicId());
                            }

                            @Override
                            public void onCancelled() {

                            }
                        });
                    }
                } else {
                    submitRequest(mIsDraft);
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
        // Any exception while preparing the capture shows a failure toast instead of starting the
        // camera.
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String state = Environment.getExternalStorageState();
            String dir = FilePaths.getPersonalDir();
            File pFile = null;

            // The output file is only prepared when external storage is mounted; otherwise pFile
            // stays null and no camera is started.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The file name is the current time in milliseconds plus ".JPEG", stored under the
                // personal directory, which is created if it is missing.
                String fileName = SystemUtils.getCurrentTimeMillis() + ".JPEG";
                mPhotoPath = dir + "/" + fileName;
                pFile = new File(mPhotoPath);
            }
            //获取保存的Uri地址
            if (pFile != null) {
                // The Uri is kept in a field because the camera result carries no path;
                // onActivityResult reads it back.
                mPhotoUri = Uri.fromFile(pFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                startActivityForResult(cameraIntent, 146);
            }
        } catch (Exception e) {
            showToastRes(R.string.ym_campus_photo_fail_prompt);
        }

    }

    /**
     * 处理从照片和相册中获取的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 147) && (resultCode == Activity.RESULT_OK)) {

            Uri uri = data.getData();
            // The id starts as the original path and is replaced by the compressed path in
            // addGalleryPic, while the size is measured on the original file.
            String commonPath = FileUtils.getFilePathFromUri(this, uri);
            PicBean picBean = new PicBean();

            picBean.setPicId(commonPath);
            picBean.setPicSize(FileUtils.getFileSizeInKb(new File(commonPath)));
            FileUtils.compressImage(commonPath, s -> addGalleryPic(picBean, s));

            updatePublishType(mPicAdapter.getPics().size());

        } else if ((requestCode == 146) && (resultCode == Activity.RESULT_OK)) {//拍照

            // Without a recorded output Uri there is no file to read, so the result is ignored.
            if (mPhotoUri == null) {

                return;
            }

            // The picture is only added when the camera actually wrote the file.
            if (isFileExists(mPhotoPath)) {
                //调用封装的添加方法
                String path = mPhotoUri.getPath();
                PicBean picBean = new PicBean();

                picBean.setPicId(path);
                picBean.setPicSize(FileUtils.getFileSizeInKb(new File(path)));
                FileUtils.compressImage(path, s -> addCameraPic(picBean, s));

                updatePublishType(mPicAdapter.getPics().size());

            }

        } else if ((requestCode == 4112) && (resultCode == 4113)) {
            // The chooser's result replaces the whole selection, and its all-selected flag decides
            // how the item view shows it.
            mClassInfoList = (List<ClassInfoDTO>) data.getSerializableExtra("_publish_obj_result_data");
            boolean isAll = data.getBooleanExtra("_is_result_all_selected", false);
            mObjectChoiceItem.setClassData(mClassInfoList, isAll);
        }
    }


    /**
     * 从相册中添加图片
     */
    private void addGalleryPic(PicBean picBean, String compressImgPath) {
        // Storing the compressed path as the id means a later upload sends the compressed file.
        picBean.setPicId(compressImgPath);
        mPicAdapter.addPic(picBean);
        // The compression answers later, so the type is set again once the picture is in (the
        // call after compressImage still counted the pictures before it: one picture went as "Text").
        updatePublishType(mPicAdapter.getPics().size());
    }

    /**
     * 从拍照中添加图片
     */
    private void addCameraPic(PicBean picBean, String compressImgPath) {
        picBean.setPicId(compressImgPath);
        mPicAdapter.addPic(picBean);
        // The compression answers later, so the type is set again once the picture is in (the
        // call after compressImage still counted the pictures before it: one picture went as "Text").
        updatePublishType(mPicAdapter.getPics().size());
    }

    /**
     * dp转像素
     */
    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel; for example, 6dp at density 2.75 gives 16.5 + 0.5 = 17.0,
        // which becomes 17 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onPublishSuccess(Object data) {
        // A successful publish shows a toast, hides loading and closes the screen.
        showToast("发布成功");
        hideLoading();
        finish();
    }

    @Override
    public void onPublishFailed(String errorInfo) {
        // On failure the screen stays open with the form intact, so the user can submit again.
        showToast(errorInfo);
        hideLoading();
    }

    @Override
    public void onDraftSaved(Object data) {
        showToast("已保存至草稿箱");
        hideLoading();
        finish();
    }

    @Override
    public void onDraftSaveFailed(String errorInfo) {
        showToast(errorInfo);
        hideLoading();
    }

    @Override
    public void onUploadSuccess(String filePath,String ossAdrress) {
        // The picture whose id matches filePath gets its remote address. The next pending picture
        // is then uploaded, or the request is sent once none remain; for example, three pending
        // pictures lead to three uploads and then one submitRequest.
        mPicAdapter.updatePicUrl(filePath, ossAdrress);
        if (mPicAdapter.getFirstPendingPicId() != null) {
            presenter.uploadImage(mPicAdapter.getFirstPendingPicId());
        } else {
            //图片都上传过了
            submitRequest(mIsDraft);
        }
    }

    @Override
    public void onUploadFailed(String errorInfo) {
        // The chain stops here; a new submit starts from whatever getFirstPendingPicId returns at
        // that point.
        showToast(errorInfo);
        hideLoading();
    }

    @Override
    public void showNewsBody(PublishNewsBody body) {
        // Fills the form from a loaded item, appending its classes to the selection and showing
        // them as not all-selected.
        mTitleEdit.setEditText(body.getPublicityTitle());
        mContentEdit.setEditText(body.getPublicityContent());
        if (body.getLstClass() != null && body.getLstClass().size() > 0) {
            for (int i = 0; i < body.getLstClass().size(); i++) {
                ClassInfoDTO classInfoDTO = new ClassInfoDTO();
                classInfoDTO.setClassId(body.getLstClass().get(i).getClassId());
                classInfoDTO.setClassName(body.getLstClass().get(i).getClassName());
                classInfoDTO.setGradeId(body.getLstClass().get(i).getGradeId());
                classInfoDTO.setGradeName(body.getLstClass().get(i).getGradeName());
                classInfoDTO.setStudySectionId(body.getLstClass().get(i).getStudySectionId());
                classInfoDTO.setStudySectionName(body.getLstClass().get(i).getStudySectionName());
                mClassInfoList.add(classInfoDTO);
            }
            //没有是全选
            mObjectChoiceItem.setClassData(mClassInfoList, false);
        }
        // Taken straight from the loaded item, where 1 or 2 means it has attachments.
        // submitRequest sends 1 as "PicText", 2 as "Video" and anything else as "Text". Adding or
        // deleting a picture resets this through updatePublishType.
        mPublishType = body.getPublicityType();
        if (body.getPublicityType() == 1 || body.getPublicityType() == 2) {

            // A size that is not a whole number falls back to 5: "120" gives 120, but "12.5" or
            // null throws and becomes 5. The accessory URL is used as id, URL and name alike.
            for (int i = 0; i < body.getLstAccessory().size(); i++) {
                PicBean picBean = new PicBean();
                try {
                    picBean.setPicSize(Long.parseLong(body.getLstAccessory().get(i).getAccessorySize()));
                } catch (Exception e) {
                    picBean.setPicSize(Long.parseLong("5"));
                }

                picBean.setPicId(body.getLstAccessory().get(i).getAccessoryUrl());
                picBean.setPicUrl(body.getLstAccessory().get(i).getAccessoryUrl());
                picBean.setPicName(body.getLstAccessory().get(i).getAccessoryUrl());
                mPicList.add(picBean);

            }
            // Handing the refilled list to the adapter again makes the loaded pictures appear.
            mPicAdapter.setPics(mPicList);
        }
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    @Override
    public void showClassList(List<ClassInfo> classInfoList) {
        // An empty or null conversion leaves the current selection unchanged; otherwise the
        // school's classes replace it and are shown as all-selected.
        List<ClassInfoDTO> classInfos = ClassInfoConverter.convertClassInfos(classInfoList);
        if (classInfos != null && classInfos.size() > 0) {
            mClassInfoList = new ArrayList<>();
            mClassInfoList.addAll(classInfos);
            mObjectChoiceItem.setClassData(mClassInfoList, true);

        }
    }

    @Override
    public void showWarning(String message) {
        // Warnings are shown the same way as toasts.
        showToast(message);
    }
}
