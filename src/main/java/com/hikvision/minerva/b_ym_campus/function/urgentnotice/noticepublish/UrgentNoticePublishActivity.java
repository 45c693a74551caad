package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticepublish;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.AttachInfo;
import com.hikvision.minerva.b_ym_campus.bean.PublishClass;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNoticeDetail;
import com.hikvision.minerva.b_ym_campus.bean.req.UrgentNoticeReq;
import com.hikvision.minerva.b_ym_campus.enums.ContentType;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish.GridItemDecoration;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticepublish.adapter.UrgentNoticePublishAttachAdapter;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.EditTextFilters;
import com.hikvision.minerva.b_ym_campus.util.FileUtils;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.util.TimestampIdGenerator;
import com.hikvision.minerva.b_ym_campus.widget.dialog.GetPhotoDialog;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;
import com.hikvision.minerva.b_ym_publish.function.publishobj.PublishObjectChooseActivity;
import com.hikvision.minerva.b_ym_publish.function.publishobj.adapter.ClassFlagAdapter;
import com.hikvision.minerva.c_ym_basiclib.msg.MessageInfo;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.PhotoDeleteResult;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.PhotoListPreviewActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.c_ym_basiclib.util.DateUtils;
import com.hikvision.minerva.c_ym_basiclib.util.FilePaths;
import com.hikvision.minerva.c_ym_basiclib.util.ImageUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.hikvision.minerva.picker.builder.PickerBuilder;
import com.hikvision.minerva.picker.view.PickerController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UrgentNoticePublishActivity
        extends CampusMVPActivity<UrgentNoticePublishPresenterImpl>
        implements UrgentNoticePublishContract.UrgentNoticePublishView,
        View.OnTouchListener{
    /**
     * Title bar whose left button asks whether to save before leaving and whose right button saves
     * a draft, as wired in initListener.
     */
    @BindView(R.id.tb_urgent_notice_act_title)
    YmBasiclibTitleBar mYmBasiclibTitleBar;
    //传递公告id
    private String noticeId;
    // 处理滑动事件
    @BindView(R.id.scroll_view_id)
    ScrollView mScrollView;
    /**
     * 通知标题
     */
    @BindView(R.id.notice_id_title_et)
    EditText mNoticeTitleET;
    /**
     * 标题长度提示语
     */
    @BindView(R.id.notice_id_title_num_tv)
    TextView mNoticeTitleNumTV;
    /**
     * 标题信息
     */
    @BindView(R.id.notice_id_title_ll)
    LinearLayout mNoticeTitleLL;
    /**
     * 类型信息
     */
    @BindView(R.id.notice_id_type_ll)
    LinearLayout mNoticeTypeLL;
    //图文通知大图
    @BindView(R.id.notice_id_pic_text_notice_ll)
    LinearLayout mNoticeAttachFileV2LL;
    /**
     * Large image shown for an edited image-text notice; clicking it previews resourceUrl, and
     * only when that is non-empty.
     */
    @BindView(R.id.notice_id_pic_text_notice_iv)
    ImageView mNoticeAttachV2IV;



    /**
     * Type tabs; switchNoticeType clears both and then marks exactly the chosen one as selected.
     */
    @BindView(R.id.notice_id_text_type_tv)
    TextView mNoticeTextTypeTV;
    @BindView(R.id.notice_id_pic_text_type_tv)
    TextView mNoticePicTextTypeTV;
    /**
     * Shown in place of the class flags when the whole school is selected; clicking it reopens the
     * object chooser.
     */
    @BindView(R.id.publish_obj_all_flag_tv)
    TextView mPublishObjAllFlagTV;
    /**
     * Content block, made visible only for the TEXT type.
     */
    @BindView(R.id.notice_id_content_ll)
    LinearLayout mNoticeContentLL;

    /**
     * 通知内容
     */
    @BindView(R.id.notice_id_content_et)
    EditText mNoticeContentET;
    /**
     * 通知内容长度提示
     */
    @BindView(R.id.notice_id_content_num_tv)
    TextView mNoticeContentNumTV;

    /**
     * Attachment grid container used when creating a new image-text notice; for an edited notice
     * the large-image container is shown instead.
     */
    @BindView(R.id.notice_id_attach_ll)
    LinearLayout mNoticeAttachFileLL;

    @BindView(R.id.notice_id_attach_rv)
    RecyclerView mNoticeAttachFileRV;
    /**
     * Its non-empty attachments supply the resource of a new image-text notice; switchNoticeType
     * configures it for one item.
     */
    private UrgentNoticePublishAttachAdapter attachAdapter;

    /**
     * 提交按钮
     */
    @BindView(R.id.notice_id_commit_ll)
    LinearLayout mNoticeCommitLL;
    /**
     * Switched to the pre-publish label in initView when the release checker allows pre-release
     * only.
     */
    @BindView(R.id.notice_id_commit_tv)
    TextView mNoticeCommitTV;
    /**
     * 通知对象标题、提示
     */
    @BindView(R.id.notice_id_obj_ll)
    LinearLayout mNoticeObjLL;
    /**
     * Horizontal list of selected class flags; its layout manager refuses horizontal scrolling.
     */
    @BindView(R.id.notice_id_obj_rv)
    RecyclerView mNoticeObjRV;
    /**
     * Holds the currently selected classes. submitNotice sends its data, and chooseObjects passes
     * it back to the chooser so earlier picks can be restored.
     */
    private ClassFlagAdapter classFlagAdapter;

    /**
     * Hint shown whenever no class is selected or the class list failed to load.
     */
    @BindView(R.id.notice_id_obj_hint_tv)
    TextView mNoticeObjHintTV;

    @BindView(R.id.notice_id_obj_notice_end_time_ll)
    LinearLayout mNoticeEndTimeLL;
    @BindView(R.id.notice_id_obj_notice_end_time_tv)
    TextView mNoticeEndTimeTV;
    /**
     * Detail of the notice being edited, set in showNoticeDetail; it stays null for a new notice,
     * and that null check picks both the image UI and the source of the resource fields sent on
     * submit.
     */
    private UrgentNoticeDetail noticeDetail;
    private boolean allObjSelected = false; // 对象选择 选中全校 标志
    private ContentType noticeType; // 通知类型
    private boolean isUpdatingCount = false;// 防止字数更新时重复触发
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat dashDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Produces endTimeText from the picked date, using the same "yyyy-MM-dd HH:mm" pattern that
     * fillNoticeDetail parses the stored end time with.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Built lazily on the first showTimePicker call and reused afterwards.
     */
    private PickerController timePickerView;
    /**
     * Null until set from the detail or the picker; submitNotice refuses to go on while it is null
     * or not later than the current time.
     */
    private Date endDate;
    /**
     * Sent unchanged as the request's end time; when editing it is the server's own string until
     * the user picks a new time.
     */
    private String endTimeText;

    //图片返回的数据
    private String resourceUrl;
    /**
     * Set to a fresh timestamp id after each upload rather than to the file's own name, or copied
     * from the detail when editing.
     */
    private String resourceName;

    /**
     * Taken from attachInfo.getAttachSize(), which onActivityResult fills with getFileSizeInKb, or
     * copied from the detail; onMessage resets it to 0.
     */
    private long resourceSize;
//拍照回调
    private Uri photoUri;
    /**
     * Absolute path of the camera output file built in takePhoto; the request-146 result is used
     * only if this file exists.
     */
    private String photoPath;
    private List<String> pendingNames = new ArrayList<>();
    /**
     * Raw chooser result; onActivityResult converts it into ClassInfo items for the flag adapter.
     */
    private List<ClassInfoDTO> selectedClassDtos; // 选择的年级-班级
    //选择图片弹窗
    private GetPhotoDialog attachChooseDialog;
    //预发布
    private boolean isPrePublish = false;

    /**
     * 注入包含 Activity 的组件
     */
    @Override
    protected void initComponent() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_urgent_notice_publish;
    }

    @Override
    protected void onPreSetContent() {
        super.onPreSetContent();
        // Registration must happen before onMessage can receive preview deletions; it is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        super.initView();
        // Only the title gets a length filter here, and it is 20 characters; the 500 shown for the
        // content below is used only in the counter text, and both counters start at zero to match
        // the watchers.
        EditTextFilters.limitLengthWithFilter(mNoticeTitleET, 20, null);
        mNoticeTitleNumTV.setText(String.format("0/%d", 20));
        mNoticeContentNumTV.setText(String.format("0/%d", 500));
        // Camera capture goes through takePhoto and returns with request 146; the album is opened
        // with request code 8193, which onActivityResult matches.
        attachChooseDialog = new GetPhotoDialog(this, new GetPhotoDialog.PhotoPickListener() {
            @Override
            public void onTakePhoto() {
                takePhoto();
            }

            @Override
            public void onAlbumSelected() {
                SystemUtils.pickImage(
                        UrgentNoticePublishActivity.this,
                        8193);
            }
        });
        //初始化
        attachAdapter = new UrgentNoticePublishAttachAdapter(this);
        // Three-column grid with a 1dp decoration; nested scrolling is turned off so the outer
        // ScrollView handles the drag.
        mNoticeAttachFileRV.setAdapter(attachAdapter);
        mNoticeAttachFileRV.setLayoutManager(new GridLayoutManager(this, 3));
        mNoticeAttachFileRV.addItemDecoration(new GridItemDecoration(ScreenUtils.dp2px(this, 1), 3));
        mNoticeAttachFileRV.setNestedScrollingEnabled(false);
        // Add opens the chooser dialog, delete drops the item and the url and name fields, and a
        // click previews that single attachment.
        attachAdapter.setPicAddListener(
                () -> showAttachChooser()
        );
        attachAdapter.setPicDeleteListener(
                (position, attachInfo) -> removeAttach(position, attachInfo)
        );
        attachAdapter.setItemClickListener(
                (position, attachInfo) -> previewAttach(position, attachInfo)
        );
        // Tapping the large-image container reopens the camera or album dialog, while tapping the
        // image itself previews the current picture.
        mNoticeAttachFileV2LL.setOnClickListener(
                (View view) -> onAttachClick(view)
        );
        mNoticeAttachV2IV.setOnClickListener(
                (View view) ->  onAttachV2Click(view)
        );


        // Starts with null data; it is filled later by showClassList, fillNoticeDetail or the
        // chooser result.
        classFlagAdapter = new ClassFlagAdapter(this, null);
        // canScrollHorizontally returns false so the flags cannot be swiped sideways inside the
        // scroll view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mNoticeObjRV.setLayoutManager(layoutManager);
        mNoticeObjRV.setNestedScrollingEnabled(false);
        mNoticeObjRV.setHasFixedSize(true);

        mNoticeObjRV.setAdapter(classFlagAdapter);
        classFlagAdapter.setOnItemClickListener((pos, item) -> onClassFlagClick(pos, item));
        // TEXT is the default before any detail arrives; fillNoticeDetail later switches to the
        // stored type.
        switchNoticeType(ContentType.TEXT);
        // A missing or empty id means a new notice, so the school's classes are requested and
        // treated as all selected.
        noticeId = this.getIntent().getStringExtra("_notice_id");
        if (!TextUtils.isEmpty(noticeId)) {
            presenter.loadNoticeDetail(noticeId);
        } else {
            allObjSelected = true;
            presenter.loadClassList("school");
        }
        // With pre-release-only permission the commit button reads as pre-publish, and
        // confirmPublish shows the pre-publish tip.
        if (ReleaseChecker.isPrereleaseOnly(ReleaseChecker.scopeG)) {
            isPrePublish = true;
            mNoticeCommitTV.setText(getResString(R.string.ym_campus_publicity_pre_publish));
        }
    }

    /**
     * 显示选择图片的方式
     */
    private void showAttachChooser() {
        attachChooseDialog.show();
    }

    private void removeAttach(int position, AttachInfo attachInfo) {
        // Only the url and name are cleared, so onAttachV2Click stops previewing; resourceSize is
        // left as it was.
        attachAdapter.removeItem(position);
        resourceUrl = null;
        resourceName = null;
    }

    private void previewAttach(int position, AttachInfo attachInfo) {
        // Preview opens a one-item list at index 0 in edit mode; a deletion there comes back
        // through EventBus to onMessage.
        List<String> images = new ArrayList<>();
        images.add(attachInfo.getAttachUrl());

        Intent intent = new Intent(this, PhotoListPreviewActivity.class);
        intent.putExtra("_current_select_index", 0);
        intent.putExtra("_img_data_list", (ArrayList<String>) images);
        intent.putExtra("_is_edit", true);
        startActivity(intent);
    }
    //图文通知点击显示
    private void onAttachClick(View view) {
        //显示拍照选择框
        attachChooseDialog.show();
    }

    private void onAttachV2Click(View view) {

        // Nothing happens when there is no image url yet, for example after the image was deleted
        // in preview.
        if (!TextUtils.isEmpty(resourceUrl)) {
            List<String> images = new ArrayList<>();
            images.add(this.resourceUrl);

            Intent intent = new Intent(this, PhotoListPreviewActivity.class);
            intent.putExtra("_current_select_index", 0);
            intent.putExtra("_img_data_list", (ArrayList<String>) images);
            intent.putExtra("_is_edit", true);
            startActivity(intent);
        }
    }

    /**
     * Every flag click opens the chooser for the whole selection; the position and item are not
     * used.
     */
    private void onClassFlagClick(int position, ClassInfo item) {
        chooseObjects();
    }

    private void fillNoticeDetail(UrgentNoticeDetail detail) {
        if (detail == null) {
            return;
        }
        // The stored type code is matched against the two known types; if it matches neither,
        // noticeType keeps its earlier value, TEXT from initView.
        if (ContentType.TEXT.getCode().equals(detail.getNoticeType())) {
            this.noticeType = ContentType.TEXT;
        } else if (ContentType.IMAGE_TEXT.getCode().equals(detail.getNoticeType())) {
            this.noticeType = ContentType.IMAGE_TEXT;
        }
        // noticeDetail is already set by showNoticeDetail at this point, so an image-text type
        // shows the large image rather than the grid.
        this.switchNoticeType(this.noticeType);

        if (!TextUtils.isEmpty(detail.getNoticeTitle())) {
            this.mNoticeTitleET.setText(detail.getNoticeTitle());
        }
        if (!TextUtils.isEmpty(detail.getNoticeContent())) {
            this.mNoticeContentET.setText(detail.getNoticeContent());
        }
//分类
        List<PublishClass> classIdList = detail.getClassIdList();
        List<ClassInfo> data = null;
        // A non-empty class list shows the individual flags; the all-school label is hidden in
        // both branches, so an edited notice never shows it.
        if (classIdList != null && classIdList.size() > 0) {
            mNoticeObjHintTV.setVisibility(View.GONE);
            mNoticeObjRV.setVisibility(View.VISIBLE);
            mPublishObjAllFlagTV.setVisibility(View.GONE);

            data = new ArrayList<>();
            // Each PublishClass becomes a ClassInfo with class, grade and study-section ids and
            // names copied across.
            for (PublishClass publishClass : classIdList) {
                ClassInfo classInfo = new ClassInfo();
                classInfo.setClassId(publishClass.getClassId());
                classInfo.setName(publishClass.getClassName());
                classInfo.setGradeId(publishClass.getGradeId());
                classInfo.setGradeName(publishClass.getGradeName());
                classInfo.setStudySectionId(publishClass.getStudySectionId());
                classInfo.setStudySectionName(publishClass.getStudySectionName());

                data.add(classInfo);
            }
        } else {
            mNoticeObjHintTV.setVisibility(View.VISIBLE);
            mNoticeObjRV.setVisibility(View.GONE);
            mPublishObjAllFlagTV.setVisibility(View.GONE);
        }
        // Receives null when the detail has no classes, which makes submitNotice ask for a target
        // object.
        classFlagAdapter.setData(data);
        this.endTimeText = detail.getEndTime();
        if (!TextUtils.isEmpty(endTimeText)) {
            // Parsed with the same pattern dateTimeFormat writes and then displayed with the
            // resource format, while endTimeText keeps the server string.
            this.endDate=DateUtils.parseDate(endTimeText,"yyyy-MM-dd HH:mm" );
            SimpleDateFormat fm = new SimpleDateFormat(getResString(R.string.ym_campus_whole_time_format_01));
            mNoticeEndTimeTV.setText(fm.format(endDate));
        }

//******图片***********
        if (ContentType.IMAGE_TEXT.getCode().equals(detail.getNoticeType())) {
            // Visibility is set again here explicitly, after the switchNoticeType call above, so
            // the large image is what appears.
            mNoticeAttachFileLL.setVisibility(View.GONE); //图片选择列表隐藏
            mNoticeAttachFileV2LL.setVisibility(View.VISIBLE);//大图片显示


            // These fields seed the request, so submitNotice sends them back unchanged unless a
            // new upload replaces them or a deletion clears them.
            this.resourceUrl = detail.getResourceUrl();
            this.resourceName = detail.getResourceName();
            this.resourceSize = detail.getResourceSize();

            if (!TextUtils.isEmpty(this.resourceUrl)) {
                Glide.with(this).load(detail.getResourceUrl())
                        .placeholder(R.mipmap.ym_campus_img_placeholder_ic).into(mNoticeAttachV2IV);
            }
        }
    }

    private void chooseObjects() {
        // Current flags go to the chooser as DTOs so it can restore the selection; request 4112
        // and response code 4113 are what onActivityResult matches.
        List<ClassInfo> classInfos = classFlagAdapter.getData();
        Intent intent = new Intent(this, PublishObjectChooseActivity.class);
        intent.putExtra("_classrel_module", "campusPublicity");
        intent.putExtra("_activity_response_code", 4113);
        intent.putExtra("_auth_Flag", "school");
        intent.putExtra("_memory_class_info_data",
                (ArrayList) PublishObjectChooseActivity.toClassInfoDTOs(classInfos));
        startActivityForResult(intent, 4112);
    }

    @Override
    protected void initListener() {
        // The scroll view takes focus before its children and requests focus on every touch, which
        // moves focus out of the EditTexts when the user taps elsewhere.
        this.mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        this.mScrollView.setFocusable(true);
        this.mScrollView.setFocusableInTouchMode(true);
        this.mScrollView.setOnTouchListener(
                (view, event) -> requestEditFocus(view, event)
        );

        // Right saves a draft without confirmation; left and back both go through confirmExit.
        this.mYmBasiclibTitleBar.setNavigationListener(
                new YmBasiclibTitleBar.NavigationListener() {
                    @Override
                    public void onNavigationLeftClick(View v) {
                        confirmExit();
                    }

                    @Override
                    public void onNavigationRightClick(View v) {
                        submitNotice(false);
                    }

                    @Override
                    public void onNavigationBackClick(View v) {
                        onBackPressed();
                    }
                }
        );

        this.mNoticeEndTimeLL.setOnClickListener(v -> onEndTimeClick(v));
        this.mNoticeCommitLL.setOnClickListener(v -> onCommitClick(v));
        this.mNoticeTextTypeTV.setOnClickListener(v -> onTextTypeClick(v));
        this.mNoticePicTextTypeTV.setOnClickListener(v -> onPicTextTypeClick(v));
        this.mPublishObjAllFlagTV.setOnClickListener(v -> onAllFlagClick(v));
        this.mNoticeObjLL.setOnClickListener(v -> onObjClick(v));

        // Both fields share onTouch so that a long text can scroll inside its field instead of
        // moving the page.
        mNoticeTitleET.setOnTouchListener(this);
        mNoticeContentET.setOnTouchListener(this);

        mNoticeTitleET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shared guard for both watchers, so a counter update never runs while another is
                // already in progress.
                if (isUpdatingCount) {
                    return;
                }
                isUpdatingCount = true;

                // The trimmed text is counted, so "  ab " shows "2/20".
                int currentCount = mNoticeTitleET.getText().toString().trim().length();
                mNoticeTitleNumTV.setText(String.format("%d/%d", currentCount, 20));

                isUpdatingCount = false;
            }
        });

        mNoticeContentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isUpdatingCount) {
                    return;
                }
                isUpdatingCount = true;

                // Same trimmed count for the content, e.g. 120 characters shows "120/500"; no
                // filter caps the content in this code.
                int currentCount = mNoticeContentET.getText().toString().trim().length();
                mNoticeContentNumTV.setText(String.format("%d/%d", currentCount, 500));

                isUpdatingCount = false;
            }
        });
    }

    /**
     * Returns false so the scroll view still handles the event normally after the focus request.
     */
    private static boolean requestEditFocus(View view, MotionEvent event) {
        view.requestFocusFromTouch();
        return false;
    }

    private void onEndTimeClick(View v) {
        // The picker opens at the current end date, or at the current time when none is set yet.
        Calendar calendar = Calendar.getInstance();
        if (endDate != null) {
            calendar.setTime(endDate);
        }
        showTimePicker(calendar);
    }

    private void onCommitClick(View v) {
        // The commit button is the only path that passes true; saving a draft from the title bar
        // or exit dialog passes false.
        submitNotice(true);
    }

    private void onTextTypeClick(View v) {
        switchNoticeType(ContentType.TEXT);
    }

    private void onPicTextTypeClick(View v) {
        switchNoticeType(ContentType.IMAGE_TEXT);
    }

    private void onAllFlagClick(View v) {
        chooseObjects();
    }

    private void onObjClick(View v) {
        chooseObjects();
    }

    /**
     * Cancel leaves without saving; confirm saves a draft, and the activity then closes in
     * onPublishSuccess.
     */
    private void confirmExit() {
        DialogUtils.showConfirmDialog(this,
                getResString(R.string.ym_campus_edit_update_save_tip),
                getResString(R.string.ym_basiclib_cancel),
                getResString(R.string.ym_campus_sure), new DialogUtils.DialogCallback() {
                    @Override
                    public void onCancelled() {
                        UrgentNoticePublishActivity.this.finish();
                    }

                    @Override
                    public void onConfirmed() {
                        submitNotice(false);
                    }
                });
    }

    /**
     * The publish request is sent only after confirmation; cancel leaves the form open unchanged.
     */
    private void confirmPublish(UrgentNoticeReq req) {
        DialogUtils.showConfirmDialog(this,
                isPrePublish ? getResString(R.string.ym_campus_publicity_pre_publish_tip) : getResString(R.string.ym_campus_publicity_publish_sure_tip),
                getResString(R.string.ym_basiclib_cancel),
                getResString(R.string.ym_campus_sure), new DialogUtils.DialogCallback() {
                    @Override
                    public void onCancelled() {
                    }

                    @Override
                    public void onConfirmed() {
                        UrgentNoticePublishActivity.this.presenter.publishNotice(req);
                    }
                });
    }

    private void switchNoticeType(ContentType type) {
        this.mNoticeTextTypeTV.setSelected(false);
        this.mNoticePicTextTypeTV.setSelected(false);
        switch (type) {
            case TEXT:
                this.mNoticeTextTypeTV.setSelected(true);
                this.mNoticeContentLL.setVisibility(View.VISIBLE);
                this.mNoticeAttachFileLL.setVisibility(View.GONE);
                break;
            case IMAGE_TEXT:
                this.mNoticePicTextTypeTV.setSelected(true);
                this.mNoticeContentLL.setVisibility(View.GONE);
                this.mNoticeAttachFileLL.setVisibility(View.VISIBLE);
                // Each switch to image-text reconfigures the adapter for one item and resets its
                // list.
                attachAdapter.configure(true, 1);
                attachAdapter.resetAttachList();
                // A new notice edits through the grid, while an edited notice shows its single
                // large image.
                if(noticeDetail == null)
                {
                    this.mNoticeAttachFileLL.setVisibility(View.VISIBLE);
                    this.mNoticeAttachFileV2LL.setVisibility(View.GONE);
                }else
                {
                    this.mNoticeAttachFileLL.setVisibility(View.GONE);
                    this.mNoticeAttachFileV2LL.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }
        // noticeType is updated last; submitNotice reads it for the request type, the content and
        // the resource branch.
        this.noticeType = type;
    }

    private void showTimePicker(Calendar createDate) {
        // Building and window styling happen once, and later calls only reset the listener and
        // date before showing.
        if (timePickerView == null) {
            //时间选择器
            timePickerView = new PickerBuilder(UrgentNoticePublishActivity.this)
                    .setTimeChangeListener(date -> onTimeChanged(date))
                    .setLabelText(getResString(R.string.ym_basiclib_please_choose))
                    .setTextColor(getResources().getColor(R.color.ym_campus_time_picker_title))
                    .setSubmitText(getResString(R.string.ym_basiclib_cancel))
                    .setSubmitColor(getResources().getColor(R.color.ym_campus_time_picker_cancel))
                    .setCancelText(getResString(R.string.ym_basiclib_confirm))
                    .setCancelColor(getResources().getColor(R.color.ym_basicres_colorPrimaryDark))
                    .setSelectedItems(new boolean[]{true, true, true, true, true, false})
                    .setCyclic(true)
                    .setOnClickListener(view -> onPickerDismiss(view))
                    .build();
            // The dialog and its window may be null, in which case the default layout is kept;
            // otherwise the picker sits full width at the bottom with a slide animation and a
            // light dim.
            Dialog pickerDialog = timePickerView.getDialog();

            if (pickerDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;

                timePickerView.getContentContainer().setLayoutParams(params);

                Window dialogWindow = pickerDialog.getWindow();

                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);

                    dialogWindow.setGravity(Gravity.BOTTOM);

                    dialogWindow.setDimAmount(0.1f);

                    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                    dialogWindow.setAttributes(layoutParams);
                }
            }
        }

        // The select listener is set again on every show, after the one-time build.
        timePickerView.setOnTimeSelectListener((date, view) -> onTimeSelected(date, view));
        timePickerView.setDate(createDate);
        timePickerView.show();
    }

    /**
     * Any click reported by the picker's click listener dismisses it.
     */
    private void onPickerDismiss(View view) {
        this.timePickerView.dismiss();
    }

    private void onTimeSelected(Date date, View view) {
        // A time not later than now is rejected, so picking the current minute shows the toast and
        // leaves endDate and the label unchanged.
        if(new Date().getTime()>=date.getTime())
        {
            showToast(R.string.ym_campus_urgent_notice_end_time_judge_tip);
            return;
        }
        this.endDate = date;
        // endTimeText is stored in "yyyy-MM-dd HH:mm" form for the request, while the label uses
        // the resource date format.
        this.endTimeText = this.dateTimeFormat.format(endDate);
        SimpleDateFormat fm = new SimpleDateFormat(getResString(R.string.ym_campus_whole_time_format_01));
        mNoticeEndTimeTV.setText(fm.format(endDate));
    }

//===========构建上传的接口===================
    private void submitNotice(boolean publish) {
        // Publishing needs pre-release-only or full release permission, and saving needs the extra
        // edit permission; without it a toast is shown and nothing is sent.
        if (publish) {
            // 发布权限分支
            if (ReleaseChecker.isPrereleaseOnly(ReleaseChecker.scopeG)
                    || ReleaseChecker.isFullyReleased(ReleaseChecker.scopeG)) {
                // Has permission, continue.
            } else {
                showToast(R.string.ym_campus_not_publish_no_permission);
                return;
            }
        } else {
            if (ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.scopeG)) {
                // Has permission, continue.
            } else {
                showToast(getResString(R.string.ym_campus_not_save_no_permission));
                return;
            }
        }

        // The request is built step by step, and every failed check returns before any presenter
        // call, so nothing partial is sent.
        UrgentNoticeReq req = new UrgentNoticeReq();
        req.setNoticeId(this.noticeId);
        // The type is sent by its label, not its code.
        req.setNoticeType(this.noticeType.getLabel());
        //============1公告标题===========
        String title = this.mNoticeTitleET.getText().toString().trim();
        // An empty or whitespace-only title stops both saving and publishing.
        if (TextUtils.isEmpty(title)) {
            showToast(R.string.ym_campus_string_input_title);
            return;
        }
        req.setNoticeTitle(title);
//==========2.构建文本内容============
        if(this.noticeType.getCode() ==ContentType.TEXT.getCode())
        {
            // Only a text notice carries content; an image-text request sends the resource fields
            // instead.
            req.setNoticeContent(this.mNoticeContentET.getText().toString().trim());
        }

//===========3.班级==============
        List<ClassInfo> classInfos = classFlagAdapter.getData();
        // At least one class is required, even for a draft.
        if (classInfos == null || classInfos.size() == 0) {
            showToast(R.string.ym_campus_publicity_publish_object_tip);
            return;
        }
        List<PublishClass> classList = new ArrayList<>();
        PublishClass classInfo;
        // Only class id, class name, grade id and grade name go into the request; the
        // study-section fields are not copied.
        for (ClassInfo info : classInfos) {
            classInfo = new PublishClass();
            classInfo.setClassId(info.getClassId());
            classInfo.setClassName(info.getName());
            classInfo.setGradeId(info.getGradeId());
            classInfo.setGradeName(info.getGradeName());
            classList.add(classInfo);
        }
        req.setClassIdList(classList);
//===========4.结束时间==============
        if(endDate == null)
        {
            // A missing end time stops both saving and publishing.
            showToast(R.string.ym_campus_urgent_notice_end_time_tip);
            return;
        }else
        {
            // The end time is checked again here, because a time that was in the future when
            // picked may have passed by submit time.
            if(new Date().getTime()>=endDate.getTime())
            {
                showToast(R.string.ym_campus_urgent_notice_end_time_judge_tip);
                return;
            }
        }
        req.setEndTime(endTimeText);
//5--------如果是图文通知需要补充构建上传的数据------------
        if(noticeType.getCode().equals(ContentType.IMAGE_TEXT.getCode()))
        {
            //获取已有的数据
            if(noticeDetail == null)
            {
                // A new notice takes the url, size and name of the first non-empty attachment, and
                // none at all stops the submit.
                List<AttachInfo> attachInfoList  = attachAdapter.getNonEmptyAttachs();

                if(attachInfoList== null || attachInfoList.size() == 0)
                {
                    // 不能完成发布操作
                    showToast(R.string.ym_campus_string_accessory_tip);
                    return;
                }
                req.setResourceUrl(attachInfoList.get(0).getAttachUrl());
                req.setResourceSize(attachInfoList.get(0).getAttachSize());
                req.setResourceName(attachInfoList.get(0).getAttachName());

            }else
            {   //已有数据
                // An edited notice sends the current fields, which are null or 0 after a deletion
                // in preview.
                req.setResourceUrl(this.resourceUrl);
                req.setResourceSize(this.resourceSize);
                req.setResourceName(this.resourceName);
            }
        }

        // Publishing asks for confirmation first, while saving a draft goes straight to the
        // presenter.
        if (publish) {
            confirmPublish(req);
        } else {
            this.presenter.saveNotice(req);
        }

    }
//========通知班级返回结果===================
    @Override
    public void showClassList(List<ClassInfo> result) {
        // For the initial school load, any non-empty result shows the all-school label instead of
        // individual flags, yet every class stays in the adapter and is sent on submit.
        allObjSelected = true;
        classFlagAdapter.setData(result);
        if (result == null || result.size() == 0) {
            mNoticeObjHintTV.setVisibility(View.VISIBLE);
            mNoticeObjRV.setVisibility(View.GONE);
            mPublishObjAllFlagTV.setVisibility(View.GONE);
        } else {
            mNoticeObjHintTV.setVisibility(View.GONE);

            mNoticeObjRV.setVisibility(View.GONE);
            mPublishObjAllFlagTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String msg) {
        // On a class-list error the hint is shown and the all-selected flag is cleared; msg itself
        // is not displayed.
        allObjSelected = false;
        mNoticeObjHintTV.setVisibility(View.VISIBLE);
        mNoticeObjRV.setVisibility(View.GONE);
        mPublishObjAllFlagTV.setVisibility(View.GONE);
    }
//获取详情
    @Override
    public void showNoticeDetail(UrgentNoticeDetail detail) {
        // Stored before filling, so switchNoticeType inside fillNoticeDetail sees a non-null
        // detail and shows the large image.
        this.noticeDetail = detail;
        fillNoticeDetail(this.noticeDetail);
    }

    @Override
    public void showDetailError(String msg) {
        showToast(msg);

    }
//保存草稿
    @Override
    public void onPublishSuccess() {
        // Shows the draft-saved toast and closes; showPublishError below shows a fixed retry
        // message and ignores msg.
        showToast(R.string.ym_campus_save_drafts_success);
        this.finish();
    }

    @Override
    public void showPublishError(String msg) {
        showToast(R.string.ym_campus_save_retry_tip);
    }
//发布
    @Override
    public void onSubmitSuccess() {
        // Shows the publish-success toast and closes; showSubmitError shows a fixed failure
        // message and ignores msg.
        showToast(R.string.ym_campus_string_publish_success);
        this.finish();
    }

    @Override
    public void showSubmitError(String msg) {
        showToast(R.string.ym_campus_string_publish_failed);
    }

    /**
     * 图片上传成功
     */
    @Override
    public void onImageUploaded(String localPath, String url, AttachInfo attachInfo) {
        // An empty url is ignored, which leaves all fields and the UI as they were.
        if (!TextUtils.isEmpty(url)) {
            this.resourceUrl = url;
            // The resource name is a new timestamp id, not the uploaded file's name.
            this.resourceName = TimestampIdGenerator.generateTimestampId();
            this.resourceSize = attachInfo.getAttachSize();
            // A new notice gets the url written into attachInfo and added to the grid; an edited
            // one only refreshes the large image, since the fields above already hold the new
            // values.
            if(noticeDetail == null) {
                //插入数据
                attachInfo.setImageUrl(url);
                attachInfo.setAttachUrl(url);
                attachInfo.setAttachName(this.resourceName);
                attachInfo.setImageName(this.resourceName);
                attachAdapter.addAttach(attachInfo);
            }else
            {
                //直接显示
                Glide.with(this).load(url).placeholder(R.mipmap.ym_campus_img_placeholder_ic).into(mNoticeAttachV2IV);
            }

        }
    }

    @Override
    public void showImageUploadError(String msg, AttachInfo attachInfo) {
        showToast(msg);
    }

    @Override
    public void onVideoUploaded(String localPath, String url, AttachInfo attachInfo) {
        // Unlike the image path, only the url is set here before the attachment is added.
        if (!TextUtils.isEmpty(url)) {
            attachInfo.setAttachUrl(url);

            attachAdapter.addAttach(attachInfo);
        }
    }

    @Override
    public void showVideoUploadError(String msg, AttachInfo attachInfo) {
        showToast(msg);
    }

    @Override
    public void onCoverUploaded(String url, AttachInfo attachInfo) {
        // The cover upload comes first; when it succeeds, the video at attachInfo's local path is
        // uploaded, which then ends in onVideoUploaded.
        if (!TextUtils.isEmpty(url)) {
            attachInfo.setImageUrl(url);
            attachInfo.setImageName(TimestampIdGenerator.generateTimestampId());

            presenter.uploadVideo(attachInfo.getLocalPath(), attachInfo);
        }
    }

    @Override
    public void showCoverUploadError(String msg, AttachInfo attachInfo) {
        showToast(msg);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the title can scroll, the parent is told not to intercept so a drag scrolls the
        // field; on ACTION_UP interception is allowed again so the page can scroll on the next
        // gesture.
        if (v.getId() == R.id.notice_id_title_et && canScrollText(mNoticeTitleET)) {
            //设置不拦截
            v.getParent().requestDisallowInterceptTouchEvent(true);
            //消除控制
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //允许拦截
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else if (v.getId() == R.id.notice_id_content_et && canScrollText(mNoticeContentET)){
            // Same handling for the content field; returning false keeps the EditText's own touch
            // behavior.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            //消除控制
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //允许拦截
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    private boolean canScrollText(EditText editText)
    {
        // True if the text can scroll in either direction; a field whose text fits is left to the
        // outer scroll view.
        return (editText.canScrollVertically(-1)||editText.canScrollVertically(1));
    }

    /**
     * 处理显示的图片是否 删除的接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageInfo<PhotoDeleteResult<String>> messageInfo) {
        // Only the preview's delete message type is handled; other messages are ignored.
        if (messageInfo != null && "_photo_list_preview_delete".equals(
                messageInfo.getType())) {

            // A new notice removes the grid item at the index reported by the preview; an edited
            // notice clears the resource fields and the large image.
            if(noticeDetail == null) {
                //点击删除
                PhotoDeleteResult<String> result = messageInfo.getData();
                int position = result.getIndex();
                attachAdapter.removeItem(position);
            }else
            {
                //删除图片
                this.resourceUrl = null;
                this.resourceSize = 0;
                this.resourceName = null;
                this.mNoticeAttachV2IV.setImageDrawable(null);
            }
        }
    }

//********************* 页面返回结果 **********************
    /**
     * 处理跳转到其他页面或 Fragment 发送过来的 result 值
     *
     * @param requestCode 发送页面 RequestCode
     * @param resultCode  发送页面 ResponseCode
     * @param data        传递数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser answers with its own code 4113, not RESULT_OK.
        if (requestCode == 4112
                && resultCode == 4113) {
            // 处理 Publish 返回的值
            selectedClassDtos = (List<ClassInfoDTO>) data
                    .getSerializableExtra("_publish_obj_result_data");
            // The all-selected flag defaults to false when the chooser does not send it.
            allObjSelected = data.getBooleanExtra(
                    "_is_result_all_selected", false);
            List<ClassInfo> classInfos = new ArrayList<>();
            ClassInfo info;
            // A null DTO list gives an empty list, which shows the hint and makes submitNotice ask
            // for a target.
            if (selectedClassDtos != null) {
                for (ClassInfoDTO dto : selectedClassDtos) {
                    info = new ClassInfo();
                    info.setClassId(dto.getClassId());
                    info.setName(dto.getClassName());
                    info.setGradeId(dto.getGradeId());
                    info.setGradeName(dto.getGradeName());
                    // Only the study-section name is copied here, not its id.
                    info.setStudySectionName(dto.getStudySectionName());
                    classInfos.add(info);
                }
            }
            classFlagAdapter.setData(classInfos);
            // For example, three returned classes with the all-selected flag show the all-school
            // label; without the flag they show as three flags.
            if (classInfos.size() > 0) {
                mNoticeObjHintTV.setVisibility(View.GONE);
                if (allObjSelected) {
                    mNoticeObjRV.setVisibility(View.GONE);
                    mPublishObjAllFlagTV.setVisibility(View.VISIBLE);
                } else {
                    mNoticeObjRV.setVisibility(View.VISIBLE);
                    mPublishObjAllFlagTV.setVisibility(View.GONE);
                }
            } else {
                mNoticeObjHintTV.setVisibility(View.VISIBLE);
                mNoticeObjRV.setVisibility(View.GONE);
                mPublishObjAllFlagTV.setVisibility(View.GONE);
            }
        } else if (requestCode == 8193
                && resultCode == RESULT_OK) {

            // An album image is typed 0 and keeps its original path and KB size, while the
            // compressed copy's path is what gets uploaded.
            String filePath = SystemUtils.getFilePathFromIntent(data, getActivity());

            AttachInfo attachInfo = new AttachInfo();
            attachInfo.setType(0);
            attachInfo.setLocalPath(filePath);
            attachInfo.setAttachSize(FileUtils.getFileSizeInKb(new File(filePath)));
            //压缩图片
            FileUtils.compressImage(filePath,
                    compressedFilePath ->onSelectedImageCompressed(filePath, attachInfo, compressedFilePath));
        } else if (requestCode == 146 && resultCode == RESULT_OK) {
            // 获取拍照图片之后
            if (photoUri != null && new File(photoPath).exists()) {
                // Uri.fromFile built this uri from photoPath, so its path names the same file
                // whose existence was just checked.
                String filePath = photoUri.getPath();

                AttachInfo attachInfo = new AttachInfo();
                attachInfo.setType(0);
                attachInfo.setLocalPath(filePath);
                attachInfo.setAttachSize(FileUtils.getFileSizeInKb(new File(filePath)));

                FileUtils.compressImage(filePath,
                        compressedFilePath ->
                                onCapturedImageCompressed(filePath, attachInfo, compressedFilePath));
            }
        } else if (requestCode == 8194
                && resultCode == RESULT_OK) {
            // 获取到视频之后
            String filePath = FileUtils.getFilePathFromUri(this, data.getData());

            AttachInfo attachInfo = new AttachInfo();
            // A video is typed 1; processVideo's callback leads to the cover upload and then the
            // video upload.
            attachInfo.setType(1);
            attachInfo.setLocalPath(filePath);
            attachInfo.setAttachSize(FileUtils.getFileSizeInKb(new File(filePath)));

            FileUtils.processVideo(filePath,
                    thumbImage -> onVideoFrameExtracted(filePath, attachInfo, thumbImage));
        }
    }

    /**
     * 获取从相册选取到的的图片
     */
    private void onSelectedImageCompressed(String filePath, AttachInfo attachInfo,
                                           String compressedFilePath) {
        this.presenter.uploadImage(compressedFilePath, attachInfo);
    }

    /**
     * 获取拍照的图片
     */
    private void onCapturedImageCompressed(String filePath, AttachInfo attachInfo,
                                           String compressedFilePath) {
        this.presenter.uploadImage(compressedFilePath, attachInfo);
    }

    /**
     * 获取拍摄的视频
     */
    private void onVideoFrameExtracted(String filePath, AttachInfo attachInfo, String thumbImage) {
        // A frame is taken from the video file and the retriever is released in finally, with any
        // exception from release ignored; the frame's bytes are uploaded as the cover.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bmp;
        try {
            retriever.setDataSource(filePath);
            bmp = retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        byte[] imgData = ImageUtils.bitmapToBytes(bmp);

        this.presenter.uploadCover(imgData, attachInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1281 is forwarded to the attachment adapter; other codes get just the base
        // handling.
        switch (requestCode) {
            case 1281:
                if (attachAdapter != null) {
                    attachAdapter.onPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调用系统相机拍照
     */
    private void takePhoto() {
        //调用相机
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String sdStatus = Environment.getExternalStorageState();
            File filename = null;
            String rootPath = FilePaths.getPersonalDir();
            // A photo file is prepared only when external storage is mounted; otherwise filename
            // stays null and the camera is not started.
            if (Environment.MEDIA_MOUNTED.equals(sdStatus)) {// 检测sd是否可用
                //创建文件夹
                File file = new File(rootPath);
                if (!file.exists()) {
                    file.mkdirs();
                }

                // The file gets a generated name with a ".JPEG" suffix inside the personal
                // directory, which is created if missing.
                String name = SystemUtils.generateFileName() + ".JPEG";
                photoPath = rootPath + "/" + name;
                filename = new File(photoPath);
            }
            if (filename != null) {
                // photoUri and photoPath are kept in fields so the request-146 result can find the
                // captured file.
                photoUri = Uri.fromFile(filename);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);// 传递要放入的url
                startActivityForResult(intent, 146);// 请求启动拍照
            }
        } catch (Exception e) {
            // Any exception while preparing or launching the camera shows the photo failure toast.
            showToastRes(R.string.ym_campus_photo_fail_prompt);
        }
    }


    @Override
    public void onBackPressed() {
        // Back always goes through the save-or-leave dialog instead of closing at once.
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onPreSetContent, so no further events reach
        // this finished activity.
        super.onDestroy();
        // This pairs with the registration in onPreSetContent.
        EventBus.getDefault().unregister(this);
    }

    // 滚动选择时间时无需处理
    private static void onTimeChanged(Date date) {}
}
