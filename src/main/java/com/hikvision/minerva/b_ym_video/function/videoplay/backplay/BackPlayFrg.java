/*
 * Lets the user browse recordings of one device channel by day and pick a moment to play. A day
 * picked in the calendar, or a change in the radio group, becomes a midnight-to-23:59:59 range
 * that queryRecords sends to the PlayerManager. It searches device records when checkDay is
 * checked and cloud records otherwise, then clips the results to that day and draws them as
 * segments on the TimeRulerView. Picking a time on the ruler runs playRecordAt, which finds the
 * record covering that moment in the manager's list and passes it to the RecordCallback found in
 * onAttach. The device comes from the DeviceObj argument, and without it no search runs.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.backplay;

import android.content.Context;
import android.os.Handler;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.b_ym_video.function.videoplay.backplay.base.MVPBaseFragment;
import com.hikvision.minerva.b_ym_video.function.videoplay.backplay.widget.MyRadioButton;
import com.hikvision.minerva.b_ym_video.function.videoplay.backplay.widget.TimeRulerView;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoListResponseBodyRow;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.CloudRecordCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.DeviceRecordCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.VideoCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.player.PlayerManager;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BackPlayFrg extends MVPBaseFragment<BackPlayContract.View2, BackplayPresenter> implements BackPlayContract.View2 {

    /**
     * Receives loading and selection events. It is set in onAttach, and every use checks it for
     * null first.
     */
    RecordCallback listener;

    /**
     * Runs the record searches and holds the file lists that playRecordAt scans, so a choice on
     * the ruler is matched against whichever list the manager currently holds.
     */
    PlayerManager recordManager = new PlayerManager(new Handler(), BaseApp.getInstance());

    /**
     * Device whose serial and channel number are searched. It is filled from the DeviceObj
     * argument, and queryRecords does nothing while it is null.
     */
    VideoListResponseBodyRow device;

    TimeRulerView timeRulerView;

    CalendarView systemCalendarView;

    RadioGroup groupbox;

    /**
     * Its checked state picks the source: checked means device records in both queryRecords and
     * playRecordAt, unchecked means cloud records.
     */
    MyRadioButton checkDay;

    MyRadioButton checkWeek;

    RelativeLayout time;

    LinearLayout calendarView;

    LinearLayout timeLine;

    TextView calendarYearMonth;

    ImageView beforeMonth;

    ImageView nextMonth;



    @Override
    protected int setLayoutResourceId() {
        return R.layout.backplay_act;
    }

    @Override
    protected void initView() {

        // Caps the calendar at 23:59:59 today, so later days cannot be picked while today stays
        // selectable.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        systemCalendarView.setMaxDate(calendar.getTimeInMillis());
        systemCalendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> onDateChanged(view, year, month, dayOfMonth));

        // Only onChooseTime acts, and each chosen time is looked up at once; the finished callback
        // does nothing.
        timeRulerView.setOnChooseTimeListener(new TimeRulerView.OnChooseTimeListener() {
            @Override
            public void onChooseTime(Calendar calendar) {
                playRecordAt(calendar);
            }
            @Override
            public void onChooseTimeFinished(Calendar calendar) {

            }
        });

        // Switching the source re-runs the search for the date the calendar currently holds.
        groupbox.setOnCheckedChangeListener((group, checkedId) -> onCheckedChanged(group, checkedId));

    }

    /**
     * calendar.set keeps the current time of day, but dayRange overwrites it, so only the picked
     * day matters for the search.
     */
    private void onDateChanged(CalendarView view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        Date selectedDate = new Date();
        selectedDate.setTime(calendar.getTimeInMillis());
        // Keeps the picked day on the calendar view so onCheckedChanged can read it back through
        // getDate.
        systemCalendarView.setDate(calendar.getTimeInMillis());
        queryRecords(!checkDay.isChecked(), dayRange(selectedDate));
    }

    private void onCheckedChanged(RadioGroup group, int checkedId) {
        queryRecords(!checkDay.isChecked(), dayRange(new Date(systemCalendarView.getDate())));
    }


    // 回放录像
    private void playRecordAt(Calendar calendar) {

        // A null time is reported as a null cloud selection, whichever source is checked.
        if (calendar == null) {
            if (listener != null)
                listener.onCloudRecordSelected((EZCloudRecordFile) null);
            return;
        }

        boolean localRecord = checkDay.isChecked();
        if (localRecord) { // 本地录像回放
            List<EZDeviceRecordFile> files = recordManager.getDeviceRecordFiles();
            // With no list yet, the method returns without telling the listener.
            if (files == null || files.size() == 0) {
                return;
            }
            EZDeviceRecordFile playRecordFile = null;
            for (int i = 0; i < files.size(); i++) {      // 查找播放列表中是否包含当前时间
                // Bounds are inclusive, so a file from 10:00:00 to 10:30:00 matches a choice of
                // exactly 10:30:00, and the first matching file wins.
                if (files.get(i).getStartTime().getTimeInMillis() <= (calendar.getTimeInMillis())
                        && files.get(i).getStopTime().getTimeInMillis() >= calendar.getTimeInMillis()) {
                    playRecordFile = files.get(i);
                    // Moving the start to the chosen moment makes the selected file begin there
                    // instead of at its own start; the stop time is set back to its existing
                    // value.
                    playRecordFile.setStartTime(calendar);
                    playRecordFile.setStopTime(files.get(i).getStopTime());
                    break;
                }
            }

            // If no file covers the chosen time, the listener receives null.
            if (listener != null)
                listener.onDeviceRecordSelected(playRecordFile);

        } else { // 云录像回放
            // Same inclusive search over the cloud list, with the same start-time adjustment and
            // null result when nothing matches.
            List<EZCloudRecordFile> files = recordManager.getCloudRecordFiles();
            if (files == null || files.size() == 0) {
                return;
            }
            EZCloudRecordFile playRecordFile = null;
            for (int i = 0; i < files.size(); i++) {      // 查找播放列表中是否包含当前时间
                if (files.get(i).getStartTime().getTimeInMillis() <= (calendar.getTimeInMillis()) &&
                        files.get(i).getStopTime().getTimeInMillis() >= calendar.getTimeInMillis()) {
                    playRecordFile = files.get(i);
                    playRecordFile.setStartTime(calendar);
                    playRecordFile.setStopTime(files.get(i).getStopTime());
                    break;
                }
            }

            if (listener != null)
                listener.onCloudRecordSelected(playRecordFile);

        }
    }

    @Override
    protected void initData() {

        // The device arrives as a Serializable under the DeviceObj key; a missing key leaves
        // device null.
        if (getArguments() != null && getArguments().getSerializable("DeviceObj") != null) {
            device = (VideoListResponseBodyRow) getArguments().getSerializable("DeviceObj");
        }

        if (device == null) {
            toast("录像回放文件出错");
            return;
        }

        // The first load always searches device records for today, whatever checkDay shows.
        queryRecords(false, dayRange(new Date()));
    }

    // 查询录像
    private void queryRecords(boolean isCloud, Calendar[] range) {
        // isCloud false searches device records and true searches cloud records. range[0] and
        // range[1] are the day's start and end, and the callbacks read them again to clip
        // segments.
        if (device == null) {
            return;
        }

        // Loading is announced before the search starts.
        if (listener != null)
            listener.showLoading();

        if (!isCloud) { // 设备录像

            recordManager.searchLocalRecords(device.getDeviceSerial(), device.getChannelNo(), range[0], range[1], new DeviceRecordCallback() {

                @Override
                public void onRecordList(List<EZDeviceRecordFile> recordList) {

                    // A null or empty list clears the ruler and shows the device no-data message.
                    if (recordManager == null || recordList == null || recordList.size() <= 0) {
                        resetTimeRuler();
                        toast(getString(R.string.ez_no_remote_data_device));
                        return;
                    }

                    ArrayList<TimeRulerView.TimeSegment> info = new ArrayList<>();
                    long dayStartTimeMillis = range[0].getTimeInMillis();
                    long dayEndTimeMillis = range[1].getTimeInMillis();
                    for (int i = 0; i < recordList.size(); i++) {
                        EZDeviceRecordFile file = recordList.get(i);
                        // Keeps only files that overlap the day, inclusive at both ends, and
                        // clamps each one to it; a file from 23:40 the previous day to 00:20
                        // becomes a segment from 00:00:00 to 00:20.
                        if (file.getStopTime().getTimeInMillis() >= dayStartTimeMillis &&
                                file.getStartTime().getTimeInMillis() <= dayEndTimeMillis) {
                            Calendar startTime = file.getStartTime();
                            Calendar endTime = file.getStopTime();
                            if (startTime.getTimeInMillis() < dayStartTimeMillis)
                                startTime.setTimeInMillis(dayStartTimeMillis);
                            if (endTime.getTimeInMillis() > dayEndTimeMillis)
                                endTime.setTimeInMillis(dayEndTimeMillis);
                            info.add(new TimeRulerView.TimeSegment(startTime, endTime));
                        }
                    }

                    // The ruler is placed 10 minutes before the stop of the last segment in list
                    // order. A lenient Calendar rolls a negative minute back, so a stop of
                    // 14:05:30 gives 13:55:30. With no segments it stays at the current time.
                    Calendar startPlayTime = Calendar.getInstance();
                    if (info.size() > 0) {
                        Calendar lastRrecordTime = info.get(info.size() - 1).stopTime;
                        startPlayTime.set(lastRrecordTime.get(Calendar.YEAR),
                                lastRrecordTime.get(Calendar.MONTH),
                                lastRrecordTime.get(Calendar.DAY_OF_MONTH),
                                lastRrecordTime.get(Calendar.HOUR_OF_DAY),
                                lastRrecordTime.get(Calendar.MINUTE) - 10,
                                lastRrecordTime.get(Calendar.SECOND));
                    }

                    // unbind sets timeRulerView to null, so an answer arriving after that skips
                    // drawing.
                    if (timeRulerView != null) {
                        timeRulerView.setTime(startPlayTime);
                        timeRulerView.setTimeInfos(info);
                        timeRulerView.invalidate();
                    }
                }

                @Override
                public void onRecordError(int code, String msg) {

                    // Errors clear the ruler and show the message text that the search reported.
                    resetTimeRuler();
                    toast(msg);

                }
            });
        } else { // 云录像

            // Cloud search with the same filtering, clamping and ruler placement as the device
            // branch, but with the cloud no-data message.
            recordManager.searchCloudRecords(device.getDeviceSerial(), device.getChannelNo(), range[0], range[1], new CloudRecordCallback() {

                @Override
                public void onRecordList(List<EZCloudRecordFile> recordList) {

                    if (recordManager == null || recordList == null || recordList.size() <= 0) {
                        resetTimeRuler();
                        toast(getString(R.string.ez_no_remote_data));
                        return;
                    }

                    ArrayList<TimeRulerView.TimeSegment> info = new ArrayList<>();
                    long dayStartTimeMillis = range[0].getTimeInMillis();
                    long dayEndTimeMillis = range[1].getTimeInMillis();
                    for (int i = 0; i < recordList.size(); i++) {
                        EZCloudRecordFile file = recordList.get(i);
                        if (file.getStopTime().getTimeInMillis() >= dayStartTimeMillis &&
                                file.getStartTime().getTimeInMillis() <= dayEndTimeMillis) {
                            Calendar startTime = file.getStartTime();
                            Calendar endTime = file.getStopTime();
                            if (startTime.getTimeInMillis() < dayStartTimeMillis)
                                startTime.setTimeInMillis(dayStartTimeMillis);
                            if (endTime.getTimeInMillis() > dayEndTimeMillis)
                                endTime.setTimeInMillis(dayEndTimeMillis);
                            info.add(new TimeRulerView.TimeSegment(startTime, endTime));
                        }
                    }

                    Calendar startPlayTime = Calendar.getInstance();
                    if (info.size() > 0) {
                        Calendar lastRrecordTime = info.get(info.size() - 1).stopTime;
                            startPlayTime.set(lastRrecordTime.get(Calendar.YEAR),
                                    lastRrecordTime.get(Calendar.MONTH),
                                    lastRrecordTime.get(Calendar.DAY_OF_MONTH),
                                    lastRrecordTime.get(Calendar.HOUR_OF_DAY),
                                    lastRrecordTime.get(Calendar.MINUTE) - 10,
                                    lastRrecordTime.get(Calendar.SECOND));
                    }

                    if (timeRulerView != null) {
                        timeRulerView.setTime(startPlayTime);
                        timeRulerView.setTimeInfos(info);
                        timeRulerView.invalidate();
                    }
                }

                @Override
                public void onRecordError(int code, String msg) {
                    resetTimeRuler();
                    toast(msg);
                }
            });
        }
    }

    /**
     * Puts the ruler at 00:00:01 of today, not the selected day, with no segments. It runs when a
     * search finds nothing or fails.
     */
    private void resetTimeRuler() {
        Calendar startPlayTime = Calendar.getInstance();
        startPlayTime.set(startPlayTime.get(Calendar.YEAR),
                startPlayTime.get(Calendar.MONTH),
                startPlayTime.get(Calendar.DAY_OF_MONTH),
                0,
                0,
                1);
        if (timeRulerView != null) {
            timeRulerView.setTime(startPlayTime);
            timeRulerView.setTimeInfos(null);
            timeRulerView.invalidate();
        }
    }

    // 查询的日期范围
    private Calendar[] dayRange(Date date) {
        // Both ends start from the given date and then get their time set, so any time on a day
        // gives 00:00:00 and 23:59:59 of that same day, returned as start then end.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.setTime(date);
        end.setTime(date);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        return new Calendar[]{start, end};
    }

    /**
     * Implemented by the parent fragment or the host. The selection methods may receive null when
     * no file covers the chosen time.
     */
    public interface RecordCallback {
        void showLoading();

        void onDeviceRecordSelected(EZDeviceRecordFile ezDeviceRecordFile);

        void onCloudRecordSelected(EZCloudRecordFile ezCloudRecordFile);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment implementing RecordCallback takes precedence; otherwise the host
        // context is cast, which throws ClassCastException if it does not implement the interface.
        if (getParentFragment() instanceof RecordCallback) {
            listener = (RecordCallback) getParentFragment();
        } else {
            listener = (RecordCallback) context;
        }
    }

}
