/*
 * Boots the app under Robolectric with the test server running and checks that the app's
 * singletons and the Rx error handler are set up. It then follows the first-run route: the start
 * screen, then the guide, then the login screen. follow builds each screen from the intent the
 * previous one started, and print and collect write the visible texts of every screen reached to
 * standard output. That output lets a reader see the route.
 */
package com.hikvision.minerva;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicActivity;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.ui.GuideActivity;
import com.hikvision.minerva.ui.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): boots App against the replacement server, launches StartActivity
 * as the launcher does and follows its route, printing each screen it reaches and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void appStartsThroughBaseApp() {
        // Robolectric creates the application before the test, so the base class's instance and
        // the utility context must both be that same object.
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApp.getInstance());
        assertSame(app, AppUtils.getContext());
        // RxJavaPlugins returns null until a handler is set, so this checks that app startup
        // installed one.
        assertNotNull(RxJavaPlugins.getErrorHandler());
    }

    @Test
    public void aCleanStartRoutesThroughTheGuideToTheLoginScreen() {
        System.out.println("Started " + AppUtils.getString(R.string.ym_basicres_hik_app_name)
                + " against the replacement server at " + System.getProperty("minerva.server"));
        // setup runs the activity through create, start and resume, as the launcher would.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        print(start);
        // Advances the main looper by one second so that work the start screen posts with a delay
        // runs before its started intent is read.
        shadowOf(start.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Activity guide = follow(start);
        assertEquals(GuideActivity.class, guide.getClass());
        // The user taps the guide page.
        guide.findViewById(R.id.img_app_act_guide_page_show).performClick();

        Activity login = follow(guide);
        assertEquals(BasicActivity.class, login.getClass());
    }

    /** Starts the screen that from started, and prints it. */
    private static Activity follow(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue and returns null when
        // nothing was started; the assert reports which screen failed.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        Activity screen;
        try {
            // The screen class comes from the intent's component, and the same intent is passed in
            // so the next screen sees its extras.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Runs what the new screen posted during setup, so the texts printed reflect its first
        // state.
        ShadowLooper.idleMainLooper();
        print(screen);
        return screen;
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen " + screen.getClass().getName() + ": " + texts);
    }

    /** The texts (and the hints of empty fields) of the visible views. */
    private static void collect(View view, List<String> texts) {
        // Both INVISIBLE and GONE views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText reports its hint instead; other empty TextViews, and fields with
            // no hint, add nothing.
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        // Children are walked depth first in child order, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
