/*
 * Drives the time picker built by PickerBuilder on a WheelActivity. Gestures drags wheels by whole
 * items, each settle is checked to report exactly one time change, and the two top-bar buttons are
 * checked for what they pass to the select listener and for closing the dialog. The picker starts
 * at 2024-01-31 00:15 with cyclic wheels and the last of six selection flags off. Submit text is
 * set to the cancel string and cancel text to the confirm string, so buttons are found by their
 * text.
 */
package com.hikvision.minerva.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.picker.builder.PickerBuilder;
import com.hikvision.minerva.picker.view.PickerController;
import com.hikvision.minerva.wheel.WheelActivity;
import com.hikvision.minerva.wheel.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PickerBuilderTest {

    /**
     * A fixed pattern and the US locale let dates be compared as plain text.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    /**
     * Dates delivered to the select listener, one per confirm.
     */
    private final List<Date> selected = new ArrayList<>();
    /**
     * Dates from the change listener, one per wheel settle.
     */
    private final List<Date> changed = new ArrayList<>();
    private Activity activity;
    private PickerController picker;

    /** Built and shown as UrgentNoticePublishActivity does it: "confirm" is the cancel text. */
    @Before
    public void showPicker() throws Exception {
        activity = Robolectric.buildActivity(WheelActivity.class).setup().get();
        // The listener lambdas refer to picker, which is assigned by build before any click can
        // happen.
        picker = new PickerBuilder(activity)
                .setTimeChangeListener(changed::add)
                .setLabelText("请选择")
                .setSubmitText(activity.getString(R.string.ym_basiclib_cancel))
                .setCancelText(activity.getString(R.string.ym_basiclib_confirm))
                .setSelectedItems(new boolean[]{true, true, true, true, true, false})
                .setCyclic(true)
                .setOnClickListener(v -> picker.dismiss())
                .build();
        // The select listener is set on the built controller, not on the builder.
        picker.setOnTimeSelectListener((date, v) -> selected.add(date));
        Calendar start = Calendar.getInstance();
        start.setTime(format.parse("2024-01-31 00:15"));
        // January 31 is used so that a one-month step lands in a shorter month.
        picker.setDate(start);
        picker.show();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void draggedHourIsHandedOnAtConfirm() throws Exception {
        WheelView hour = wheel(R.id.hour);
        dragItems(hour, 3);

        // Dragging up by 3 items moves the hour from 00 to 03, reported through changed before any
        // button is pressed.
        assertEquals("2024-01-31 03:15", format.format(changed.get(0)));
        // The button labelled with the confirm string is the one set through setCancelText, and it
        // hands on the date.
        button(R.string.ym_basiclib_confirm).performClick();
        assertEquals(1, selected.size());
        assertEquals("2024-01-31 03:15", format.format(selected.get(0)));
        assertFalse(picker.getDialog().isShowing());
    }

    @Test
    public void monthChangeKeepsDayInMonthAndWheelsWrap() throws Exception {
        dragItems(wheel(R.id.month), 1);
        // Moving from January to February keeps the day at the month's end: 31 becomes 29 in the
        // leap year 2024.
        assertEquals("2024-02-29 00:15", format.format(changed.get(0)));

        // One item down from hour 00 on a cyclic wheel wraps to 23.
        dragItems(wheel(R.id.hour), -1);
        assertEquals("2024-02-29 23:15", format.format(changed.get(1)));

        // A fling runs on past the finger's ~7 items and settles on a whole item, which confirm hands on.
        WheelView minute = wheel(R.id.min);
        // The drag runs from 5px above the bottom of the wheel up to y = 5, almost its full
        // height.
        Gestures.drag(minute, minute.getWidth() / 2F, minute.getHeight() - 5, 5, false);
        Gestures.awaitMain(() -> changed.size() == 3);
        // Total scroll divided by item height counts the items passed, e.g. 360 / 30 = 12.0; a
        // whole number shows the wheel settled on an item boundary.
        float items = minute.getTotalScrollY() / minute.getItemHeight();
        assertEquals(Math.round(items), items, 0.001);
        assertTrue(items > 10);

        // This button carries the cancel label, so the select listener receives nothing.
        button(R.string.ym_basiclib_cancel).performClick();
        assertTrue(selected.isEmpty());
        assertFalse(picker.getDialog().isShowing());
        // Shown again with the wheels where they stopped, so confirm hands on the dragged date.
        picker.show();
        button(R.string.ym_basiclib_confirm).performClick();
        // The minute is read from the wheel, not fixed, because how far the fling runs depends on
        // its speed.
        assertEquals(String.format(Locale.US, "2024-02-29 23:%02d", minute.getCurrentItem()),
                format.format(selected.get(0)));
    }

    private WheelView wheel(int id) {
        WheelView wheel = (WheelView) picker.getContentContainer().findViewById(id);
        // A hidden wheel means the selection flags show other wheels than the test expects, so the
        // test fails early here.
        assertEquals(View.VISIBLE, wheel.getVisibility());
        return wheel;
    }

    /** Drags the wheel up by the given number of items (down when negative) and waits for it to settle. */
    private void dragItems(WheelView wheel, int items) throws Exception {
        int before = changed.size();
        float centre = wheel.getHeight() / 2F;
        // Dragging from the centre to centre − items × itemHeight moves the content up by that
        // many items; with 3 items, height 40 and centre 200 the finger ends at 80.
        Gestures.drag(wheel, wheel.getWidth() / 2F, centre, centre - items * wheel.getItemHeight(), true);
        // After the first change arrives, the sleep and idle give any repeat report time to come
        // in before the count is checked.
        Gestures.awaitMain(() -> changed.size() > before);
        // Reported once per settle, not again and again.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, changed.size());
    }

    /**
     * Searches the top bar for a Button whose text matches and throws AssertionError when none
     * does.
     */
    private Button button(int textRes) {
        String text = activity.getString(textRes);
        ViewGroup bar = (ViewGroup) picker.getContentContainer().findViewById(R.id.rv_topbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
