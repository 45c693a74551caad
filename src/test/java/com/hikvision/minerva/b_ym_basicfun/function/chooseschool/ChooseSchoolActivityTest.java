/*
 * Signs in as a district user and then picks a school, checking that the home tab switches from
 * the district's figures to that school's. The school is picked either by walking the organisation
 * tree in ChooseSchoolActivity or through SchoolSearchActivity. Robolectric does not start
 * activities on its own: each test takes the recorded start intent, builds the next activity from
 * it, and passes its result back with receiveResult. The helpers share the main and home fields,
 * so openDistrictHome must run before tapSchoolName and homeShowsHillside. The search test also
 * reopens the search screen to find the keyword it stored.
 */
package com.hikvision.minerva.b_ym_basicfun.function.chooseschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.basic.LoginScreens;
import com.hikvision.minerva.b_ym_basicfun.function.chooseschool.schoolsearch.SchoolSearchActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.BottomBar;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A district user (zhouqing, whose tenant is the district 滨江区 above 滨江小学 and, under
 * 北部片区, 青山小学) picks the school the home tab shows. 青山小学: 2 devices (1
 * online), 2 teachers, 3 students.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseSchoolActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    /**
     * Set by openDistrictHome and read by the other helpers.
     */
    private MainActivity main;
    private View home;

    /** Logs in on the login screen and opens the home tab with the district's figures. */
    private void openDistrictHome() throws Exception {
        LoginScreens login = new LoginScreens();
        login.type(R.id.ip_basicfun_login_frg_account, "zhouqing");
        login.type(R.id.ip_basicfun_login_frg_pwd, "Lead-2024");
        login.click(R.id.btn_basicfun_login_frg_login);
        // The login screen only records the start of MainActivity, so the test builds MainActivity
        // itself on the next line.
        assertEquals(MainActivity.class.getName(), login.nextScreen());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom bar's current fragment at start is the home tab, whose view holds the
        // figures.
        home = ((BottomBar) main.findViewById(R.id.bb_basicfun_main_act_bar)).getCurrentFragment().getView();
        // Figures load asynchronously, so the test waits for the district's device total of "6"
        // before reading the others.
        Gestures.awaitMain(() -> "6".equals(text(home.findViewById(R.id.ym_device_statistics), R.id.tv_right_content)));
        assertEquals("滨江区", text(home, R.id.tv_home_school_title));
        assertEquals("66.67%", text(home.findViewById(R.id.ym_device_statistics), R.id.tv_left_content));
        assertEquals("2", text(home.findViewById(R.id.ym_school_statistics), R.id.tv_left_content));
    }

    /** Taps the school name; the chooser the home tab asked for, started with its own Intent. */
    private ShadowActivity.IntentForResult tapSchoolName() throws Exception {
        // Advances the main looper's clock two seconds so delayed work the home tab posted has run
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.tv_home_school_title).performClick();
        // Takes the request the home tab recorded. Its intent carries the extras the chooser is
        // built with.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChooseSchoolActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /** The home tab gets the chooser's answer and shows the figures of 青山小学. */
    private void homeShowsHillside(ShadowActivity.IntentForResult request, Activity chooser) throws Exception {
        // The chooser answers with result code 1003. The result is then delivered to MainActivity
        // against the original request intent.
        assertEquals(1003, shadowOf(chooser).getResultCode());
        shadowOf(main).receiveResult(request.intent, 1003, shadowOf(chooser).getResultIntent());
        // 青山小学 has 2 devices, 1 of them online. That gives the total "2", the online count "1" and
        // a rate of "50%".
        Gestures.awaitMain(() -> "2".equals(text(home.findViewById(R.id.ym_device_statistics), R.id.tv_right_content)));
        assertEquals("青山小学", text(home, R.id.tv_home_school_title));
        assertEquals("1", text(home.findViewById(R.id.ym_device_statistics), R.id.tv_between_content));
        assertEquals("50%", text(home.findViewById(R.id.ym_device_statistics), R.id.tv_left_content));
        assertEquals("3", text(home.findViewById(R.id.ym_school_statistics), R.id.tv_right_content));
    }

    @Test
    public void aSchoolPickedInTheOrganisationTreeIsShownAtHome() throws Exception {
        openDistrictHome();
        ShadowActivity.IntentForResult request = tapSchoolName();
        // Built from the home tab's own intent so the chooser gets the extras the home tab put
        // there.
        Activity chooser = Robolectric.buildActivity(ChooseSchoolActivity.class, request.intent).setup().get();
        tapRow(chooser, "北部片区");
        tapRow(chooser, "青山小学");
        homeShowsHillside(request, chooser);
    }

    /** The search keeps its keyword in the ObjectBox store, whose native library is x86-64 only. */
    @Test
    public void aSchoolFoundBySearchIsShownAtHomeAndTheKeywordIsKept() throws Exception {
        // The search keyword goes through ObjectBox, whose JVM library needs x86-64, so the test
        // is skipped elsewhere.
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        openDistrictHome();
        ShadowActivity.IntentForResult request = tapSchoolName();
        Activity chooser = Robolectric.buildActivity(ChooseSchoolActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Tapping the search bar starts SchoolSearchActivity for a result, not an in-place search.
        chooser.findViewById(R.id.et_basiclib_searchbar_content).performClick();
        ShadowActivity.IntentForResult searchRequest = shadowOf(chooser).getNextStartedActivityForResult();
        Activity search = Robolectric.buildActivity(SchoolSearchActivity.class, searchRequest.intent).setup().get();
        EditText keyword = search.findViewById(R.id.et_basiclib_searchbar_content);
        keyword.setText("青山");
        // The Enter key submits the keyword typed just before.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        tapRow(search, "青山小学");
        // The search screen's result goes back to the chooser, which then sets the result that
        // homeShowsHillside checks.
        shadowOf(chooser).receiveResult(searchRequest.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        homeShowsHillside(request, chooser);

        // The next search shows the keyword in its history.
        Activity again = Robolectric.buildActivity(SchoolSearchActivity.class, searchRequest.intent).setup().get();
        Gestures.awaitMain(() -> CampusScreens.find(again.getWindow().getDecorView(), "青山") != null);
    }

    /** Waits for the row showing name in the screen's list and taps it. */
    private static void tapRow(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        Gestures.awaitMain(() -> CampusScreens.find(root, name) != null);
        View row = CampusScreens.find(root, name);
        // Climbs from the matching text to the direct child of the RecyclerView, the item view
        // that takes clicks. tapRow therefore needs the name to be inside a RecyclerView.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Runs the work the click posted on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
