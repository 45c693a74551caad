/*
 * Checks the face list screen against the ServerRule's seed: paging with load-more, the mark on
 * students without a face, and the filter's school, grade and class menus. Each test logs in,
 * builds FaceListActivity as the home screen would, and waits on the main looper until the adapter
 * holds the expected rows, since the list and menus are filled by asynchronous requests. names
 * reads the adapter's data, so the checks see loaded rows whether or not they are laid out.
 */
package com.hikvision.minerva.b_ym_face;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_face.function.facelist.FaceListActivity;
import com.hikvision.minerva.b_ym_face.function.facelist.adapter.FaceListAdapter;
import com.hikvision.minerva.server.Seed;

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
import static com.hikvision.minerva.b_ym_face.FaceTesting.clickText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceListActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        FaceTesting.login(serverRule);
    }

    /** HomeFragment (function type 1): ActivityLauncher.startActivity(context, FaceListActivity.class). */
    private FaceListActivity start() {
        return Robolectric.buildActivity(FaceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaceListActivity.class)).setup().get();
    }

    /**
     * The real FaceListAdapter, unwrapped from the LRecyclerViewAdapter that adds the header row.
     */
    private static FaceListAdapter adapter(FaceListActivity activity) {
        LRecyclerView list = activity.findViewById(R.id.rec_facelist_act_list_show);
        return (FaceListAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
    }

    private static List<String> names(FaceListActivity activity) {
        List<String> names = new ArrayList<>();
        for (StudentResponseBodyRow row : adapter(activity).getData()) {
            names.add(row.getStudentName());
        }
        return names;
    }

    @Test
    public void studentsPageInWithLoadMoreAndStudentsWithoutFaceAreMarked() throws Exception {
        // 22 more students in 1班: the teacher sees 35, 20 a page.
        for (int i = 10; i < 32; i++) {
            Seed.Student student = new Seed.Student();
            student.studentId = "st-x" + i;
            student.studentName = "Pupil " + i;
            student.studentNumber = "20240101" + i;
            student.classId = "cls-1a";
            student.studentFacepicUrl = "";
            serverRule.server().seed.students.add(student);
        }
        FaceListActivity activity = start();
        // Only the first page of 20 arrives before any scrolling.
        awaitMain(() -> adapter(activity).getItemCount() == 20);

        LRecyclerView list = activity.findViewById(R.id.rec_facelist_act_list_show);
        // 陈博 (second row) has a face, 安宇 (first row) has none.
        RecyclerView.ViewHolder anYu = list.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder boChen = list.findViewHolderForAdapterPosition(2);
        assertEquals("安宇", ((android.widget.TextView) anYu.itemView.findViewById(R.id.tv_face_item_name)).getText().toString());
        assertEquals(View.VISIBLE, anYu.itemView.findViewById(R.id.tv_face_item_not_entry).getVisibility());
        assertEquals(View.GONE, boChen.itemView.findViewById(R.id.tv_face_item_not_entry).getVisibility());

        // Scrolling to the end loads page 2.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitMain(() -> adapter(activity).getItemCount() == 35);
        // A set of the 35 names keeps size 35 only if page two repeated no row of page one.
        assertEquals(35, new java.util.HashSet<>(names(activity)).size());
    }

    @Test
    public void theFilterNarrowsToAClassAGradeAndBackToTheSchool() throws Exception {
        FaceListActivity activity = start();
        awaitMain(() -> adapter(activity).getItemCount() == 13);
        View filter = activity.findViewById(R.id.fv_facelist_act_filter);

        // School → 二年级 → 3班. The filter's menus come from their own request (the class
        // tree), which may answer after the list.
        awaitMain(() -> FaceTesting.findText(filter, "滨江小学") != null);
        clickText(filter, "滨江小学");
        // The popup is fetched once and reused for the second walk through the menus, where the
        // same window is expected to show again.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        awaitMain(() -> FaceTesting.findText(popup.getContentView(), "小学二年级") != null);
        clickText(popup.getContentView(), "小学二年级");
        awaitMain(() -> FaceTesting.findText(popup.getContentView(), "3班") != null);
        clickText(popup.getContentView(), "3班");
        awaitMain(() -> names(activity).equals(java.util.Arrays.asList("孙刚", "周慧", "王芳", "李雷",
                "张伟", "刘洋", "钱艾", "马骏", "徐凯", "何兰")));

        // School → 一年级 → all of 一年级.
        clickText(filter, "滨江小学");
        awaitMain(() -> FaceTesting.findText(popup.getContentView(), "小学一年级") != null);
        clickText(popup.getContentView(), "小学一年级");
        awaitMain(() -> FaceTesting.findText(popup.getContentView(), "1班") != null);
        // 全部 under the grade picks the whole grade, whose expected students are the three below.
        clickText(popup.getContentView(), "全部");
        awaitMain(() -> names(activity).equals(java.util.Arrays.asList("安宇", "陈博", "李春")));
    }
}
