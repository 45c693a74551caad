/*
 * Tests of the student search, opened from the search icon in ChooseStudentActivity's filter. The
 * chooser starts on class cls-1a and passes it as SEARCH_ID, so the search covers that class only.
 * openSearch keeps the chooser and the search intent in fields, so that the test can later hand
 * the search's pick back to the chooser, which passes it on as its own result. rows reads whatever
 * adapter the list holds in its tag: first search results, and saved searches once the screen is
 * reopened.
 */
package com.hikvision.minerva.b_ym_leave;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_common.function.search.adapter.SearchRecordAdapter;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_face.FaceTesting;
import com.hikvision.minerva.b_ym_leave.function.choosestudent.ChooseStudentActivity;
import com.hikvision.minerva.b_ym_leave.function.searchstudent.StudentSearchActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;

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

/** The student picker's search, as NewLeaveActivity reaches it through ChooseStudentActivity. */
@RunWith(RobolectricTestRunner.class)
public class StudentSearchActivityTest {

    private static final int LIST = com.hikvision.minerva.c_ym_basiclib.R.id.rec_search_act_list_show;

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        FaceTesting.login(serverRule);
    }

    /**
     * Both fields are set by openSearch, and each call replaces them.
     */
    private ChooseStudentActivity chooser;
    private Intent searchIntent;

    /** NewLeaveActivity starts the chooser for result 145; its filter search icon opens the search. */
    private StudentSearchActivity openSearch() throws Exception {
        // The chooser is built from a plain intent; the test reads its result through its shadow.
        chooser = Robolectric.buildActivity(ChooseStudentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseStudentActivity.class)).setup().get();
        LRecyclerView students = chooser.findViewById(R.id.rec_leave_choose_student_act_student_list_show);
        // Waits for the default class's 3 students plus the extra row before using the filter.
        awaitMain(() -> students.getAdapter().getItemCount() == 3 + 1);
        chooser.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.img_basiclib_filter_first_menu_search).performClick();
        searchIntent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(StudentSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        // SEARCH_ID carries the chooser's current class, which limits the search to it.
        assertEquals("cls-1a", searchIntent.getBundleExtra("BUNDLE").getString("SEARCH_ID"));
        return Robolectric.buildActivity(StudentSearchActivity.class, searchIntent).setup().get();
    }

    private static void search(StudentSearchActivity activity, String text) {
        EditText edit = activity.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.et_basiclib_searchbar_content);
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> rows(StudentSearchActivity activity) {
        Object adapter = ((LRecyclerView) activity.findViewById(LIST)).getTag();
        // Both the result adapter and the history adapter are IBaseRecyclerViewAdapter, so one
        // helper serves both. It returns an empty list when the tag holds anything else or
        // nothing.
        return adapter instanceof IBaseRecyclerViewAdapter ? ((IBaseRecyclerViewAdapter<Object>) adapter).getData() : new ArrayList<>();
    }

    /**
     * A submitted search is first saved to the history store (ObjectBox), so this test needs the
     * store's native library, which loads on x86-64 only.
     */
    @Test
    public void aStudentOfTheClassIsFoundPickedAndTheSearchKept() throws Exception {
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        StudentSearchActivity activity = openSearch();
        // Only the chosen class is searched: 孙刚 is in 3班.
        search(activity, "孙");
        // No student of cls-1a matches "孙", so the empty view is shown.
        awaitMain(() -> activity.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.cl_empty).isShown());
        search(activity, "2024010103");
        // The student number matches exactly one student of the class.
        awaitMain(() -> rows(activity).size() == 1);
        StudentResponseBodyRow chunLi = (StudentResponseBodyRow) rows(activity).get(0);
        // contains rather than equals, because the name may carry highlight markup.
        assertTrue(chunLi.getStudentName(), chunLi.getStudentName().contains("李春"));

        ((LRecyclerView) activity.findViewById(LIST)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The search finishes with result code 129 for the chooser.
        assertEquals(129, shadowOf(activity).getResultCode());
        // The chooser hands the pick on to NewLeaveActivity.
        shadowOf(chooser).receiveResult(searchIntent, 129, shadowOf(activity).getResultIntent());
        // The chooser finishes with the same code 129 and puts the student under "STUDENT_INFO".
        assertEquals(129, shadowOf(chooser).getResultCode());
        StudentResponseBodyRow picked = (StudentResponseBodyRow) shadowOf(chooser).getResultIntent()
                .getSerializableExtra("STUDENT_INFO");
        assertEquals("st-3", picked.getStudentId());
        // The row showed the keyword highlighted; the form gets the plain number.
        assertEquals("2024010103", picked.getStudentNumber());

        StudentSearchActivity again = openSearch();
        // Waits until the list has switched to history, whose first row is the latest search.
        awaitMain(() -> rows(again).size() >= 2 && rows(again).get(0) instanceof SearchHistoryEntity);
        assertEquals("2024010103", com.hikvision.minerva.c_ym_basiclib.util.StringUtils.toPlainText(
                ((SearchHistoryEntity) rows(again).get(0)).getSearchContent()));
        // The reopened search shows its history through SearchRecordAdapter.
        assertTrue(((LRecyclerView) again.findViewById(LIST)).getTag() instanceof SearchRecordAdapter);
    }
}
