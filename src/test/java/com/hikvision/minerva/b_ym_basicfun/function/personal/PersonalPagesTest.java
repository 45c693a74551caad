/*
 * Exercises the me tab's pages. openMeTab builds MainActivity, taps the last part of the bottom
 * bar with a synthetic down/up pair and waits until the MeFragment's menu list has bound. tapMenu
 * clicks a menu row by its string resource and returns the intent it started, which the tests pass
 * to Robolectric.buildActivity. The first test follows About to the statement WebView and fetches
 * that page from the fake server over HTTP. The second makes the profile call fail and expects the
 * server's message as a toast. The two helpers are public static so other tests reuse them.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MeFragment;
import com.hikvision.minerva.b_ym_basicfun.function.personal.about.AboutActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.accountinfo.AccountInfoActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.share.ShareActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.state.StateActivity;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.BottomBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalPagesTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void aboutStatementAndSharePagesOpenFromTheMeTab() throws Exception {
        // The me tab's menu and profile need a signed-in account, so login comes before the tab is
        // opened.
        TestLogin.login();
        MeFragment me = openMeTab();

        // About shows the version; its statement opens the agreement page of the server.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, tapMenu(me, R.string.ym_basicfun_about)).setup().get();
        // Compares the rendered text as a whole, so any prefix or suffix added to the version
        // fails this check.
        assertEquals("1.2.0", ((TextView) about.findViewById(R.id.tv_basicfun_about_act_version_code)).getText().toString());
        about.findViewById(R.id.tv_basicfun_about_act_version_statement).performClick();
        // Read from the About activity's own shadow, so only what that screen started is seen.
        Intent statement = shadowOf(about).getNextStartedActivity();
        assertEquals(StateActivity.class.getName(), statement.getComponent().getClassName());
        // Built from the captured intent, so the statement screen gets whatever extras About put
        // into it.
        StateActivity state = Robolectric.buildActivity(StateActivity.class, statement).setup().get();
        // The shadow only records the URL handed to the WebView; nothing is rendered, which is why
        // the page body is fetched separately below.
        String page = shadowOf((WebView) state.findViewById(R.id.vb_about)).getLastLoadedUrl();
        // The server origin is read at run time, so the expected URL is built from it rather than
        // written out.
        assertEquals(serverRule.server().origin() + "/minerva/agreement/agreement.htm", page);
        // Opens the same URL over a real connection to prove the fake server serves the agreement
        // HTML at that path.
        try (InputStream in = new URL(page).openStream()) {
            String html = new String(readAll(in), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<h1>User agreement</h1>"));
        }

        // Share shows the download code and the version.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, tapMenu(me, R.string.ym_basicfun_share)).setup().get();
        // Only checks that some drawable was set; the code's image content is not read.
        assertNotNull(((ImageView) share.findViewById(R.id.img_basicfun_share_act_qr_code)).getDrawable());
        assertEquals("1.2.0", ((TextView) share.findViewById(R.id.tv_basicfun_about_act_version_code)).getText().toString());
    }

    /** A request refused on a tab shows the server's message: the me tab's profile here. */
    @Test
    public void theMeTabShowsWhyItsProfileWasRefused() throws Exception {
        TestLogin.login();
        // Replaces the profile endpoint with an error envelope (code 42 plus a message); the tab
        // is expected to show that message as it is.
        serverRule.server().api("POST", "basic/homepage/actions/getMyCenter",
                call -> call.envelope(42, "The profile service is down", null));
        MeFragment me = openMeTab();
        // Polled, because the failed response reaches the tab asynchronously after it opens.
        Gestures.awaitMain(() -> "The profile service is down".equals(ShadowToast.getTextOfLatestToast()));
        // Account info then loads the profile itself; a new photo set there comes back to the tab.
        me.getView().findViewById(R.id.tv_basicfun_personal_act_account_info).performClick();
        // The account-info start is read from the application's shadow rather than the fragment's
        // activity.
        assertEquals(AccountInfoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Feeds the fragment the result a photo change returns, with request code 148, result code
        // 132 and a photo URL on the server; the test only asserts that the fragment is still
        // attached afterwards.
        me.onActivityResult(148, 132, new Intent().putExtra("HEADER_PIC_URL", serverRule.server().origin() + "/photo.jpg"));
        assertTrue(me.isAdded());
    }

    /** MainActivity of a signed-in user, on the me tab (the last one of the bottom bar). */
    public static MeFragment openMeTab() throws InterruptedException {
        // Built without an intent; the caller must already be logged in for the tabs to load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = main.findViewById(R.id.bb_basicfun_main_act_bar);
        long down = SystemClock.uptimeMillis();
        // 7/8 of the width falls in the last quarter of the bar: for a bar 800 px wide, x = 700,
        // tapped 10 px below its top.
        float x = bar.getWidth() * 7 / 8f;
        // Down and up share the same downTime and point, 50 ms apart, so the bar sees a single tap
        // rather than a drag.
        Gestures.send(bar, down, down, MotionEvent.ACTION_DOWN, x, 10);
        Gestures.send(bar, down, down + 50, MotionEvent.ACTION_UP, x, 10);
        // The cast assumes the tapped slot holds MeFragment; any other fragment there throws
        // ClassCastException.
        MeFragment me = (MeFragment) bar.getCurrentFragment();
        // Waits for both the view and the share row, so the menu list is laid out before tapMenu
        // searches it.
        Gestures.awaitMain(() -> me.getView() != null && menuItem(me, R.string.ym_basicfun_share) != null);
        return me;
    }

    /** Taps the me tab's menu row with that title; returns the screen it starts. */
    public static Intent tapMenu(MeFragment me, int title) {
        // Throws NullPointerException when no bound row has that title.
        menuItem(me, title).performClick();
        // Taken from the application's queue, so the intent is consumed and a second call returns
        // the next one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View menuItem(MeFragment me, int title) {
        // Only attached children are searched, so a row scrolled out of the list is not found.
        RecyclerView list = me.getView().findViewById(R.id.rec_basicfun_personal_act_item_menu);
        String name = me.getString(title);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_basicfun_item_personal_menu_name);
            // contentEquals compares with the CharSequence directly, with no String copy of the
            // row's text.
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream; the test > 0 also stops on a zero-length read.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
