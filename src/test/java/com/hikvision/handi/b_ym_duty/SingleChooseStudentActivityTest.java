/*
 * Drives the student picker screen against the test server, after a login. The test starts the
 * screen with the extras the class-info editor sends, including the current student. It waits for
 * the list to fill and checks that exactly one row carries the chosen mark. It then filters the
 * list by typing a name and sending the keyboard search action, taps the single match, and reads
 * the result code and student the screen hands back.
 */
package com.hikvision.handi.b_ym_duty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.hikvision.handi.PdeScreens;
import com.hikvision.handi.b_ym_duty.base.bean.Student;
import com.hikvision.handi.b_ym_duty.function.singlechoosestudent.SingleChooseStudentActivity;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static com.hikvision.handi.PdeScreens.texts;
import static com.hikvision.handi.PdeScreens.views;
import static com.hikvision.handi.PdeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class SingleChooseStudentActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void picksTheClassMonitorWithTheCurrentOneMarked() throws Exception {
        // The student list is fetched from the server behind the login, so the saved token must
        // exist before the activity is built.
        TestLogin.login();
        // As ClassInfoEditActivity starts it (ActivityLauncher.startActivityForResultWithBundle).
        Bundle bundle = new Bundle();
        bundle.putString("_class_id", "cls-2a");
        bundle.putString("_title", "选择班长");
        Student monitor = new Student("st-6", "孙刚");
        bundle.putSerializable("_stu_data", monitor);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleChooseStudentActivity.class);
        // The same bundle goes in twice, nested under "BUNDLE" and flattened into the extras, so
        // the class id, title and current student are found whichever way the screen reads its
        // arguments.
        intent.putExtra("BUNDLE", bundle);
        intent.putExtras(bundle);
        SingleChooseStudentActivity activity = Robolectric.buildActivity(SingleChooseStudentActivity.class, intent).setup().get();

        View list = activity.findViewById(R.id.rec_student_manage_act_list_show);
        // waitFor polls until the class's ten seeded students are bound as rows.
        waitFor(() -> texts(list, R.id.tv_duty_student_name).size() == 10);
        // The current monitor is marked, and only that row.
        View marked = views(list, R.id.iv_duty_student_chosen).get(0);
        assertEquals(1, views(list, R.id.iv_duty_student_chosen).size());
        // The mark's parent is its row, so reading the name inside that parent ties the single
        // mark to the current monitor's row.
        assertEquals(Collections.singletonList("孙刚"), texts((View) marked.getParent(), R.id.tv_duty_student_name));

        // Search by name, then tap the one found.
        EditText search = activity.findViewById(R.id.et_choose_student_search);
        search.setText("王");
        // Sends the search action as the keyboard's search key would; the screen filters on this
        // action, and the text set above is the query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(list, R.id.tv_duty_student_name).size() == 1);
        assertEquals("王芳", texts(list, R.id.tv_duty_student_name).get(0));
        ((View) views(list, R.id.tv_duty_student_name).get(0).getParent().getParent()).performClick();

        // The pick ends the screen with result code 4098, and the chosen student comes back under
        // "_stu_data", the same key the current one was sent in.
        assertEquals(4098, shadowOf(activity).getResultCode());
        Student chosen = (Student) shadowOf(activity).getResultIntent().getSerializableExtra("_stu_data");
        assertEquals("st-21", chosen.getStudentId());
        assertEquals("王芳", chosen.getStudentName());
        assertEquals("st-21", chosen.getRowKey());
    }
}
