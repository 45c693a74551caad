/*
 * Pages an effectively endless run of week fragments around the current week and keeps one
 * selected date in sync across them. getItem builds a WeekInfoFragmet for a page offset from the
 * middle page, registers this adapter as its date-selection listener and caches it in fragments.
 * onDateSelected and setDate then push the new date string to every cached fragment, and
 * onDateSelected also reports to the OnDateChangeListener. If date is still empty when a page is
 * built, getItem fills it with today as yyyy/MM/dd.
 */
package com.hikvision.handi.b_ym_duty.ui.dateshow.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;

import com.hikvision.handi.b_ym_duty.ui.dateshow.WeekInfoFragmet;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DateShowAdapter extends FragmentStatePagerAdapter implements
        WeekInfoFragmet.OnDateSelectedListener {

    private Calendar startDate;

    private Calendar endDate;

    /**
     * Cache of live pages by position, used to broadcast the selected date; getFragment returns
     * null for a position not held here.
     */
    private Map<Integer, WeekInfoFragmet> fragments = new HashMap<>();

    private OnDateChangeListener listener;

    public DateShowAdapter(FragmentManager fm, Calendar start, Calendar end) {
        super(fm);
        startDate = start;
        endDate = end;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        Log.d("create", String.valueOf(position));
        Calendar cal = Calendar.getInstance();
        if (TextUtils.isEmpty(date)) {
            Date current = cal.getTime();
            date = new SimpleDateFormat("yyyy/MM/dd").format(current);
        }
        // With 1000 pages mid is 500, so page 500 shows the current week and page 503 shows the
        // week three weeks later.
        int mid = getCount() / 2;
        cal.add(Calendar.WEEK_OF_YEAR, position - mid);
        WeekInfoFragmet fragmet = (WeekInfoFragmet) WeekInfoFragmet.newInstance(
                (Calendar) cal.clone(),
                startDate, endDate, date);
        fragmet.setOnDateSelectListener(this);

        if (position == mid || position == mid - 1 || position == mid + 1) {
            fragments.put(position, fragmet);
        } else {
            // drop the entry for the page three pages away
            Iterator<Integer> iterator = fragments.keySet().iterator();
            while (iterator.hasNext()) {
                if (Math.abs(iterator.next() - position) == 3) {
                    iterator.remove();
                }
            }
            fragments.put(position, fragmet);
        }

        return fragmet;
    }

    public String date;

    @Override
    public void onDateSelected(String Date) {
        // Keeps all but the last three characters of the incoming string, and a string shorter
        // than three throws StringIndexOutOfBoundsException. The trimmed value goes to the
        // fragments, and the listener gets both the trimmed and the untrimmed value.
        date = Date.substring(0, Date.length() - 3);
        for (Object key : fragments.keySet()) {
            WeekInfoFragmet fragment = fragments.get(key);
            fragment.setSelectedDate(date);
        }
        if (listener != null) {
            listener.onDateChanged(date, Date);
        }
    }

    public WeekInfoFragmet getFragment(int position) {
        return fragments.get(position);
    }

    public void setDate(Date date) {
        this.date = new SimpleDateFormat("yyyy/MM/dd").format(date);
        for (Object key : fragments.keySet()) {
            WeekInfoFragmet fragment = fragments.get(key);
            fragment.setSelectedDate(this.date);
        }

    }

    @Override
    public int getCount() {
        return 1000;
    }

    public interface OnDateChangeListener {
        void onDateChanged(String out, String date);
    }
}
