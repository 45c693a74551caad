/*
 * Exercises the home-shortcut editor. It opens the editor from the home grid's "更多" tile and
 * enters edit mode. In edit mode it checks the seven-shortcut cap, drags the first tile one place
 * right, removes one shortcut and adds another. Leaving edit mode saves the order, and the test
 * checks that a tile then opens its screen with the school name. Last, it builds a fresh
 * MainActivity and waits until the grid shows the saved order followed by "更多". The helpers read
 * tile titles by layout position and send raw touch events to drive ItemTouchHelper's long-press
 * drag.
 */
package com.hikvision.minerva.b_ym_basicfun.function.functions;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.LeaveManageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FunctionListActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void shortcutsReorderedAndMovedAreSavedAndTheHomeTabShowsThemAfterARestart() throws Exception {
        TestLogin.login();
        RecyclerView homeTab = homeGrid();
        // The home tab's "more" tile starts the list (startActivityForResultWithBundle, SCHOOLNAME).
        tile(homeTab, "更多").performClick();
        // The grid's context is the MainActivity that recorded the start. Its intent is reused to
        // build the editor.
        Intent intent = shadowOf((MainActivity) homeTab.getContext()).getNextStartedActivityForResult().intent;
        FunctionListActivity list = Robolectric.buildActivity(FunctionListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView home = list.findViewById(R.id.nomal_list);
        RecyclerView more = list.findViewById(R.id.more_list);
        // At the start, home holds seven shortcuts and "more" holds two.
        assertEquals(asList("人脸录入", "学生请假", "校园视频", "班级评价", "智慧班牌", "课堂考勤", "我的考勤\n(课堂)"), titles(home));
        assertEquals(asList("课表查看", "我的课表"), titles(more));

        list.findViewById(R.id.edit).performClick();
        ShadowLooper.idleMainLooper();
        // Home holds 7 shortcuts: one more is refused.
        tile(more, "课表查看").findViewById(R.id.add_img).performClick();
        assertEquals("首页最多添加7个应用", ShadowToast.getTextOfLatestToast());
        assertEquals(7, titles(home).size());

        // Dragging tile 0 one place right swaps the first two tiles, so "学生请假" moves to the front.
        dragRight(home, 0);
        assertEquals("学生请假", titles(home).get(0));
        // A removed shortcut goes to the end of the "more" list, and adding "我的课表" brings home
        // back to seven.
        tile(home, "人脸录入").findViewById(R.id.del_img).performClick();
        ShadowLooper.idleMainLooper();
        tile(more, "我的课表").findViewById(R.id.add_img).performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(1600); // the edit button's click guard
        // This second tap on edit leaves edit mode, which saves the new home order.
        list.findViewById(R.id.edit).performClick();
        ShadowLooper.idleMainLooper();
        List<String> saved = asList("学生请假", "校园视频", "班级评价", "智慧班牌", "课堂考勤", "我的考勤\n(课堂)", "我的课表");
        assertEquals(saved, titles(home));
        assertEquals(asList("课表查看", "人脸录入"), titles(more));
        // Out of edit mode a tile opens its screen, with the school name the home tab handed on.
        tile(home, "学生请假").performClick();
        Intent leave = shadowOf(list).getNextStartedActivity();
        assertEquals(LeaveManageActivity.class.getName(), leave.getComponent().getClassName());
        // The school name travels in a Bundle stored under the extra "BUNDLE", keyed "SCHOOLNAME".
        assertEquals(serverRule.server().seed.school.name, leave.getBundleExtra("BUNDLE").getString("SCHOOLNAME"));

        // A new start of the home screen reads the saved order.
        List<String> shown = new ArrayList<>(saved);
        // The home grid always ends with the "更多" tile after the saved shortcuts.
        shown.add("更多");
        RecyclerView restarted = homeGrid();
        Gestures.awaitMain(() -> shown.equals(titles(restarted)));
    }

    private static RecyclerView homeGrid() throws InterruptedException {
        // A new MainActivity is built on each call, so the second call shows the order read back
        // from storage.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_home_function_list);
        Gestures.awaitMain(() -> titles(grid).contains("更多"));
        return grid;
    }

    /** Long-presses a tile (ItemTouchHelper's long-press drag) and drags it one tile to the right. */
    private static void dragRight(RecyclerView grid, int position) {
        View tile = grid.getLayoutManager().findViewByPosition(position);
        // Touches are aimed at the tile's centre in the grid's coordinates.
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        Gestures.send(grid, down, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding still longer than the long-press timeout lets ItemTouchHelper start the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Six steps of 0.2 tile widths move the touch 1.2 widths in total. The small steps let
        // ItemTouchHelper register the pass over the neighbouring tile.
        for (int i = 1; i <= 6; i++) {
            Gestures.send(grid, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + tile.getWidth() * 0.2f * i, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Gestures.send(grid, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + tile.getWidth() * 1.2f, y);
        // One idle second lets the drop animation finish and the adapter settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View tile(RecyclerView grid, String title) {
        // findViewByPosition returns null for positions not laid out, so only visible tiles can be
        // found.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View view = grid.getLayoutManager().findViewByPosition(i);
            if (view != null && title.equals(((TextView) view.findViewById(R.id.tv_function_title)).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no tile " + title + " in " + titles(grid));
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        // Positions that are not laid out give null entries, and a missing adapter gives an empty
        // list. Comparisons against expected lists therefore fail until every tile is shown.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getItemCount(); i++) {
            View view = grid.getLayoutManager().findViewByPosition(i);
            titles.add(view == null ? null : ((TextView) view.findViewById(R.id.tv_function_title)).getText().toString());
        }
        return titles;
    }
}
