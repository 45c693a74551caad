/*
 * Exercises the statistics tab of MainActivity against ServerRule's server. openYear2024 taps the
 * bottom bar at the statistics slot, switches to year mode and steps back to 2024. The tests then
 * check the highest, lowest and average rates and the ranking list for the teachers' banner page 0
 * and the students' page 1. They also cover the school a district user picks at home, the emptied
 * ranking of a year without records, the week range around a Sunday, and drawing the ring with
 * native graphics. Rates arrive asynchronously, so each check first waits for one value.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.DataStatisticsFragment;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.BottomBar;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.TimeControllerBar;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.youth.banner.FragmentBanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataStatisticsTabTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void yearRatesForTeachersThenStudents() throws Exception {
        View screen = openYear2024();
        // Teachers (banner page 0): six offices on 2024-03-04; the 2025 record is out of range.
        awaitText(screen, R.id.tv_statistics_max, "100");
        assertEquals("50", text(screen, R.id.tv_statistics_min));
        assertEquals("76.5", text(screen, R.id.tv_statistics_average));
        assertEquals("教师排名", text(screen, R.id.tv_data_class_role));
        RecyclerView list = screen.findViewById(R.id.rl_class_role);
        assertEquals(5, list.getAdapter().getItemCount());
        // getChildAt(1) is the second row of the ranking.
        assertEquals("体育组", text(list.getChildAt(1), R.id.tv_ranking_item_class));

        // Students (page 1): three classes over two days; the 2023 record of 3班 is out.
        FragmentBanner banner = screen.findViewById(R.id.fragment_banner);
        banner.getViewPager().setCurrentItem(1);
        // The students' page view is taken from the banner's pager adapter. Its own figures load
        // after the page change.
        View students = ((FragmentPagerAdapter) banner.getViewPager().getAdapter()).getItem(1).getView();
        Gestures.awaitMain(() -> "75".equals(text(students, R.id.tv_statistics_min)));
        assertEquals("100", text(students, R.id.tv_statistics_max));
        assertEquals("86.1", text(students, R.id.tv_statistics_average));
        assertEquals("班级排名", text(screen, R.id.tv_data_class_role));
        // The test waits for both the adapter count and the laid-out child count, so getChildAt(1)
        // and getChildAt(2) exist.
        Gestures.awaitMain(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("一年级1班", text(list.getChildAt(1), R.id.tv_ranking_item_class));
        assertEquals("75%", text(list.getChildAt(2), R.id.tv_ranking_item_percentage));
    }

    @Test
    public void aDistrictUserSeesTheRatesOfTheSchoolPickedAtHome() throws Exception {
        // The district account's home tab first shows the district, not a school.
        TestLogin.login("zhouqing", "Lead-2024");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's school name asks the chooser, which answers with 青山小学.
        View home = ((BottomBar) main.findViewById(R.id.bb_basicfun_main_act_bar)).getCurrentFragment().getView();
        // Advances the main looper's clock two seconds before the title tap, as
        // ChooseSchoolActivityTest does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.tv_home_school_title).performClick();
        // The chooser is not run. The test builds the tenant it would send back (node "ten-2",
        // type 1) and delivers it with code 1003.
        TenantsResponseBody hillside = new TenantsResponseBody();
        hillside.setNodeId("ten-2");
        hillside.setNodeName("青山小学");
        hillside.setType(1);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1003,
                new Intent().putExtra("tenants", hillside));

        // Its two offices and two classes over two days.
        View screen = openYear2024(main);
        assertEquals("青山小学", text(screen, R.id.tv_date_title));
        awaitText(screen, R.id.tv_statistics_min, "50");
        assertEquals("100", text(screen, R.id.tv_statistics_max));
        RecyclerView list = screen.findViewById(R.id.rl_class_role);
        assertEquals(2, list.getAdapter().getItemCount());
        FragmentBanner banner = screen.findViewById(R.id.fragment_banner);
        banner.getViewPager().setCurrentItem(1);
        View students = ((FragmentPagerAdapter) banner.getViewPager().getAdapter()).getItem(1).getView();
        Gestures.awaitMain(() -> "75".equals(text(students, R.id.tv_statistics_max)));
        assertEquals("50", text(students, R.id.tv_statistics_min));
        assertEquals("班级排名", text(screen, R.id.tv_data_class_role));
    }

    @Test
    public void aYearWithoutRatesEmptiesTheRanking() throws Exception {
        View screen = openYear2024();
        RecyclerView list = screen.findViewById(R.id.rl_class_role);
        Gestures.awaitMain(() -> list.getAdapter().getItemCount() == 5);
        // No teacher records in 2023.
        Thread.sleep(1600);
        screen.findViewById(R.id.iv_change_before).performClick();
        // Stepping back to 2023, which has no teacher records, empties the ranking.
        Gestures.awaitMain(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aSundayIsShownInTheWeekItEnds() throws Exception {
        View screen = openYear2024();
        // Switches the time bar to week mode before setting the date.
        screen.findViewById(R.id.tv_week).performClick();
        Calendar sunday = Calendar.getInstance();
        sunday.set(2024, Calendar.MARCH, 10);
        ((TimeControllerBar) screen.findViewById(R.id.tcb_date_time)).setCalendar(sunday.getTime());
        // The Sunday 03-10 falls in the Monday-to-Sunday week that starts 03-04, so the label
        // spans 03-04 to 03-10.
        assertEquals("2024年03月04日-03月10日", text(screen, R.id.tv_change_show));
    }

    /**
     * Drawn (NATIVE graphics runs onDraw), the ring takes its text lines from the layout before
     * the rates arrive (the students' page has not asked yet) and from the answer after.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRingDrawsBeforeAndAfterTheRates() throws Exception {
        View screen = openYear2024();
        FragmentBanner banner = screen.findViewById(R.id.fragment_banner);
        // Draws the students' page before it has asked for rates, so the ring uses its layout
        // text.
        Gestures.drawFrames(((FragmentPagerAdapter) banner.getViewPager().getAdapter()).getItem(1).getView(), 1);
        awaitText(screen, R.id.tv_statistics_max, "100");
        // The whole tab is drawn again once the teacher rates have arrived.
        Gestures.drawFrames(screen.getRootView(), 1);
    }

    /**
     * Logs in, opens the statistics tab of MainActivity, taps "year" and steps back to 2024;
     * returns the tab's view.
     */
    public static View openYear2024() throws InterruptedException {
        TestLogin.login();
        return openYear2024(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Opens the statistics tab of the signed-in MainActivity at the year 2024; returns the tab's view. */
    public static View openYear2024(MainActivity activity) throws InterruptedException {
        BottomBar bar = activity.findViewById(R.id.bb_basicfun_main_act_bar);
        // The bar is treated as four equal slots, and x is the centre of slot TAB_STATISTICS. For
        // a 400 px bar and index 2, that is 200 + 50 = 250.
        float x = bar.getWidth() / 4f * MainActivity.TAB_STATISTICS + bar.getWidth() / 8f;
        long down = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart make a tap.
        Gestures.send(bar, down, down, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        Gestures.send(bar, down, down + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        // The tab switch is asynchronous, so this waits until the current fragment is a
        // DataStatisticsFragment with a view.
        Gestures.awaitMain(() -> bar.getCurrentFragment() instanceof DataStatisticsFragment
                && bar.getCurrentFragment().getView() != null);
        View screen = bar.getCurrentFragment().getView();
        screen.findViewById(R.id.tv_year).performClick();
        // One tap on the previous button per year between the current year and 2024, with a 1600
        // ms pause before each tap. The current year being 2024 means no taps.
        for (int year = Calendar.getInstance().get(Calendar.YEAR); year > 2024; year--) {
            Thread.sleep(1600);
            screen.findViewById(R.id.iv_change_before).performClick();
        }
        assertEquals("2024年", text(screen, R.id.tv_change_show));
        return screen;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits on the main looper until the view with that id shows exactly the expected text.
     */
    private static void awaitText(View root, int id, String expected) throws InterruptedException {
        Gestures.awaitMain(() -> expected.equals(text(root, id)));
    }
}
