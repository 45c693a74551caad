/*
 * Robolectric tests that drive the home tab of MainActivity against the seeded server. Before each
 * test, TestLogin.login() stores a session and a fresh MainActivity is built. openHome finds the
 * home fragment's view through the bottom bar and waits until its figures have loaded, so later
 * assertions read settled text. The two text helpers read TextViews, either directly or nested one
 * level inside a compound view whose children reuse the same ids. The tests cover the figures, the
 * teacher/student switch, pull-to-refresh, the function grid's launch targets and the rolling
 * alarm notice.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.EvaluateManageActivity;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.AlarmDetailActivity;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.functions.FunctionListActivity;
import com.hikvision.minerva.b_ym_basicfun.function.mindpancard.MindPanCardActivity;
import com.hikvision.minerva.b_ym_basicfun.function.webattendance.WebAttendanceActivity;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.BottomBar;
import com.hikvision.minerva.b_ym_face.function.facelist.FaceListActivity;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.LeaveManageActivity;
import com.hikvision.minerva.b_ym_video.function.videoplay.VideoPlayActivity;
import com.hikvision.minerva.c_ym_basiclib.config.UrlConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab of MainActivity for the seeded teacher of 滨江小学, whose figures the
 * server counts from its "home" records: 4 devices (3 online); 3 teachers (2 arrived, 1 absent);
 * 7 students (4 arrived, 2 on leave, 1 absent).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Gives each test the server whose seeded records the asserted figures come from.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();

    /** Starts MainActivity (logged in before) and waits for the home figures; returns the home tab's view. */
    private static View openHome(MainActivity activity) throws InterruptedException {
        // Reads the view of whichever fragment the bottom bar shows right after setup; every test
        // here treats it as the home tab.
        View home = ((BottomBar) activity.findViewById(R.id.bb_basicfun_main_act_bar)).getCurrentFragment().getView();
        // Both the device total and the teachers' arrived counter must be non-empty, because they
        // come from separate parts of the screen and waiting for one alone could return before the
        // other has loaded.
        Gestures.awaitMain(() -> !text(home, R.id.ym_device_statistics, R.id.tv_right_content).isEmpty()
                && !text(home, R.id.ybwiv_actual, R.id.tv_item_content).isEmpty());
        // The attendance counters count up for a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Returned only after the one-second idle, so callers see final counter values rather than
        // intermediate ones.
        return home;
    }

    /**
     * The found view is cast to TextView, so id must name a TextView under root: a missing id
     * fails with a NullPointerException and a non-text view with a ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the child of that id inside the compound view of id parent. */
    static String text(View root, int parent, int id) {
        // Needed because compound views such as ym_device_statistics reuse the same child ids
        // (tv_left_content, tv_right_content), so a child is only unique when looked up inside its
        // parent.
        return text(root.findViewById(parent), id);
    }

    @Test
    public void homeShowsTheSchoolItsDevicesAndTodaysTeachers() throws Exception {
        // Stores a logged-in session before the activity starts, as openHome requires.
        TestLogin.login();
        View home = openHome(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("滨江小学", text(home, R.id.tv_home_school_title));
        // 3 online of 4 devices gives 3 / 4 = 0.75, shown as 75%; the between and right figures
        // are the online count and the total.
        assertEquals("75%", text(home, R.id.ym_device_statistics, R.id.tv_left_content));
        assertEquals("3", text(home, R.id.ym_device_statistics, R.id.tv_between_content));
        assertEquals("4", text(home, R.id.ym_device_statistics, R.id.tv_right_content));
        // Each figure stands under the label that names it.
        assertEquals("在线率", text(home, R.id.ym_device_statistics, R.id.tv_left_title));
        assertEquals("总数", text(home, R.id.ym_device_statistics, R.id.tv_right_title));
        // In the school block, the between and right figures equal the seed's 3 teachers and 7
        // students, and the left one shows 1.
        assertEquals("1", text(home, R.id.ym_school_statistics, R.id.tv_left_content));
        assertEquals("3", text(home, R.id.ym_school_statistics, R.id.tv_between_content));
        assertEquals("7", text(home, R.id.ym_school_statistics, R.id.tv_right_content));
        // The attendance block starts on teachers: 2 arrived and 1 absent, as seeded.
        assertEquals("2", text(home, R.id.ybwiv_actual, R.id.tv_item_content));
        assertEquals("1", text(home, R.id.ybwiv_bsence, R.id.tv_item_content));
        // Teachers have no leave counter; 1 absent of 3 rounds to 33%.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ybwiv_leave).getVisibility());
        // The arrived share, 2 of 3, appears as a whole percentage with a trailing .0.
        assertEquals("67.0%", text(home, R.id.tv_chart_in));
    }

    @Test
    public void theStudentSwitchShowsTheStudentsFigures() throws Exception {
        TestLogin.login();
        View home = openHome(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Taps the right-hand option of the role chooser, which switches the attendance block to
        // students.
        home.findViewById(R.id.rcv_choose_role).findViewById(R.id.tv_right).performClick();
        // Waits for the arrived counter to read exactly 4, the students' value, so the teachers' 2
        // cannot satisfy it; the one-second idle then lets the counters finish counting up, as in
        // openHome.
        Gestures.awaitMain(() -> text(home, R.id.ybwiv_actual, R.id.tv_item_content).equals("4"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4", text(home, R.id.ybwiv_actual, R.id.tv_item_content));
        // Students do have a leave counter, 2 on leave, and it becomes visible.
        assertEquals("2", text(home, R.id.ybwiv_leave, R.id.tv_item_content));
        assertEquals("1", text(home, R.id.ybwiv_bsence, R.id.tv_item_content));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ybwiv_leave).getVisibility());
        // 1 absent of 7 rounds to 14%.
        assertEquals("86.0%", text(home, R.id.tv_chart_in));
    }

    @Test
    public void pullingDownReloadsTheFigures() throws Exception {
        TestLogin.login();
        View home = openHome(Robolectric.buildActivity(MainActivity.class).setup().get());
        ((TextView) home.findViewById(R.id.ym_device_statistics).findViewById(R.id.tv_right_content)).setText("");
        // The device total was cleared just above, so the later wait for "4" can only pass once
        // the reload has written it again.
        SwipeRefreshLayout refresh = home.findViewById(R.id.swp_basicfun_home_act_refresh);
        // Drags at mid-width from y = 20 down to 80% of the layout's height, far enough that the
        // layout enters the refreshing state asserted next.
        Gestures.drag(refresh, refresh.getWidth() / 2F, 20, refresh.getHeight() * 0.8F, true);
        assertTrue(refresh.isRefreshing());
        // The spinner then settles in an animation whose end (on a drawn frame; Robolectric draws
        // none) hands on to the refresh listener: end it.
        View spinner = refresh.getChildAt(refresh.getChildCount() - 1);
        // onAnimationEnd is protected on View, so it is reached by reflection and made accessible
        // before being invoked on the spinner, the layout's last child.
        java.lang.reflect.Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner);
        // The total coming back as 4 shows the figures were fetched again; the spinner is then
        // expected to stop.
        Gestures.awaitMain(() -> "4".equals(text(home, R.id.ym_device_statistics, R.id.tv_right_content)));
        Gestures.awaitMain(() -> !refresh.isRefreshing());
    }

    @Test
    public void eachFunctionTileOpensItsScreen() throws Exception {
        TestLogin.login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = openHome(activity);
        RecyclerView grid = home.findViewById(R.id.rv_home_function_list);
        // The hybrid base URL from configuration prefixes the two web attendance entries, so the
        // expected URLs follow whatever base the setup uses.
        String hybrid = UrlConfig.getHybridUrl();
        // Each row pairs the screen a tile must open, in grid order, with the URL it must carry in
        // its BUNDLE extra, or null where no URL is checked.
        Object[][] expected = {
                {FaceListActivity.class, null}, {LeaveManageActivity.class, null}, {VideoPlayActivity.class, null},
                {EvaluateManageActivity.class, null}, {MindPanCardActivity.class, null},
                {WebAttendanceActivity.class, hybrid + "/classroomAttendance/leaderCount"},
                {WebAttendanceActivity.class, hybrid + "/myAttendance/headmaster"},
                {FunctionListActivity.class, null}};
        // The grid must hold exactly these eight tiles, so an added or removed tile fails here
        // before any click.
        assertEquals(expected.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            // findViewHolderForAdapterPosition returns null for a position that has not been laid
            // out, so every tile must be bound for this loop to work.
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the one
            // its own click started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) expected[i][0]).getName(), next.getComponent().getClassName());
            if (expected[i][1] != null) {
                assertEquals(expected[i][1], next.getBundleExtra("BUNDLE").getString("URL"));
            }
            // Starting the target with the very intent the tile sent checks that the intent
            // carries what the screen needs; a screen that finishes during setup fails with its
            // class name as the message.
            android.app.Activity screen = Robolectric.buildActivity(((Class<?>) expected[i][0])
                    .asSubclass(android.app.Activity.class), next).setup().get();
            assertFalse(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void theLatestAlarmRollsInTheNoticesAndATapOpensIt() throws Exception {
        TestLogin.login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = openHome(activity);
        ViewSwitcher notices = home.findViewById(R.id.textSwither);
        // The newest of the school's alarms (the hall camera's 12:30 intrusion) rolls in first.
        Gestures.awaitMain(() -> !text(notices.getCurrentView(), R.id.tv_notice_content).isEmpty());
        // Read only after the wait, since the switcher swaps its current view as notices roll.
        View notice = notices.getCurrentView();
        assertEquals("报警", text(notice, R.id.tv_home_notice_type));
        assertEquals("礼堂摄像机 区域入侵", text(notice, R.id.tv_notice_content));
        // The no-notice placeholder is hidden once a notice is shown.
        assertEquals(View.GONE, home.findViewById(R.id.tv_notice_no).getVisibility());

        // Tapping the content text opens the alarm's detail; the started intent carries the alarm
        // row as a Serializable under ALARM_INFO.
        notice.findViewById(R.id.tv_notice_content).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ev-hall-03", ((AlarmRecordListResponseBodyRow) next.getSerializableExtra("ALARM_INFO")).getRowKey());
        // The detail screen is started from that intent and loads the alarm it names; the device
        // name arrives asynchronously, so it is awaited and the title is checked afterwards.
        AlarmDetailActivity detail = Robolectric.buildActivity(AlarmDetailActivity.class, next).setup().get();
        TextView device = detail.findViewById(R.id.tv_alarm_detail_act_device_name);
        Gestures.awaitMain(() -> "礼堂摄像机".equals(device.getText().toString()));
        assertEquals("区域入侵", ((TextView) detail.findViewById(R.id.tv_alarm_detail_act_alarm_title)).getText().toString());
    }
}
