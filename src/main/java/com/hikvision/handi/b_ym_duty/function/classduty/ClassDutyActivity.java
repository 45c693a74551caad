/*
 * Shows and edits which students are on duty for each duty item of one class on one selected day.
 * Startup is a chain: initViews calls initDates, which requests the semester. onSemestersLoaded
 * gives the week strip its range and requests classes. onClassesLoaded builds the class filter,
 * picks the saved or first class and calls loadDutyData, and the presenter's answer reaches
 * onDutyLoaded, which merges duty items with saved assignments into adapter rows. Changing the
 * date in the week strip or the calendar screen resets the selected-date text, the weekday and the
 * past-day flag, then reloads. A row tap opens ChooseStudentActivity, whose result replaces the
 * matching row and marks changes; these are published through modifyClassDuty after a confirm
 * dialog. The class id is stored under "classDuty" on the exit paths in onClick and
 * onPublishSuccess so the next visit preselects it.
 */
package com.hikvision.handi.b_ym_duty.function.classduty;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.handi.b_ym_duty.R;
import com.hikvision.handi.b_ym_duty.base.DutyMVPActivity;
import com.hikvision.handi.b_ym_duty.base.bean.DutyInfo;
import com.hikvision.handi.b_ym_duty.function.choosesudent.ChooseStudentActivity;
import com.hikvision.handi.b_ym_duty.function.choosesudent.bean.requset.ModClassDutyResquestBody;
import com.hikvision.handi.b_ym_duty.function.classduty.adapter.ClassDutyAdapter;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.requset.ClassDutyRequsetBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.requset.SemesterResqusetBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassDutyResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.SemesterResponseBody;
import com.hikvision.handi.b_ym_duty.ui.dateshow.DateShowItem;
import com.hikvision.handi.b_ym_duty.util.WeekCalendarUtil;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.YmBasiclibFilterNewView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean.FilterFirstBean;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean.FilterPopBean;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StatusBarUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class ClassDutyActivity extends DutyMVPActivity<ClassDutyPresenter>
        implements ClassDutyContract.ClassDutyView, DateShowItem.OnDateItemClickListener
        , DateShowItem.OnWeekChangeListener,
        BaseViewHolder.OnItemChildClickListener<DutyInfo> {

    /**
     * Result codes that child screens return; onActivityResult tells the student chooser (1001)
     * from the calendar picker (1002) by these.
     */
    public static int RESULT_STUDENT_CHOSEN = 1001;
    public static int RESULT_DATE_SELECTED = 1002;
    /**
     * One request code serves both child screens, so only the result code separates their results.
     */
    private static int REQUEST_CODE = 1000;
    RelativeLayout mRlTopBg;
    ImageView back;
    TextView mTextViewStudyDate;
    DateShowItem mDsiClassDutyDateShow;
    LRecyclerView mRcvClassDutyListShow;
    ConstraintLayout cl_empty;
    Button mBtnSubmit;
    // 将 Calendar.DAY_OF_WEEK 转为周一为1、周日为7的序号
    public static int[] WEEK_DAY_ORDER = {0, 7, 1, 2, 3, 4, 5, 6};
    /**
     * Static and shared by every instance: it holds the moment the class was loaded, and initViews
     * zeroes its time fields so before(TODAY) checks compare whole days.
     */
    private static Calendar TODAY = Calendar.getInstance();
    YmBasiclibFilterNewView ymBasiclibFilterNewView;
    private DialogPlus dialog;
    /**
     * After a date change this holds the selected day, not the current one; weekDayIndex and the
     * week range are read from it.
     */
    private Calendar today;
    /**
     * Semester bounds; they stay null until onSemestersLoaded parses a semester, and loadDutyData
     * sends no request while either is null.
     */
    private Calendar startDate;
    private Calendar endDate;
    private Date selectedDate;
    /**
     * Set when a chooser result replaces a row and cleared after a successful publish; the submit
     * button only opens the confirm dialog when it is true.
     */
    private boolean hasChanges;
    private String classId;
    /**
     * Both strings receive the same yyyy-MM-dd value in every shown assignment, and both go into
     * the duty request body.
     */
    private String selectedDateText;
    private String selectedDateDashed;
    private ClassDutyAdapter dutyAdapter;
    private LRecyclerViewAdapter recyclerAdapter;
    private String className;
    /**
     * 选中日期的 Calendar.DAY_OF_WEEK
     */
    private int weekDayIndex;
    /**
     * 是否可以查看
     */
    private boolean canView;
    /**
     * 是否可以编辑保存
     */
    private boolean canEdit;
    /**
     * 班级的筛选菜单 有个一级分组，班级直接展示在一级分组里
     */
    private TreeSet<FilterPopBean> filterItems = new TreeSet<>();
    /**
     * Maps class id to the bare class name (no section or grade), which is what gets sent as
     * className in requests.
     */
    private Map<String, String> classIdToName = new HashMap<>();
    /**
     * List copy of filterItems that is handed to the filter view's third menu.
     */
    private List<FilterPopBean> filterList = new ArrayList<>();
    /**
     * 数据是否编辑过
     */
    private boolean dutyEdited = false;
    /**
     * 发布并且返回的标识
     */
    private boolean exitAfterPublish = false;
    /**
     * True when the selected day is earlier than TODAY; it hides submit and makes rows read-only
     * in onChildClick.
     */
    private boolean beforeToday = false;

    @Override
    protected void initComponent() {
        // Injects the presenter; it has to run before any presenter call made from initViews.
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_duty_class_duty_act;
    }

    @Override
    protected void initViews() {
        // Runs the base hooks first: the click wiring (back, submit, week label).
        super.initViews();
        back.setColorFilter(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // Lets content draw under a transparent status bar while keeping a stable layout.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            StatusBarUtils.setLightStatusBar(this);
            // 从账户里获取可查看可编辑权限
            canView = (boolean) SharedPrefs.getAccountValue("CLASS_SEE", false);
            canEdit = (boolean) SharedPrefs.getAccountValue("CLASS_EDIT", false);
            // With the time at midnight, a selected day parsed at midnight equals TODAY rather
            // than falling before it, so today stays editable.
            TODAY.set(Calendar.HOUR_OF_DAY, 0);
            TODAY.set(Calendar.MINUTE, 0);
            TODAY.set(Calendar.SECOND, 0);
            TODAY.set(Calendar.MILLISECOND, 0);
        }
        //全面屏适配
        adjustForNotch();
        //初始化RecyclerView
        mRcvClassDutyListShow.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        // Rows come from a single load call, so paging and pull-to-refresh are switched off.
        mRcvClassDutyListShow.setHasFixedSize(true);
        initAdapter();
        mRcvClassDutyListShow.setLoadMoreEnabled(false);
        mRcvClassDutyListShow.setPullRefreshEnabled(false);
        // 初始化时间
        initDates();
        // 设置筛选
        ymBasiclibFilterNewView.setOnFilterItemClickListener(new YmBasiclibFilterNewView.OnFilterItemClickListener() {
            @Override
            public void onFirstMenuSelected(TextView view, int firstGroupIndex) {
                // Each time the first menu opens, the third menu is refilled with the current
                // class list.
                ymBasiclibFilterNewView.setThirdMenuData(0, filterList);
            }

            @Override
            public void onSecondMenuSelected(int firstGroupIndex, int secondGroupIndex, FilterPopBean data) {
            }

            @Override
            public void onThirdMenuSelected(View view, int firstGroupIndex, int secondGroupIndex, FilterPopBean data) {

            }

            @Override
            public void onThirdMenuChosen(View view, int firstGroupIndex, int secondGroupIndex, FilterPopBean data) {
                // Picking a class swaps the id and bare name, then reloads duties for the same
                // selected date.
                classId = data.getId();
                className = classIdToName.get(classId);
                loadDutyData();
            }

            @Override
            public void onItemClick(View view) {

            }
        });

    }

    /**
     * 初始化当前日期并请求学期信息
     */
    private void initDates() {
        today = Calendar.getInstance();
        selectedDate = today.getTime();
        selectedDateText = new SimpleDateFormat("yyyy-MM-dd").format(selectedDate);
        selectedDateDashed = selectedDateText;
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; onDutyLoaded maps it
        // through WEEK_DAY_ORDER.
        weekDayIndex = today.get(Calendar.DAY_OF_WEEK);
        // The answer continues in onSemestersLoaded.
        requestSemester(new SemesterResqusetBody(selectedDateText));
    }

    @Override
    protected void initAdapter() {
        // The adapter is created with no data; rows arrive through setData in onDutyLoaded.
        dutyAdapter = new ClassDutyAdapter(getActivityContext(), R.layout.ym_duty_class_duty_item, null);
        recyclerAdapter = new LRecyclerViewAdapter(dutyAdapter);
        mRcvClassDutyListShow.setAdapter(recyclerAdapter);
        // Child clicks inside rows are routed to onChildClick.
        dutyAdapter.setListener(this);
    }

    private void adjustForNotch() {
        // Account flag "Notch": when true, the top background is resized to the status bar height.
        boolean hasNotch = (boolean) SharedPrefs.getAccountValue("Notch", false);
        if (hasNotch) {
            // The cast requires the top background's parent to be a LinearLayout.
            LinearLayout.LayoutParams rlBgLayoutParams = (LinearLayout.LayoutParams)
                    mRlTopBg.getLayoutParams();
            rlBgLayoutParams.height = StatusBarUtils.getStatusBarHeight(this);
            mRlTopBg.setLayoutParams(rlBgLayoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            // An editor with unpublished edits is asked to publish first; exitAfterPublish makes
            // onPublishSuccess finish afterwards. Every other case saves the class id and leaves
            // at once.
            if (canEdit) {
                if (dutyEdited) {
                    //如果编辑了 返回的时候提示是否发布
                    exitAfterPublish = true;
                    showPublishDialog(1);
                } else {
                    SharedPrefs.saveAccountValue("classDuty", classId);
                    finish();
                }
            } else {
                SharedPrefs.saveAccountValue("classDuty", classId);
                finish();
            }
        } else if (view.getId() == R.id.btn_duty_act_submit) {
            // 检测权限
            if (!canEdit) {
                showToast("很抱歉，您没有该项该功能项的发布权限");
                return;
            }
            // 检测是否有更改内容
            if (hasChanges) {
                // 弹窗确认
                showPublishDialog(0);
            } else {
                showToast("没有要发布的内容!");
            }
        } else if (view.getId() == R.id.tv_item_filter_view_menu_name) {
            // 弹出时间选择器
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdf.parse(selectedDateText);
                Intent intent = new Intent();
                intent.putExtra("DATE_RANGE_START_CHOOSE", startDate == null ? null : startDate.getTime());
                intent.putExtra("DATE_RANGE_END_CHOOSE", endDate == null ? null : endDate.getTime());
                intent.putExtra("DATE_SELECTED", date);
                intent.setClass(getActivity(), CalendarActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示确认发布的对话框
     */
    private void showPublishDialog(int type) {
        ViewHolder holder = new ViewHolder(R.layout.ym_basiclib_dialog_notification_layout);
        // The dialog cannot be cancelled, so it closes only through its two buttons; its width is
        // 90% of the screen.
        dialog = DialogPlus.newDialog(getActivityContext())
                .setContentHolder(holder)
                .setCancelable(false)
                .setContentBackgroundResource(AppUtils.getColor(android.R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentWidth((int) (SystemUtils.getScreenWidth() * 0.9))
                .setOnClickListener(this::onDialogViewClick)
                .create();
        // The message is filled in on the inflated content view after create, before show.
        setDialogMessage(holder.getInflatedView(), type);
        dialog.show();
    }

    private void onDialogViewClick(DialogPlus dialog, View view) {
        handleDialogButton(view);
    }

    /**
     * 设置对话框的显示文字 主要是提示框的内容
     */
    private void setDialogMessage(View rootView, int type) {
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText("提示");
        TextView tvMessage = rootView.findViewById(R.id.tv_message);
        if (type == 1) {
            tvMessage.setText("是否发布此次编辑内容?");
        } else {
            tvMessage.setText("确定发布内容吗?");
        }
    }

    /**
     * 处理对话框按钮点击
     */
    private void handleDialogButton(View view) {
        int i = view.getId();
        // Negative closes the dialog and finishes the screen for either dialog type, without
        // publishing.
        if (i == R.id.btn_negative) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                finish();
            }
        } else if (i == R.id.btn_positive) {
            //执行发布逻辑
            submitDuty();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 发布班级值日生
     */
    private void submitDuty() {
        // Sends the whole current row list, rows without students included, along with the class
        // id and bare name.
        List<DutyInfo> dutyInfos = dutyAdapter.getData();
        ModClassDutyResquestBody body = new ModClassDutyResquestBody(classId, className, dutyInfos);
        presenter.modifyClassDuty(body);
    }

    @Override
    public void onClassesLoaded(List<ClassResponseBody> classList) {
        // 加载班级
        if (classList != null && classList.size() > 0) {
            filterItems.clear();
            classIdToName.clear();
            // 是否保存过上一个  如果有 则选择上次选择的
            String selectedClassId = (String) SharedPrefs.getAccountValue("classDuty", null);
            FilterFirstBean selectedFirstBean = null;
            for(int i = 0; i < classList.size(); i++){
                ClassResponseBody classResponseBody = classList.get(i);
                String grade = classResponseBody.getGradeName();
                String studySection = classResponseBody.getStudySectionName();
                String className = classResponseBody.getName();
                String classId = classResponseBody.getClassId();
                classIdToName.put(classId, className);
                // Display name is "section grade name" with a null section or grade treated as
                // empty; for example section null, grade "G1", name "C2" gives " G1 C2", and the
                // shown title strips spaces to "G1C2".
                String showName = StringUtils.defaultIfNull(studySection,"") + " " + StringUtils.defaultIfNull(grade, "") + " " + className;
                // When the saved id is in the list, the first-menu header shows that class's
                // display name.
                if(!TextUtils.isEmpty(selectedClassId) && selectedClassId.equals(classId)){
                    selectedFirstBean = new FilterFirstBean(showName);
                }
                FilterPopBean bean = new FilterPopBean(classId, showName, false);
                bean.setShowTitle(showName.replaceAll(" ",""));
                // The TreeSet keeps beans in their natural order and drops any that compare equal
                // to one already added.
                filterItems.add(bean);
            }
            List<FilterFirstBean> firstBeans = new ArrayList<>();

            FilterFirstBean classFilterGroup = null;
            // 选择存在的班级
            if(TextUtils.isEmpty(selectedClassId) || selectedFirstBean == null){
                if (filterItems.size() >= 1) {
                    classFilterGroup = new FilterFirstBean(filterItems.first().getTitle());
                    classFilterGroup.setHasSecondFilter(false);
                    classFilterGroup.setLocation(1);
                    classFilterGroup.setHasSearchFunction(true);
                    classFilterGroup.setSecondSearchHint("班级");
                } else {
                    classFilterGroup = new FilterFirstBean("班级");
                    classFilterGroup.setHasSecondFilter(false);
                    classFilterGroup.setLocation(1);
                }
                // filterItems cannot be empty here, because the list was non-empty and the loop
                // added at least one bean.
                selectedClassId = filterItems.first().getId();
            }else{
                classFilterGroup = selectedFirstBean;
            }
            classId = selectedClassId;

            updateFilterList(filterItems);
            // The request uses the bare class name from the map, not the display name.
            className = classIdToName.get(selectedClassId);

            firstBeans.add(classFilterGroup);
            ymBasiclibFilterNewView.setData(this, firstBeans);
            // The menu is set up before duties load so that the header matches the class being
            // requested.
            loadDutyData();
        } else {
            // An empty or null class list shows the empty view and requests nothing.
            onDutyLoaded(null);
        }
    }

    @Override
    public void onDutyLoaded(ClassDutyResponseBody data) {
        // Rows exist only when the response has duty items; otherwise the empty view is shown.
        if (data != null && data.getDutyItemList() != null && data.getDutyItemList().size() > 0) {
            List<DutyInfo> dataList = new ArrayList<>();
            // 遍历相关重要班务的接口去构建相关值日生的数据列表
            List<ClassDutyResponseBody.DutyItem> importantList = data.getDutyItemList();
            // Each duty item becomes one row carrying the selected date and its weekday in
            // Monday-first order, e.g. DAY_OF_WEEK 1 (Sunday) gives 7 and 2 (Monday) gives 1.
            for (int i = 0; i < importantList.size(); i++) {
                ClassDutyResponseBody.DutyItem dutyItem = importantList.get(i);
                DutyInfo dutyInfo = new DutyInfo(dutyItem.getItemId(), dutyItem.getItemName());
                dutyInfo.setCurrentDate(selectedDateText);
                dutyInfo.setWeekDay(WEEK_DAY_ORDER[weekDayIndex]);
                dataList.add(dutyInfo);
            }
            // 遍历已有的重要班务的接口去补充相关值日生数据
            if (data.getDutyInfoList() != null && data.getDutyInfoList().size() > 0) {
                List<DutyInfo> studentList = data.getDutyInfoList();
                for (int k = 0; k < studentList.size(); k++) {
                    DutyInfo dutyInfo = studentList.get(k);
                    String itemId = dutyInfo.getItemId();
                    for (int l = 0; l < dataList.size(); l++) {
                        DutyInfo actualInfo = dataList.get(l);
                        if (actualInfo.getItemId().equals(itemId)) {
                            actualInfo.setCurrentDate(selectedDateText);
                            actualInfo.setDutyId(dutyInfo.getDutyId());
                            actualInfo.setStudentList(dutyInfo.getStudentList());
                            actualInfo.setWeekDay(dutyInfo.getWeekDay());
                        }
                    }
                }
            }
            mRcvClassDutyListShow.setVisibility(View.VISIBLE);
            cl_empty.setVisibility(View.GONE);
            dutyAdapter.setData(dataList);
            mRcvClassDutyListShow.refreshComplete();
        } else {
            // The adapter list is cleared in place and redrawn, so the previous class's rows do
            // not stay on screen.
            dutyAdapter.getData().clear();
            dutyAdapter.refreshData();
            mRcvClassDutyListShow.refreshComplete();
            mRcvClassDutyListShow.setVisibility(View.GONE);
            cl_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPublishSuccess() {
        showToast("发布成功");
        // Both flags reset so that leaving no longer prompts and submit reports nothing to
        // publish.
        dutyEdited = false;
        hasChanges = false;
        // exitAfterPublish is set only on the back path, so a publish started from the submit
        // button reloads instead.
        if (exitAfterPublish) {
            SharedPrefs.saveAccountValue("classDuty", classId);
            finish();
        } else {
            // Reloading shows the saved state as returned by the server, including any new duty
            // ids.
            loadDutyData();
        }
    }

    @Override
    public void onSemestersLoaded(List<SemesterResponseBody> semester) {
        // Only the first semester is used; its yyyy-MM-dd start and end become the range for both
        // the week strip and the calendar picker.
        if (semester != null && semester.size() > 0) {
            SemesterResponseBody term = semester.get(0);
            String termStartTime = term.getStudyStartTime();
            String termEndTime = term.getStudyEndTime();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date startDate = sdf.parse(termStartTime);
                Date endDate = sdf.parse(termEndTime);
                this.startDate = Calendar.getInstance();
                this.endDate = Calendar.getInstance();
                this.startDate.setTime(startDate);
                this.endDate.setTime(endDate);
                mDsiClassDutyDateShow.setDateRange(this.startDate, this.endDate);
                mDsiClassDutyDateShow.setFragmentManager(getSupportFragmentManager());
                mDsiClassDutyDateShow.setOnDateItemClickListener(this);
                mDsiClassDutyDateShow.setWeekChangeListener(this);
                Pair<String, String> weekRange = WeekCalendarUtil.getWeekRange(this.startDate, this.endDate, today);
                // The week label shows getWeekRange's pair as "first (second)".
                mTextViewStudyDate.setText(weekRange.first + " (" + weekRange.second + ")");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Without a semester, the range uses whatever bounds are already held, null on a first
            // load, and submit is hidden; while the bounds are null, loadDutyData sends no
            // request.
            mDsiClassDutyDateShow.setDateRange(this.startDate, this.endDate);
            mDsiClassDutyDateShow.setFragmentManager(getSupportFragmentManager());
            mDsiClassDutyDateShow.setOnDateItemClickListener(this);
            mDsiClassDutyDateShow.setWeekChangeListener(this);
            Pair<String, String> weekRange = WeekCalendarUtil.getWeekRange(this.startDate, this.endDate, today);
            mTextViewStudyDate.setText(weekRange.first + " (" + weekRange.second + ")");
            mBtnSubmit.setVisibility(View.GONE);
        }
        // Classes are requested whether or not a semester came back.
        loadClassList();
    }

    /**
     * 更新筛选item
     */
    private void updateFilterList(TreeSet<FilterPopBean> filterItems) {
        // The filter view takes a List, so the sorted set is copied into the shared list it was
        // given.
        filterList.clear();
        filterList.addAll(filterItems);
    }

    @Override
    public void onWeekChanged(String weekStartDate) {
        // Replaces the "week (range)" label with the string the week strip passes in.
        mTextViewStudyDate.setText(weekStartDate);
    }

    @Override
    public void onDateItemClick(String date) {
        // The strip sends yyyy/MM/dd; requests use the dashed form.
        selectedDateText = date.replaceAll("/", "-");
        selectedDateDashed = date.replaceAll("/", "-");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date selectedDate = sdf.parse(date);
            today.setTime(selectedDate);
            weekDayIndex = today.get(Calendar.DAY_OF_WEEK);

            // Both sides are at midnight, so choosing today is not "before" and stays editable.
            if (today.before(TODAY)){//过去的天数
                beforeToday = true;
                mBtnSubmit.setVisibility(View.GONE);
            }else{
                beforeToday = false;
                mBtnSubmit.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        loadDutyData();
    }

    private void requestSemester(SemesterResqusetBody body) {
        presenter.loadSemesters(body);
    }

    private void loadClassList() {
        presenter.loadClassList();
    }

    /**
     * 加载重要班务通过班级id以及日期信息
     */
    private void loadDutyData() {
        //首先检测是否有查看的权限
        if (!canView && !canEdit) {
            ToastUtil.show("很抱歉，您没有该项该功能项的查看权限");
            onDutyLoaded(null);
            mBtnSubmit.setVisibility(View.GONE);
            return;
        }
        // Nothing is requested until the semester bounds are known.
        if (startDate != null && endDate != null) {
            Date startDateC = startDate.getTime();
            Date endDateC = endDate.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date selectedDateC = sdf.parse(selectedDateText);
                // Days outside the semester show the empty view without a request; the checks are
                // strict, so a day equal to the start or end date is still loaded.
                if (selectedDateC.after(endDateC) || selectedDateC.before(startDateC)) {
                    onDutyLoaded(null);
                    return;
                }
                // With no class selected only a toast appears and the current rows stay.
                if (TextUtils.isEmpty(classId)) {
                    ToastUtil.show("暂无班级");
                    return;
                }
                ClassDutyRequsetBody body = new ClassDutyRequsetBody(classId, className, selectedDateText, selectedDateDashed);
                presenter.loadClassDuty(body);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onChildClick(View view, int position, DutyInfo info) {
        // On a past day, only rows that already have students open, and they open read-only; empty
        // rows ignore the tap.
        if (beforeToday){//  过去的日期 仅显示信息 不可勾选 包含未设置
            if (info != null && info.getStudentList() != null && info.getStudentList().size() > 0){
                openChooseStudent(true,info);
            }
            return;
        }

        // Today and later always open the chooser in edit mode; the publish right is checked only
        // when submitting or leaving.
        openChooseStudent(false,info);
    }

    /**
     * 打开选择学生页面
     * @param unEditable 编辑状态
     * @param info 此选择项的相关信息
     */
    private void openChooseStudent(boolean unEditable,DutyInfo info) {
        // The chooser receives the class id, the row's DutyInfo and the read-only flag; its result
        // returns under REQUEST_CODE.
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putSerializable("DutyInfo", info);
        bundle.putBoolean("BeforeToday", unEditable);
        ActivityLauncher.startActivityForResultWithBundle(getActivity(), ChooseStudentActivity.class
                , REQUEST_CODE, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The intent is dereferenced without a null check whenever the student result code
        // arrives.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_STUDENT_CHOSEN) {
            // 拿到选择的学生
            DutyInfo dutyInfo = (DutyInfo) data.getSerializableExtra("DutyInfoNew");
            if (dutyInfo != null) {
                // 填充数据到相对应的位置
                List<DutyInfo> list = dutyAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    DutyInfo item = list.get(i);
                    if (item != null) {
                        // Every row with the same itemId is replaced and hasChanges is set, but
                        // dutyEdited is set only for editors, so leaving prompts only them.
                        if (item.getItemId().equals(dutyInfo.getItemId())) {
                            hasChanges = true;
                            dutyAdapter.replaceItem(item, dutyInfo);
                        }
                    }
                }
                if (canEdit) {
                    dutyEdited = true;
                }
            }
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_DATE_SELECTED) {
            // 拿到选择的日期
            Date selectedDate = (Date) data.getSerializableExtra("DATE_SELECTED");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            // The picked day also becomes the current day, so new duty rows get its weekday.
            today.setTime(selectedDate);
            weekDayIndex = today.get(Calendar.DAY_OF_WEEK);
            // The week strip jumps to the week that holds the picked day.
            mDsiClassDutyDateShow.selectWeek(calendar, selectedDate);
            // Same past-day rule as onDateItemClick, applied to the picked Date as delivered by
            // the picker.
            if (calendar.before(TODAY)){//过去的天数
                beforeToday = true;
                mBtnSubmit.setVisibility(View.GONE);
            }else{
                beforeToday = false;
                mBtnSubmit.setVisibility(View.VISIBLE);
            }
            // Both date strings get the same formatted value before the reload.
            selectedDateDashed = selectedDateText = new SimpleDateFormat("yyyy-MM-dd").format(selectedDate);
            loadDutyData();
        }
    }
}
