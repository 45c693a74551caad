/*
 * Shows one week as seven day cells taken from WeekCalendarUtil.getSemesterWeekDates for the week
 * of the start calendar. Days outside the semester are drawn grey and disabled, and the selected
 * day gets a blue circle. onCreate reads the dates and selected day from the arguments and works
 * out the week range, and onCreateView then builds the cells and loads the dates. A tap on a cell
 * moves the mark there and reports that day's full text to the listener, and setSelectedDate moves
 * the mark from outside.
 */
package com.hikvision.handi.b_ym_duty.ui.dateshow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.handi.b_ym_duty.R;
import com.hikvision.handi.b_ym_duty.ui.dateshow.bean.DateInfo;
import com.hikvision.handi.b_ym_duty.util.WeekCalendarUtil;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @desc :带日期相关展示页
 */
public class WeekInfoFragmet extends Fragment implements View.OnClickListener {
    private TextView dayOneView;
    private TextView dayTwoView;
    private TextView dayThreeView;
    private TextView dayFourView;
    private TextView dayFiveView;
    private TextView daySixView;
    private TextView daySevenView;
    /**
     * Index i of dayViews draws index i of dateInfos, first cell to seventh.
     */
    private List<TextView> dayViews = new ArrayList<>();
    private List<DateInfo> dateInfos = new ArrayList<>();
    private Calendar startDate;
    private Calendar currentDate;
    private boolean viewCreated;
    private String selectedDate;
    private Calendar semesterStart;
    private Calendar semesterEnd;
    private OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onDateSelected(String currentText);
    }

    public void setOnDateSelectListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The argument keys here must match those read back in onCreate.
     */
    public static Fragment newInstance(Calendar calendar, Calendar semesterStart, Calendar semesterEnd, String selectedDate) {
        WeekInfoFragmet fragment = new WeekInfoFragmet();
        Bundle args = new Bundle();
        args.putSerializable("DARE", calendar);
        args.putSerializable("DARES", semesterStart);
        args.putSerializable("DAREE", semesterEnd);
        args.putString("SELECTED", selectedDate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Computed in onCreate from the semester bounds and this page's date; getWeekRangeText renders
     * it as "first (second)".
     */
    Pair<String, String> weekRange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.startDate = (Calendar) getArguments().getSerializable("DARE");
        this.semesterStart = (Calendar) getArguments().getSerializable("DARES");
        this.semesterEnd = (Calendar) getArguments().getSerializable("DAREE");
        this.selectedDate = getArguments().getString("SELECTED");
        // The stored start date is cloned here and again before loading dates, so neither the
        // range lookup nor the day list works on the argument object itself.
        this.currentDate = (Calendar) startDate.clone();
        this.weekRange = WeekCalendarUtil.getWeekRange(semesterStart, semesterEnd, currentDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ym_duty_week_show, container, false);
        initViews(view);

        this.viewCreated = true;
        return view;
    }

    /**
     * Before the view exists dateInfos is empty and both loops do nothing; loadDates applies the
     * stored date later.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        updateSelection();
        refreshDayViews();
    }

    /**
     * Valid only after onCreate has set weekRange.
     */
    public String getWeekRangeText() {
        return weekRange.first + " (" + weekRange.second +")";
    }

    private void initViews(View view) {
        dayOneView = (TextView) view.findViewById(R.id.tv_item_duty_date_one);
        dayTwoView = (TextView) view.findViewById(R.id.tv_item_duty_date_two);
        dayThreeView = (TextView) view.findViewById(R.id.tv_item_duty_date_three);
        dayFourView = (TextView) view.findViewById(R.id.tv_item_duty_date_four);
        dayFiveView = (TextView) view.findViewById(R.id.tv_item_duty_date_five);
        daySixView = (TextView) view.findViewById(R.id.tv_item_duty_date_six);
        daySevenView = (TextView) view.findViewById(R.id.tv_item_duty_date_seven);

        dayOneView.setOnClickListener(this);
        dayTwoView.setOnClickListener(this);
        dayThreeView.setOnClickListener(this);
        dayFourView.setOnClickListener(this);
        dayFiveView.setOnClickListener(this);
        daySixView.setOnClickListener(this);
        daySevenView.setOnClickListener(this);

        dayViews.add(dayOneView);
        dayViews.add(dayTwoView);
        dayViews.add(dayThreeView);
        dayViews.add(dayFourView);
        dayViews.add(dayFiveView);
        dayViews.add(daySixView);
        dayViews.add(daySevenView);
        loadDates();
    }

    @Override
    public void onClick(View v) {
        // An unknown view id leaves position 0, marking the first day.
        int position = 0;
        if (v.getId() == R.id.tv_item_duty_date_one) {
            position = 0;
        } else if (v.getId() == R.id.tv_item_duty_date_two) {
            position = 1;
        } else if (v.getId() == R.id.tv_item_duty_date_three) {
            position = 2;
        } else if (v.getId() == R.id.tv_item_duty_date_four) {
            position = 3;
        } else if (v.getId() == R.id.tv_item_duty_date_five) {
            position = 4;
        } else if (v.getId() == R.id.tv_item_duty_date_six) {
            position = 5;
        } else if (v.getId() == R.id.tv_item_duty_date_seven) {
            position = 6;
        }
        // Exactly one day ends up current; out-of-semester cells are disabled, so a tap never
        // lands on them.
        for(int i= 0; i < dateInfos.size(); i++){
            DateInfo dateInfo = dateInfos.get(i);
            if (i != position) {
                dateInfo.setCurrent(false);
            } else {
                dateInfo.setCurrent(true);
            }
            dateInfos.set(i, dateInfo);
        }
        refreshDayViews();

        // Reports the full text of the day just marked current.
        for (int i = 0; i < dateInfos.size(); i++) {
            DateInfo dateInfo = dateInfos.get(i);
            if (dateInfo.isCurrent()) {
                if (listener != null) {
                    listener.onDateSelected(dateInfo.getDayFull());
                }
            }
        }
    }

    /**
     * 加载单独一周数据
     */
    private void loadDates() {
        // Anything but seven days is rejected with a toast, leaving dateInfos unchanged, so the
        // cells keep their layout text.
        List<DateInfo> data = WeekCalendarUtil.getSemesterWeekDates((Calendar) startDate.clone(), semesterStart, semesterEnd);
        if(data == null){
            ToastUtil.show("数据不能为空");
            return;
        }else   if(data.size() != 7){
            ToastUtil.show("数据应该为7天数据");
            return;
        }
        dateInfos.clear();
        dateInfos.addAll(data);
        updateSelection();
        refreshDayViews();
    }


    private void updateSelection() {
        Log.d("mSelectDate", this.selectedDate);
        for (int i = 0; i < dateInfos.size(); i++) {
            DateInfo dateInfo = dateInfos.get(i);
            // The last three characters of the full day text are dropped before comparing, so
            // selectedDate must equal that shortened text; a full text of 13 characters is matched
            // on its first 10.
            String dateDay = dateInfo.getDayFull().substring(0, dateInfo.getDayFull().length() - 3);
            if (dateDay.equals(selectedDate)) {
                dateInfo.setCurrent(true);
            } else {
                dateInfo.setCurrent(false);
            }
        }
    }

    private void refreshDayViews() {
        for (int i = 0; i < dateInfos.size(); i++) {
            DateInfo dateInfo = dateInfos.get(i);
            TextView v = dayViews.get(i);
            bindDayView(v, dateInfo);
        }
    }

    /**
     * In-semester cells are enabled, white text on a blue circle when current and dark text on
     * white otherwise; other cells are disabled and drawn with a grey circle.
     */
    private void bindDayView(TextView v, DateInfo dateInfo) {
        v.setText(dateInfo.getDay());
        if (dateInfo.isInSemester()) {
            v.setEnabled(true);
            v.setBackgroundResource(R.color.ym_basicres_white);
            v.setTextColor(AppUtils.getColor(R.color.ym_basicres_notice_content_color));
            if (dateInfo.isCurrent()) {
                v.setTextColor(AppUtils.getColor(R.color.ym_basicres_white));
                v.setBackgroundResource(R.drawable.ym_duty_circle_blue);
            } else {
                v.setTextColor(AppUtils.getColor(R.color.ym_basicres_notice_content_color));
                v.setBackgroundResource(R.color.ym_basicres_white);
            }
        } else {
            v.setEnabled(false);
            v.setBackgroundResource(R.drawable.ym_duty_circle_gray);
            v.setTextColor(AppUtils.getColor(R.color.ym_basicres_notice_time_text_color));
        }
    }
}
