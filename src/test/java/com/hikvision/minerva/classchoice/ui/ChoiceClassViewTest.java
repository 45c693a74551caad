/*
 * Hosts ChoiceClassView inside ClassInfoActivity and checks how the current class is chosen and
 * remembered. With no id remembered under "_sp_store_class_id", the first listed class is chosen,
 * stored and handed to the host. A remembered id that is still listed wins. A remembered id no
 * longer listed gives way to the first class. The host's private fields are read through field.
 * pickClass is public and static and is called from ClassPhotoActivityTest to open the popup and
 * choose a class.
 */
package com.hikvision.minerva.classchoice.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_campus.function.classinfo.ClassInfoActivity;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;


import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoiceClassViewTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void listsTheTeachersClassesAndReportsThePickedOne() throws Exception {
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", serverRule.server().login("linmei", com.hikvision.minerva.c_ym_basiclib.util.StringUtils.encrypt("Teach-2024")));
        // As MindPanCardActivity opens it (ActivityLauncher.startActivity(this, ClassInfoActivity.class)).
        ClassInfoActivity host = Robolectric.buildActivity(ClassInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassInfoActivity.class)).setup().get();
        // The tab appears only once the class list has arrived, so the test waits until it exists
        // and carries text.
        awaitMain(() -> tab(host) != null && tab(host).getText().length() > 0);
        TextView tab = tab(host);
        // With no class remembered the first one is chosen, remembered and reported.
        assertEquals("小学一年级1班", tab.getText().toString());
        // Choosing the first class both stores its id in the account prefs and sets the host's
        // classId.
        assertEquals("cls-1a", SharedPrefs.getAccountValue("_sp_store_class_id", null));
        assertEquals("cls-1a", field(host, "classId"));

        tab.performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_filter_pop_third_content);
        // The teacher has two classes, so the popup shows two rows, and the second one sits at
        // child index 1.
        assertEquals(2, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.tv_filter_thirdmenu_content);
        assertEquals("小学二年级3班", second.getText().toString());

        list.getChildAt(1).findViewById(R.id.ll_filter_thirdmuen_click).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(popup.isShowing());
        // The tab now names the picked class.
        assertEquals(second.getText().toString(), tab.getText().toString());
        assertEquals("cls-2a", SharedPrefs.getAccountValue("_sp_store_class_id", null));
        // The host got the choice through ClassSelectListener.
        assertEquals("cls-2a", field(host, "classId"));
        // The host receives the class, grade and section as separate names, while the tab and row
        // show them joined.
        assertEquals("3班", field(host, "className"));
        assertEquals("二年级", field(host, "gradeName"));
        assertEquals("小学", field(host, "sectionName"));
    }

    @Test
    public void theRememberedClassIsChosenOnTheNextLoad() throws Exception {
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", serverRule.server().login("linmei", com.hikvision.minerva.c_ym_basiclib.util.StringUtils.encrypt("Teach-2024")));
        // The id is stored before the activity is built, so the first class load already finds it.
        SharedPrefs.saveAccountValue("_sp_store_class_id", "cls-2a");
        ClassInfoActivity host = Robolectric.buildActivity(ClassInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassInfoActivity.class)).setup().get();
        awaitMain(() -> tab(host) != null && tab(host).getText().length() > 0);
        TextView tab = tab(host);

        assertEquals("小学二年级3班", tab.getText().toString());
        assertEquals("cls-2a", field(host, "classId"));
        assertEquals("3班", field(host, "className"));
    }

    @Test
    public void aRememberedClassNoLongerListedGivesWayToTheFirst() throws Exception {
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", serverRule.server().login("linmei", com.hikvision.minerva.c_ym_basiclib.util.StringUtils.encrypt("Teach-2024")));
        // An id that the server does not list for this teacher.
        SharedPrefs.saveAccountValue("_sp_store_class_id", "cls-gone");
        ClassInfoActivity host = Robolectric.buildActivity(ClassInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassInfoActivity.class)).setup().get();
        awaitMain(() -> tab(host) != null && tab(host).getText().length() > 0);

        assertEquals("小学一年级1班", tab(host).getText().toString());
        assertEquals("cls-1a", field(host, "classId"));
    }

    /** Opens the filter's class list and taps the class at index; returns the name the list shows for it. */
    public static String pickClass(View filter, int index) {
        filter.findViewById(R.id.tv_item_filter_view_menu_name).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_filter_pop_third_content);
        // The index is a child position in the popup list, so 0 and 1 are the first two rows
        // shown.
        View row = classes.getChildAt(index);
        String name = ((TextView) row.findViewById(R.id.tv_filter_thirdmenu_content)).getText().toString();
        row.findViewById(R.id.ll_filter_thirdmuen_click).performClick();
        ShadowLooper.idleMainLooper();
        return name;
    }

    /** The class tab: ChoiceClassView makes it only when the class list has arrived. */
    private static TextView tab(ClassInfoActivity host) {
        // The host's filter view is looked up by id. The tab inside it may still be null until the
        // list arrives, which is why callers wait on it.
        ChoiceClassView view = host.findViewById(R.id.manger_act_filter);
        return view.findViewById(R.id.tv_item_filter_view_menu_name);
    }

    private static Object field(Object target, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass would throw NoSuchFieldException here.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

}
