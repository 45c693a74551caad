/*
 * Checks where the start page routes: on the first run to the guide, whose image tap opens
 * BasicActivity, and on later launches straight to BasicActivity; with a saved login it goes to
 * MainActivity. route() is shared by both tests and advances the main looper by one second so that
 * the start page's delayed step runs.
 */
package com.hikvision.minerva.ui;

import android.content.Intent;

import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    /** Launches the start page, lets its second pass and returns the screen it started. */
    static Intent route() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Idling for one second runs the start page's delayed routing; without it the start page
        // is not yet finishing and the assert fails.
        shadowOf(start.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(start.isFinishing());
        // Returns the intent the start page fired, which decides the screen being checked.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideWhichLeadsToLoginFromThenOn() {
        Intent guideIntent = route();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        // Tapping the guide image opens BasicActivity and finishes the guide.
        guide.findViewById(R.id.img_app_act_guide_page_show).performClick();
        assertEquals(BasicActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A second launch skips the guide and goes to BasicActivity, because the guide was passed
        // on the first run.
        assertEquals(BasicActivity.class.getName(), route().getComponent().getClassName());
    }

    @Test
    public void aSavedLoginGoesStraightHome() {
        // A login is saved before launch so that the start page finds it.
        TestLogin.login();
        assertEquals(MainActivity.class.getName(), route().getComponent().getClassName());
    }
}
