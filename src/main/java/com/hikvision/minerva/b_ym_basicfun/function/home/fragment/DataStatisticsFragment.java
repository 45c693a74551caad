/*
 * Shows attendance statistics for the tenant node held by MainActivity: a two-page banner (teacher
 * page at index 0, student page at index 1) with arrival totals and max, min and average rates,
 * above a ranked list of per-class rates. showMessageOnMainLater turns the TimeControllerBar's
 * displayed text into a start and end date and asks the presenter for rates of the role in
 * mRoleType. The presenter replies through showAttendanceRate, which ranks the entries, caches
 * them per role, fills the matching banner page and refreshes the list through showMessageOnMain.
 * Page swipes, date choice, pull-to-refresh and a node change on re-show all lead back to
 * showMessageOnMainLater, so mRoleType and the two role caches are the state they share.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.contract.AttendanceRateContract;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.presenter.AttendanceRatePresenter;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.requset.AttendanceRateRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.AttendanceRateResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.statisticsfragment.StudentFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.statisticsfragment.TeacherFragment;
import com.hikvision.minerva.b_ym_basicfun.function.ranking.ClassRankingActivity;
import com.hikvision.minerva.b_ym_basicfun.function.ranking.adapter.RankingAdapter;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.HomeSwipeRefreshLayout;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.TimeControllerBar;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.TypeChooseView;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.util.NumberUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StatusBarUtils;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;
import com.youth.banner.FragmentBanner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

public class DataStatisticsFragment extends BasicMVPFragment<AttendanceRatePresenter> implements SwipeRefreshLayout.OnRefreshListener, AttendanceRateContract.View2, TimeControllerBar.OnDateChooseListener,TypeChooseView.OnItemSelectedListener {

    /**
     * Its spinner is stopped in showAttendanceRate and showMessageDeferred, which end a load.
     */
    HomeSwipeRefreshLayout mSwipeRefeshLayout;
    ImageView mLlDataTop;
    RelativeLayout mRlTopBg;
    TextView mTextViewTitle;
    TypeChooseView mTypeChoose;
    TimeControllerBar mTimeController;
    /**
     * Hosts mFragments as swipeable pages; page changes switch mRoleType.
     */
    FragmentBanner fragment_banner;
    /**
     * Header above the ranking list; its text depends on the role and on the tenant's current
     * type, set in both updateTitle and onPageSelected.
     */
    TextView mTextViewClass;

    /**
     * Clicks on this view's id are handled in onClick.
     */
    TextView seemore;

    /**
     * Shows mRankingAdapter, which is fed from mClassRates.
     */
    RecyclerView class_role;

    private RankingAdapter mRankingAdapter;
    private Context mContext;
    private MainActivity mMainActivity;
    /**
     * Read from MainActivity.tenants in initView and again each time the page is shown; supplies
     * node id, node name and current type.
     */
    private TenantsResponseBody mTenant;

    /**
     * Node name last shown, compared in onHiddenChanged to decide whether to reload.
     */
    private String mNodeName;

    /**
     * The list handed to the adapter; showMessageOnMain refills it from the cache of the visible
     * role.
     */
    private List<AttendanceRateResponseBody.ClassAttendanceRate> mClassRates = new ArrayList<>();

    /**
     * Starts at the teacher role to match the banner's start index 0, and is sent as the role of
     * every request.
     */
    private String mRoleType = "1"; // "0"->学生 "1"->老师

    /**
     * Per-role caches filled by showAttendanceRate; an empty cache makes a page switch request
     * data instead of reusing it.
     */
    private List<AttendanceRateResponseBody.ClassAttendanceRate> mTeacherRates = new ArrayList<>();
    private List<AttendanceRateResponseBody.ClassAttendanceRate> mStudentRates = new ArrayList<>();

    /**
     * Index order matters: showAttendanceRate reads index 0 as the teacher page and index 1 as the
     * student page.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * A TreeSet without a comparator orders entries by their own compareTo, and entries that
     * compare equal collapse into one; the set is reused and cleared for every response.
     */
    private TreeSet<AttendanceRateResponseBody.ClassAttendanceRate> mSortedRates = new TreeSet<>();

    /**
     * While true, the next page selection requests fresh data even if a cache is filled; it starts
     * true and onDateChoose sets it again.
     */
    private boolean mFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_datastatistics_frg;
    }

    @Override
    protected void initComponent() {
        createFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Context, host activity and tenant are read first because updateTitle and the adjust
        // methods use them.
        mContext = getContext();
        // The cast assumes the host is MainActivity; any other host throws ClassCastException.
        mMainActivity = (MainActivity) getActivity();
        mTenant = mMainActivity.tenants;
        updateTitle();
        adjustTopForNotch();
        adjustTopImageSize();
        setListeners();
        initBanner();
        initRankingList();
        // The first load runs last, after initBanner and initRankingList, because
        // showAttendanceRate writes into mFragments and mRankingAdapter.
        showMessageOnMainLater(mRoleType);
    }

    /**
     * 再次显示时刷新日期，树节点变化时重新加载数据
     * @param hidden true表示当前Fragment由显示变为隐藏，false反之
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The tenant is re-read because the host may hold a different node since the page was
            // last shown.
            mTenant = mMainActivity.tenants;
            // Runs on every re-show, even when the node is unchanged.
            mTimeController.refreshToday();
            //如果更换树节点
            if (!mTenant.getNodeName().equals(mNodeName)) {
                // Only the node name is compared, so a node with the same name as before does not
                // trigger a reload.
                updateTitle();
                showMessageOnMainLater(mRoleType);
            }
        }
    }

    private void updateTitle() {
        // Caches the name for the comparison in onHiddenChanged.
        mNodeName = mTenant.getNodeName();

        TypefaceUtils.applyFont(mContext, mTextViewTitle, 1);
        TypefaceUtils.applyFont(mContext, mTextViewClass, 1);

        mTextViewTitle.setText(mTenant.getNodeName());

        // The teacher role always gets the teacher header; for students a current type of 0 picks
        // the school header, anything else the class header.
        if (mRoleType.equals("1")) {
            mTextViewClass.setText(R.string.ym_basicfun_ranking_teacher);
        } else {
            if (mTenant.getCurrentType() == 0) {
                mTextViewClass.setText(R.string.ym_basicfun_ranking_school);
            } else {
                mTextViewClass.setText(R.string.ym_basicfun_ranking_class);
            }
        }
    }

    @Override
    public void showMessageDeferred(String message) {
        super.showMessageDeferred(message);
        // Also stops the pull-to-refresh spinner so it does not keep running after the message.
        mSwipeRefeshLayout.setRefreshing(false);
    }

    private void adjustTopForNotch() {
        // The "Notch" account flag defaults to false; only when set does the top background take
        // the status bar's height.
        boolean notch = (boolean) SharedPrefs
                .getAccountValue("Notch", false);
        if (notch) {
            // The cast requires the background's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTopBg.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(mContext);
            mRlTopBg.setLayoutParams(layoutParams);
        }

        StatusBarUtils.setLightStatusBar(getActivity());
    }

    private void setListeners(){
        // The registered lambda calls onRefreshRequest, which reloads the current range without
        // calling refreshToday, unlike onRefresh.
        mSwipeRefeshLayout.setOnRefreshListener(()->this.onRefreshRequest());
        mTypeChoose.setItemSelectedListener(this);//设置监听
        mTimeController.setOnDateChooseListener(this);//设置监听
    }

    private void showMessageOnMainLater(String roleType) {
        String startDate = null;
        String endDate = null;
        // The date range is read back from the bar's displayed text, so it depends on the format
        // the bar shows for each type.
        String currentDate = mTimeController.getmTvShow().getText().toString();
        int currentType = mTimeController.getCurrentType();
        switch (currentType) {
            case 0:
                // For type 0 the first 11 characters serve as both start and end; if the text is
                // 11 characters or shorter both stay null.
                if (currentDate.length() > 11) {
                    startDate = currentDate.substring(0, 11);
                }
                endDate = startDate;
                break;
            case 1:
                // For type 1 the text is split on the divider string: the start is the part before
                // it, and the end is the text's first five characters followed by the part after
                // it, so both dates carry the same leading characters.
                if (currentDate.length() > 5 && currentDate.contains(getString(R.string.ym_basicfun_devide_line))) {
                    startDate = currentDate.split(getString(R.string.ym_basicfun_devide_line))[0];
                    endDate = currentDate.substring(0, 5) + currentDate.split(getString(R.string.ym_basicfun_devide_line))[1];
                }
                break;
            case 2:
                String _start;
                String _end;
                // For type 2 the text is parsed only to find how many days its month has, e.g. 29
                // for a leap-year February, which becomes the end date's day; on ParseException
                // both dates stay null.
                SimpleDateFormat dmy = new SimpleDateFormat(getString(R.string.ym_basicfun_part_date_year_mouth_text));
                try {
                    Date date = dmy.parse(currentDate);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    Log.d("data", date.toString());

                    int dayCount = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                    Log.d("data", "" + dayCount);

                    _start = currentDate + getString(R.string.ym_basicfun_firstday_mouth);
                    _end = currentDate + dayCount + "日";

                    startDate = _start;
                    endDate = _end;

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // For type 3 the first-day and last-day-of-year strings are appended to the shown
                // text.
                String _start_year = currentDate + getString(R.string.ym_basicfun_firstday_year);
                String _end_year = currentDate + getString(R.string.ym_basicfun_lastday_year);

                startDate = _start_year;
                endDate = _end_year;
                break;
            default:
                break;
        }

        // Both dates are converted to the request format; a value that fails to parse becomes "".
        startDate = formatDate(startDate);
        endDate = formatDate(endDate);
        presenter.loadAttendanceRate(new AttendanceRateRequestBody(roleType, startDate, endDate, mTenant.getNodeId()));
    }

    private void onRefreshRequest() {
        showMessageOnMainLater(mRoleType);
    }

    private void initRankingList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        class_role.setLayoutManager(layoutManager);
        // The adapter is built once with a limit of 5; on a second call only its rates are
        // replaced. The same 5 is the threshold in onClick.
        if (mRankingAdapter == null) {
            mRankingAdapter = new RankingAdapter(mContext, mClassRates, 5);
        } else {
            mRankingAdapter.setRates(mClassRates);
        }
        // Turning off nested scrolling lets the outer scrolling container move the list with the
        // rest of the page.
        class_role.setNestedScrollingEnabled(false);
        class_role.setAdapter(mRankingAdapter);
    }

    private void initBanner() {
        TeacherFragment teacherFragment = new TeacherFragment();
        StudentFragment studay = new StudentFragment();
        // Adding order fixes index 0 as the teacher page and index 1 as the student page.
        mFragments.add(teacherFragment);
        mFragments.add(studay);
        fragment_banner.setStartIndex(0).start(getFragmentManager(), mFragments);
        fragment_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 is the TeacherFragment (role "1"), page 1 the StudentFragment (role "0").
                if (i == 0) {
                    mRoleType = "1";
                    // A request is made on the first selection since creation or a date change, or
                    // when the teacher cache is empty; otherwise the cached list is shown without
                    // a request.
                    if (mFirstLoad || mTeacherRates.size() == 0) {
                        mFirstLoad = false;
                        showMessageOnMainLater(mRoleType);
                    } else {
                        showMessageOnMain(mRoleType);
                    }
                    mTextViewClass.setText(R.string.ym_basicfun_ranking_teacher);

                } else if (i == 1) {
                    mRoleType = "0";
                    // Same rule for the student cache.
                    if (mFirstLoad || mStudentRates.size() == 0) {
                        mFirstLoad = false;
                        showMessageOnMainLater(mRoleType);
                    } else {
                        showMessageOnMain(mRoleType);
                    }

                    // Mirrors the student branch of updateTitle.
                    if (mTenant.getCurrentType() == 0) {
                        mTextViewClass.setText(R.string.ym_basicfun_ranking_school);
                    } else {
                        mTextViewClass.setText(R.string.ym_basicfun_ranking_class);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onDateChoose(String show, Calendar calendar) {
        // Reloads the visible role for the new range, then sets mFirstLoad so the other role's
        // cache, still holding the old range, is reloaded on the next page switch.
        showMessageOnMainLater(mRoleType);
        mFirstLoad = true;
    }

    private void adjustTopImageSize() {
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlDataTop.getLayoutParams();
        // Keeps the image at a 75:48 aspect ratio using integer arithmetic, e.g. width 1080 gives
        // 1080 * 48 / 75 = 691.
        int height = (int) (width * 48 / 75);
        layoutParams.height = height;
        layoutParams.width = width;
        mLlDataTop.setLayoutParams(layoutParams);
    }


    @Override
    public void onItemSelected(int position) {
        // Positions 0 to 3 map to the same bar type; any other position is ignored.
        switch (position) {
            case 0:
                mTimeController.setCurrenttype(0);
                break;
            case 1:
                mTimeController.setCurrenttype(1);
                break;
            case 2:
                mTimeController.setCurrenttype(2);
                break;
            case 3:
                mTimeController.setCurrenttype(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_list_seemore:
                String nodeId = mTenant.getNodeId();
                // With no node id, or at most 5 rates in the adapter, only a toast is shown.
                if (TextUtils.isEmpty(nodeId) || mRankingAdapter.getRateCount() <= 5) {
                    ToastUtil.show("暂无更多考勤数据");
                    return;
                }
                // The ranking screen gets the bar's type, shown text and date, the role, the
                // tenant's current type and the node id, so it can request the same range.
                Intent intent = new Intent(getActivity(), ClassRankingActivity.class);
                intent.putExtra("DATETYPE", mTimeController.getCurrentType());
                intent.putExtra("SHOW", mTimeController.getmTvShow().getText().toString());
                intent.putExtra("DATE", mTimeController.getCurrentDate());
                intent.putExtra("ROLETYPE", mRoleType);
                intent.putExtra("RANKINGTYPE", mTenant.getCurrentType());
                intent.putExtra("NODEID", nodeId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAttendanceRate(String roleType, AttendanceRateResponseBody attendanceRateResponseBody) {
        // The spinner stops first so it ends even when the body is null.
        mSwipeRefeshLayout.setRefreshing(false);
        if(attendanceRateResponseBody == null){
            return;
        }
        int actualArrivalNumber = attendanceRateResponseBody.getActualArrivalNumber();
        int totalNumber = attendanceRateResponseBody.getTotalNumber();
        List<AttendanceRateResponseBody.ClassAttendanceRate> classAttendanceRate = attendanceRateResponseBody.getClassAttendanceRate();
        if(!mSortedRates.isEmpty()){
            mSortedRates.clear();
        }
        // Adding to the set sorts the entries; later steps read them in that order.
        mSortedRates.addAll(classAttendanceRate);
        if(mSortedRates != null && mSortedRates.size() > 0){

            int rank = 1;
            // Ranks follow the set's order starting at 1, e.g. three entries get "1", "2" and "3";
            // the entries themselves are changed, so the role caches hold the ranked objects.
            for (AttendanceRateResponseBody.ClassAttendanceRate r: mSortedRates) {
                r.setRank(rank + "");
                rank ++;
            }
            // Branches on the role the response was requested for, not on mRoleType, so a reply
            // that arrives after a page switch still updates its own cache and page.
            switch (roleType) {
                case "0":
                    mStudentRates.clear();
                    mStudentRates.addAll(mSortedRates);
                    Fragment fragment2 = mFragments.get(1);
                    if (fragment2 instanceof StudentFragment) {
                        StudentFragment fraStu = (StudentFragment) fragment2;
                        // The progress maximum is the total count and the progress is the actual
                        // arrival count.
                        fraStu.setProgressMax(totalNumber);
                        fraStu.updateProgress(actualArrivalNumber);
                        String maxRate = calcRate(0, mStudentRates);
                        String minRate = calcRate(1, mStudentRates);
                        String aveRate = calcRate(2, mStudentRates);

                        fraStu.setMaxText(maxRate);
                        fraStu.setMinText(minRate);
                        fraStu.setAverageText(aveRate);
                    }
                    break;
                case "1":
                    mTeacherRates.clear();
                    mTeacherRates.addAll(mSortedRates);
                    Fragment fragment1 = mFragments.get(0);
                    if (fragment1 instanceof TeacherFragment) {
                        TeacherFragment fraTea = (TeacherFragment) fragment1;
                        fraTea.setProgressMax(totalNumber);
                        fraTea.updateProgress(actualArrivalNumber);
                        String maxRate = calcRate(0, mTeacherRates);
                        String minRate = calcRate(1, mTeacherRates);
                        String aveRate = calcRate(2, mTeacherRates);

                        fraTea.setMaxText(maxRate);
                        fraTea.setMinText(minRate);
                        fraTea.setAverageText(aveRate);

                    }
                    break;
                default:
                    break;
            }
            // Refreshes the list for whichever role is visible now, which may differ from
            // roleType.
            showMessageOnMain(mRoleType);
        }else{
            // With no entries the role's cache is emptied and its page is reset to zero progress
            // and "0%" texts.
            switch (roleType) {
                case "0":
                    mStudentRates.clear();
                    mStudentRates.addAll(mSortedRates);
                    Fragment fragment2 = mFragments.get(1);
                    if (fragment2 instanceof StudentFragment) {
                        StudentFragment fraStu = (StudentFragment) fragment2;
                        fraStu.setProgressMax(0);
                        fraStu.updateProgress(0);
                        fraStu.setMaxText("0%");
                        fraStu.setMinText("0%");
                        fraStu.setAverageText("0%");
                    }
                    break;
                case "1":
                    mTeacherRates.clear();
                    mTeacherRates.addAll(mSortedRates);
                    Fragment fragment1 = mFragments.get(0);
                    if (fragment1 instanceof TeacherFragment) {
                        TeacherFragment fraTea = (TeacherFragment) fragment1;
                        fraTea.setProgressMax(0);
                        fraTea.updateProgress(0);
                        fraTea.setMaxText("0%");
                        fraTea.setMinText("0%");
                        fraTea.setAverageText("0%");
                    }
                    break;
                default:
                    break;
            }
            showMessageOnMain(mRoleType);
        }
    }

    /***
     * 加载列表
     */
    private void showMessageOnMain(String roleType) {
        // Clears first so an unknown role leaves the list empty rather than stale.
        mClassRates.clear();
        switch (roleType) {
            case "0":
                mClassRates.addAll(mStudentRates);
                break;

            case "1":
                mClassRates.addAll(mTeacherRates);
                break;

            default:
                break;
        }
        // The adapter is given the refilled list on every call.
        mRankingAdapter.setRates(mClassRates);
    }

    private String formatDate(String date) {
        // Converts from the displayed date pattern to the request pattern; both patterns come from
        // string resources.
        SimpleDateFormat formatBefore = new SimpleDateFormat(getString(R.string.ym_basicfun_part_date_year_mouth_day_text));
        SimpleDateFormat formatAfter = new SimpleDateFormat(getString(R.string.ym_basicfun_part_date_year_mouth_day_line));
        try {
            Date parse = formatBefore.parse(date);
            String format = formatAfter.format(parse);
            return format;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so callers get "" for an unparseable date.
        return "";
    }

    @Override
    public void onRefresh() {
        // Unlike onRefreshRequest, this resets the bar with refreshToday before reloading.
        mTimeController.refreshToday();
        showMessageOnMainLater(mRoleType);
    }

    /**
     * Code 0 gives the maximum, 1 the minimum and 2 the average of the percentage strings, each
     * with its "%" removed; entries without "%" are skipped.
     */
    private String calcRate(int code, List<AttendanceRateResponseBody.ClassAttendanceRate> classAttendanceRates) {
        double result = 0.0;
        if (classAttendanceRates != null && classAttendanceRates.size() > 0) {
            double mid = 0;
            for (int i = 0; i < classAttendanceRates.size(); i++) {
                String percentage = classAttendanceRates.get(i).getPercentage();
                if (percentage.contains("%")) {
                    percentage = percentage.replace("%","");

                    // The first entry seeds both the running result and the average's sum; a
                    // single-entry list returns its own value at once.
                    if (i == 0) {
                        result = Double.parseDouble(percentage);

                        if (classAttendanceRates.size() == 1) {
                            return NumberUtils.formatDecimal(result, 1);
                        }
                        mid = result;
                        continue;
                    }

                    switch (code) {
                        case 0:
                            if (result > Double.parseDouble(percentage)) {

                            } else {
                                result = Double.parseDouble(percentage);
                            }
                            break;
                        case 1:
                            if (result < Double.parseDouble(percentage)) {

                            } else {
                                result = Double.parseDouble(percentage);
                            }
                            break;
                        case 2:
                            // The average is built only at the last index as sum divided by list
                            // size, e.g. "90%", "80%", "70%" give 240 / 3 = 80.0; max and min of
                            // the same list are 90 and 70.
                            mid += Double.parseDouble(percentage);
                            if (i != classAttendanceRates.size() - 1) {
                                continue;
                            }
                            if (i == 0) {//只有一个时返回平均值请注意
                                result = mid;

                            } else {
                                result = mid / classAttendanceRates.size();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            return NumberUtils.formatDecimal(result, 1);
        } else {
            // A null or empty list yields 0.0 formatted to one decimal.
            return NumberUtils.formatDecimal(result, 1);
        }
    }
}
