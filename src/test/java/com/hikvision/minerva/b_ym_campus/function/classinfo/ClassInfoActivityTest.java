/*
 * Drives the class information screen end to end under Robolectric, against the test server the
 * rule provides, after a login before each test. The first test reads the picked class's record
 * and opens the editor from the title bar's right button. It changes the alias and slogan and
 * picks a new monitor in the single-student picker. Each screen is built on its own from the
 * intent the previous one started, so every result is handed back by hand with receiveResult. A
 * fresh screen then shows the server kept the edit. The second test switches to another class with
 * the edit right off and checks placeholders and the refusal toast.
 */
package com.hikvision.minerva.b_ym_campus.function.classinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.handi.b_ym_duty.function.singlechoosestudent.SingleChooseStudentActivity;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.b_ym_campus.function.classinfo.edit.ClassInfoEditActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The activities run on the JVM under Robolectric, so each screen is built from an intent rather
 * than launched by the system.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassInfoActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        // Runs before each test, so every screen opens as a logged-in account and the preferences
        // written in the second test are saved for that account.
        TestLogin.login();
    }

    /** As MindPanCardActivity opens it: ActivityLauncher.startActivity(this, ClassInfoActivity.class). */
    private static ClassInfoActivity open() throws InterruptedException {
        // setup() runs the create, start and resume steps; the intent carries no extras, like the
        // launcher's plain start, so the screen picks its class by itself.
        ClassInfoActivity host = Robolectric.buildActivity(ClassInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassInfoActivity.class)).setup().get();
        // The record loads asynchronously, so waiting for the detail panel to turn visible keeps
        // the assertions from reading views that are still empty.
        awaitMain(() -> host.findViewById(R.id.class_detail_info).getVisibility() == View.VISIBLE);
        return host;
    }

    private static String text(Activity activity, int id) {
        // A missing view or one that is not a TextView fails the test right at the lookup with an
        // exception.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePickedClassAndSavesItsEditedInfo() throws Exception {
        ClassInfoActivity host = open();
        // The first class (cls-1a) is picked; its record comes from classbrand/classpublish.
        assertEquals("小学一年级1班", text(host, R.id.detail_id_class_name_tv));
        assertEquals("林梅", text(host, R.id.detail_id_teacher_name_tv));
        assertEquals("向日葵", text(host, R.id.detail_id_alias_name_tv));
        assertEquals("安宇", text(host, R.id.detail_id_monitor_name_tv));
        assertEquals("每天读书", text(host, R.id.detail_id_slogan_et));

        // The right title-bar button starts the editor for a result; Robolectric only records that
        // intent, so the editor is built from it below.
        CampusScreens.press(host.findViewById(R.id.tv_basiclib_title_bar_right));
        ShadowActivity.IntentForResult toEditor = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ClassInfoEditActivity.class.getName(), toEditor.intent.getComponent().getClassName());
        // Building from the captured intent carries its extras across, which is why the editor
        // already shows the current alias.
        ClassInfoEditActivity editor = Robolectric.buildActivity(ClassInfoEditActivity.class, toEditor.intent).setup().get();
        assertEquals("向日葵", text(editor, R.id.detail_id_alias_name_tv));

        ((EditText) editor.findViewById(R.id.detail_id_alias_name_tv)).setText("Little Stars");
        ((EditText) editor.findViewById(R.id.detail_id_slogan_et)).setText("Kind and brave");

        // The monitor is picked in the duty part's single-student picker.
        editor.findViewById(R.id.detail_id_monitor_name_ll).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(editor).getNextStartedActivityForResult();
        // Pins the request code the editor uses for the picker; receiveResult later matches the
        // picker's answer to this request.
        assertEquals(4097, toPicker.requestCode);
        SingleChooseStudentActivity picker = Robolectric.buildActivity(SingleChooseStudentActivity.class, toPicker.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.rec_student_manage_act_list_show);
        // Student rows arrive from the server after setup, so the test waits until the row is
        // bound before it clicks it.
        awaitMain(() -> row(list, "李春") != null);
        row(list, "李春").performClick();
        // Clicking a row sets this result code on the picker; the code and result intent are then
        // fed to the editor as they are.
        assertEquals(4098, shadowOf(picker).getResultCode());
        // receiveResult finds the request code from the intent the editor started and calls the
        // editor's onActivityResult with the picker's data.
        shadowOf(editor).receiveResult(toPicker.intent, 4098, shadowOf(picker).getResultIntent());
        assertEquals("李春", text(editor, R.id.detail_id_monitor_name_tv));

        CampusScreens.press(editor.findViewById(R.id.tv_basiclib_title_bar_right));
        // Saving goes to the server first, so the result code is only read once the editor is
        // finishing.
        awaitMain(editor::isFinishing);
        assertEquals(1538, shadowOf(editor).getResultCode());
        // The same hand-off to the host; the host shows the new values from the result intent
        // before any reload.
        shadowOf(host).receiveResult(toEditor.intent, 1538, shadowOf(editor).getResultIntent());
        assertEquals("Little Stars", text(host, R.id.detail_id_alias_name_tv));
        assertEquals("李春", text(host, R.id.detail_id_monitor_name_tv));

        // The server kept it: a fresh screen loads the edited record.
        ClassInfoActivity again = open();
        assertEquals("Little Stars", text(again, R.id.detail_id_alias_name_tv));
        assertEquals("Kind and brave", text(again, R.id.detail_id_slogan_et));
        assertEquals("李春", text(again, R.id.detail_id_monitor_name_tv));
    }

    @Test
    public void emptyFieldsShowThePlaceholderAndEditNeedsTheClassRight() throws Exception {
        // Both preferences are written before open(), so the screen starts on the second class
        // with the edit right withdrawn.
        com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs.saveAccountValue("_sp_store_class_id", "cls-2a");
        com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs.saveAccountValue("CLASS_EDIT", false);
        ClassInfoActivity host = open();
        // The placeholder is read from resources, so the checks follow whatever text it is set to.
        String placeholder = host.getString(R.string.ym_campus_content_empty_replace_flag);
        // cls-2a has no adviser, alias, monitor or slogan.
        assertEquals("小学二年级3班", text(host, R.id.detail_id_class_name_tv));
        assertEquals(placeholder, text(host, R.id.detail_id_teacher_name_tv));
        assertEquals(placeholder, text(host, R.id.detail_id_alias_name_tv));
        assertEquals(placeholder, text(host, R.id.detail_id_monitor_name_tv));

        CampusScreens.press(host.findViewById(R.id.tv_basiclib_title_bar_right));
        ShadowLooper.idleMainLooper();
        // Idling the main looper first lets any posted work run, so a null here means no editor
        // was started at all.
        assertEquals(null, shadowOf(host).getNextStartedActivityForResult());
        assertEquals(host.getString(R.string.ym_campus_not_edit_no_permission), ShadowToast.getTextOfLatestToast());
    }

    /** The list row showing name, or null. */
    static View row(RecyclerView list, String name) {
        // Only children that are laid out are searched, so a row scrolled out of view returns
        // null; callers wait with awaitMain until the row appears.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView label = child.findViewById(R.id.tv_duty_student_name);
            if (label != null && name.equals(label.getText().toString())) {
                return child;
            }
        }
        return null;
    }

}
