package com.hikvision.minerva.b_ym_basicfun.function.home;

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
import com.youth.banner.FragmentBanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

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
        assertEquals("PE office", text(list.getChildAt(1), R.id.tv_ranking_item_class));

        // Students (page 1): three classes over two days; the 2023 record of Class 2A is out.
        FragmentBanner banner = screen.findViewById(R.id.fragment_banner);
        banner.getViewPager().setCurrentItem(1);
        View students = ((FragmentPagerAdapter) banner.getViewPager().getAdapter()).getItem(1).getView();
        Gestures.awaitMain(() -> "75".equals(text(students, R.id.tv_statistics_min)));
        assertEquals("100", text(students, R.id.tv_statistics_max));
        assertEquals("86.1", text(students, R.id.tv_statistics_average));
        assertEquals("班级排名", text(screen, R.id.tv_data_class_role));
        Gestures.awaitMain(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("Class 1A", text(list.getChildAt(1), R.id.tv_ranking_item_class));
        assertEquals("75%", text(list.getChildAt(2), R.id.tv_ranking_item_percentage));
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
        Gestures.drawFrames(((FragmentPagerAdapter) banner.getViewPager().getAdapter()).getItem(1).getView(), 1);
        awaitText(screen, R.id.tv_statistics_max, "100");
        Gestures.drawFrames(screen.getRootView(), 1);
    }

    /**
     * Logs in, opens the statistics tab of MainActivity, taps "year" and steps back to 2024;
     * returns the tab's view.
     */
    public static View openYear2024() throws InterruptedException {
        TestLogin.login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = activity.findViewById(R.id.bb_basicfun_main_act_bar);
        float x = bar.getWidth() / 4f * MainActivity.TAB_STATISTICS + bar.getWidth() / 8f;
        long down = SystemClock.uptimeMillis();
        Gestures.send(bar, down, down, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        Gestures.send(bar, down, down + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        Gestures.awaitMain(() -> bar.getCurrentFragment() instanceof DataStatisticsFragment
                && bar.getCurrentFragment().getView() != null);
        View screen = bar.getCurrentFragment().getView();
        screen.findViewById(R.id.tv_year).performClick();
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

    private static void awaitText(View root, int id, String expected) throws InterruptedException {
        Gestures.awaitMain(() -> expected.equals(text(root, id)));
    }
}
