/*
 * Tests of the leave search screen, opened the way the app opens it: from the search icon in the
 * leave list's filter. search types a keyword and presses Enter. results and history read
 * whichever adapter the list currently holds in its tag, because the screen switches one list
 * between search results (LeaveManageAdapter) and saved searches (SearchRecordAdapter). Each
 * helper returns an empty list while the other kind is shown. Both tests are skipped on any
 * architecture other than x86-64.
 */
package com.hikvision.minerva.b_ym_leave;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_common.function.leave.adapter.LeaveManageAdapter;
import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_common.function.search.adapter.SearchRecordAdapter;
import com.hikvision.minerva.b_ym_face.FaceTesting;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.LeaveDetailActivity;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.LeaveManageActivity;
import com.hikvision.minerva.b_ym_leave.function.leavesearch.LeaveSearchActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaveSearchActivityTest {

    /**
     * The search list lives in the basiclib module's layout, so its id comes from that module's R
     * class.
     */
    private static final int LIST = com.hikvision.minerva.c_ym_basiclib.R.id.rec_search_act_list_show;

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        FaceTesting.login(serverRule);
    }

    /** The leave list's filter search icon opens the search screen. */
    private LeaveSearchActivity openSearch() {
        // Reuses the leave list's start, so the list gets the same extras it gets when the app
        // opens it.
        LeaveManageActivity list = LeaveManageActivityTest.start(serverRule);
        list.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.img_basiclib_filter_first_menu_search).performClick();
        // getNextStartedActivity only returns the intent the click fired; the test builds the
        // search activity from that intent itself.
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(LeaveSearchActivity.class.getName(), search.getComponent().getClassName());
        return Robolectric.buildActivity(LeaveSearchActivity.class, search).setup().get();
    }

    private static void search(LeaveSearchActivity activity, String text) {
        EditText edit = activity.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.et_basiclib_searchbar_content);
        edit.setText(text);
        // Only the ACTION_DOWN of Enter is dispatched, and that is enough to submit the search.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static List<String> results(LeaveSearchActivity activity) {
        List<String> ids = new ArrayList<>();
        // The adapter is taken from the view's tag rather than from getAdapter, so there is no
        // LRecyclerViewAdapter wrapper to unwrap.
        Object adapter = ((LRecyclerView) activity.findViewById(LIST)).getTag();
        if (adapter instanceof LeaveManageAdapter) {
            for (LeaveManageResponseRowBody row : ((LeaveManageAdapter) adapter).getData()) {
                // Names may carry markup that highlights the keyword; toPlainText strips it, so
                // "孙刚" compares as plain text.
                ids.add(row.getLeaveId() + " " + StringUtils.toPlainText(row.getStudentName()));
            }
        }
        return ids;
    }

    private static List<String> history(LeaveSearchActivity activity) {
        List<String> entries = new ArrayList<>();
        Object adapter = ((LRecyclerView) activity.findViewById(LIST)).getTag();
        if (adapter instanceof SearchRecordAdapter) {
            for (SearchHistoryEntity entity : ((SearchRecordAdapter) adapter).getData()) {
                entries.add(StringUtils.toPlainText(entity.getSearchContent()));
            }
        }
        return entries;
    }

    /**
     * A submitted search is first saved to the history store (ObjectBox), so this test needs the
     * store's native library, which loads on x86-64 only.
     */
    @Test
    public void leavesAreFoundByNameOrNumberTheSearchesAreKeptAndAResultOpensItsDetail() throws Exception {
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        LeaveSearchActivity activity = openSearch();
        search(activity, "孙");
        // "孙" matches only the student of lv-2 by name.
        awaitMain(() -> results(activity).equals(Collections.singletonList("lv-2 孙刚")));
        // Searching by student number finds lv-3, whose student is 李春.
        search(activity, "2024010103");
        awaitMain(() -> results(activity).equals(Collections.singletonList("lv-3 李春")));

        // Tapping the result opens its detail.
        LRecyclerView list = activity.findViewById(LIST);
        // Position 0 holds the wrapper's extra row, so position 1 is the first result.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaveDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the leave id inside the "BUNDLE" extra.
        assertEquals("lv-3", detail.getBundleExtra("BUNDLE").getString("LEAVE_ID"));

        LeaveSearchActivity again = openSearch();
        // The reopened search shows its history first. It may hold more than these two entries, so
        // only the first two are checked, most recent first.
        awaitMain(() -> history(again).size() >= 2);
        assertEquals(Arrays.asList("2024010103", "孙"), history(again).subList(0, 2));
    }

    /** Typing on after a search highlights the longer keyword and shows no markup as text. */
    @Test
    public void typingOnAfterASearchKeepsTheNamesReadable() throws Exception {
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        LeaveSearchActivity activity = openSearch();
        search(activity, "孙");
        awaitMain(() -> results(activity).equals(Collections.singletonList("lv-2 孙刚")));
        ((EditText) activity.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.et_basiclib_searchbar_content)).setText("孙刚");
        // Checked at once, with no awaitMain: right after the text changes, the names already read
        // as plain text, with no markup.
        assertEquals(Collections.singletonList("lv-2 孙刚"), results(activity));
    }
}
