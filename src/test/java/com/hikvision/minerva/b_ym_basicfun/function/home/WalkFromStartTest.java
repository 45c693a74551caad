/*
 * Walks the app from StartActivity to logout in one test, starting each screen by hand, through
 * follow, from the intent its predecessor sent. Each hand-off consumes the next started intent, so
 * the order of taps and follows must match the app's own order of launches. The login token is
 * read from the account prefs after login and checked again at the end, at the server and in
 * prefs, to show that logout ended the session on both sides.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MeFragment;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.BottomBar;
import com.hikvision.minerva.b_ym_face.function.facelist.FaceListActivity;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.ui.GuideActivity;
import com.hikvision.minerva.ui.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One walk from the program's start: login, home, a function and back, the me tab, logout. */
@RunWith(RobolectricTestRunner.class)
public class WalkFromStartTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void loginHomeAFunctionBackAndLogout() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs a second of the start screen's delayed work, after which it must have launched the
        // guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity guide = follow(start, GuideActivity.class);
        guide.findViewById(R.id.img_app_act_guide_page_show).performClick();
        Activity login = follow(guide, BasicActivity.class);
        // follow already consumed the guide's intent, so any further one would be a second launch.
        assertNull("the guide opened the login screen twice", shadowOf(guide).getNextStartedActivity());

        // The login screen is a fragment inside BasicActivity's fragment group container.
        Fragment loginFragment = ((BasicActivity) login).getSupportFragmentManager().findFragmentById(R.id.frm_basicfun_basic_act_fragment_group);
        type(loginFragment.getView(), R.id.ip_basicfun_login_frg_account, TestLogin.ACCOUNT);
        type(loginFragment.getView(), R.id.ip_basicfun_login_frg_pwd, TestLogin.PASSWORD);
        loginFragment.getView().findViewById(R.id.btn_basicfun_login_frg_login).performClick();
        // Login answers asynchronously; peekNextStartedActivity waits without consuming the intent
        // that follow takes next.
        Gestures.awaitMain(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) follow(login, MainActivity.class);
        // Kept for the end, where logout must have removed it at the server.
        String token = (String) SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", "");

        BottomBar bar = main.findViewById(R.id.bb_basicfun_main_act_bar);
        View home = bar.getCurrentFragment().getView();
        // The school title serves as the sign that home has loaded.
        Gestures.awaitMain(() -> "滨江小学".equals(HomeFragmentTest.text(home, R.id.tv_home_school_title)));
        android.support.v7.widget.RecyclerView grid = home.findViewById(R.id.rv_home_function_list);
        // Position 0 of the grid is the face list tile.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity face = follow(main, FaceListActivity.class);
        // Going back from the function must finish it, returning to the main screen.
        face.onBackPressed();
        assertTrue(face.isFinishing());

        // The me tab, a finger tap on the last quarter of the bottom bar.
        float x = bar.getWidth() * 7 / 8F;
        long down = SystemClock.uptimeMillis();
        Gestures.send(bar, down, down, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2F);
        Gestures.send(bar, down, down + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2F);
        Gestures.awaitMain(() -> bar.getCurrentFragment() instanceof MeFragment && bar.getCurrentFragment().getView() != null);
        // Two seconds for the me tab's content to settle before its logout entry is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        bar.getCurrentFragment().getView().findViewById(R.id.tv_basicfun_personal_act_exit_login).performClick();
        // Confirms the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();

        Gestures.awaitMain(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(BasicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The server no longer maps the token to a user.
        assertNull("the server still takes the token", serverRule.server().user(token));
        // The stored token falls back to the empty default.
        assertEquals("", SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", ""));
    }

    /** Starts the screen that from started, which must be of the given class. */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        // Consumes the intent, so each started screen can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected, next).setup().get();
        // Runs the work the new screen posted during setup before handing it back.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void type(View root, int inputId, String text) {
        // Inputs are compound views: the EditText is the child with the shared input id inside the
        // given input view.
        EditText edit = root.findViewById(inputId).findViewById(R.id.et_basiclib_inputview_layout_input);
        edit.setText(text);
    }
}
