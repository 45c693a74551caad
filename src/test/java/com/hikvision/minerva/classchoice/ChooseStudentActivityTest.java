/*
 * Logs in as a teacher and opens ChooseStudentActivity, then walks its filter popup from the
 * school level through a grade down to a class. At each level it checks the titles listed, and the
 * path tab after a grade is chosen. Finally it checks that the picked class id reaches the
 * activity's private selectedClassId. click and titles work on the popup's RecyclerView by child
 * position.
 */
package com.hikvision.minerva.classchoice;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseStudentActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void picksAClassThroughSchoolAndGrade() throws Exception {
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", serverRule.server().login("linmei", com.hikvision.minerva.c_ym_basiclib.util.StringUtils.encrypt("Teach-2024")));
        // The school name stored here is the text the tab is expected to show at the top level.
        SharedPrefs.saveAccountValue("SCHOOLNAME", "滨江小学");
        ChooseStudentActivity activity = Robolectric.buildActivity(ChooseStudentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseStudentActivity.class)).setup().get();
        TextView tab = activity.findViewById(R.id.tv_item_filter_view_menu_name);
        // The tab view is not found until the class data has arrived, so the loop polls up to
        // about five seconds, idling the main looper each round.
        for (int i = 0; i < 500 && tab == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            tab = activity.findViewById(R.id.tv_item_filter_view_menu_name);
        }
        // The teacher's two classes lie in two grades: the tab names the school.
        assertEquals("滨江小学", tab.getText().toString());

        tab.performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_filter_pop_third_content);
        // The top level lists an "all" entry followed by the two grades that hold the teacher's
        // classes.
        assertEquals("[全部, 小学 一年级, 小学 二年级]", titles(list));

        // Position 2 is the second grade. Its level lists its one class, and the last tab of the
        // path joins section and grade.
        click(list, 2);
        assertEquals("[3班]", titles(list));
        TabLayout path = popup.getContentView().findViewById(R.id.tl_filter_second_tree);
        assertEquals("小学二年级", path.getTabAt(path.getTabCount() - 1).getText().toString());

        // Position 0 is now that grade's only class. Choosing a class closes the popup.
        click(list, 0);
        assertFalse(popup.isShowing());
        // The field is private, so it is read through reflection with access forced on.
        java.lang.reflect.Field picked = ChooseStudentActivity.class.getDeclaredField("selectedClassId");
        picked.setAccessible(true);
        assertEquals("cls-2a", picked.get(activity));
    }

    private static void click(RecyclerView list, int position) {
        // The position is a child index of the RecyclerView, so it counts from the first row
        // currently laid out.
        list.getChildAt(position).findViewById(R.id.ll_filter_thirdmuen_click).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String titles(RecyclerView list) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_filter_thirdmenu_content)).getText().toString());
        }
        // List.toString formats the titles as "[a, b]", matching the expected strings.
        return titles.toString();
    }
}
