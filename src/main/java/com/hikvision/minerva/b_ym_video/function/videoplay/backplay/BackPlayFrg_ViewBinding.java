/*
 * Connects BackPlayFrg's view fields to the views with matching ids in a layout and later
 * disconnects them. The constructor looks up each required view in source and assigns it to the
 * fragment. unbind drops the fragment reference and sets those same fields back to null, after
 * which the fragment's null check on timeRulerView skips drawing.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.backplay;

import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.b_ym_video.function.videoplay.backplay.widget.MyRadioButton;
import com.hikvision.minerva.b_ym_video.function.videoplay.backplay.widget.TimeRulerView;

public class BackPlayFrg_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private BackPlayFrg target;

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has another
   * type, so the layout must contain all eleven views.
   */
  public BackPlayFrg_ViewBinding(BackPlayFrg target, View source) {
    this.target = target;

    target.checkDay = Utils.findRequiredViewAsType(source, R.id.check_day, "field 'checkDay'", MyRadioButton.class);
    target.checkWeek = Utils.findRequiredViewAsType(source, R.id.check_week, "field 'checkWeek'", MyRadioButton.class);
    target.groupbox = Utils.findRequiredViewAsType(source, R.id.groupbox, "field 'groupbox'", RadioGroup.class);
    target.timeRulerView = Utils.findRequiredViewAsType(source, R.id.timeRulerView, "field 'timeRulerView'", TimeRulerView.class);
    target.timeLine = Utils.findRequiredViewAsType(source, R.id.timeLine, "field 'timeLine'", LinearLayout.class);
    target.beforeMonth = Utils.findRequiredViewAsType(source, R.id.before_month, "field 'beforeMonth'", ImageView.class);
    target.calendarYearMonth = Utils.findRequiredViewAsType(source, R.id.calendar_year_month, "field 'calendarYearMonth'", TextView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonth'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", RelativeLayout.class);
    target.systemCalendarView = Utils.findRequiredViewAsType(source, R.id.system_calendarView, "field 'systemCalendarView'", CalendarView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BackPlayFrg target = this.target;
    // Unbinding twice throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkDay = null;
    target.checkWeek = null;
    target.groupbox = null;
    target.timeRulerView = null;
    target.timeLine = null;
    target.beforeMonth = null;
    target.calendarYearMonth = null;
    target.nextMonth = null;
    target.time = null;
    target.systemCalendarView = null;
    target.calendarView = null;
  }
}
