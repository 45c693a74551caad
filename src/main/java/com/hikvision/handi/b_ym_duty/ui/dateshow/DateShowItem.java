/*
 * Shows a header with today's date and a pager of weeks whose centre page is the current week.
 * setDateRange stores the range that setFragmentManager hands to a new DateShowAdapter, so it must
 * come first, and setFragmentManager must run before any week is selected. setSelectedWeek and
 * selectWeek turn a date into a week offset from today and move the pager by it. Day picks arrive
 * from the adapter in onDateChanged, which updates the header, the static selectedDate and the
 * click listener; page changes report the new page's week range text.
 */
package com.hikvision.handi.b_ym_duty.ui.dateshow;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.handi.b_ym_duty.R;
import com.hikvision.handi.b_ym_duty.ui.dateshow.adapter.DateShowAdapter;
import com.hikvision.handi.b_ym_duty.util.WeekCalendarUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @desc :显示某一天所在一个星期
 */
public class DateShowItem extends LinearLayout implements ViewPager.OnPageChangeListener, DateShowAdapter.OnDateChangeListener {

    private OnDateItemClickListener dateItemClickListener;
    private OnWeekChangeListener weekChangeListener;
    private TextView dateTextView;
    private ViewPager weekPager;
    private DateShowAdapter adapter;
    private FragmentManager fragmentManager;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Static, so it is shared by every instance and holds the first argument of the last
     * onDateChanged call.
     */
    public static String selectedDate;

    public interface OnDateItemClickListener {
        void onDateItemClick(String selectedDate);
    }

    public interface OnWeekChangeListener{
        void onWeekChanged(String weekInfo);
    }

    public void setWeekChangeListener(OnWeekChangeListener changeListener){
        this.weekChangeListener = changeListener;
    }
    public void setOnDateItemClickListener(OnDateItemClickListener listener) {
        this.dateItemClickListener = listener;
    }

    public DateShowItem(Context context) {
        this(context, null);
    }

    public DateShowItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateShowItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated without attaching, then added once as this layout's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.ym_duty_dateshow_item, this, false);
        initViews(view);
        this.addView(view);
    }

    /**
     * 定位到所选日期的所在周
     * @param calendar
     */
    public void setSelectedWeek(Calendar calendar){
        // Offset rule, weeks running Sunday to Saturday: past dates count whole days rounded up,
        // future dates rounded down. Example: today Saturday, target the Wednesday ten days
        // earlier at midnight, so beforeDays is 10 and days is 7 minus 4, which is 3; one loop
        // pass gives weekPos -1 and leaves 3, which stops it. Example ahead: today Monday, days is
        // 5; a target eight days later gives afterDays 8, one pass, weekPos +1. A date within the
        // current week leaves weekPos at 0.
        if(calendar == null){
            return;
        }
        // Today at midnight is the reference. Calendar itself is not truncated, and the division
        // below counts whole days, rounding a gap into the past up.
        Calendar tempCal = Calendar.getInstance();
        tempCal.set(Calendar.HOUR_OF_DAY,0);
        tempCal.set(Calendar.MINUTE,0);
        tempCal.set(Calendar.SECOND,0);
        tempCal.set(Calendar.MILLISECOND,0);
        long nowMillis = tempCal.getTimeInMillis();
        long dateTimeMillis = calendar.getTimeInMillis();
        int weekPos = 0;
        if(calendar.before(tempCal)){
            int beforeDays = (int) ((nowMillis - dateTimeMillis + 86399999)/86400000);
            int days = 7 - calendar.get(Calendar.DAY_OF_WEEK);
            if(beforeDays >= days){
                while(beforeDays > days){
                    weekPos--;
                    beforeDays = beforeDays -7;
                }
            }
        }else if(calendar.after(tempCal)){
            int afterDays = (int) ((dateTimeMillis - nowMillis) / 86400000);
            int days = 7 - tempCal.get(Calendar.DAY_OF_WEEK);
            if(afterDays >= days){
                while(afterDays > days){
                    weekPos++;
                    afterDays = afterDays -7;
                }
            }
        }
        // The middle page stands for the current week; adapter is null until setFragmentManager
        // has run.
        weekPager.setCurrentItem(adapter.getCount() / 2 + weekPos);
    }

    /**
     * 根据日期选中具体一周
     *
     * @param calendar
     * @param date
     */
    public void selectWeek(Calendar calendar, Date date) {
        // Same week-offset arithmetic as setSelectedWeek; after moving the pager it also passes
        // the date to the adapter.
        if (calendar == null) return;
        Calendar tempCal = Calendar.getInstance();
        tempCal.set(Calendar.HOUR_OF_DAY, 0);
        tempCal.set(Calendar.MINUTE, 0);
        tempCal.set(Calendar.SECOND, 0);
        tempCal.set(Calendar.MILLISECOND, 0);

        long nowMillis = tempCal.getTimeInMillis();
        long dateTimeMillis = calendar.getTimeInMillis();
        int weekPos = 0;
        if(calendar.before(tempCal)){
            int beforeDays = (int) ((nowMillis-dateTimeMillis+86399999)/86400000);
            int days =(7-calendar.get(Calendar.DAY_OF_WEEK));
            if (beforeDays >= days){
                while (beforeDays > days){
                    weekPos--;
                    beforeDays = beforeDays - 7;
                }
            }
        }else if (calendar.after(tempCal)) {
            int afterDays = (int) ((dateTimeMillis-nowMillis)/86400000);
            int days = (7-tempCal.get(Calendar.DAY_OF_WEEK));
            if (afterDays>=days){
                while (afterDays > days){
                    weekPos++;
                    afterDays = afterDays -7;
                }
            }
        }
        weekPager.setCurrentItem(adapter.getCount() / 2 + weekPos);
        adapter.setDate(date);
    }

    /**
     * Read only by setFragmentManager, which passes the range to the adapter it builds; later
     * calls do not reach an existing adapter.
     */
    public void setDateRange(Calendar start, Calendar end) {
        this.startDate = start;
        this.endDate = end;
    }

    private void initViews(View rootView) {
        weekPager = (ViewPager) rootView.findViewById(R.id.vp_duty_data_weeks);
        dateTextView = (TextView) rootView.findViewById(R.id.tv_item_duty_date_current);
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String currentTime = format.format(date);
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and indexes weekNames directly, so
        // weekNames needs entries at indexes 1 to 7.
        int dayForWeek = c.get(Calendar.DAY_OF_WEEK);
        String weekNum = WeekCalendarUtil.weekNames[dayForWeek];
        dateTextView.setText(currentTime + "星期" + weekNum);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Each call builds a new adapter with the current start and end dates.
        adapter = new DateShowAdapter(this.fragmentManager, startDate, endDate);
        weekPager.setAdapter(adapter);
        adapter.setOnDateChangeListener(this);
        // The pager starts on the middle page; the page listener is added after this, so this
        // first selection does not reach onWeekChanged.
        weekPager.setCurrentItem(adapter.getCount() / 2);
        weekPager.setOffscreenPageLimit(1);
        weekPager.setOnPageChangeListener(this);
    }

    @Override
    public void onDateChanged(String year, String date) {
         // The adapter's second argument replaces the header text, and the first is stored and
         // forwarded as the selected date.
         dateTextView.setText(date);
        selectedDate = year;
        if (dateItemClickListener != null) {
            dateItemClickListener.onDateItemClick(year);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("onPageSelected", position+"");
        // The adapter must return the fragment for this page, already past onCreate, since the
        // week range text is built there.
        String weekNuM = adapter.getFragment(position).getWeekRangeText();
        Log.d("position"+position, weekNuM);
        if (weekChangeListener !=null){
            weekChangeListener.onWeekChanged(weekNuM);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
