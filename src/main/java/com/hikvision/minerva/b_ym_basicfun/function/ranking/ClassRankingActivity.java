/*
 * Shows an attendance ranking screen. initViews reads the role, ranking type, date type, date,
 * displayed period text and node id from the launching Intent, turns the displayed period into a
 * start and end date, and asks the presenter for class attendance rates. showAttendanceRate
 * receives the result, orders it through a TreeSet and numbers it. The top three entries go to
 * podium text views and the rest go to the RankingAdapter list. A collapsing app bar listener
 * fades and recolors the header as it scrolls, and choosing another date in the TimeControllerBar
 * reloads the rates with the same role and node id.
 */
package com.hikvision.minerva.b_ym_basicfun.function.ranking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.requset.AttendanceRateRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.AttendanceRateResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.contract.AttendanceRateContract;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.presenter.AttendanceRatePresenter;
import com.hikvision.minerva.b_ym_basicfun.function.ranking.adapter.RankingAdapter;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.TimeControllerBar;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.util.StatusBarUtils;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * 描述：出勤排行榜
 */

public class ClassRankingActivity extends BasicMVPActivity<
        AttendanceRatePresenter> implements AttendanceRateContract.View2, TimeControllerBar.OnDateChooseListener {
    CollapsingToolbarLayout mCollapsingToolbarLayout;  //可折叠的布局
    RelativeLayout mRlTopBg; //顶部背景图布局
    ImageView mIvTopView; //头部图标
    ImageView mIvBack;  //返回键
    TextView mTvTitel;  //标题
    View mViewLine;  //分割线
    TimeControllerBar mTimeControllerBar;
    AppBarLayout mAppBarAyout;  //可折叠标题栏
    TextView mTvClassNameSecond;  //第二名班级名
    TextView mTvPercentageSecond; //第二名好率
    TextView mTvClassNameFirst; //第一名班级名
    TextView mTvPercentageFirst; //第一名好率
    TextView mTvClassNameThird;   //第三名班级名
    TextView mTvPercentageThird;  //第三名好率
    RecyclerView mRecycleRankingList;
    private Context context;
    /**
     * Stays 0 until the first offset callback, which caches the app bar's scroll range here.
     */
    private int totalScrollRange;  //可滚动区域的最大值
    private RankingAdapter rankingAdapter;  //出勤排行榜的适配器
    /**
     * The same list instance is handed to the adapter at construction and to setRates, so after
     * the podium entries are removed it holds only ranks four and onward.
     */
    private List<AttendanceRateResponseBody.ClassAttendanceRate> classRates = new ArrayList<>();  //出勤排行榜数据列表
    private String roleType;   //角色类型
    private String nodeId;  //顶部条上的机构ID
    /**
     * Kept so the tint for the bar's after arrow keeps that arrow's own alpha while its grey level
     * follows the header fade.
     */
    private int afterColor;  //下一个的灰色
    private int afterAlpha;  //下一个的灰色透明度
    /**
     * TreeSet with no comparator, so ranking order comes from ClassAttendanceRate's natural
     * ordering, and entries that compare equal are kept only once.
     */
    private TreeSet<AttendanceRateResponseBody.ClassAttendanceRate> sortedRates = new TreeSet<>();  //排序好的数据源

    @Override
    protected void initComponent() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_class_ranking;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        // initIntentData must run before the listeners are attached, because it fills the
        // TimeControllerBar type, date and text that loadRates reads, and it triggers the first
        // load.
        super.initViews();
        //获取Activity传过来的数据
        initIntentData();

        context = getContext();
        //将标题下的分割线，隐藏更彻底
        mViewLine.setAlpha(0f);

        //提升阴影，和设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removes the AppBarLayout's outline so it casts no shadow, and gives the collapsing
            // layout a bounds outline instead.
            mAppBarAyout.setOutlineProvider(null);
            mCollapsingToolbarLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lets the layout draw under a transparent status bar, so the top background extends
            // behind it, with light status bar styling on top.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            StatusBarUtils.setLightStatusBar(this);
        }

        //对排名人员班级名进行排版

        applyFonts();

        //调整刘海屏顶部样式
        adjustTopBgForNotch();
        //设置列表
        initRecycler();

        //设置头部控件随联动变化
        setupAppBarListener();

        //对日期选择的布局进行监听
        mTimeControllerBar.setOnDateChooseListener(this);
    }

    /**
     * 对排名人员班级名进行排版
     */
    private void applyFonts() {
        TypefaceUtils.applyFont(this, mTvPercentageSecond, 0);
        TypefaceUtils.applyFont(this, mTvPercentageFirst, 0);
        TypefaceUtils.applyFont(this, mTvPercentageThird, 0);
    }

    /**
     * 功能：获取Activity传过来的数据
     */
    private void initIntentData() {
        Intent intent = getIntent();
        //获取角色类型：教师或指挥
        roleType = intent.getStringExtra("ROLETYPE");
        int rankingType = intent.getIntExtra("RANKINGTYPE", 0);  //排行榜的类型：班级或者学校
        if (roleType.equals("1")) {  //教师类型
            mTvTitel.setText(R.string.ym_basicfun_ranking_teacher);
        } else {  //指挥室类型我的角色下
            if (rankingType == 0) {
                mTvTitel.setText(R.string.ym_basicfun_ranking_school);
            } else {
                mTvTitel.setText(R.string.ym_basicfun_ranking_class);
            }
        }
        int currentType = intent.getIntExtra("DATETYPE", 0);  //时间的类型：天/周/月/学期
        // The date type and the shown text set here are what loadRates later parses, so both must
        // be set before the call at the end of this method.
        mTimeControllerBar.setCurrenttype(currentType);

        //设置mTimeControllerBar控件的日期
        Date data = (Date) intent.getSerializableExtra("DATE");
        mTimeControllerBar.setCalendar(data);

        //设置mTimeControllerBar控件上显示的时间段
        String showData = intent.getStringExtra("SHOW");
        TextView textview = mTimeControllerBar.getmTvShow();
        textview.setText(showData);

        //设置nodeId
        nodeId = intent.getStringExtra("NODEID");

        // This is the first data request; it uses the field roleType set above and the nodeId read
        // just before.
        loadRates(roleType);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_ranking_back) {  //页面返回键
            finish();
        }
    }

    /**
     * 功能：设置可折叠标题的监听事件
     */
    private void setupAppBarListener() {
        // Caches the after color's alpha once before scrolling starts, so setHeaderAlpha can
        // rebuild that arrow's tint at any grey level.
        afterColor = mTimeControllerBar.getAfterColor();
        afterAlpha = Color.alpha(afterColor);
        mAppBarAyout.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> onOffsetChanged(appBarLayout, offset));
    }


    /**
     * 功能：监听可折叠标题的偏移值
     *
     * @param layout
     * @param offset
     */
    private void onOffsetChanged(AppBarLayout layout, int offset) {
        // The range is cached once while it is still 0; later callbacks reuse it for the fade
        // math.
        if (totalScrollRange == 0) {
            //获取最大的可滚动范围
            totalScrollRange = layout.getTotalScrollRange();
        }
        if (offset == 0) {  //完全展开
            Log.e("onOffsetChanged", "展开状态" + offset);
        } else if (Math.abs(offset) >= layout.getTotalScrollRange()) {  //完全消失
            setHeaderAlpha(0);
        } else {
            int scrollY = Math.abs(offset);
            // The header stays opaque for the first half of the scroll, then fades linearly. For
            // example, with a range of 400 and an offset of -300, scrollY is 300 (more than 200),
            // so alpha = (400 - 300) / 200 = 0.5.
            if (scrollY > totalScrollRange / 2) {  //滚动超过一半时逐渐变透明
                float alpha = (float) (totalScrollRange - scrollY) / (totalScrollRange / 2);
                setHeaderAlpha(alpha);
            } else {
                setHeaderAlpha(1);
            }
        }
    }

    /**
     * 功能：滚动时，设置头部图层、标题、分割线、日期选择栏的透明度
     *
     * @param percentage 头部图层、标题、分割线、日期选择栏的透明度百分比
     */
    private void setHeaderAlpha(float percentage) {
        // Percentage 1 gives a white icon, title and date text with the divider hidden, and 0
        // gives black with the divider fully shown. For example, 0.5 gives a grey value of
        // (int)(127.5) = 127.
        mIvTopView.setAlpha(percentage);
        mViewLine.setAlpha(1 - percentage);
        int value = (int) (255f * percentage);
        int colorBefore = Color.rgb(value, value, value);
        // The after arrow gets the same grey but keeps its cached alpha, and the before arrow and
        // shown text use the opaque grey.
        int colorAfter = Color.argb(afterAlpha, value, value, value);
        mIvBack.setColorFilter(colorBefore);
        mTvTitel.setTextColor(colorBefore);
        mTimeControllerBar.getmIvAfter().setColorFilter(colorAfter);
        mTimeControllerBar.getmIvBefore().setColorFilter(colorBefore);
        mTimeControllerBar.getmTvShow().setTextColor(colorBefore);
    }

    //设置recycleView列表
    private void initRecycler() {
        //设置列表为纵向线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecycleRankingList.setLayoutManager(layoutManager);
        // The adapter shares the classRates list, so filling and trimming that list in
        // showAttendanceRate drives the rows.
        rankingAdapter = new RankingAdapter(context, classRates);
        mRecycleRankingList.setAdapter(rankingAdapter);
    }

    //调整刘海屏的顶部背景样式
    private void adjustTopBgForNotch() {
        // The "Notch" account preference defaults to false; when it is true, the top background is
        // resized to the status bar height, and its layout params are cast to LinearLayout's type.
        boolean hasNotch = (boolean) SharedPrefs.getAccountValue("Notch", false);
        if (hasNotch) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlTopBg.getLayoutParams();
            params.height = StatusBarUtils.getStatusBarHeight(context);
            mRlTopBg.setLayoutParams(params);
        }
    }

    /**
     * 功能：TimeControllerBar这个控件日期改变后的监听回调方法
     */
    @Override
    public void onDateChoose(String date, Calendar calendar) {
        // Refreshes the cached after color and alpha from the bar after each date choice, so later
        // header tints use its current value.
        afterColor = mTimeControllerBar.getAfterColor();
        afterAlpha = Color.alpha(afterColor);
        loadRates(roleType);
    }

    /**
     * @param roleType 角色类型
     */
    private void loadRates(String roleType) {
        // The date range is derived from the text shown on the bar, not from its Calendar, so the
        // text format for each date type determines the request.
        TextView textview = mTimeControllerBar.getmTvShow();
        String showDate = textview.getText().toString();
        int type = mTimeControllerBar.getCurrentType();
        String startDate = null;
        String endDate = null;
        SimpleDateFormat format = null;
        switch (type) {
            case 0:  //天
                // A full day in "yyyy年MM月dd日" form is 11 characters, so the first 11 characters
                // are both the start and the end; shorter text leaves both null.
                if (showDate.length() > 11) {
                    startDate = showDate.substring(0, 11);
                    endDate = startDate;
                }
                break;
            case 1:  //周
                // The week text is split at "-". The part before the dash is the full start date,
                // and the 5-character year prefix "yyyy年" is prepended to the part after it to
                // make the end date.
                if (showDate.length() > 5 && showDate.contains("-")) {
                    String subString = showDate.substring(0, 5);
                    String[] split = showDate.split("-");
                    startDate = split[0];
                    endDate = subString + split[1];
                }
                break;
            case 2:  //月
                // The text is a month in "yyyy年MM月" form. The end day is that month's actual
                // length, for example 28 for February in a non-leap year, so appending "日" gives
                // the last day. A parse failure leaves both dates null.
                format = new SimpleDateFormat("yyyy年MM月");
                try {
                    Date date = format.parse(showDate);
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(date);
                    Log.d("data", date.toString());
                    int monthLastDay = ca.getActualMaximum(Calendar.DAY_OF_MONTH);
                    Log.d("data", monthLastDay + "");
                    startDate = showDate + "01日";
                    endDate = showDate + monthLastDay + "日";
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 3:  //学期
                // The text is taken as a year prefix, and the range covers January 1 to December
                // 31 of that year.
                startDate = showDate + "01月01日";
                endDate = showDate + "12月31日";
                break;
        }
        // Both ends are reformatted to "yyyy-MM-dd"; the presenter's answer arrives later through
        // showAttendanceRate.
        String start = toRequestDate(startDate);
        String end = toRequestDate(endDate);
        presenter.loadAttendanceRate(new AttendanceRateRequestBody(roleType, start, end, nodeId));
    }

    //将“yyyy年MM月dd日”格式的日期转为“yyyy-MM-dd”格式
    @NonNull
    private String toRequestDate(String dateStr) {
        // For example, "yyyy年MM月dd日" text such as 2 digits of month and day after the year becomes
        // "yyyy-MM-dd". Unparsable text yields an empty string, which is then sent in the request.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parse = format.parse(dateStr);
            dateStr = format1.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
            dateStr = "";
        }
        return dateStr;
    }


    @Override
    public void showAttendanceRate(String timeType, AttendanceRateResponseBody body) {
        // A null body leaves the screen as it was.
        if (body != null) {
            //获取网络数据
            List<AttendanceRateResponseBody.ClassAttendanceRate> list = body.getClassAttendanceRate();
            // The set is refilled on every response, so ranks never carry over from an earlier
            // date range.
            if (!sortedRates.isEmpty()) {
                sortedRates.clear();
            }
            sortedRates.addAll(list);
            if (sortedRates != null && sortedRates.size() > 0) {
                int i = 1;
                // Ranks start at 1 in TreeSet iteration order and are written into the response
                // objects as strings, so the adapter rows show the same numbering.
                for (AttendanceRateResponseBody.ClassAttendanceRate classAttendanceRate : sortedRates) {
                    classAttendanceRate.setRank(i + "");  //设置排名
                    i++;
                }
                classRates.clear();
                // Starts from the full sorted list, then removes the podium entries from the
                // front; for example, five classes put ranks 1 to 3 on the podium and ranks 4 and
                // 5 in the list.
                classRates.addAll(sortedRates);  //去掉前三名，剩下列表需要显示的内容

                if (classRates.size() >= 3) {//总数大于3，处理前三名的内容
                    //第一名
                    AttendanceRateResponseBody.ClassAttendanceRate classAttendanceRate1 = classRates.remove(0);
                    mTvClassNameFirst.setText(classAttendanceRate1.getClassName());
                    setPercentageColor(classAttendanceRate1.getPercentage(), mTvPercentageFirst);
                    mTvPercentageFirst.setText(classAttendanceRate1.getPercentage());

                    //第二名
                    AttendanceRateResponseBody.ClassAttendanceRate classAttendanceRate2 = classRates.remove(0);
                    mTvClassNameSecond.setText(classAttendanceRate2.getClassName());
                    setPercentageColor(classAttendanceRate2.getPercentage(), mTvPercentageSecond);
                    mTvPercentageSecond.setText(classAttendanceRate2.getPercentage());

                    //第三名
                    AttendanceRateResponseBody.ClassAttendanceRate classAttendanceRate3 = classRates.remove(0);
                    mTvClassNameThird.setText(classAttendanceRate3.getClassName());
                    setPercentageColor(classAttendanceRate3.getPercentage(), mTvPercentageThird);
                    mTvPercentageThird.setText(classAttendanceRate3.getPercentage());
                    rankingAdapter.setRates(classRates);
                } else if (classRates.size() == 2) {  //处理前二名的内容
                    //第一名
                    AttendanceRateResponseBody.ClassAttendanceRate classAttendanceRate1 = classRates.remove(0);
                    mTvClassNameFirst.setText(classAttendanceRate1.getClassName());
                    setPercentageColor(classAttendanceRate1.getPercentage(), mTvPercentageFirst);
                    mTvPercentageFirst.setText(classAttendanceRate1.getPercentage());

                    //第二名
                    AttendanceRateResponseBody.ClassAttendanceRate classAttendanceRate2 = classRates.remove(0);
                    mTvClassNameSecond.setText(classAttendanceRate2.getClassName());
                    setPercentageColor(classAttendanceRate2.getPercentage(), mTvPercentageSecond);
                    mTvPercentageSecond.setText(classAttendanceRate2.getPercentage());
                    mTvClassNameThird.setText("");
                    mTvPercentageThird.setText("");
                    rankingAdapter.setRates(classRates);
                } else {  //处理第一名的内容
                    //第一名
                    AttendanceRateResponseBody.ClassAttendanceRate classAttendanceRate1 = classRates.remove(0);
                    mTvClassNameFirst.setText(classAttendanceRate1.getClassName());
                    setPercentageColor(classAttendanceRate1.getPercentage(), mTvPercentageFirst);
                    mTvPercentageFirst.setText(classAttendanceRate1.getPercentage());
                    mTvClassNameSecond.setText("");
                    mTvPercentageSecond.setText("");
                    mTvClassNameThird.setText("");
                    mTvPercentageThird.setText("");
                    rankingAdapter.setRates(classRates);
                }
            } else {
                // An empty result clears every podium slot and the list, then tells the user there
                // is no attendance data for the period.
                mTvClassNameFirst.setText("");
                mTvPercentageFirst.setText("");
                mTvClassNameSecond.setText("");
                mTvPercentageSecond.setText("");
                mTvClassNameThird.setText("");
                mTvPercentageThird.setText("");
                classRates.clear();
                rankingAdapter.setRates(classRates);
                ToastUtil.show("所查时间段暂不考勤数据");
            }
        }
    }

    //根据数据的好坏，使用不同的颜色展示
    private void setPercentageColor(String percentage, TextView textView) {
        // The percentage must be a number apart from its % signs, or Float.parseFloat throws. For
        // example, "85.5%" gives 85.5, which is above 80 and is shown in black at alpha 153; "80%"
        // gives 80, which is not above 80 and gets the rgb(255, 94, 49) color.
        String perReplace = percentage.replace("%", "");
        float parseFloat = Float.parseFloat(perReplace);
        if (parseFloat > 80) {
            textView.setTextColor(Color.argb(153,0,0,0));
        } else {
            textView.setTextColor(Color.rgb(255, 94, 49));
        }
    }
}
