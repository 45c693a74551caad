/*
 * Opens WheelActivity under Robolectric and checks its picker from the outside. The picker's first
 * child is a row holding a day wheel and a second two-item wheel. The test then drags the day
 * wheel, first a slow drag and then a fling, and counts the positions the wheel's selection
 * listener reports. Last, it checks that new data replaces that row.
 */
package com.hikvision.minerva.wheel;

import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data.StringData;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.picker.WheelPicker;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WheelActivityTest {

    @Test
    public void wheelShowsTheDaysOf2019AndSettlesOnTheDraggedDay() {
        WheelActivity activity = Robolectric.buildActivity(WheelActivity.class).setup().get();
        WheelPicker picker = (WheelPicker) activity.findViewById(R.id.wheel_picker);
        ViewGroup row = (ViewGroup) picker.getChildAt(0);
        assertEquals(2, row.getChildCount());
        WheelView days = (WheelView) row.getChildAt(0);
        WheelView periods = (WheelView) row.getChildAt(1);
        // A year of days: 365 adapter rows.
        assertEquals(365, days.getAdapter().getCount());
        assertEquals("下午", text(periods, 1));

        // The activity's own listener has no methods, so the wheel's listener is watched.
        List<Integer> reported = new ArrayList<>();
        days.setOnWheelItemSelectedListener((wheel, position) -> reported.add(position));
        // Assumes the wheel shows five items, so one item is a fifth of its height.
        int itemHeight = days.getHeight() / 5;
        float centre = days.getHeight() / 2F;
        // Moving the finger up by 10 item heights from the centre carries the wheel from the first
        // day, index 0, to index 10, the eleventh day, 01月11日.
        Gestures.drag(days, days.getWidth() / 2F, centre, centre - 10 * itemHeight, true);
        // The settle animation needs drawn frames before it reports a selection.
        Gestures.drawFrames(activity.getWindow().getDecorView(), 500);

        // Only one report for a gesture that crossed 10 items: the wheel reports where it settles,
        // not each item it passes.
        assertEquals(1, reported.size());
        // The row text is matched by its prefix only.
        assertTrue(text(days, reported.get(0)).startsWith("01月11日"));

        // A fling runs on past the finger's 4 items and reports the day it stops on, once.
        Gestures.drag(days, days.getWidth() / 2F, centre + 2 * itemHeight, centre - 2 * itemHeight, false);
        // A longer run of frames than before, so the fling can decay fully.
        Gestures.drawFrames(activity.getWindow().getDecorView(), 3000);
        assertEquals(2, reported.size());
        // Starting from index 10, the finger alone would reach index 14. Anything past 14 shows
        // the fling carried the wheel further.
        assertTrue(reported.get(1) > 14);

        // New data replaces the wheels instead of adding a second row over them.
        List<StringData> halves = new ArrayList<>();
        halves.add(new StringData("上午"));
        picker.setDataSource(halves);
        assertEquals(1, picker.getChildCount());
    }

    private static String text(WheelView wheel, int position) {
        // Builds a fresh row view through the adapter, passing a null convert view, and reads its
        // text.
        return ((TextView) wheel.getAdapter().getView(position, null, wheel)).getText().toString();
    }
}
