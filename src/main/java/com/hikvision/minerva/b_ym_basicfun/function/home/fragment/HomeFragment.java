/*
 * Drives the home screen. On view creation it reads the saved login data, builds the current
 * school context (tenants) from it, lays out the function grid, and asks the presenter for school
 * and device counts, attendance statistics and push records. The show… overrides then fill the
 * statistic widgets, animate the attendance counts and pie chart, and merge unread pushes with
 * optional alarm records into a sorted top-ten notice list. A self-reposting Handler rotates that
 * list in a ViewSwitcher every three seconds until onDestroyView stops it. tenants is the shared
 * state: school selection, pull-to-refresh and role switching all update it or read it before
 * reloading.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.EvaluateManageActivity;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.AlarmDetailActivity;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.request.AlarmRecordListRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPFragment;
import com.hikvision.minerva.b_ym_basicfun.datetime.ChartColors;
import com.hikvision.minerva.b_ym_basicfun.datetime.GreetingUtil;
import com.hikvision.minerva.b_ym_basicfun.datetime.RelativeTimeFormatter;
import com.hikvision.minerva.b_ym_basicfun.function.chooseschool.ChooseSchoolActivity;
import com.hikvision.minerva.b_ym_basicfun.function.functions.FunctionListActivity;
import com.hikvision.minerva.b_ym_basicfun.function.functions.permission.FunctionPermission;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.adapter.FunctionAdapter;
import com.hikvision.minerva.b_ym_basicfun.function.home.bean.FunctionInfo;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.contract.HomeDataContract;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.presenter.HomeDataPresenter;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.MessageInfo;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.requset.AttendanceStatisRequsetBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.requset.SchoolDeviceRequsetBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.AttendanceStatisReponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.SchoolAndDeviceResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.menu.FunctionMenu;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.response.LoginResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.mindpancard.MindPanCardActivity;
import com.hikvision.minerva.b_ym_basicfun.function.webattendance.WebAttendanceActivity;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.HomeSwipeRefreshLayout;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.RoleChooseView;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.YmBasicfunStatisticeLayout;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.YmBasicfunWorkInfoView;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.animation.Interpolators;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.charts.PieChart;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.highlight.Highlight;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.data.Entry;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.data.PieData;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.data.PieDataSet;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.data.PieEntry;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.listener.OnChartValueSelectedListener;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.utils.ValueRange;
import com.hikvision.minerva.b_ym_face.function.facelist.FaceListActivity;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.LeaveManageActivity;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.VideoPlayActivity;
import com.hikvision.minerva.c_ym_basiclib.config.UrlConfig;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.JsonUtils;
import com.hikvision.minerva.c_ym_basiclib.util.NumberUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StatusBarUtils;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * 首页*
 */

public class HomeFragment extends BasicMVPFragment<HomeDataPresenter>
        implements FunctionAdapter.OnItemClickListener, HomeDataContract.View2 {

    NestedScrollView scrollView;

    RelativeLayout mRl_top;

    TextView mTvSchoolTile;

    RecyclerView mRvFunctionList;

    YmBasicfunWorkInfoView mYmWorkActual;
    YmBasicfunWorkInfoView mYmWorkLeave;
    YmBasicfunWorkInfoView mYmWorkBsence;

    HomeSwipeRefreshLayout mSwipeRefreshLayout;
    TextView mTvWelcomeTeacher;
    LinearLayout mLlTitleBar;
    TextView mTvScrollSchoolName;

    YmBasicfunStatisticeLayout mYmSchoolStatistice;

    YmBasicfunStatisticeLayout mYmDeviceStatistice;
    PieChart mPieChart;
    TextView mTvTypePie;
    TextView mTvTotal;
    RelativeLayout top_view_bg;

    ViewSwitcher textSwither;

    RoleChooseView mRoleChoose;

    LinearLayout mLinearLayoutNotice;

    TextView mTvAttendenceTitle;

    TextView mTvTitleHint;

    TextView mTvNoticeNone;

    private Context context;
    private MainActivity mainActivity;
    private FunctionAdapter functionAdapter;

    /**
     * Both strings label notices in refreshNotices and are matched again in onNoticeClicked
     * against the type TextView, so changing one changes which branch a click takes.
     */
    private String alarmTypeName = "报警";
    private String attendanceTypeName = "考勤";

    /**
     * Request code for FunctionListActivity; onActivityResult matches it to refresh the grid.
     */
    private int functionListRequestCode = 1017;

    /**
     * pieAnimating blocks a second animation during the 1400 ms run. pieWasOnScreen starts true,
     * so the pie only animates after it has once been scrolled below the content area and back.
     */
    private boolean pieAnimating = false;
    private boolean pieWasOnScreen = true;
    /**
     * The TreeSet keeps notices in MessageInfo's own ordering and drops any that compare equal, so
     * the first ten taken from it are the ones shown.
     */
    private TreeSet<MessageInfo> noticeSet = new TreeSet<>();
    private List<MessageInfo> noticeList = new ArrayList<>();
    /**
     * alarmRecords and pushReceives are replaced only by responses with clear set; refreshNotices
     * rebuilds the notice list from both on every call.
     */
    private List<AlarmRecordListResponseBodyRow> alarmRecords = new ArrayList<>();
    private List<PushReceiveBody> pushReceives = new ArrayList<>();
    /**
     * Current school context. It is built from the login info in initView; its node id, node name
     * and current type are replaced after a school choice; and it is shared with MainActivity.
     * Most methods here dereference it without a null check, so they expect it to be set.
     */
    private TenantsResponseBody tenants;
    private LoginResponseBody loginInfo;
    private String staffRole;
    private int tenantType;

    /**
     * Role filter sent with attendance requests: "1" for the left choice and the default, "0" for
     * the right. updateWorkCounts hides the leave count while it is "1".
     */
    private String roleType = "1";
    /**
     * Each role switch stores the new role and reloads only the attendance statistics, not the
     * school, device or notice data.
     */
    private RoleChooseView.OnRoleChooseListener roleChooseListener = new RoleChooseView.OnRoleChooseListener() {
        @Override
        public void onLeftSelected() {
            roleType = "1";
            presenter.loadAttendanceStatis(new AttendanceStatisRequsetBody(tenants.getNodeId(), roleType));
        }

        @Override
        public void onRightSelected() {
            roleType = "0";
            presenter.loadAttendanceStatis(new AttendanceStatisRequsetBody(tenants.getNodeId(), roleType));
        }
    };

    @Override
    protected void initComponent() {
        createFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_home_act;
    }

    /**
     * The steps run in order: fonts, notch spacer and header size, then listeners, then login
     * parsing. loadHomeData runs only once tenants has been built from a non-empty, parseable
     * LOGIN_INFO; otherwise nothing is requested. tenantType defaults to 1 when no
     * LOGINER_TENANTTYPE is saved.
     */
    @Override
    protected void initView() {
        SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity();

        context = getContext();
        // The host is cast to MainActivity, which this class relies on for the message badge, tab
        // switching, the content bottom used by the pie check, and sharing tenants.
        mainActivity = (MainActivity) getActivity();

        applyTextStyles();
        adjustNotchLayout();
        adjustTopHeight();

        mSwipeRefreshLayout.setOnRefreshListener(this::refreshData);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices neither the
        // title bar fade nor the pie replay is driven by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }

        String loginx = (String) SharedPrefs.getAccountValue("LOGIN_INFO", "");
        if (!TextUtils.isEmpty(loginx)) {
            loginInfo = JsonUtils.fromJson(LoginResponseBody.class, loginx);
            if (loginInfo != null) {
                // Type and current type both start as the saved tenant type; a later school choice
                // changes only the current type.
                tenants = new TenantsResponseBody(loginInfo.getTenantId(), loginInfo.getTenantName());
                tenants.setName(loginInfo.getName());
                setWelcomeText(nullToEmpty(tenants.getName()), "老师");
                tenantType = (Integer) SharedPrefs.getAccountValue("LOGINER_TENANTTYPE", 1);
                tenants.setType(tenantType);
                tenants.setCurrentType(tenantType);
                initFunctionList(tenantType);
            }
        }
        if (tenants != null) {
            loadHomeData();
        }
        mRoleChoose.setmOnRoleChooseListener(roleChooseListener);
        // The factory supplies the child views the switcher alternates between; showNotice fills
        // whichever one is next.
        textSwither.setFactory(this::createSwitcherView);
    }

    /**
     * Runs on every scroll step. Both callees recompute from on-screen positions, so the scroll
     * offsets passed in are not used.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateTitleBarAlpha(scrollY);
        startPieAnimation();
    }

    private View createSwitcherView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ym_basicfun_message_roll, null);
        return view;
    }

    private void applyTextStyles() {
        TypefaceUtils.applyFont(getContext(), mTvSchoolTile, 1);
        TypefaceUtils.applyFont(getContext(), mTvScrollSchoolName, 1);
        TypefaceUtils.applyFont(getContext(), mTvAttendenceTitle, 1);
    }

    /**
     * Type 0 shows dropdown arrows and enables both school titles, so onClick can open the school
     * chooser. Any other type strips the arrows and disables the titles. setBounds is required
     * because setCompoundDrawables draws with the drawable's current bounds.
     */
    private void updateSchoolName(int type) {
        mTvSchoolTile.setText(nullToEmpty(tenants.getNodeName()));
        mTvScrollSchoolName.setText(nullToEmpty(tenants.getNodeName()));
        mainActivity.tenants = tenants;
        if (type == 0) {
            Drawable drawable = getDrawableRes(R.drawable.shixinjiantou);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvSchoolTile.setCompoundDrawables(null, null, drawable, null);
            Drawable drawable2 = getDrawableRes(R.drawable.school_jiantou);
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            mTvScrollSchoolName.setCompoundDrawables(null, null, drawable2, null);
            mTvSchoolTile.setEnabled(true);
            mTvScrollSchoolName.setEnabled(true);
        } else {
            mTvSchoolTile.setCompoundDrawables(null, null, null, null);
            mTvScrollSchoolName.setCompoundDrawables(null, null, null, null);
            mTvSchoolTile.setEnabled(false);
            mTvScrollSchoolName.setEnabled(false);
        }
    }

    /**
     * Sends three independent requests; the show… overrides below render their results. The arrows
     * follow the tenant type, while the title hint follows the current type, which school
     * selection can change.
     */
    private void loadHomeData() {
        updateSchoolName(tenants.getType());
        updateTitleHint(tenants.getCurrentType());

        presenter.loadSchoolAndDevice(new SchoolDeviceRequsetBody(nullToEmpty(tenants.getNodeId())));
        presenter.loadAttendanceStatis(new AttendanceStatisRequsetBody(nullToEmpty(tenants.getNodeId()), roleType));
        presenter.loadPushRecords(0, 10, loginInfo.getTenantId());
    }

    /**
     * Type 0 shows the total description; any other type shows the per-school one.
     */
    private void updateTitleHint(int type) {
        TypefaceUtils.applyFont(getContext(), mTvTitleHint, 1);
        if (type == 0) {
            mTvTitleHint.setText(getStringRes(R.string.ym_basicres_total_desc));
        } else {
            mTvTitleHint.setText(getStringRes(R.string.ym_basicres_school_desc));
        }
    }

    private void setWelcomeText(String name, String role) {
        String welcomeText = GreetingUtil.greet(name, role);
        mTvWelcomeTeacher.setText(welcomeText);
    }

    /**
     * Each call rebuilds a 4-column grid with a fresh adapter and re-reads staffRole, which
     * onItemClick uses for role checks. Nested scrolling is off so the grid moves with the outer
     * NestedScrollView. FunctionMenu is seeded from the tenant type before getMainFunctions is
     * read.
     */
    private void initFunctionList(int titerType) {
        staffRole = (String) SharedPrefs.getAccountValue("STAFFROLE", "");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mRvFunctionList.setLayoutManager(gridLayoutManager);
        mRvFunctionList.setHasFixedSize(true);
        mRvFunctionList.setNestedScrollingEnabled(false);

        FunctionMenu.initDefaults(titerType);

        functionAdapter = new FunctionAdapter(getContext());
        mRvFunctionList.setAdapter(functionAdapter);
        functionAdapter.setFunctions(FunctionMenu.getMainFunctions());

        functionAdapter.setOnItemClickListener(this);

    }

    /**
     * When the fragment becomes visible again, only the greeting is refreshed; no data is
     * reloaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged", hidden + "");
        if (!hidden) {
            setWelcomeText(nullToEmpty(tenants.getName()), "老师");
        }
    }

    /**
     * Every resume rebuilds the function grid from whatever FunctionMenu holds at that moment and
     * refreshes the greeting.
     */
    @Override
    public void onResume() {
        super.onResume();
        initFunctionList(tenantType);
        setWelcomeText(nullToEmpty(tenants.getName()), "老师");
    }

    /**
     * Pull-to-refresh handler: it reloads all three data sets for the current school and refreshes
     * the greeting.
     */
    private void refreshData() {
        if (tenants != null) {
            loadHomeData();
            setWelcomeText(nullToEmpty(tenants.getName()), "老师");
        }
    }

    /**
     * Sets the header to full screen width with a 75:46 aspect ratio. For example, a 1080 px wide
     * display gives 1080*46/75 = 662 px, because integer division drops the .4.
     */
    private void adjustTopHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRl_top.getLayoutParams();
        int layoutHeight = width * 46 / 75;
        layoutParams.height = layoutHeight;
        layoutParams.width = width;
        mRl_top.setLayoutParams(layoutParams);
    }

    /**
     * When the saved Notch flag is true, the spacer view is sized to the status bar height. The
     * light status bar is applied in every case.
     */
    private void adjustNotchLayout() {
        boolean isNotch = (boolean) SharedPrefs.getAccountValue("Notch", false);
        if (isNotch) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_view_bg.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(context);
            top_view_bg.setLayoutParams(layoutParams);
        }
        StatusBarUtils.setLightStatusBar(getActivity());
    }

    /**
     * Hides the floating title bar while the greeting's top is still below the screen top. Once it
     * has scrolled past, the bar fades in with alpha = |y|*5/(2*headerHeight), capped at 1. For
     * example, a 460 px header with the greeting at y = -92 gives 92*5/920 = 0.5; from y = -184 on
     * the bar is fully opaque.
     */
    private void updateTitleBarAlpha(int scrollY) {

        int mHeight = mRl_top.getMeasuredHeight();
        int[] location = new int[2];
        mTvWelcomeTeacher.getLocationOnScreen(location);
        Log.d("handleScroller", "" + location[1]);
        float alpha = 0.0f;
        if (location[1] > 0) {
            mLlTitleBar.setVisibility(View.GONE);
        } else {
            mLlTitleBar.setVisibility(View.VISIBLE);
            alpha = (float) Math.abs(location[1]) * 5 / (float) (mHeight * 2);

            if (alpha > 1) {
                alpha = 1;
            }
            mLlTitleBar.setAlpha(alpha);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_home_school_title || id == R.id.tv_home_scroll_school_title) {
            openChooseSchool();
        }
    }

    /**
     * Request code 1002 and result code 1003 are the pair onActivityResult checks before reading
     * the chosen school from the "tenants" extra.
     */
    private void openChooseSchool() {
        Intent intent = new Intent();
        intent.setClass(context, ChooseSchoolActivity.class);
        intent.putExtra("tenants", loginInfo.getTenantId());
        intent.putExtra("tenants_name", loginInfo.getTenantName());
        intent.putExtra("current_tenants_name", mTvSchoolTile.getText().toString());
        startActivityForResult(intent, 1002);
    }

    /**
     * Dispatches on the function type. Type 0 opens the full function list for a result, and type
     * 5 opens with no check. Types 1 to 4 need the function permission. Types 6, 7, 13 and 14 also
     * need the role check against staffRole, then open WebAttendanceActivity at a hybrid URL path.
     * Any other type does nothing.
     */
    @Override
    public void onItemClick(int position, FunctionInfo functionInfo) {
        boolean isPermission = FunctionPermission.isFunctionPermitted(functionInfo.getType());
        if (functionInfo.getType() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("SCHOOLNAME", tenants.getNodeName());
            ActivityLauncher.startActivityForResultWithBundle(getActivity(), FunctionListActivity.class, functionListRequestCode, bundle);
        } else if (functionInfo.getType() == 1) {
            if (isPermission) {
                ActivityLauncher.startActivity(getContext(), FaceListActivity.class);
            } else {
                FunctionPermission.showNoPermissionTip();
            }
        } else if (functionInfo.getType() == 2) {
            if (isPermission) {
                Bundle bundle = new Bundle();
                bundle.putString("SCHOOLNAME", tenants.getNodeName());
                ActivityLauncher.startActivityWithBundle(getContext(), LeaveManageActivity.class, bundle);
            } else {
                FunctionPermission.showNoPermissionTip();
            }
        } else if (functionInfo.getType() == 3) {
            if (isPermission) {
                ActivityLauncher.startActivity(getContext(), VideoPlayActivity.class);
            } else {
                FunctionPermission.showNoPermissionTip();
            }
        } else if (functionInfo.getType() == 4) {
            if (isPermission) {
                Bundle bundle = new Bundle();
                bundle.putString("SCHOOLNAME", tenants.getNodeName());
                ActivityLauncher.startActivityWithBundle(getContext(), EvaluateManageActivity.class, bundle);
            } else {
                FunctionPermission.showNoPermissionTip();
            }
        } else if (functionInfo.getType() == 5) {
            ActivityLauncher.startActivity(getActivity(), MindPanCardActivity.class);
        } else if (functionInfo.getType() == 6) {
            if (isPermission && FunctionPermission.isRolePermitted(functionInfo.getType(), staffRole)) {
                Bundle bundle = new Bundle();
                bundle.putString("URL", UrlConfig.getHybridUrl() + "/classroomAttendance/leaderCount");
                ActivityLauncher.startActivityWithBundle(getActivity(), WebAttendanceActivity.class, bundle);
            } else {
                FunctionPermission.showNoPermissionTip();
            }
        } else if (functionInfo.getType() == 7) {
            if (isPermission && FunctionPermission.isRolePermitted(functionInfo.getType(), staffRole)) {
                Bundle bundle = new Bundle();
                bundle.putString("URL", UrlConfig.getHybridUrl() + "/myAttendance/headmaster");
                ActivityLauncher.startActivityWithBundle(getActivity(), WebAttendanceActivity.class, bundle);
            } else {
                FunctionPermission.showNoPermissionTip();
            }
        } else if (functionInfo.getType() == 13) {
            if (isPermission && FunctionPermission.isRolePermitted(functionInfo.getType(), staffRole)) {
                Bundle bundle = new Bundle();
                bundle.putString("URL", UrlConfig.getHybridUrl() + "/schedule");
                ActivityLauncher.startActivityWithBundle(getActivity(), WebAttendanceActivity.class, bundle);
            } else {
                FunctionPermission.showNoPermissionTip();
            }
        } else if (functionInfo.getType() == 14) {
            if (isPermission && FunctionPermission.isRolePermitted(functionInfo.getType(), staffRole)) {
                Bundle bundle = new Bundle();
                bundle.putString("URL", UrlConfig.getHybridUrl() + "/myTimetable/headmaster");
                ActivityLauncher.startActivityWithBundle(getActivity(), WebAttendanceActivity.class, bundle);
            } else {
                FunctionPermission.showNoPermissionTip();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the function list refreshes the grid, since the result code is not
        // checked.
        if (requestCode == functionListRequestCode) {
            functionAdapter.setFunctions(FunctionMenu.getMainFunctions());
        } else if (requestCode == 1002 && resultCode == 1003) {
            TenantsResponseBody nodeInfo = (TenantsResponseBody) data.getSerializableExtra("tenants");
            if (!nodeInfo.getNodeId().equals(tenants.getNodeId())) {
                tenants.setNodeId(nodeInfo.getNodeId());
                tenants.setNodeName(nodeInfo.getNodeName());
                tenants.setCurrentType(nodeInfo.getType());
                mainActivity.tenants = tenants;
                loadHomeData();
            }

        }
    }

    @Override
    public void showSchoolAndDevice(SchoolAndDeviceResponseBody responseBody) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (responseBody != null) {
            int onlineCount = responseBody.getDeviceOnlineNumber();
            int allCount = responseBody.getDeviceCount();
            mYmDeviceStatistice.setBetweenContent(onlineCount + "");
            mYmDeviceStatistice.setRigthContent(allCount + "");
            double percent;
            if (allCount == 0) {
                percent = 0.00;
            } else {
                percent = onlineCount / (double) allCount * 100;
            }
            String percentStr = NumberUtils.formatDecimal(percent, 2);
            mYmDeviceStatistice.setLeftContent(percentStr + "%");

            mYmSchoolStatistice.setLeftContent(responseBody.getSchoolsNumber() + "");
            mYmSchoolStatistice.setBetweenContent(responseBody.getTeachersNumber() + "");
            mYmSchoolStatistice.setRigthContent(responseBody.getStudentsNumber() + "");

        }
    }

    @Override
    public void showAttendanceStatis(AttendanceStatisReponseBody responseBody) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (responseBody != null) {
            ValueAnimator va = ValueAnimator.ofFloat(0, 1);
            va.addUpdateListener(valueAnimator -> {
                updateWorkCounts(responseBody, valueAnimator);
            });
            va.setDuration(1000);
            va.setInterpolator(new LinearInterpolator());
            va.start();
            setupPieChart(responseBody);
        }
    }

    /**
     * Called on every animator frame. The leave count's visibility is re-applied each frame from
     * roleType at that moment.
     */
    private void updateWorkCounts(AttendanceStatisReponseBody responseBody, ValueAnimator valueAnimator) {
        if (responseBody == null || mYmWorkActual == null || mYmWorkLeave == null || mYmWorkBsence == null)
            return;
        float percent = (float) valueAnimator.getAnimatedValue();
        mYmWorkActual.setContent((int) (percent * responseBody.getActualArrivalNumber()) + "");
        if (roleType == "1") {
            mYmWorkLeave.setVisibility(View.INVISIBLE);
        } else {
            mYmWorkLeave.setVisibility(View.VISIBLE);
        }
        mYmWorkLeave.setContent((int) (percent * responseBody.getLeaveNumber()) + "");
        mYmWorkBsence.setContent((int) (percent * responseBody.getAbsenteeismNumber()) + "");

    }

    @Override
    public void showPushRecords(boolean clear, int current, int size, List<PushReceiveBody> result) {
        if (clear) {
            pushReceives.clear();
            pushReceives.addAll(result);
        }

        boolean isGetAlarmRecord = (boolean) SharedPrefs.getAccountValue("ALARM", false);
        if (isGetAlarmRecord) {
            presenter.loadAlarmRecords(new AlarmRecordListRequestBody(1, "default", null, null, null));
        } else {
            refreshNotices();
        }
    }

    @Override
    public void showAlarmRecords(boolean clear, HikPageResponseBody<AlarmRecordListResponseBodyRow> bodyHikPageResponseBody) {
        if (clear) {
            alarmRecords.clear();
            alarmRecords.addAll(bodyHikPageResponseBody.getRows());
            refreshNotices();
        }
    }

    /**
     * Both sources are parsed with the same date pattern, and a record whose time fails to parse
     * is skipped. Only unread pushes become notices, each worded as a lateness message for that
     * person.
     */
    private void refreshNotices() {
        noticeSet.clear();
        noticeList.clear();

        SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat(getString(R.string.ym_basicfun_full_date_line));
        for (int i = 0; i < alarmRecords.size(); i++) {
            AlarmRecordListResponseBodyRow record = alarmRecords.get(i);
            try {
                Date date = mySimpleDateFormat.parse(record.getDateTime());
                MessageInfo messageInfo = new MessageInfo(alarmTypeName, record.getEventContent() + " " + (record.getEventName()),
                        RelativeTimeFormatter.formatRelativeTime(date.getTime()), date.getTime());
                messageInfo.setResponseBodyRow(record);
                noticeSet.add(messageInfo);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < pushReceives.size(); i++) {
            PushReceiveBody receive = pushReceives.get(i);
            if (!receive.isRead()) {
                try {
                    Date date = mySimpleDateFormat.parse(receive.getDateTime());
                    MessageInfo messageInfo = new MessageInfo(attendanceTypeName, (receive.getDepartmentName() + receive.getPersonnelName() + "迟到"),
                            RelativeTimeFormatter.formatRelativeTime(date.getTime()), date.getTime());
                    messageInfo.setPushReceiveBody(receive);
                    noticeSet.add(messageInfo);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // Keeps the first ten in the set's ordering; for example, 14 notices yield items 1 to 10.
        if (noticeSet.size() > 10) {
            int i = 0;
            Iterator iterator = noticeSet.iterator();
            while (iterator.hasNext()) {
                noticeList.add((MessageInfo) iterator.next());
                i++;
                // 只要前10个
                if (i == 10) {
                    break;
                }
            }
        } else {
            noticeList.addAll(noticeSet);
        }

        // An empty result clears the MainActivity badge and shows the placeholder in place of the
        // switcher.
        if (noticeList.size() == 0) {
            mainActivity.showMessageBadge(false);
            mTvNoticeNone.setVisibility(View.VISIBLE);
            textSwither.setVisibility(View.GONE);
        } else {
            mainActivity.showMessageBadge(true);
            mTvNoticeNone.setVisibility(View.GONE);
            textSwither.setVisibility(View.VISIBLE);

            // Pending rotation messages are removed first, so a single three-second cycle runs.
            // msg.obj is the noticeList field itself, so later rebuilds change what the running
            // cycle shows.
            noticeHandler.removeCallbacksAndMessages(null);
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = noticeList;
            noticeHandler.sendMessage(msg);
        }
    }

    /**
     * msg.what holds the index of the notice to show. Each message shows it and reposts what+1
     * after 3000 ms, so the loop runs indefinitely. A what of -1 removes all pending messages and
     * ends the chain, which also stops once textSwither is null.
     */
    private Handler noticeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what != -1) {
                List<MessageInfo> list = (List<MessageInfo>) (msg.obj);
                if (textSwither == null) {
                    return;
                }

                showNotice(what, list);

                what += 1;
                Message delay = Message.obtain();
                delay.what = what;
                delay.obj = list;
                noticeHandler.sendMessageDelayed(delay, 3000);
            } else {
                noticeHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    /**
     * The index wraps with modulo; for example, index 7 on 3 notices shows the second one. The
     * next view is filled before showNext so the slide-in animation brings in the new content.
     */
    private void showNotice(int i, List<MessageInfo> list) {
        if (list != null && list.size() != 0) {

            View view = textSwither.getNextView();

            textSwither.setInAnimation(getActivity(), R.anim.slide_in_bottom);
            textSwither.setOutAnimation(getActivity(), R.anim.slide_out_top);

            TextView typeTv = view.findViewById(R.id.tv_home_notice_type);
            TextView contentTv = view.findViewById(R.id.tv_notice_content);
            TextView timeTv = view.findViewById(R.id.tv_home_notice_time);

            MessageInfo messageInfo = list.get(i % list.size());

            if (typeTv.getVisibility() != View.VISIBLE) {
                typeTv.setVisibility(View.VISIBLE);
            }
            typeTv.setText(messageInfo.getType());
            contentTv.setText(messageInfo.getMessageInfo());
            // The listener captures this notice, so a click acts on the item currently shown in
            // that view.
            contentTv.setOnClickListener((v) -> {
                onNoticeClicked(typeTv, messageInfo, v);
            });
            timeTv.setText(messageInfo.getMessageDate());
            textSwither.showNext();
        }
    }

    /**
     * Branches on the text shown in the type label. Attendance notices switch MainActivity to tab
     * 1; alarm notices open the alarm detail with the stored record.
     */
    private void onNoticeClicked(TextView typeTv, MessageInfo messageInfo, View v) {
        if (attendanceTypeName.equals(typeTv.getText().toString())) {
            mainActivity.selectTab(1);
        } else if (alarmTypeName.equals(typeTv.getText().toString())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ALARM_INFO", messageInfo.getResponseBodyRow());
            ActivityLauncher.startActivityWithBundle(getActivity(), AlarmDetailActivity.class, bundle);
        }
    }

    /**
     * Fires the Y animation when the pie's vertical centre is at or above MainActivity's content
     * bottom after having been below it. The flags are reset 1400 ms later, matching the animation
     * length, so the next scroll-out can arm it again.
     */
    private synchronized void startPieAnimation() {
        int[] location = new int[2];
        mPieChart.getLocationOnScreen(location);
        int kMaxY = ((MainActivity) getActivity()).getContentFrameBottom();
        if (location[1] + mPieChart.getMeasuredHeight() / 2 <= kMaxY) {
            if (!pieWasOnScreen && !pieAnimating && mSwipeRefreshLayout != null) {
                pieAnimating = true;
                mPieChart.animateY(1400, Interpolators.QUAD_IN_OUT);
                new Handler().postDelayed(this::resetPieFlags, 1400);
            }
        } else {
            pieWasOnScreen = false;
        }
    }

    private void resetPieFlags() {
        pieAnimating = false;
        pieWasOnScreen = true;
    }

    /**
     * Builds a two-slice pie of arrived versus absent percent, with absent rounded to a whole
     * number. A share under one percent is forced visible: 1 absent of 200 gives 0.5, treated as
     * 1, so 99/1; 1 arrived of 300 gives 0.33, so absent becomes 99 and arrived 1. Otherwise, 3
     * absent of 8 is 37.5, rounded to 38, leaving 62. A total of 0 keeps 100/0.
     */
    private void setupPieChart(AttendanceStatisReponseBody responseBody) {

        ArrayList<PieEntry> values = new ArrayList<>();
        float quQinPercent = 0;
        float shiDaoPercent = 100;
        int totalNum = 0;
        int quQinNum = 0;
        int shiDaoNum = 0;
        if (responseBody != null) {
            totalNum = responseBody.getTotalNumber();
            shiDaoNum = responseBody.getActualArrivalNumber();
            quQinNum = responseBody.getAbsenteeismNumber();

            if (totalNum != 0) {
                quQinPercent = quQinNum / (float) totalNum * 100;

                if (isFractional(shiDaoNum / (float) totalNum * 100)) {
                    quQinPercent = 99;
                }

                quQinPercent = Math.round(isFractional(quQinPercent) ? 1 : quQinPercent);
                shiDaoPercent = 100 - quQinPercent;
            }

            PieEntry shidaoLabel = new PieEntry(shiDaoPercent);
            shidaoLabel.setLabel(getStringRes(R.string.ym_basicfun_home_actral));

            PieEntry quqinLabel = new PieEntry(quQinPercent);
            quqinLabel.setLabel(getStringRes(R.string.ym_basicfun_home_quqin));

            values.add(shidaoLabel);
            values.add(quqinLabel);

            TypefaceUtils.applyFont(getContext(), mTvTotal, 0);
            TypefaceUtils.applyFont(getContext(), mTvTypePie, 2);

            // shiDaoPercent is a float, so this reads like 62.0%, while a selected slice shows the
            // int cast, for example 62%.
            mTvTotal.setText(shiDaoPercent + "%");
            mTvTypePie.setText("实到");
        }

        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setDrawValues(false);
        dataSet.setSliceRange(new ValueRange(0f, 40f));
        dataSet.setSliceSpace(5f); //设置扇形区间距
        dataSet.setSelectionShift(1f);//设置点击扇形区的缩放大小

        List<Integer> colorsList = ChartColors.getDefaultColors(context);
        dataSet.setColors(colorsList);

        PieData pieData = new PieData(dataSet);
        pieData.setDrawValues(false);
        //扇形中心白色孔的大小
        mPieChart.setHoleRadius(70f);
        //设置是否显示label标签文字
        mPieChart.setDrawEntryLabels(false);
        //是否显示扇形中心的大白圈
        mPieChart.setDrawHoleEnabled(true);
        //取消图表区域最底下显示的标签文字
        mPieChart.getLegend().setEnabled(false);
        //设置图标描述信息，现在设置为不显示
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setRotationEnabled(false);

        mPieChart.setData(pieData);
        mPieChart.setSelected(true);
        mPieChart.rotateTo(0, 0);
        mPieChart.invalidate();

        // Selecting a slice shows its truncated value and label; clearing the selection shows 100%
        // with the total label.
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int currentPercent = (int) (e.getY());
                mTvTotal.setText(currentPercent + "%");//显示当前选中区域百分比

                String currentType = ((PieEntry) e).getLabel();
                mTvTypePie.setText(currentType);
            }

            @Override
            public void onNothingSelected() {
                mTvTotal.setText("100%");//显示总计
                mTvTypePie.setText("总计");
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        noticeHandler.sendEmptyMessage(-1);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so null comes back as an empty string and any
     * other value unchanged.
     */
    private String nullToEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * True only strictly between 0 and 1: 0.5 is true, while 0, 1 and 1.5 are false. setupPieChart
     * uses it to spot a non-zero share under one percent.
     */
    private boolean isFractional(float value) {
        if (value < 1 && value > 0) {
            return true;
        }
        return false;
    }

    /**
     * Holder for the version-update dialog's views. HomeFragment$DialogViewHolder_ViewBinding
     * fills its fields and clears them again.
     */
    static class DialogViewHolder {
        TextView mTvBasicfunDialogVersionUpdateTitle;
        TextView mTvBasicfunDialogVersionUpdateContent;
        View mVwBasicfunDialogVersionUpdateLine1;
        TextView mTvBasicfunDialogVersionUpdateNow;
        View mVwBasicfunDialogVersionUpdateLine2;
        TextView mTvBasicfunDialogVersionUpdateLater;
        View mVwBasicfunDialogVersionUpdateLine3;
        TextView mTvBasicfunDialogVersionUpdateIgnore;

        DialogViewHolder() {
        }
    }

}
