/*
 * Tests the student search screen reached from the face list's filter. An empty query is refused,
 * and queries by name or student number show matching rows, an empty view when nothing matches,
 * and a history of past searches. The screen keeps its current adapter as the list view's tag, so
 * resultNames and history tell the results view from the history view by the tag's type and return
 * an empty list for the other. Names pass through StringUtils.toPlainText before they are
 * compared.
 */
package com.hikvision.minerva.b_ym_face;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_common.function.search.adapter.SearchRecordAdapter;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_face.function.facelist.FaceListActivity;
import com.hikvision.minerva.b_ym_face.function.facelist.adapter.FaceListAdapter;
import com.hikvision.minerva.b_ym_face.function.searchfaceinfo.SearchFaceInfoActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchFaceInfoActivityTest {

    private static final int SEARCH_BAR = com.hikvision.minerva.c_ym_basiclib.R.id.et_basiclib_searchbar_content;
    private static final int LIST = com.hikvision.minerva.c_ym_basiclib.R.id.rec_search_act_list_show;

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        FaceTesting.login(serverRule);
    }

    /** The face list's filter search icon opens the search screen. */
    private SearchFaceInfoActivity openSearch() {
        FaceListActivity list = Robolectric.buildActivity(FaceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaceListActivity.class)).setup().get();
        // The search icon sits in the filter's first menu; clicking it only queues the start, so
        // the Intent is taken from the shadow and the screen is built from it.
        list.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.img_basiclib_filter_first_menu_search).performClick();
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchFaceInfoActivity.class.getName(), search.getComponent().getClassName());
        return Robolectric.buildActivity(SearchFaceInfoActivity.class, search).setup().get();
    }

    /** Types the text into the search bar and presses the keyboard's search (enter) key. */
    private static void search(SearchFaceInfoActivity activity, String text) {
        EditText edit = activity.findViewById(SEARCH_BAR);
        edit.setText(text);
        // A single ACTION_DOWN of the enter key is sent; no ACTION_UP follows.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static List<String> resultNames(SearchFaceInfoActivity activity) {
        List<String> names = new ArrayList<>();
        // The tag holds the list's current adapter; a FaceListAdapter means results are shown, and
        // anything else yields no names.
        Object adapter = ((LRecyclerView) activity.findViewById(LIST)).getTag();
        if (adapter instanceof FaceListAdapter) {
            for (StudentResponseBodyRow row : ((FaceListAdapter) adapter).getData()) {
                names.add(StringUtils.toPlainText(row.getStudentName()));
            }
        }
        return names;
    }

    private static List<String> history(SearchFaceInfoActivity activity) {
        List<String> entries = new ArrayList<>();
        Object adapter = ((LRecyclerView) activity.findViewById(LIST)).getTag();
        // A SearchRecordAdapter on the tag means the history is shown; its entries are read in the
        // adapter's order.
        if (adapter instanceof SearchRecordAdapter) {
            for (SearchHistoryEntity entity : ((SearchRecordAdapter) adapter).getData()) {
                entries.add(StringUtils.toPlainText(entity.getSearchContent()));
            }
        }
        return entries;
    }

    @Test
    public void anEmptySearchIsRefused() {
        SearchFaceInfoActivity activity = openSearch();
        // The empty string is submitted through the same key path as a real search.
        search(activity, "");
        // No search ran: the screen still shows the history list, not results or "no results".
        assertTrue(((LRecyclerView) activity.findViewById(LIST)).getTag() instanceof SearchRecordAdapter);
        assertEquals(View.GONE, activity.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.cl_empty).getVisibility());
    }

    /**
     * A submitted search is first saved to the history store (ObjectBox), so this test needs the
     * store's native library, which loads on x86-64 only.
     */
    @Test
    public void studentsAreFoundByNameOrNumberAndTheSearchesAreKept() throws Exception {
        // On any other architecture the test is skipped through an assumption instead of failing.
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        SearchFaceInfoActivity activity = openSearch();
        // 陈 matches by name and 2023020102 by student number, each giving one student. Nobody
        // matches none, which shows as the empty view turning visible.
        search(activity, "陈");
        awaitMain(() -> resultNames(activity).equals(java.util.Collections.singletonList("陈博")));
        search(activity, "2023020102");
        awaitMain(() -> resultNames(activity).equals(java.util.Collections.singletonList("周慧")));
        search(activity, "Nobody");
        awaitMain(() -> activity.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.cl_empty).getVisibility() == View.VISIBLE);

        // Opened again, the screen lists the searches, newest first.
        SearchFaceInfoActivity again = openSearch();
        // The store may already hold other searches, so only the first three entries are compared,
        // the newest being Nobody.
        awaitMain(() -> history(again).size() >= 3);
        assertEquals(java.util.Arrays.asList("Nobody", "2023020102", "陈"), history(again).subList(0, 3));
    }
}
