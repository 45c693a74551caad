package com.hikvision.minerva.b_ym_basicfun.function.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.SignedIn;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.DataStatisticsFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.HomeFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MeFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MessageFragment;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.BottomBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void tabsSwitchAndTheMeTabShowsTheUser() throws Exception {
        SignedIn.as(serverRule.server(), "linmei", "Teach-2024");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = activity.findViewById(R.id.bb_basicfun_main_act_bar);
        Gestures.awaitMain(() -> bar.getCurrentFragment() instanceof HomeFragment);

        tap(bar, MainActivity.TAB_MESSAGE);
        assertTrue(bar.getCurrentFragment() instanceof MessageFragment);
        tap(bar, MainActivity.TAB_STATISTICS);
        assertTrue(bar.getCurrentFragment() instanceof DataStatisticsFragment);
        tap(bar, MainActivity.TAB_ME);
        MeFragment me = (MeFragment) bar.getCurrentFragment();
        Gestures.awaitMain(() -> me.getView() != null && "Lin Mei".equals(
                ((TextView) me.getView().findViewById(R.id.tv_basicfun_personal_act_name)).getText().toString()));
        // The seeded avatar, a 4x3 picture of one colour, replaces the default header.
        ImageView header = me.getView().findViewById(R.id.img_basicfun_personal_act_header);
        Gestures.awaitMain(() -> header.getDrawable() instanceof GlideBitmapDrawable);
        Bitmap avatar = ((GlideBitmapDrawable) header.getDrawable()).getBitmap();
        assertEquals(Color.rgb(30, 120, 200), avatar.getPixel(0, 0));
    }

    /** A finger tap in the middle of tab index of the bottom bar. */
    private static void tap(BottomBar bar, int index) throws InterruptedException {
        float x = bar.getWidth() / 4f * index + bar.getWidth() / 8f;
        long down = SystemClock.uptimeMillis();
        Gestures.send(bar, down, down, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        Gestures.send(bar, down, down + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        Gestures.awaitMain(() -> true);
    }
}
