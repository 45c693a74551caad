/*
 * Checks WeekPicker's round trip: Monday is preset as index 1, three rows are tapped, and confirm
 * must hand on Wednesday and Friday as indexes 3 and 5, with their names, before the dialog
 * closes. The listener is wired to dismiss on both cancel and confirm, and the result is captured
 * in a field for the asserts.
 */
package com.hikvision.minerva.picker;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.hikvision.minerva.picker.view.WeekPicker;
import com.hikvision.minerva.wheel.WheelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class WeekPickerTest {

    /**
     * Filled by onConfirm; it stays null if confirm never fires, and the later assert then throws.
     */
    private WeekPicker.SelectedResult result;

    /** Set up as PublicityPublishActivity.showWeekPicker does it, with Monday chosen before. */
    @Test
    public void tappedDaysAreHandedOnAtConfirm() {
        Activity activity = Robolectric.buildActivity(WheelActivity.class).setup().get();
        WeekPicker picker = new WeekPicker(activity);
        picker.setCancelText(activity.getString(R.string.ym_basiclib_cancel));
        picker.setSubmitText(activity.getString(R.string.ym_basiclib_confirm));
        picker.setWeekPickerListener(new WeekPicker.WeekPickerListener() {
            @Override
            public void onCancel() {
                picker.dismiss();
            }

            @Override
            public void onConfirm() {
                result = picker.getSelectedResult();
                picker.dismiss();
            }
        });
        // The preset is applied after show; the idle that follows lets the list bind it before any
        // row is tapped.
        picker.show();
        // Indexes start at 1 for Monday: row 0 holds the preset, and rows 2 and 4 come back as 3
        // and 5.
        picker.setSelectedWeeks(Collections.singletonList(1));
        ShadowLooper.idleMainLooper();

        View root = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        RecyclerView days = (RecyclerView) root.findViewById(R.id.rv_week_select);
        // Seven rows, one per day, with index = row + 1.
        assertEquals(7, days.getChildCount());
        days.getChildAt(0).performClick(); // Monday off
        days.getChildAt(2).performClick(); // Wednesday on
        days.getChildAt(4).performClick(); // Friday on
        // The tick view is hidden for deselected days and shown for selected ones.
        assertEquals(View.GONE, days.getChildAt(0).findViewById(R.id.week_id_select_iv).getVisibility());
        assertEquals(View.VISIBLE, days.getChildAt(2).findViewById(R.id.week_id_select_iv).getVisibility());

        Button confirm = (Button) root.findViewById(R.id.btnSubmit);
        assertEquals(activity.getString(R.string.ym_basiclib_confirm), confirm.getText().toString());
        confirm.performClick();

        // Row 2 gives index 3 and row 4 gives index 5; Monday's 1 is gone after its tap.
        assertEquals(Arrays.asList(3, 5), result.getWeekIndexes());
        List<String> names = Arrays.asList(activity.getString(R.string.week_select_three),
                activity.getString(R.string.week_select_five));
        assertEquals(names, result.getWeekNames());
        // onConfirm dismissed the dialog after reading the result.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
