/*
 * Lays a QuickIndexBar out at 40 by 290 px and feeds it one gesture at a time through
 * Gestures.send, collecting each letter its listener reports. The checks are that only a change of
 * slot is reported, that a new touch after lifting reports the last letter again, and that touches
 * in the left half are ignored.
 */
package com.hikvision.minerva.b_ym_common.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.hikvision.minerva.Gestures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QuickIndexBarTest {

    @Test
    public void touchAndDragReportTheLetterUnderTheFinger() {
        QuickIndexBar bar = new QuickIndexBar(RuntimeEnvironment.getApplication());
        List<String> letters = new ArrayList<>();
        bar.setListener(letters::add);
        // 29 slots of 10 px: an empty one on top, then A to Z and #.
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(290, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 290);

        long down = SystemClock.uptimeMillis();
        // y / 10 picks the slot. 35 gives slot 3, which after the empty slot, A and B is C. 38
        // also gives 3, so nothing new is added. 275 gives 27, the # after A to Z.
        Gestures.send(bar, down, down, MotionEvent.ACTION_DOWN, 30, 35);        // C
        Gestures.send(bar, down, down + 10, MotionEvent.ACTION_MOVE, 30, 38);   // still C
        Gestures.send(bar, down, down + 20, MotionEvent.ACTION_MOVE, 30, 45);   // D
        Gestures.send(bar, down, down + 30, MotionEvent.ACTION_MOVE, 30, 275);  // #
        Gestures.send(bar, down, down + 40, MotionEvent.ACTION_UP, 30, 275);
        assertEquals(Arrays.asList("C", "D", "#"), letters);

        // After lifting, the same letter is reported again; the left half takes no touch.
        Gestures.send(bar, down, down + 50, MotionEvent.ACTION_DOWN, 30, 275);
        assertEquals("#", letters.get(3));
        Gestures.send(bar, down, down + 60, MotionEvent.ACTION_UP, 30, 275);
        // x 10 lies in the left 20 px of the 40 px bar.
        Gestures.send(bar, down + 70, down + 70, MotionEvent.ACTION_DOWN, 10, 35);
        assertEquals(4, letters.size());
    }
}
