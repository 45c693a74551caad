/*
 * Drives a screen that creates or edits a campus publicity post of text, image-text or video type,
 * then saves it or publishes it through the presenter. When an id extra is present,
 * initBeforeViews asks the presenter for the stored detail, and fillDetail copies it back into the
 * widgets and fields. Otherwise the school's class list is loaded as the default audience. Edits
 * stay in fields and adapters (valid range, timer minutes, carousel spacing, timing rows, class
 * chips, attachments) until validateForm passes. Image-text and video posts then upload their
 * local files through chained presenter callbacks, and submitPublicity builds the request once
 * every attachment is uploaded.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.AttachInfo;
import com.hikvision.minerva.b_ym_campus.bean.AttachUploadState;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityDetail;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResource;
import com.hikvision.minerva.b_ym_campus.bean.PublishClass;
import com.hikvision.minerva.b_ym_campus.bean.PublishTimeShowRVClass;
import com.hikvision.minerva.b_ym_campus.bean.TimingDisplay;
import com.hikvision.minerva.b_ym_campus.bean.req.CampusPublicityReq;
import com.hikvision.minerva.b_ym_campus.enums.DraftContentType;
import com.hikvision.minerva.b_ym_campus.enums.TimingMode;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish.adapter.PublicityPublishAttachAdapter;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish.adapter.PublishTimeShowAdater;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.EditTextFilters;
import com.hikvision.minerva.b_ym_campus.util.FileUtils;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.util.TimestampIdGenerator;
import com.hikvision.minerva.b_ym_campus.util.WeekDayUtils;
import com.hikvision.minerva.b_ym_campus.widget.dialog.GetPhotoDialog;
import com.hikvision.minerva.b_ym_campus.widget.dialog.UploadProgressDialog;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;
import com.hikvision.minerva.b_ym_publish.function.publishobj.PublishObjectChooseActivity;
import com.hikvision.minerva.b_ym_publish.function.publishobj.adapter.ClassFlagAdapter;
import com.hikvision.minerva.c_ym_basiclib.msg.MessageInfo;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.CalendarActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.PhotoDeleteResult;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.PhotoListPreviewActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.switchbtn.SwitchButton;
import com.hikvision.minerva.c_ym_basiclib.util.DateUtils;
import com.hikvision.minerva.c_ym_basiclib.util.FilePaths;
import com.hikvision.minerva.c_ym_basiclib.util.ImageUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.hikvision.minerva.classvideo.VideoPlayActivity;
import com.hikvision.minerva.picker.adapter.ListWheelAdapter;
import com.hikvision.minerva.picker.builder.PickerBuilder;
import com.hikvision.minerva.picker.view.PickerController;
import com.hikvision.minerva.picker.view.WeekPicker;
import com.hikvision.minerva.wheel.view.WheelView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicityPublishActivity extends CampusMVPActivity<PublicityPublishPresenter> implements View.OnTouchListener, PublicityPublishContract.PublicityPublishView {

    /**
     * Maximum title length. The input filter set in initBeforeViews enforces it, and the title
     * counter shows it as the denominator.
     */
    private static final int PUBLICITY_TITLE_LIMIT = 20;
    /**
     * Content limit used only in the content counter text in this class, as in "0/500".
     */
    private static final int PUBLICITY_CONTENT_LIMIT = 500;
    private static final String HH_MM_FORMAT = "HH:mm";
    private static final String YYYY_MM_DD_DATE_PATTERN = "yyyy-MM-dd";
    private static final String SLASH_DATE_PATTERN = "yyyy/MM/dd";
    /**
     * Separator placed between weekday names shown on a timing row. The index strings built for
     * validation and the request use commas instead.
     */
    private static final String SEPERATER = "、";
    /**
     * Outer scroller of the form. initListeners makes it take focus on touch, and onTouch stops it
     * from stealing drags from scrollable text fields.
     */
    ScrollView mScrollView;
    YmBasiclibTitleBar mYmBasiclibTitleBar;

    LinearLayout mPublishTitleLL;
    EditText mPublishTitleET;
    TextView mPublishTitleNumTV;
    LinearLayout mPublishTypeLL;
    TextView mPublishTextTypeTV;
    TextView mPublishPicTextTypeTV;
    TextView mPublishVideoTypeTV;
    LinearLayout mPublishContentLL;
    EditText mPublishContentET;
    TextView mPublishContentNumTV;
    LinearLayout mPublishValidTimeLL;
    LinearLayout mPublishTimerShowDetailLL;
    TextView mPublishTimerShowTimeTV;
    LinearLayout mPublishTimerTimeLL;
    TextView mPublishTimerTimeTV;
    LinearLayout mPublishTimerIntervalLL;
    TextView mPublishTimeIntervalTV;
    LinearLayout mPublishObjLL;
    TextView mPublishObjHintTV;
    RecyclerView mPublishObjRV;
    TextView mPublishObjAllFlagTV;
    LinearLayout mPublishCommitLL;
    TextView mPublishCommitTV;
    LinearLayout mPublishTimeShowLL;
    SwitchButton mPublishTimeShowSB;
    RecyclerView mPublishTimeShowRV;
    LinearLayout mPublishTimeShowAddLL;
    LinearLayout mPublishAttachFileLL;
    RecyclerView mPublishAttachFileRV;

    /**
     * Grid adapter holding picked or loaded attachments. Its data feeds validation, uploads,
     * preview and the request's resource list.
     */
    private PublicityPublishAttachAdapter attachAdapter;

    /**
     * Progress dialog used for video uploads. It is reset to 0 before each upload, updated by
     * updateUploadProgress and dismissed when the upload ends or fails.
     */
    private UploadProgressDialog loadingDialog;
    /**
     * Set by openCamera. The camera result is accepted only when cameraUri is non-null and
     * cameraFilePath names an existing file.
     */
    private Uri cameraUri;
    private String cameraFilePath;

    /**
     * Holds the chosen classes shown as chips. validateForm requires at least one, and
     * submitPublicity maps each one into the request.
     */
    private ClassFlagAdapter classFlagAdapter;
    /**
     * Current content type. initBeforeViews sets it to TEXT through switchPublicityType before any
     * handler can read it. fillDetail may change it afterwards.
     */
    private DraftContentType publicityType;

    /**
     * Start and end of the period-display range. They are filled by fillDetail, by the defaults in
     * onTimeShowToggled or by the calendar result. validateForm requires them only when the timing
     * switch is on.
     */
    private Date validStartDate;
    private Date validEndDate;
    /**
     * Adapter of timing rows (show time, duration, weekdays), limited to three rows by
     * onTimeShowAddClick.
     */
    private PublishTimeShowAdater timeShowAdapter;
    private List<ClassInfoDTO> selectedClassDtos;
    /**
     * True after the whole school list was loaded or the chooser reported everything selected. It
     * decides whether the chip row or the single all-selected label is visible.
     */
    private boolean isAllObjectsSelected = false;
    /**
     * Id from the "_publicity_id" extra. A non-empty value means edit mode, and the value is
     * copied into every request. It is null for a new post.
     */
    private String publicityId;
    /**
     * Loaded detail, kept so onTimeShowToggled can avoid overwriting saved timing rows and dates
     * with defaults.
     */
    private CampusPublicityDetail publicityDetail;
    /**
     * Guard shared by both text watchers. It is set while a counter text is written and checked on
     * entry, so a nested afterTextChanged call returns at once.
     */
    private boolean isUpdatingCount = false;
    private GetPhotoDialog attachTypeDialog;

    /**
     * Pickers built lazily on first use and reused afterwards. Their select listeners are rebound
     * on every show so that they write to the row that opened them.
     */
    private PickerController durationPicker;
    private PickerController timerPicker;
    private PickerController showtimePicker;
    private WeekPicker weekPicker;

    /**
     * Bottom dialog with a wheel of carousel intervals, built once by showIntervalDialog.
     */
    private Dialog intervalDialog;
    private WheelView intervalWheel;
    private ListWheelAdapter intervalAdapter;

    /**
     * Slash pattern for the on-screen range text. isoDateFormat holds the pattern sent in requests
     * and used when parsing loaded dates.
     */
    private SimpleDateFormat dateSlashFormat = new SimpleDateFormat(SLASH_DATE_PATTERN);
    private SimpleDateFormat timeFormat = new SimpleDateFormat(HH_MM_FORMAT);
    /**
     * Time picked in the immediate-display duration picker. Its hour and minute form the duration.
     * Null means none chosen yet, which validateForm rejects when the timing switch is off.
     */
    private Date timerDate;
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat(YYYY_MM_DD_DATE_PATTERN);
    /**
     * Display duration in minutes derived from timerDate as hours × 60 + minutes, so 1:30 gives
     * 90. It is sent only when the timing switch is off.
     */
    private Integer durationMinutes;
    /**
     * Seconds between image-text slides, one of 5, 10 … 60. It stays null until chosen or loaded,
     * and validateForm requires it for image-text posts.
     */
    private Integer carouselSpacing;
    /**
     * Position of carouselSpacing in intervalOptions. Index i stands for (i + 1) × 5 seconds, so
     * 15 seconds is index 2. The wheel opens on this index.
     */
    private Integer intervalIndex = 0;

    /**
     * Upload bookkeeping objects, created on first upload. isUploadDone reads the image one for
     * index 0 and the video one for index 1.
     */
    private AttachUploadState imageUploadProgress;
    private AttachUploadState videoUploadProgress;

    /**
     * True when the release scope allows only pre-release. It switches the commit label in
     * initBeforeViews and the text of confirmPublish.
     */
    private boolean isPrePublish = false;

    /**
     * Wheel values 5 to 60 in steps of 5, twelve entries, added once when the interval dialog is
     * first built.
     */
    private List<Integer> intervalOptions = new ArrayList<>();

    /**
     * Image attachments not yet uploaded, rebuilt at the start of each image upload run. Uploads
     * go through it one at a time.
     */
    private List<AttachInfo> pendingUploads = new ArrayList<>();

    /**
     * Position in pendingUploads of the image currently uploading. It is reset to 0 when a run
     * starts and advanced in onImageUploaded.
     */
    private int uploadIndex = 0;

    @Override
    protected void initComponent() {
        // Dependency injection for this activity runs here, ahead of the view setup that uses the
        // presenter.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_publicity_publish;
    }

    @Override
    protected void onPreSetContent() {
        super.onPreSetContent();
        // Registered before the content is set so that onMessage receives delete events from the
        // preview screens. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();

        loadingDialog = new UploadProgressDialog(this);
        // Starts at zero so the first video upload does not show a stale percentage.
        loadingDialog.setProgress(0);

        // The title filter caps input at 20 characters. Both counters start at zero because the
        // fields begin empty.
        EditTextFilters.limitLengthWithFilter(mPublishTitleET, PUBLICITY_TITLE_LIMIT, null);
        mPublishTitleNumTV.setText(String.format("0/%d", PUBLICITY_TITLE_LIMIT));
        mPublishContentNumTV.setText(String.format("0/%d", PUBLICITY_CONTENT_LIMIT));

        // The timing-row adapter starts with no data. Rows come from fillDetail, from the toggle
        // default or from the add button.
        timeShowAdapter = new PublishTimeShowAdater(this, null);
        mPublishTimeShowRV.setLayoutManager(new LinearLayoutManager(this));
        mPublishTimeShowRV.setAdapter(timeShowAdapter);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(com.hikvision.minerva.picker.R.drawable.selector_item_divider_line));
        mPublishTimeShowRV.addItemDecoration(divider);

        // Source chooser for image-text attachments. Taking a photo goes through openCamera, and
        // the album uses request code 8193, which onActivityResult matches to add the picked
        // image.
        attachTypeDialog = new GetPhotoDialog(this, new GetPhotoDialog.PhotoPickListener() {
            @Override
            public void onTakePhoto() {
                openCamera();
            }

            @Override
            public void onAlbumSelected() {
                SystemUtils.pickImage(PublicityPublishActivity.this, 8193);
            }
        });

        attachAdapter = new PublicityPublishAttachAdapter(this);

        // Three-column grid with 1 dp gaps. Nested scrolling is off so that the outer ScrollView
        // does all the scrolling.
        mPublishAttachFileRV.setHasFixedSize(true);
        mPublishAttachFileRV.setAdapter(attachAdapter);
        mPublishAttachFileRV.setLayoutManager(new GridLayoutManager(this, 3));
        mPublishAttachFileRV.addItemDecoration(new GridItemDecoration(ScreenUtils.dp2px(this, 1), 3));
        mPublishAttachFileRV.setNestedScrollingEnabled(false);

        // Add opens the type-specific picker, delete drops the tapped index, and a tap opens a
        // preview.
        attachAdapter.setOnAddClickListener(this::showAttachPicker);
        attachAdapter.setOnAttachDeleteListener(this::removeAttach);
        attachAdapter.setOnAttachClickListener(this::previewAttach);

        classFlagAdapter = new ClassFlagAdapter(this, null);

        // The chip row is laid out horizontally, but canScrollHorizontally returns false, so the
        // row itself cannot be scrolled.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPublishObjRV.setLayoutManager(linearLayoutManager);
        mPublishObjRV.setNestedScrollingEnabled(false);
        mPublishObjRV.setHasFixedSize(true);
        mPublishObjRV.setAdapter(classFlagAdapter);
        // Tapping any class chip opens the chooser, the same as tapping the object row.
        classFlagAdapter.setOnItemClickListener(this::onClassItemClick);

        // Applies the text type first so publicityType and the visible sections are set before a
        // detail arrives. fillDetail switches again if the saved type differs.
        switchPublicityType(DraftContentType.TEXT);

        publicityId = getIntent().getStringExtra("_publicity_id");
        // In edit mode the detail drives every field. A new post instead loads the school's
        // classes and marks them all as the audience.
        if (!TextUtils.isEmpty(publicityId)) {
            presenter.loadDetail(publicityId);
        } else {
            isAllObjectsSelected = true;
            presenter.loadClassList("school");
        }

        // In a pre-release-only scope the commit button is relabelled, and confirmPublish later
        // shows the pre-release message.
        String role = ReleaseChecker.publicityScope;
        if (ReleaseChecker.isPrereleaseOnly(role)) {
            isPrePublish = true;
            mPublishCommitTV.setText(getStringRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_publicity_pre_publish));
        }
    }

    /**
     * Opens the source chooser for image-text and the video picker (request 8194) for video. For
     * TEXT nothing happens, since that type hides the attachment grid.
     */
    private void showAttachPicker() {
        switch (publicityType) {
            case IMAGE_TEXT:
                attachTypeDialog.show();
                break;
            case VIDEO:
                SystemUtils.pickVideo(this, 8194);
                break;
        }

    }

    /**
     * Removes by grid position. The passed attachment is not consulted.
     */
    private void removeAttach(int index, AttachInfo attachInfo) {
        attachAdapter.removeItem(index);
    }

    /**
     * For images, the preview gets every attachment's address, using the remote URL when there is
     * one and otherwise the local path, so images not yet uploaded still show. The tapped position
     * selects the opening page. onMessage handles the delete events sent back by the preview
     * screens.
     */
    private void previewAttach(int position, AttachInfo attachInfo) {
        if (attachInfo.getType() == 0) {
            List<AttachInfo> attachInfoList = attachAdapter.getData();
            List<String> previewImageUrlList = new ArrayList<>();
            for (AttachInfo attach : attachInfoList) {
                previewImageUrlList.add(TextUtils.isEmpty(attach.getAttachUrl()) ? attach.getLocalPath() : attach.getAttachUrl());
            }
            Intent intent = new Intent(this, PhotoListPreviewActivity.class);
            intent.putExtra("_current_select_index", position);
            intent.putExtra("_img_data_list", (ArrayList<String>) previewImageUrlList);
            intent.putExtra("_is_edit", true);
            startActivity(intent);
        } else {
            // Videos play from the remote URL or, before upload, from the local file. The cover
            // comes from the attachment's imageUrl.
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("NAME", attachInfo.getAttachName());
            intent.putExtra("URL", TextUtils.isEmpty(attachInfo.getAttachUrl()) ? attachInfo.getLocalPath() : attachInfo.getAttachUrl());
            intent.putExtra("thumb_img", attachInfo.getImageUrl());
            intent.putExtra("_is_edit", true);
            startActivity(intent);
        }
    }

    /**
     * Any chip tap opens the chooser. The position and class are not used.
     */
    private void onClassItemClick(int position, ClassInfo classInfo) {
        openObjectChooser();
    }

    /**
     * Copies a loaded detail into widgets and fields, and ignores null. A type code that matches
     * none of the three leaves publicityType at its previous value, TEXT from init.
     */
    private void fillDetail(CampusPublicityDetail detail) {
        if (detail == null) {
            return;
        }
        if (DraftContentType.TEXT.getCode().equals(detail.getPublicityType())) {
            publicityType = DraftContentType.TEXT;
        } else if (DraftContentType.IMAGE_TEXT.getCode().equals(detail.getPublicityType())) {
            publicityType = DraftContentType.IMAGE_TEXT;
        } else if (DraftContentType.VIDEO.getCode().equals(detail.getPublicityType())) {
            publicityType = DraftContentType.VIDEO;
        }
        // Switching before attachments are set means the attachment type and limit already match
        // the loaded resources.
        switchPublicityType(publicityType);
        if (!TextUtils.isEmpty(detail.getPublicityTitle())) {
            mPublishTitleET.setText(detail.getPublicityTitle());
        }
        if (!TextUtils.isEmpty(detail.getPublicityContent())) {
            mPublishContentET.setText(detail.getPublicityContent());
        }
        List<ClassInfo> classInfos = null;
        // Saved classes become chips with their grade and section data. An empty or missing list
        // shows the hint instead and leaves the adapter with null data.
        if (detail.getClassIdList() != null && detail.getClassIdList().size() > 0) {
            mPublishObjHintTV.setVisibility(View.GONE);
            mPublishObjRV.setVisibility(View.VISIBLE);
            mPublishObjAllFlagTV.setVisibility(View.GONE);
            classInfos = new ArrayList<>();
            for (PublishClass classInfoDTO : detail.getClassIdList()) {
                ClassInfo classInfo = new ClassInfo();
                classInfo.setClassId(classInfoDTO.getClassId());
                classInfo.setName(classInfoDTO.getClassName());
                classInfo.setGradeId(classInfoDTO.getGradeId());
                classInfo.setGradeName(classInfoDTO.getGradeName());
                classInfo.setStudySectionId(classInfoDTO.getStudySectionId());
                classInfo.setStudySectionName(classInfoDTO.getStudySectionName());
                classInfos.add(classInfo);
            }
        } else {
            mPublishObjHintTV.setVisibility(View.VISIBLE);
            mPublishObjRV.setVisibility(View.GONE);
            mPublishObjAllFlagTV.setVisibility(View.GONE);
        }
        classFlagAdapter.setData(classInfos);

        // Period mode turns the switch on and hides the immediate-duration row. The range text is
        // set only when both dates are present, parsed from yyyy-MM-dd and shown in the slash
        // pattern.
        if (!TextUtils.isEmpty(detail.getTimingDisplayType()) && TimingMode.PERIOD.getCode().equals(detail.getTimingDisplayType())) {
            mPublishTimeShowSB.setChecked(true);
            mPublishTimerTimeLL.setVisibility(View.GONE);
            String startString = detail.getEffectiveDateStart();
            String endString = detail.getEffectiveDateEnd();
            if (!TextUtils.isEmpty(startString) && !TextUtils.isEmpty(endString)) {
                validStartDate = DateUtils.parseDate(startString, YYYY_MM_DD_DATE_PATTERN);
                validEndDate = DateUtils.parseDate(endString, YYYY_MM_DD_DATE_PATTERN);
                String startDate = dateSlashFormat.format(validStartDate);
                String endDate = dateSlashFormat.format(validEndDate);
                mPublishTimerShowTimeTV.setText(String.format("%s-%s", startDate, endDate));
            }
            // Existing rows are cleared before the loaded ones replace them. A missing timing list
            // leaves the adapter set to null data.
            timeShowAdapter.getData().clear();
            List<PublishTimeShowRVClass> timingDisplays = null;
            if (detail.getTimingDisplayList() != null) {
                timingDisplays = new ArrayList<>();
                for (TimingDisplay timingDisplay : detail.getTimingDisplayList()) {
                    PublishTimeShowRVClass timeShowRVClass = new PublishTimeShowRVClass();
                    // A show time such as "08:30" splits into 8 and 30 and becomes today at 08:30,
                    // so the picker opens there. Any other number of parts leaves showtimeDate
                    // null, and validateForm then reports the row as unfinished.
                    if (!TextUtils.isEmpty(timingDisplay.getShowtime())) {
                        timeShowRVClass.setShowtime(timingDisplay.getShowtime());
                        Calendar calendar = Calendar.getInstance();
                        String[] times = timingDisplay.getShowtime().split(":");
                        if (times.length == 2) {
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0]));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(times[1]));
                            timeShowRVClass.setShowtimeDate(calendar.getTime());
                        }
                    }
                    timeShowRVClass.setDuration(timingDisplay.getDuration());
                    // Minutes are turned back into a clock time for the picker. For example, 95
                    // gives hour 1 and minute 35.
                    if (timingDisplay.getDuration() != null) {
                        int duration = timingDisplay.getDuration();
                        int hourTime = duration / 60;
                        int minuteTime = duration % 60;
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, hourTime);
                        calendar.set(Calendar.MINUTE, minuteTime);
                        timeShowRVClass.setDurationDate(calendar.getTime());
                    }
                    // An index string such as "1,3" gives the list [1, 3] plus the matching
                    // weekday names joined with the separator. A non-numeric part throws
                    // NumberFormatException.
                    if (!TextUtils.isEmpty(timingDisplay.getWeekIndexs())) {
                        String[] weeks = timingDisplay.getWeekIndexs().split(",");
                        List<Integer> weekList = null;
                        List<String> weekDayStrings = new ArrayList<>();
                        if (weeks.length > 0) {
                            weekList = new ArrayList<>();
                            for (String weekIndex : weeks) {
                                weekList.add(Integer.parseInt(weekIndex));
                                weekDayStrings.add(WeekDayUtils.getWeekName(Integer.parseInt(weekIndex)));
                            }
                        }
                        timeShowRVClass.setWeekIndexs(TextUtils.join(SEPERATER, weekDayStrings));
                        timeShowRVClass.setWeekIndexList(weekList);
                    }

                    timingDisplays.add(timeShowRVClass);
                }
            }
            timeShowAdapter.setData(timingDisplays);
        } else {
            mPublishTimeShowSB.setChecked(false);
            mPublishTimerTimeLL.setVisibility(View.VISIBLE);
        }

        // The duration text depends on which parts are non-zero. 95 shows 1 h 35 min with
        // format_10, 120 shows 2 h with format_11, and 45 shows 45 with format_04, as does 0.
        // timerDate gets the same hour and minute so validation passes and the picker reopens on
        // it.
        if (detail.getDuration() != null) {
            int duration = detail.getDuration();
            int hourTime = duration / 60;
            int minuteTime = duration % 60;
            if (hourTime > 0 && minuteTime > 0) {
                mPublishTimerTimeTV.setText(String.format(getResources().getString(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_time_format_10), hourTime, minuteTime));
            } else if (hourTime > 0 && minuteTime == 0) {
                mPublishTimerTimeTV.setText(String.format(getResources().getString(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_time_format_11), hourTime));
            } else {
                mPublishTimerTimeTV.setText(String.format(getResources().getString(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_time_format_04), minuteTime));
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourTime);
            calendar.set(Calendar.MINUTE, minuteTime);
            durationMinutes = detail.getDuration();
            timerDate = calendar.getTime();
        }

        // i counts 0 to 11 while j counts 5 to 60, so a spacing of 15 stops at i = 2. A value off
        // the 5-second grid leaves intervalIndex as it was, while the text still shows the raw
        // seconds.
        if (detail.getCarouselSpacing() != null) {
            carouselSpacing = detail.getCarouselSpacing();
            for (int i = 0, j = 5; j <= 60; i++, j += 5) {
                if (detail.getCarouselSpacing() == j) {
                    intervalIndex = i;
                    break;
                }
            }
            mPublishTimeIntervalTV.setText(String.format(getStringRes(R.string.ym_basiclib_unit_sencond_format), detail.getCarouselSpacing()));
        }

        // Resources become attachments already marked uploaded, so the upload steps skip them.
        // Images use the resource URL as their own thumbnail, and a video uses the detail's cover
        // URL.
        if (DraftContentType.IMAGE_TEXT.getCode().equals(detail.getPublicityType()) || DraftContentType.VIDEO.getCode().equals(detail.getPublicityType())) {
            List<CampusPublicityResource> resourceList = detail.getResourceList();
            if (resourceList != null) {
                List<AttachInfo> detailAttachInfos = new ArrayList<>();
                for (CampusPublicityResource resource : resourceList) {
                    AttachInfo attachInfo = new AttachInfo();
                    attachInfo.setUploadSuccess(true);
                    if (DraftContentType.IMAGE_TEXT.getCode().equals(detail.getPublicityType())) {
                        attachInfo.setImageUrl(resource.getResourceUrl());
                        attachInfo.setAttachUrl(resource.getResourceUrl());
                        attachInfo.setAttachName(resource.getResourceName());
                        attachInfo.setType(0);
                    } else {
                        attachInfo.setImageUrl(detail.getVideoCover());
                        attachInfo.setType(1);
                        attachInfo.setAttachUrl(resource.getResourceUrl());
                        attachInfo.setAttachName(resource.getResourceName());
                    }
                    attachInfo.setAttachUrl(resource.getResourceUrl());
                    attachInfo.setAttachSize(resource.getResourceSize());
                    detailAttachInfos.add(attachInfo);
                }
                attachAdapter.setData(detailAttachInfos);
            }
        }
    }

    /**
     * Passes the current chips as the pre-selection. The chooser is told to answer with code 4113,
     * which onActivityResult expects for request 4112.
     */
    private void openObjectChooser() {
        List<ClassInfoDTO> classInfoDTOS = PublishObjectChooseActivity.toClassInfoDTOs(classFlagAdapter.getData());
        Intent intent = new Intent(PublicityPublishActivity.this, PublishObjectChooseActivity.class);
        intent.putExtra("_classrel_module", "campusPublicity");
        intent.putExtra("_activity_response_code", 4113);
        intent.putExtra("_auth_Flag", "school");
        intent.putExtra("_memory_class_info_data", (ArrayList) classInfoDTOS);
        startActivityForResult(intent, 4112);
    }

    @Override
    protected void initListeners() {
        // With FOCUS_BEFORE_DESCENDANTS the scroller can hold focus itself. Requesting focus on
        // each touch moves focus off the text fields when the user taps elsewhere. Returning false
        // lets scrolling proceed.
        mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.setOnTouchListener((v, event) -> {
            v.requestFocusFromTouch();
            return false;
        });
        mYmBasiclibTitleBar.setNavigationListener(new YmBasiclibTitleBar.NavigationListener() {
            @Override
            public void onNavigationLeftClick(View view) {
                confirmExit();
            }

            @Override
            public void onNavigationRightClick(View view) {
                // The right title button saves. It needs edit permission (checkPermission with
                // false) and a valid form. Text posts are submitted directly, and the others
                // upload attachments first, all with isPublish false.
                if (checkPermission(false) && validateForm()) {
                    if (publicityType.getCode().equals(DraftContentType.TEXT.getCode())) {
                        submitPublicity(false);
                    } else {
                        uploadAttachments(false);
                    }
                }
            }

            @Override
            public void onNavigationBackClick(View view) {
                // The back arrow goes through onBackPressed, so it shows the same exit dialog as
                // the system back key.
                onBackPressed();
            }
        });
        mPublishCommitLL.setOnClickListener(this::onCommitClick);
        mPublishTextTypeTV.setOnClickListener(this::onTextTypeClick);
        mPublishPicTextTypeTV.setOnClickListener(this::onPicTextTypeClick);
        mPublishVideoTypeTV.setOnClickListener(this::onVideoTypeClick);
        mPublishValidTimeLL.setOnClickListener(this::onValidTimeClick);
        mPublishTimerTimeLL.setOnClickListener(this::onTimerTimeClick);
        mPublishTimerIntervalLL.setOnClickListener(this::onTimerIntervalClick);
        mPublishObjAllFlagTV.setOnClickListener(this::onObjAllFlagClick);
        mPublishObjLL.setOnClickListener(this::onObjClick);
        // Both text fields share onTouch so that their own scrolling wins over the outer
        // ScrollView.
        mPublishTitleET.setOnTouchListener(this);
        mPublishContentET.setOnTouchListener(this);
        mPublishTitleET.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isUpdatingCount) {
                    return;
                }
                isUpdatingCount = true;
                // The counter uses the trimmed length, so "  hi  " shows 2/20.
                int len = mPublishTitleET.getText().toString().trim().length();
                mPublishTitleNumTV.setText(String.format("%d/%d", len, PUBLICITY_TITLE_LIMIT));
                isUpdatingCount = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        mPublishContentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isUpdatingCount) {
                    return;
                }
                isUpdatingCount = true;
                int len = mPublishContentET.getText().toString().trim().length();
                mPublishContentNumTV.setText(String.format("%d/%d", len, PUBLICITY_CONTENT_LIMIT));
                isUpdatingCount = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Wires the timing switch, row deletion and the three per-row pickers.
        mPublishTimeShowSB.setOnCheckedChangeListener(this::onTimeShowToggled);
        timeShowAdapter.setOnDeleteListener(this::removeTimeShow);
        timeShowAdapter.setPublishTimeShowListener(new PublishTimeShowAdater.PublishTimeShowListener() {
            @Override
            public void onShowTimeClick(int position, PublishTimeShowRVClass timeShowClass) {
                // A row with no show time opens the picker at 12:30. Otherwise it opens on the
                // stored time.
                Calendar calendar = Calendar.getInstance();
                if (timeShowClass.getShowtimeDate() == null) {
                    calendar.set(Calendar.HOUR_OF_DAY, 12);
                    calendar.set(Calendar.MINUTE, 30);
                } else {
                    calendar.setTime(timeShowClass.getShowtimeDate());
                }
                showShowtimePicker(position, calendar);
            }

            @Override
            public void onLastTimeClick(int position, PublishTimeShowRVClass timeShowClass) {
                Calendar calendar = Calendar.getInstance();
                // A row with no duration opens at 00:01, one minute, so a new row never starts at
                // zero.
                if (timeShowClass.getDurationDate() == null) {
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 1);
                } else {
                    calendar.setTime(timeShowClass.getDurationDate());
                }
                showDurationPicker(position, calendar);
            }

            @Override
            public void onRepeatClick(int position, PublishTimeShowRVClass timeShowClass) {
                // The week picker pre-selects the row's stored indexes, or none when the list is
                // null.
                showWeekPicker(position, timeShowClass.getWeekIndexList());
            }
        });
        mPublishTimeShowAddLL.setOnClickListener(this::onTimeShowAddClick);
    }

    /**
     * Publishing needs publish permission, checked before validation so that a user without it is
     * told so first. Only after validation does the confirm dialog appear.
     */
    private void onCommitClick(View view) {
        if (!checkPermission(true)) {
            return;
        }
        if (validateForm()) {
            confirmPublish();
        }
    }

    private void onTextTypeClick(View view) {
        switchPublicityType(DraftContentType.TEXT);
    }

    private void onPicTextTypeClick(View view) {
        switchPublicityType(DraftContentType.IMAGE_TEXT);
    }

    private void onVideoTypeClick(View view) {
        switchPublicityType(DraftContentType.VIDEO);
    }

    /**
     * Opens the calendar on the current range, which may be null. A result code of 513 for request
     * 529 carries the new range back.
     */
    private void onValidTimeClick(View view) {
        Intent intent = new Intent(PublicityPublishActivity.this, CalendarActivity.class);
        intent.putExtra("DATE_RANGE_START_CHOOSE", validStartDate);
        intent.putExtra("DATE_RANGE_END_CHOOSE", validEndDate);
        startActivityForResult(intent, 529);
    }

    /**
     * With no prior choice the timer picker starts at 00:01, so confirming straight away gives a
     * one-minute duration.
     */
    private void onTimerTimeClick(View view) {
        Calendar calendar = Calendar.getInstance();
        if (timerDate == null) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 1);
        } else {
            calendar.setTime(timerDate);
        }
        showTimerPicker(calendar);
    }

    private void onTimerIntervalClick(View view) {
        showIntervalDialog();
    }

    private void onObjAllFlagClick(View view) {
        openObjectChooser();
    }

    private void onObjClick(View view) {
        openObjectChooser();
    }

    /**
     * Turning the switch on swaps the immediate-duration row for the period section and seeds
     * defaults. Turning it off swaps back and keeps the period data untouched.
     */
    private void onTimeShowToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mPublishTimerTimeLL.setVisibility(View.GONE);
            mPublishTimerShowDetailLL.setVisibility(View.VISIBLE);
            // A blank row is added only when no timing rows were loaded and the adapter is empty,
            // so toggling repeatedly does not pile up blank rows.
            if (publicityDetail == null || publicityDetail.getTimingDisplayList() == null || publicityDetail.getTimingDisplayList().size() == 0) {
                if (timeShowAdapter.getData().size() == 0) {
                    timeShowAdapter.addItem(new PublishTimeShowRVClass());
                }
            }
            // Without saved dates, the range resets to today at midnight through the same day six
            // months later, replacing any range chosen earlier. Calendar.add clamps the day to the
            // target month's last day when that month is shorter.
            if (publicityDetail == null || TextUtils.isEmpty(publicityDetail.getEffectiveDateStart()) || TextUtils.isEmpty(publicityDetail.getEffectiveDateEnd())) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Calendar nextCalendar = Calendar.getInstance();
                nextCalendar.set(Calendar.HOUR_OF_DAY, 0);
                nextCalendar.set(Calendar.MINUTE, 0);
                nextCalendar.set(Calendar.SECOND, 0);
                nextCalendar.set(Calendar.MILLISECOND, 0);
                nextCalendar.add(Calendar.MONTH, 6);
                validStartDate = calendar.getTime();
                validEndDate = nextCalendar.getTime();
                mPublishTimerShowTimeTV.setText(String.format("%s-%s", dateSlashFormat.format(validStartDate), dateSlashFormat.format(validEndDate)));
            }
        } else {
            mPublishTimerTimeLL.setVisibility(View.VISIBLE);
            mPublishTimerShowDetailLL.setVisibility(View.GONE);
        }
    }

    /**
     * Removes by position. No minimum is enforced here, and validateForm rejects an empty list.
     */
    private void removeTimeShow(int position, PublishTimeShowRVClass timeShowRVClass) {
        timeShowAdapter.removeItem(position);
    }

    private void onTimeShowAddClick(View view) {
        // A size above 2 blocks the add, so at most three rows exist. The fourth tap shows the
        // three-row tip.
        if (timeShowAdapter.getData().size() > 2) {
            showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_time_add_three_tip);
            return;
        }
        timeShowAdapter.addItem(new PublishTimeShowRVClass());
    }

    /**
     * Asks whether to save before leaving. Confirm validates and then takes the same save path as
     * the right title button, with isPublish false, staying on screen if validation fails. Cancel
     * finishes without saving.
     */
    private void confirmExit() {
        DialogUtils.showConfirmDialog(this, getStringRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_edit_update_save_tip),
                getStringRes(R.string.ym_basiclib_cancel), getStringRes(R.string.ym_campus_sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        if (validateForm()) {
                            if (publicityType.getCode().equals(DraftContentType.TEXT.getCode())) {
                                submitPublicity(false);
                            } else {
                                uploadAttachments(false);
                            }
                        }
                    }

                    @Override
                    public void onCancelled() {
                        finish();
                    }
                });
    }

    /**
     * The prompt text follows isPrePublish. Confirm submits or uploads with isPublish true, and
     * cancel does nothing.
     */
    private void confirmPublish() {
        DialogUtils.showConfirmDialog(this, isPrePublish ? getStringRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_publicity_pre_publish_tip) : getStringRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_publicity_publish_sure_tip),
                getStringRes(R.string.ym_basiclib_cancel), getStringRes(R.string.ym_campus_sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        if (publicityType.getCode().equals(DraftContentType.TEXT.getCode())) {
                            submitPublicity(true);
                        } else {
                            uploadAttachments(true);
                        }
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * Shown when a video upload starts off Wi-Fi. Confirm resets and shows the progress dialog and
     * then starts the same upload uploadAttachments would. Cancel leaves the video unuploaded.
     */
    private void confirmMobileUpload(boolean isPublish, AttachInfo attachInfo) {
        DialogUtils.showConfirmDialog(this, getStringRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_tips_not_wifi_upload),
                getStringRes(R.string.ym_basiclib_cancel), getStringRes(R.string.ym_campus_sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        loadingDialog.setProgress(0);
                        loadingDialog.show();
                        presenter.uploadVideo(isPublish, attachInfo.getLocalPath(), attachInfo);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * The show-time picker is built once. Its content is stretched to full width at the bottom,
     * and its window slides in from the bottom with a light 0.1 dim.
     */
    private void showShowtimePicker(int position, Calendar calendar) {
        if (showtimePicker == null) {
            showtimePicker = new PickerBuilder(this)
                    .setSelectListener(PublicityPublishActivity::onShowtimePickerTime)
                    .setLabelText(getStringRes(R.string.ym_basiclib_please_choose))
                    .setTextColor(getResources().getColor(R.color.ym_campus_time_picker_title))
                    .setSubmitText(getStringRes(R.string.ym_basiclib_cancel))
                    .setSubmitColor(getResources().getColor(R.color.ym_campus_time_picker_cancel))
                    .setCancelText(getStringRes(R.string.ym_basiclib_confirm))
                    .setCancelColor(getResources().getColor(R.color.ym_basicres_colorPrimaryDark))
                    .setSelectedItems(new boolean[]{false, false, false, true, true, false})
                    .setCyclic(true)
                    .setOnClickListener(this::onShowtimePickerClick)
                    .build();
            Dialog pickerDialog = showtimePicker.getDialog();
            if (pickerDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                showtimePicker.getContentContainer().setLayoutParams(params);

                Window dialogWindow = pickerDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度填充屏幕
                    dialogWindow.setAttributes(lp);
                }
            }
        }
        // Rebinding on every call captures the row position of this tap. The builder's select
        // listener is empty and does nothing.
        showtimePicker.setOnTimeSelectListener((date, v) -> onShowtimePicked(position, date, v));
        showtimePicker.setDate(calendar);
        showtimePicker.show();
    }

    /**
     * No-op listener required by the builder. Real handling is bound per call through
     * setOnTimeSelectListener.
     */
    private static void onShowtimePickerTime(Date date) {
    }

    /**
     * Dismisses the picker from its click listener.
     */
    private void onShowtimePickerClick(View view) {
        showtimePicker.dismiss();
    }

    /**
     * Stores both the Date, which the picker reopens on, and its "HH:mm" text, which goes into the
     * request. For example, 9:05 becomes "09:05".
     */
    private void onShowtimePicked(int position, Date date, View v) {
        PublishTimeShowRVClass timeShowRVClass = timeShowAdapter.getItem(position);
        timeShowRVClass.setShowtimeDate(date);
        timeShowRVClass.setShowtime(timeFormat.format(date));
        timeShowAdapter.updateItem(position, timeShowRVClass);
    }

    /**
     * Same lazy setup as the show-time picker. Its hour and minute are read as a duration rather
     * than a clock time.
     */
    private void showDurationPicker(int position, Calendar calendar) {
        if (durationPicker == null) {
            durationPicker = new PickerBuilder(this)
                    .setSelectListener(PublicityPublishActivity::onDurationPickerTime)
                    .setLabelText(getStringRes(R.string.ym_basiclib_please_choose))
                    .setTextColor(getResources().getColor(R.color.ym_campus_time_picker_title))
                    .setSubmitText(getStringRes(R.string.ym_basiclib_cancel))
                    .setSubmitColor(getResources().getColor(R.color.ym_campus_time_picker_cancel))
                    .setCancelText(getStringRes(R.string.ym_basiclib_confirm))
                    .setCancelColor(getResources().getColor(R.color.ym_basicres_colorPrimaryDark))
                    .setSelectedItems(new boolean[]{false, false, false, true, true, false})
                    .setCyclic(true)
                    .setOnClickListener(this::onDurationPickerClick)
                    .build();
            Dialog pickerDialog = durationPicker.getDialog();
            if (pickerDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                durationPicker.getContentContainer().setLayoutParams(params);

                Window dialogWindow = pickerDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度填充屏幕
                    dialogWindow.setAttributes(lp);
                }
            }
        }
        durationPicker.setOnTimeSelectListener((date, v) -> onDurationPicked(position, date, v));
        durationPicker.setDate(calendar);
        durationPicker.show();
    }

    private static void onDurationPickerTime(Date date) {
    }

    private void onDurationPickerClick(View view) {
        durationPicker.dismiss();
    }

    /**
     * The hour and minute become total minutes, so 1:30 stores 90. The Date is kept so the picker
     * reopens on the same value.
     */
    private void onDurationPicked(int position, Date date, View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hh = calendar.get(Calendar.HOUR_OF_DAY);
        int mm = calendar.get(Calendar.MINUTE);
        PublishTimeShowRVClass timeShowRVClass = timeShowAdapter.getItem(position);
        timeShowRVClass.setDuration(hh * 60 + mm);
        timeShowRVClass.setDurationDate(date);
        timeShowAdapter.updateItem(position, timeShowRVClass);
    }

    /**
     * The picker is created once, but its listener is replaced on every call so that confirm
     * writes to the row that opened it.
     */
    private void showWeekPicker(final int position, List<Integer> weekIndexList) {
        if (weekPicker == null) {
            weekPicker = new WeekPicker(this);
            weekPicker.setCancelText(getStringRes(R.string.ym_basiclib_cancel));
            weekPicker.setCancelColor(getResources().getColor(com.hikvision.minerva.b_ym_campus.R.color.ym_campus_time_picker_cancel));
            weekPicker.setTitleText(getStringRes(R.string.ym_basiclib_please_choose));
            weekPicker.setTitleColor(getResources().getColor(com.hikvision.minerva.b_ym_campus.R.color.ym_campus_time_picker_title));
            weekPicker.setSubmitText(getStringRes(R.string.ym_basiclib_confirm));
            weekPicker.setSubmitColor(getResources().getColor(com.hikvision.minerva.b_ym_campus.R.color.ym_basicres_colorPrimaryDark));
        }
        weekPicker.setWeekPickerListener(new WeekPicker.WeekPickerListener() {
            @Override
            public void onCancel() {
                weekPicker.dismiss();
            }

            @Override
            public void onConfirm() {
                // Names joined with the separator are for display, and the indexes are what
                // validation and the request use. An empty or null name list shows "". A null
                // index list leaves the row incomplete for validateForm.
                List<String> weekStrings = weekPicker.getSelectedResult().getWeekNames();
                List<Integer> weekIndexList = weekPicker.getSelectedResult().getWeekIndexes();
                PublishTimeShowRVClass timeShowRVClass = timeShowAdapter.getItem(position);
                timeShowRVClass.setWeekIndexs(weekStrings == null || weekStrings.size() == 0 ? "" : TextUtils.join("、", weekStrings));
                timeShowAdapter.updateItem(position, timeShowRVClass);
                timeShowRVClass.setWeekIndexList(weekIndexList);
                weekPicker.dismiss();
            }
        });
        // The row's stored weekdays are applied after show().
        weekPicker.show();
        weekPicker.setSelectedWeeks(weekIndexList);
    }

    private static void onTimerPickerTime(Date date) {

    }

    /**
     * Immediate-display duration picker, built lazily like the others and reopened on the current
     * timerDate.
     */
    private void showTimerPicker(Calendar calendar) {
        if (timerPicker == null) {
            timerPicker = new PickerBuilder(this)
                    .setSelectListener(PublicityPublishActivity::onTimerPickerTime)
                    .setLabelText(getStringRes(R.string.ym_basiclib_please_choose))
                    .setTextColor(getResources().getColor(R.color.ym_campus_time_picker_title))
                    .setSubmitText(getStringRes(R.string.ym_basiclib_cancel))
                    .setSubmitColor(getResources().getColor(R.color.ym_campus_time_picker_cancel))
                    .setCancelText(getStringRes(R.string.ym_basiclib_confirm))
                    .setCancelColor(getResources().getColor(R.color.ym_basicres_colorPrimaryDark))
                    .setSelectedItems(new boolean[]{false, false, false, true, true, false})
                    .setCyclic(true)
                    .setOnClickListener(this::onTimerPickerClick)
                    .build();
            Dialog pickerDialog = timerPicker.getDialog();
            if (pickerDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                timerPicker.getContentContainer().setLayoutParams(params);

                Window dialogWindow = pickerDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度填充屏幕
                    dialogWindow.setAttributes(lp);
                }
            }
        }
        timerPicker.setOnTimeSelectListener(this::onTimerPicked);
        timerPicker.setDate(calendar);
        timerPicker.show();
    }

    private void onTimerPickerClick(View view) {
        timerPicker.dismiss();
    }

    /**
     * Keeps the Date for reopening and the minute total for the request. For example, 0:45 stores
     * 45 and shows it through format_04.
     */
    private void onTimerPicked(Date date, View v) {
        timerDate = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hh = calendar.get(Calendar.HOUR_OF_DAY);
        int mm = calendar.get(Calendar.MINUTE);
        durationMinutes = hh * 60 + mm;
        if (hh > 0 && mm > 0) {
            mPublishTimerTimeTV.setText(String.format(getResources().getString(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_time_format_10), hh, mm));
        } else if (hh > 0 && mm == 0) {
            mPublishTimerTimeTV.setText(String.format(getResources().getString(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_time_format_11), hh));
        } else {
            mPublishTimerTimeTV.setText(String.format(getResources().getString(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_time_format_04), mm));
        }
    }

    private static void onIntervalDismiss(DialogInterface p) {
    }

    /**
     * Builds the interval dialog on first use and reopens it on the last confirmed index
     * afterwards.
     */
    private void showIntervalDialog() {
        if (intervalDialog == null) {
            View intervalTimeView = LayoutInflater.from(this).inflate(R.layout.ym_campus_time_second_interval, null);
            intervalDialog = new Dialog(this, com.hikvision.minerva.picker.R.style.custom_dialog2);
            intervalDialog.setCancelable(true);
            intervalDialog.setContentView(intervalTimeView);

            Window dialogWindow = intervalDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.hikvision.minerva.picker.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度填充屏幕
                dialogWindow.setAttributes(lp);
            }

            // Filled inside the one-time build, so reopening the dialog never duplicates the
            // twelve values.
            for (int sp = 5; sp <= 60; sp += 5) {
                intervalOptions.add(sp);
            }

            intervalWheel = (WheelView) intervalTimeView.findViewById(R.id.second_time_interval);
            Button btnCancel = (Button) intervalTimeView.findViewById(com.hikvision.minerva.picker.R.id.btnCancel);
            TextView tvTitle = (TextView) intervalTimeView.findViewById(com.hikvision.minerva.picker.R.id.tvTitle);
            Button btnSubmit = (Button) intervalTimeView.findViewById(com.hikvision.minerva.picker.R.id.btnSubmit);

            btnCancel.setOnClickListener(this::onIntervalCancel);
            btnSubmit.setOnClickListener(this::onIntervalConfirm);
            tvTitle.setText(getStringRes(R.string.ym_basiclib_please_choose));
            tvTitle.setTextColor(getResources().getColor(R.color.ym_campus_time_picker_title));
            btnCancel.setText(getStringRes(R.string.ym_basiclib_cancel));
            btnCancel.setTextColor(getResources().getColor(R.color.ym_campus_time_picker_cancel));
            btnSubmit.setText(getStringRes(R.string.ym_basiclib_confirm));
            btnSubmit.setTextColor(getResources().getColor(R.color.ym_basicres_colorPrimaryDark));
            intervalWheel.setLabel(getStringRes(R.string.ym_basiclib_unit_sencond));
            intervalWheel.setCenterLabel(false);
            intervalWheel.setLineSpacingMultiplier(1.6F);
            intervalWheel.setCyclic(false);
            //文字中心对齐样式
            intervalWheel.setGravity(Gravity.CENTER);
            intervalWheel.setTextXOffset(0);

            intervalAdapter = new ListWheelAdapter(intervalOptions);
            intervalWheel.setAdapter(intervalAdapter);

            // Dismissal and wheel movement are ignored. Only the submit button commits a value.
            intervalDialog.setOnDismissListener(PublicityPublishActivity::onIntervalDismiss);
            intervalWheel.setOnItemSelectedListener(PublicityPublishActivity::onIntervalChanged);
        }
        // Restores the wheel to the confirmed or loaded spacing each time it opens. Cancelling
        // discards any wheel movement.
        intervalWheel.setCurrentItem(intervalIndex);
        intervalDialog.show();
    }

    private void onIntervalCancel(View view) {
        intervalDialog.dismiss();
    }

    private static void onIntervalChanged(int index) {

    }

    /**
     * The wheel index maps straight into intervalOptions. For example, index 3 gives 20 seconds.
     */
    private void onIntervalConfirm(View view) {
        intervalIndex = intervalWheel.getCurrentItem();
        carouselSpacing = intervalOptions.get(intervalIndex);
        mPublishTimeIntervalTV.setText(String.format(getStringRes(R.string.ym_basiclib_unit_sencond_format), carouselSpacing));
        intervalDialog.dismiss();
    }

    /**
     * Clears all three tab highlights before selecting one. Image-text allows up to 6 images plus
     * content and the interval row. Video allows 1 video and hides the content. Text hides
     * attachments and the interval.
     */
    private void switchPublicityType(DraftContentType type) {
        mPublishTextTypeTV.setSelected(false);
        mPublishPicTextTypeTV.setSelected(false);
        mPublishVideoTypeTV.setSelected(false);
        switch (type) {
            case TEXT:
                mPublishTextTypeTV.setSelected(true);
                mPublishContentLL.setVisibility(View.VISIBLE);
                mPublishTimerIntervalLL.setVisibility(View.GONE);
                mPublishAttachFileLL.setVisibility(View.GONE);
                break;
            case IMAGE_TEXT:
                mPublishPicTextTypeTV.setSelected(true);
                mPublishContentLL.setVisibility(View.VISIBLE);
                mPublishTimerIntervalLL.setVisibility(View.VISIBLE);
                mPublishAttachFileLL.setVisibility(View.VISIBLE);
                attachAdapter.setAttachType(0);
                attachAdapter.setSelectLimit(true, 6);
                attachAdapter.refresh();
                break;
            case VIDEO:
                mPublishVideoTypeTV.setSelected(true);
                mPublishContentLL.setVisibility(View.GONE);
                mPublishTimerIntervalLL.setVisibility(View.GONE);
                mPublishAttachFileLL.setVisibility(View.VISIBLE);
                attachAdapter.setAttachType(1);
                attachAdapter.setSelectLimit(true, 1);
                attachAdapter.refresh();
                break;
        }
        publicityType = type;
    }

    /**
     * Publishing needs a pre-release or full-release scope. Saving needs hasEditPermissionExtra.
     * Each failure shows its own toast and returns false.
     */
    private boolean checkPermission(boolean isPublish) {
        if (isPublish) {
            String scope = ReleaseChecker.publicityScope;
            if (!ReleaseChecker.isPrereleaseOnly(scope) && !ReleaseChecker.isFullyReleased(scope)) {
                showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_not_publish_no_permission);
                return false;
            }
        } else {
            if (!ReleaseChecker.hasEditPermissionExtra(ReleaseChecker.publicityScope)) {
                showToast(getStringRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_not_save_no_permission));
                return false;
            }
        }
        return true;
    }

    /**
     * Checks run in order and the first failure toasts and returns false: title, audience, timing
     * data when the switch is on, duration when it is off, carousel spacing for image-text, and at
     * least one attachment for image-text and video.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(mPublishTitleET.getText().toString().trim())) {
            showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_string_input_title);
            return false;
        }
        List<ClassInfo> classInfos = classFlagAdapter.getData();
        if (classInfos == null || classInfos.size() == 0) {
            showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_publicity_publish_object_tip);
            return false;
        }
        boolean isTimeShow = mPublishTimeShowSB.isChecked();
        if (isTimeShow) {
            if (validStartDate == null || validEndDate == null) {
                showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_publicity_valid_time_tip);
                return false;
            } else {
                List<PublishTimeShowRVClass> timeShowRVClasses = timeShowAdapter.getData();
                if (timeShowRVClasses == null || timeShowRVClasses.size() == 0) {
                    showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_time_add_one_at_least_tip);
                    return false;
                } else {
                    List<TimingDisplay> timingDisplayList = new ArrayList<>();
                    for (int i = 0; i < timeShowRVClasses.size(); i++) {
                        PublishTimeShowRVClass timeShowRVClass = timeShowRVClasses.get(i);
                        // A row counts as finished only when show time, duration and weekday list
                        // are all set. An empty weekday list still passes this check.
                        if (timeShowRVClass.getShowtimeDate() == null || timeShowRVClass.getDurationDate() == null || timeShowRVClass.getWeekIndexList() == null) {
                            showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_time_add_args_no_finish);
                            return false;
                        } else {
                            TimingDisplay timingDisplay = new TimingDisplay();
                            timingDisplay.setIndex(i);
                            timingDisplay.setShowtime(timeShowRVClass.getShowtime());
                            timingDisplay.setDuration(timeShowRVClass.getDuration());

                            // Weekday indexes are written as plain decimal strings for this check,
                            // while submitPublicity converts each one with
                            // WeekDayUtils.toWeekIndexString.
                            List<Integer> weeks = timeShowRVClass.getWeekIndexList();
                            String weekIndexString = null;
                            if (weeks != null) {
                                List<String> ws = new ArrayList<>();
                                for (Integer wi : weeks) {
                                    ws.add(String.valueOf(wi));
                                }
                                weekIndexString = TextUtils.join(",", ws);
                            }
                            timingDisplay.setWeekIndexs(weekIndexString);
                            timingDisplayList.add(timingDisplay);
                        }
                    }
                    if (timingDisplayList.size() > 0) {
                        // The rows are checked together by TimingDisplay.checkTimingDisplay. A
                        // non-empty return is the message shown to the user.
                        String errMsg = TimingDisplay.checkTimingDisplay(getApplicationContext(), timingDisplayList);
                        if (!TextUtils.isEmpty(errMsg)) {
                            showToast(errMsg);
                            return false;
                        }
                    }
                }
            }
        }
        // Immediate display requires a chosen duration. The period branch above does not look at
        // timerDate.
        if (!isTimeShow && timerDate == null) {
            showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_publicity_timer_time_tip);
            return false;
        }
        if (publicityType.getCode().equals(DraftContentType.IMAGE_TEXT.getCode()) && carouselSpacing == null) {
            showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_publicity_timer_interval_tip);
            return false;
        }
        if (publicityType.getCode().equals(DraftContentType.IMAGE_TEXT.getCode())) {
            List<AttachInfo> attachList = attachAdapter.getData();
            if (attachList == null || attachList.size() == 0) {
                showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_string_accessory_tip);
                return false;
            }
        } else if (publicityType.getCode().equals(DraftContentType.VIDEO.getCode())) {
            List<AttachInfo> attachList = attachAdapter.getData();
            if (attachList == null || attachList.size() == 0) {
                showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_string_accessory_tip);
                return false;
            }
        }
        return true;
    }

    /**
     * Uploads what is still local and then submits. Images go one at a time through presenter
     * callbacks, and a video is uploaded in one call with a progress dialog.
     */
    private void uploadAttachments(boolean isPublish) {
        if (attachAdapter.getAttachType() == 0) {// 上传图片
            if (imageUploadProgress == null) {
                imageUploadProgress = new AttachUploadState();
            }
            // The state is reset to index 0 and given the current grid list on every run, so
            // attachments added or removed since the last attempt are counted.
            imageUploadProgress.setAllUploaded(false);
            imageUploadProgress.setUploadIndex(0);
            List<AttachInfo> attachList = attachAdapter.getData();
            imageUploadProgress.setAttachList(attachList);
            if (imageUploadProgress.checkAllUploaded()) {//全部上传完成
                submitPublicity(isPublish);
            } else {
                // Only images not yet marked uploaded are queued. Images loaded from a detail were
                // marked uploaded in fillDetail and are skipped.
                pendingUploads.clear();
                for (AttachInfo attach : attachList) {
                    if (!attach.isUploadSuccess()) {
                        pendingUploads.add(attach);
                    }
                }
                if (pendingUploads.size() > 0) {
                    // Starts with the first pending image. onImageUploaded sends the next one
                    // after each success.
                    AttachInfo upAttach = pendingUploads.get(uploadIndex = 0);
                    showLoading(getStringRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_pic_upload));
                    presenter.uploadImage(isPublish, upAttach.getLocalPath(), upAttach);
                }
            }
        } else if (attachAdapter.getAttachType() == 1) {// 上传视频
            if (videoUploadProgress == null) {
                videoUploadProgress = new AttachUploadState();
            }
            videoUploadProgress.setAllUploaded(false);
            // Index 1 matches the video branch of isUploadDone.
            videoUploadProgress.setUploadIndex(1);
            List<AttachInfo> attachList = attachAdapter.getData();
            videoUploadProgress.setAttachList(attachList);
            if (videoUploadProgress.checkAllUploaded()) {//全部上传完成
                submitPublicity(isPublish);
            } else {
                // Video posts hold at most one attachment, so only the first is considered. Off
                // Wi-Fi, the user must confirm before the upload starts.
                AttachInfo attach = attachList.get(0);
                if (!attach.isUploadSuccess()) {// 选择的不是已上传的视频，开始上传
                    if (!CommonUtil.isWifiConnected(getContext())) {
                        confirmMobileUpload(isPublish, attach);
                        return;
                    }
                    loadingDialog.setProgress(0);
                    loadingDialog.show();
                    presenter.uploadVideo(isPublish, attach.getLocalPath(), attach);
                }
            }
        }
    }

    /**
     * Reads the image state for 0 and the video state for 1, and returns false for any other
     * value.
     */
    private boolean isUploadDone(int uploadIndex) {
        boolean isAllUploaded = false;
        if (uploadIndex == 0) {
            isAllUploaded = imageUploadProgress.checkAllUploaded();
        } else if (uploadIndex == 1) {
            isAllUploaded = videoUploadProgress.checkAllUploaded();
        }
        return isAllUploaded;
    }

    /**
     * Builds one request from the current form. It depends on validateForm having passed, so the
     * valid dates are non-null when the timing switch is on and the video list has an item.
     */
    private void submitPublicity(boolean isPublish) {
        CampusPublicityReq req = new CampusPublicityReq();
        req.setPublicityId(publicityId);
        // The type is sent by label, while the rest of the code compares types by code.
        req.setPublicityType(publicityType.getLabel());
        req.setPublicityTitle(mPublishTitleET.getText().toString().trim());
        // Content is sent only for text and image-text, since the video type hides the content
        // field.
        if (publicityType.getCode().equals(DraftContentType.TEXT.getCode()) || publicityType.getCode().equals(DraftContentType.IMAGE_TEXT.getCode())) {
            req.setPublicityContent(mPublishContentET.getText().toString().trim());
        }
        List<ClassInfo> classInfos = classFlagAdapter.getData();
        List<PublishClass> classInfoDTOS = new ArrayList<>();
        // Each chip contributes its class id, name, grade id and grade name.
        for (ClassInfo classInfo : classInfos) {
            PublishClass classInfoDTO = new PublishClass();
            classInfoDTO.setClassId(classInfo.getClassId());
            classInfoDTO.setClassName(classInfo.getName());
            classInfoDTO.setGradeId(classInfo.getGradeId());
            classInfoDTO.setGradeName(classInfo.getGradeName());
            classInfoDTOS.add(classInfoDTO);
        }
        req.setClassIdList(classInfoDTOS);
        boolean isTimeShow = mPublishTimeShowSB.isChecked();
        // The switch picks PERIOD or NOW. PERIOD sends the yyyy-MM-dd range and the rows. NOW
        // sends durationMinutes instead.
        req.setTimingDisplayType((isTimeShow ? TimingMode.PERIOD : TimingMode.NOW).getLabel());
        if (isTimeShow) {
            req.setEffectiveDateStart(isoDateFormat.format(validStartDate));
            req.setEffectiveDateEnd(isoDateFormat.format(validEndDate));
            List<PublishTimeShowRVClass> timeShowRVClassList = timeShowAdapter.getData();
            int i = 0;
            List<TimingDisplay> timingDisplayList = new ArrayList<>();
            for (PublishTimeShowRVClass timeShowRVClass : timeShowRVClassList) {
                TimingDisplay timingDisplay = new TimingDisplay();
                // Rows are numbered from 0 in adapter order.
                timingDisplay.setIndex(i++);
                timingDisplay.setShowtime(timeShowRVClass.getShowtime());
                timingDisplay.setDuration(timeShowRVClass.getDuration());
                List<Integer> weeks = timeShowRVClass.getWeekIndexList();
                String weekIndexString = null;
                if (weeks != null) {
                    List<String> ws = new ArrayList<>();
                    for (Integer wi : weeks) {
                        ws.add(WeekDayUtils.toWeekIndexString(wi));
                    }
                    weekIndexString = TextUtils.join(",", ws);
                }
                timingDisplay.setWeekIndexs(weekIndexString);
                timingDisplayList.add(timingDisplay);
            }
            req.setTimingDisplayList(timingDisplayList);
        }
        if (!isTimeShow) {
            req.setDuration(durationMinutes);
        }
        if (publicityType.getCode().equals(DraftContentType.IMAGE_TEXT.getCode())) {
            req.setCarouselSpacing(carouselSpacing);
        }
        // Image-text sends one resource per grid item with its URL, name and size.
        if (publicityType.getCode().equals(DraftContentType.IMAGE_TEXT.getCode())) {// 图文，附件是图片
            List<AttachInfo> attachInfos = attachAdapter.getData();
            List<CampusPublicityResource> resources = new ArrayList<>();
            for (AttachInfo attachInfo : attachInfos) {
                CampusPublicityResource resource = new CampusPublicityResource();
                resource.setResourceUrl(attachInfo.getAttachUrl());
                resource.setResourceName(attachInfo.getAttachName());
                resource.setResourceSize(attachInfo.getAttachSize());
                resources.add(resource);
            }
            req.setResourceList(resources);
        } else if (publicityType.getCode().equals(DraftContentType.VIDEO.getCode())) {// 视频，附件是视频和封面
            List<AttachInfo> attachInfos = attachAdapter.getData();
            AttachInfo attachInfo = attachInfos.get(0);
            List<CampusPublicityResource> resources = new ArrayList<>();
            CampusPublicityResource resource = new CampusPublicityResource();
            resource.setResourceUrl(attachInfo.getAttachUrl());
            resource.setResourceName(attachInfo.getAttachName());
            resource.setResourceSize(attachInfo.getAttachSize());
            resources.add(resource);
            req.setVideoCover(attachInfos.get(0).getImageUrl());
            req.setResourceList(resources);
        }
        // The same request body serves both publishing and draft saving. Only the presenter call
        // differs.
        // The presenter's names are the other way round: publish() reaches POST
        // classbrand/campuspublicity (the save) and toasts "saved", saveDraft() reaches
        // .../actions/publish and toasts "published"; a publish goes to saveDraft().
        if (isPublish) {
            presenter.saveDraft(req);
        } else {
            presenter.publish(req);
        }
    }

    /**
     * Result of loading the full school list for a new post. Every class becomes a chip, but only
     * the all-selected label is shown. An empty list shows the hint.
     */
    @Override
    public void showClassList(List<ClassInfo> classInfoList) {
        isAllObjectsSelected = true;
        classFlagAdapter.setData(classInfoList);
        if (classInfoList == null || classInfoList.size() == 0) {
            mPublishObjHintTV.setVisibility(View.VISIBLE);
            mPublishObjRV.setVisibility(View.GONE);
            mPublishObjAllFlagTV.setVisibility(View.GONE);
        } else {
            mPublishObjHintTV.setVisibility(View.GONE);
            mPublishObjRV.setVisibility(View.GONE);
            mPublishObjAllFlagTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On failure nothing counts as selected, and the hint invites a manual choice.
     */
    @Override
    public void showClassListError(String error) {
        isAllObjectsSelected = false;
        mPublishObjHintTV.setVisibility(View.VISIBLE);
        mPublishObjRV.setVisibility(View.GONE);
        mPublishObjAllFlagTV.setVisibility(View.GONE);
    }

    /**
     * The detail is stored before fillDetail runs, so onTimeShowToggled sees the loaded values
     * when it checks for saved rows and dates.
     */
    @Override
    public void showDetail(CampusPublicityDetail detail) {
        this.publicityDetail = detail;
        fillDetail(this.publicityDetail);
    }

    @Override
    public void showDetailError(String error) {
        showToast(error);
    }

    /**
     * Closes the screen after the success toast. The matching error callback keeps it open so the
     * user can retry.
     */
    @Override
    public void onPublishSuccess() {
        showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_save_drafts_success);
        finish();
    }

    @Override
    public void showPublishError(String error) {
        showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_save_retry_tip);
    }

    /**
     * Closes the screen after the success toast. The matching error callback keeps the form for
     * another try.
     */
    @Override
    public void onSaveDraftSuccess() {
        showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_string_publish_success);
        finish();
    }

    @Override
    public void showSaveDraftError(String error) {
        showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_string_publish_failed);
    }

    /**
     * Records the uploaded path and submits once all images are done. Otherwise it uploads the
     * next pending image with the same isPublish flag.
     */
    @Override
    public void onImageUploaded(boolean isPublish, String localPath, String filePath, AttachInfo attachInfo) {
        imageUploadProgress.markUploaded(localPath, filePath);
        boolean isAllDone = isUploadDone(0);
        if (isAllDone) {
            hideLoading();
            submitPublicity(isPublish);
        } else {
            uploadIndex++;
            if (uploadIndex < pendingUploads.size()) {
                AttachInfo nextUpload = pendingUploads.get(uploadIndex);
                presenter.uploadImage(isPublish, nextUpload.getLocalPath(), nextUpload);
            }
        }
    }

    /**
     * The failure shows localPath as toast text and hides the loading view. The chain stops, and
     * the next attempt rebuilds pendingUploads with only the images still local.
     */
    @Override
    public void onImageUploadFailed(boolean isPublish, String localPath, AttachInfo attachInfo) {
        showToast(localPath);
        hideLoading();
    }

    /**
     * Records the uploaded video and submits when done. The progress dialog is closed in every
     * case.
     */
    @Override
    public void onVideoUploaded(boolean isPublish, String localPath, String filePath, AttachInfo attachInfo) {
        if (videoUploadProgress != null) {
            videoUploadProgress.markUploaded(localPath, filePath);
            boolean isAllDone = isUploadDone(1);
            if (isAllDone) {
                submitPublicity(isPublish);
            }
        }
        loadingDialog.dismiss();
    }

    @Override
    public void updateUploadProgress(boolean isPublish, int progress) {
        loadingDialog.setProgress(progress);
    }

    @Override
    public void onVideoUploadFailed(boolean isPublish, String localPath, AttachInfo attachInfo) {
        loadingDialog.dismiss();
        showToast(localPath);
    }

    /**
     * A picked video enters the grid only after its cover upload returns a path. An empty path
     * leaves the video out.
     */
    @Override
    public void onCoverUploaded(String filePath, AttachInfo attachInfo) {
        if (!TextUtils.isEmpty(filePath)) {
            attachInfo.setImageUrl(filePath);
            attachAdapter.addAttach(attachInfo);
        }
    }

    @Override
    public void onCoverUploadFailed(String localPath, AttachInfo attachInfo) {
        showToast(localPath);
    }

    /**
     * While a text field that can scroll is touched, its parent chain is told not to intercept, so
     * the field scrolls instead of the page. ACTION_UP lifts that block. Returning false keeps the
     * field's own touch handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == com.hikvision.minerva.b_ym_campus.R.id.publish_id_title_et && canScrollText(mPublishTitleET)) {
            // 按下View时禁止ScrollView滚动
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 启用ScrollView用于活动结束后的显示
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else if (v.getId() == com.hikvision.minerva.b_ym_campus.R.id.publish_id_content_et && canScrollText(mPublishContentET)) {
            // 按下View时禁止ScrollView滚动
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 启用ScrollView用于活动结束后的显示
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * True if the field can scroll up (-1) or down (1), meaning its text overflows its height.
     */
    private boolean canScrollText(EditText editText) {
        return editText.canScrollVertically(-1) ? true : editText.canScrollVertically(1);
    }

    /**
     * Delete events come back from the preview screens on the main thread. A photo deletion
     * removes the reported grid index, and a video deletion removes the single video at index 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageInfo<PhotoDeleteResult<String>> info) {
        if (info == null) {
            return;
        }
        if ("_photo_list_preview_delete".equals(info.getType())) {
            PhotoDeleteResult<String> deleteResult = info.getData();
            int position = deleteResult.getIndex();
            attachAdapter.removeItem(position);
        } else if ("_video_preview_delete".equals(info.getType())) {
            attachAdapter.removeItem(0);
        }
    }

    /**
     * Dispatches by request and result code pair. Any pair not listed, including a cancelled
     * picker, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 529 && resultCode == 513) {
            // The calendar returns both dates, which are shown with the slash pattern.
            // onValidTimeClick passes them back in on the next open.
            validStartDate = (Date) data.getSerializableExtra("DATE_RANGE_START_CHOOSE");
            validEndDate = (Date) data.getSerializableExtra("DATE_RANGE_END_CHOOSE");
            String startDate = dateSlashFormat.format(validStartDate);
            String endDate = dateSlashFormat.format(validEndDate);
            mPublishTimerShowTimeTV.setText(String.format("%s-%s", startDate, endDate));
        } else if (requestCode == 4112 && resultCode == 4113) {
            // Chooser results replace the chips completely. When everything was selected, only the
            // all label shows. Otherwise the chips show, and an empty result brings back the hint.
            selectedClassDtos = (List<ClassInfoDTO>) data.getSerializableExtra("_publish_obj_result_data");
            isAllObjectsSelected = data.getBooleanExtra("_is_result_all_selected", false);
            List<ClassInfo> classInfos = new ArrayList<>();
            if (selectedClassDtos != null) {
                for (ClassInfoDTO classInfoDTO : selectedClassDtos) {
                    ClassInfo classInfo = new ClassInfo();
                    classInfo.setClassId(classInfoDTO.getClassId());
                    classInfo.setName(classInfoDTO.getClassName());
                    classInfo.setGradeId(classInfoDTO.getGradeId());
                    classInfo.setGradeName(classInfoDTO.getGradeName());
                    classInfo.setStudySectionName(classInfoDTO.getStudySectionName());
                    classInfos.add(classInfo);
                }
            }
            classFlagAdapter.setData(classInfos);
            if (classInfos.size() > 0) {
                mPublishObjHintTV.setVisibility(View.GONE);
                if (isAllObjectsSelected) {
                    mPublishObjRV.setVisibility(View.GONE);
                    mPublishObjAllFlagTV.setVisibility(View.VISIBLE);
                } else {
                    mPublishObjRV.setVisibility(View.VISIBLE);
                    mPublishObjAllFlagTV.setVisibility(View.GONE);
                }
            } else {
                mPublishObjHintTV.setVisibility(View.VISIBLE);
                mPublishObjRV.setVisibility(View.GONE);
                mPublishObjAllFlagTV.setVisibility(View.GONE);
            }
        } else if (requestCode == 8193 && resultCode == RESULT_OK) {
            // Album image: the size is measured on the picked file before compression, and the
            // timestamp id serves as both image and attachment name.
            String filePath = SystemUtils.getFilePathFromIntent(data, getActivity());
            String timestampIdGenerator = TimestampIdGenerator.generateTimestampId();
            AttachInfo attachInfo = new AttachInfo();
            attachInfo.setUploadSuccess(false);
            attachInfo.setType(0);
            attachInfo.setImageName(timestampIdGenerator);
            attachInfo.setLocalPath(filePath);
            attachInfo.setAttachName(timestampIdGenerator);
            attachInfo.setAttachSize(FileUtils.getFileSizeInKb(new File(filePath)));
            // The attachment keeps the size measured before compression; the compressed file's
            // path replaces the picked one in the callback.
            FileUtils.compressImage(filePath, path -> onPhotoPicked(attachInfo, path));
        } else if (requestCode == 146 && resultCode == RESULT_OK) {
            // Camera photo: the result is accepted only if openCamera stored a Uri and the file
            // now exists. The file is then handled like an album image.
            if (cameraUri != null && isFileExists(cameraFilePath)) {
                String timestampIdGenerator = TimestampIdGenerator.generateTimestampId();
                String filePath = cameraUri.getPath();
                AttachInfo attachInfo = new AttachInfo();
                attachInfo.setUploadSuccess(false);
                attachInfo.setType(0);
                attachInfo.setImageName(timestampIdGenerator);
                attachInfo.setLocalPath(filePath);
                attachInfo.setAttachName(timestampIdGenerator);
                attachInfo.setAttachSize(FileUtils.getFileSizeInKb(new File(filePath)));
                FileUtils.compressImage(filePath, path -> onCameraPhotoTaken(attachInfo, path));
            } else {
                return;
            }
        } else if (requestCode == 8194 && resultCode == RESULT_OK) {
            // Video: the attachment gets separate timestamp ids for its name and cover image.
            // processVideo's callback grabs a cover and uploads it before the video is shown.
            String filePath = FileUtils.getFilePathFromUri(this, data.getData());
            AttachInfo attachInfo = new AttachInfo();
            attachInfo.setUploadSuccess(false);
            attachInfo.setType(1);
            attachInfo.setLocalPath(filePath);
            attachInfo.setAttachName(TimestampIdGenerator.generateTimestampId());
            attachInfo.setImageName(TimestampIdGenerator.generateTimestampId());
            attachInfo.setAttachSize(FileUtils.getFileSizeInKb(new File(filePath)));
            FileUtils.processVideo(filePath, path -> onVideoPicked(filePath, attachInfo, path));
        }
    }

    /**
     * Points the attachment at the compressed file and shows it, still marked not uploaded.
     */
    private void onPhotoPicked(AttachInfo attachInfo, String path) {
        attachInfo.setLocalPath(path);
        attachAdapter.addAttach(attachInfo);
    }

    private void onCameraPhotoTaken(AttachInfo attachInfo, String path) {
        attachInfo.setLocalPath(path);
        attachAdapter.addAttach(attachInfo);
    }

    /**
     * Takes a frame from the picked file as the cover. The retriever is released in finally even
     * if reading fails, and errors from release are ignored. The cover bytes are uploaded, and
     * onCoverUploaded adds the video to the grid.
     */
    private void onVideoPicked(String filePath, AttachInfo attachInfo, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        byte[] imageBytes = ImageUtils.bitmapToBytes(bitmap);
        presenter.uploadCover(imageBytes, attachInfo);
    }

    /**
     * Request 1281 is forwarded to the attachment adapter. Other codes get only the default
     * handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1281:
                if (attachAdapter != null) {
                    attachAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    /**
     * Builds a timestamped JPEG path in the personal directory and launches the camera with it as
     * output. It does so only when external storage is mounted. Any exception shows the
     * photo-failure toast.
     */
    private void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageFile = null;
            String state = Environment.getExternalStorageState();
            String filePath = FilePaths.getPersonalDir();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File crpImageDir = new File(filePath);
                if (!crpImageDir.exists()) {
                    crpImageDir.mkdirs();
                }
                String file = SystemUtils.getCurrentTimeMillis() + ".JPEG";
                cameraFilePath = filePath + "/" + file;
                imageFile = new File(cameraFilePath);
            }
            if (imageFile != null) {
                cameraUri = Uri.fromFile(imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(intent, 146);
            }
        } catch (Exception e) {
            showToastRes(com.hikvision.minerva.b_ym_campus.R.string.ym_campus_photo_fail_prompt);
        }
    }

    /**
     * Back always goes through the save-or-discard dialog rather than closing at once.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Dismisses and drops the progress dialog so it does not outlive the screen, and unregisters
     * from the event bus registered in onPreSetContent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
