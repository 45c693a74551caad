/*
 * Tests of the new-leave form against the test server. The student is chosen through
 * ChooseStudentActivity, start and end are set in the form's wheel dialog, the form is submitted,
 * and the new row is then checked in a freshly opened leave list. Robolectric builds each activity
 * on its own, so a chooser's answer is handed to the form by hand with receiveResult and result
 * code 129. addStudent edits the server's seed and must run before any screen loads its students.
 * Both tests are skipped when the dates they pick would run past 31 December, because the date
 * wheel stops there.
 */
package com.hikvision.minerva.b_ym_leave;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_common.ui.QuickIndexBar;
import com.hikvision.minerva.b_ym_face.FaceTesting;
import com.hikvision.minerva.b_ym_leave.function.choosestudent.ChooseStudentActivity;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.LeaveManageActivity;
import com.hikvision.minerva.b_ym_leave.function.newleave.NewLeaveActivity;
import com.hikvision.minerva.b_ym_leave.ui.widget.YmNewLeaveItme;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view.AbsWheelView;
import com.hikvision.minerva.server.Seed;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import static com.hikvision.minerva.Gestures.awaitMain;
import static com.hikvision.minerva.b_ym_face.FaceTesting.clickText;
import static com.hikvision.minerva.b_ym_face.FaceTesting.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewLeaveActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        FaceTesting.login(serverRule);
    }

    /**
     * Adds a student to the seed list that the server answers from. Only screens that load after
     * this call see the student.
     */
    private void addStudent(String id, String name, String classId) {
        Seed.Student student = new Seed.Student();
        student.studentId = id;
        student.studentName = name;
        // The number is "20230201" followed by the id from index 3 onward: "st-a10" gives
        // "20230201a10".
        student.studentNumber = "20230201" + id.substring(3);
        student.classId = classId;
        student.studentFacepicUrl = "";
        serverRule.server().seed.students.add(student);
    }

    private static void clickItem(NewLeaveActivity activity, int item) {
        // The tap goes to the item's inner tv_content, which is the view that reacts to clicks.
        activity.findViewById(item).findViewById(R.id.tv_content).performClick();
    }

    private static String item(NewLeaveActivity activity, int item) {
        // Reads the value the form shows in the item, for example the chosen student's name.
        return ((YmNewLeaveItme) activity.findViewById(item)).getText();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void choose(String text) throws Exception {
        awaitMain(() -> findText(popup().getContentView(), text) != null);
        clickText(popup().getContentView(), text);
    }

    /** In the open time dialog: turns the date, half-day and rest wheels, then confirms. */
    private static void pickTime(NewLeaveActivity activity, int date, int halfDay, int rest) {
        // The time dialog's views are looked up in the activity's decor view, where the dialog
        // places them.
        View root = activity.getWindow().getDecorView();
        ((AbsWheelView) root.findViewById(R.id.twp_leave_dialog_date)).setSelectItem(date);
        ((AbsWheelView) root.findViewById(R.id.twp_leave_dialog_time)).setSelectItem(halfDay);
        ((AbsWheelView) root.findViewById(R.id.twp_leave_dialog_workrest)).setSelectItem(rest);
        // Confirming writes the wheels' values to the form item that opened the dialog.
        root.findViewById(R.id.tv_leave_dialog_confirm).performClick();
        // the dialog's closing animation ends and takes its views away
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void aLeaveIsFilledInSubmittedAndListedAndMissingFieldsAreRefused() throws Exception {
        // The date wheel lists the days of the current year only (DateUtils.getUpcomingDates).
        org.junit.Assume.assumeTrue("the date wheel ends on 31 December",
                LocalDate.now().plusDays(3).getYear() == LocalDate.now().getYear());
        // 3班 gets 20 more students (A...); its seeded 张伟 sorts last, under Z, by pinyin.
        for (int i = 10; i < 30; i++) {
            // Twenty students named "Amy 10" to "Amy 29" join class cls-2a (3班), so the list needs
            // scrolling before 张伟 shows.
            addStudent("st-a" + i, "Amy " + i, "cls-2a");
        }

        LeaveManageActivity list = LeaveManageActivityTest.start(serverRule);
        list.findViewById(R.id.img_leave_manage_act_add_leave).performClick();
        Intent newIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(NewLeaveActivity.class.getName(), newIntent.getComponent().getClassName());
        // The form is built from the intent the list's add button fired, as the app would open it.
        NewLeaveActivity form = Robolectric.buildActivity(NewLeaveActivity.class, newIntent).setup().get();

        // Nothing chosen: submitting and the time items are refused.
        form.findViewById(R.id.btn_leave_new_leave_act_submit).performClick();
        // With no student chosen, submitting is refused with a toast.
        assertEquals("请先选择学生", ShadowToast.getTextOfLatestToast());
        clickItem(form, R.id.tv_leave_new_leave_act_start_time);
        // The start-time item gives the same toast instead of opening its dialog.
        assertEquals("请先选择学生", ShadowToast.getTextOfLatestToast());

        // Pick the student: 3班 in the class filter (the tab opens on its grade; the school's tab
        // before it lists the grades), Z in the letter bar, then the row.
        clickItem(form, R.id.tv_leave_new_leave_act_student_name);
        Intent chooseIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(ChooseStudentActivity.class.getName(), chooseIntent.getComponent().getClassName());
        ChooseStudentActivity chooser = Robolectric.buildActivity(ChooseStudentActivity.class, chooseIntent).setup().get();
        LRecyclerView students = chooser.findViewById(R.id.rec_leave_choose_student_act_student_list_show);
        // The chooser first shows its default class: 3 students plus the list's one extra row.
        awaitMain(() -> students.getAdapter().getItemCount() == 3 + 1);
        // The filter's label is the current class, "1班"; tapping it opens the class menu.
        clickText(chooser.findViewById(R.id.yfnv_filter), "1班");
        awaitMain(() -> findText(popup().getContentView(), "滨江小学") != null);
        ((TabLayout) popup().getContentView().findViewById(R.id.tl_filter_second_tree)).getTabAt(0).select();
        choose("小学二年级");
        choose("3班");
        // 3班 now shows 30 students plus the extra row.
        awaitMain(() -> students.getAdapter().getItemCount() == 30 + 1);
        QuickIndexBar bar = chooser.findViewById(R.id.quick_bar);
        // The bar's height is split into 29 equal slots. With a height of 580 px, a slot is 20 px
        // and Z's middle lies at 26.5 × 20 = 530 px.
        float slot = bar.getHeight() / 29f;
        // The down and up events share one down time, as one gesture.
        long down = SystemClock.uptimeMillis();
        // Z is letter 25 (A = 0), drawn in slot 26 (slot 0 stays empty); touched in its middle.
        Gestures.send(bar, down, down, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.75f, slot * 26.5f);
        Gestures.send(bar, down, down + 10, MotionEvent.ACTION_UP, bar.getWidth() * 0.75f, slot * 26.5f);
        // Advances the main looper in 16 ms frames, up to 200 of them (3.2 s), until position 30
        // is bound. That is the last student, because position 0 is the extra row.
        for (int i = 0; i < 200 && students.findViewHolderForAdapterPosition(30) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
        RecyclerView.ViewHolder zhang = students.findViewHolderForAdapterPosition(30);
        assertNotNull("the letter bar did not bring Z into view", zhang);
        assertEquals("张伟", ((TextView) zhang.itemView.findViewById(R.id.tv_duty_student_name)).getText().toString());
        zhang.itemView.performClick();
        // Tapping a student finishes the chooser with result code 129.
        assertEquals(129, shadowOf(chooser).getResultCode());
        // Hands the chooser's result to the form, as the system would for an activity started for
        // a result.
        shadowOf(form).receiveResult(chooseIntent, 129, shadowOf(chooser).getResultIntent());
        assertEquals("张伟", item(form, R.id.tv_leave_new_leave_act_student_name));

        // Start: the day after tomorrow, morning, 第2节; end: the day after, afternoon, 第5节.
        LocalDate start = LocalDate.now().plusDays(2);
        // The start item is tapped again on each poll until the dialog's date wheel appears in the
        // window.
        awaitMain(() -> {
            clickItem(form, R.id.tv_leave_new_leave_act_start_time);
            return form.getWindow().getDecorView().findViewById(R.id.twp_leave_dialog_date) != null;
        });
        // Date index 2 is today plus two days (index 0 is today), half-day 0 is the morning and
        // rest index 1 is 第2节.
        pickTime(form, 2, 0, 1);
        // The label shows the date with slashes, the half-day and the period: today 2 March gives
        // "2025/03/04 上午第2节".
        String startLabel = start.toString().replace("-", "/") + " 上午第2节";
        assertEquals(startLabel, item(form, R.id.tv_leave_new_leave_act_start_time));
        clickItem(form, R.id.tv_leave_new_leave_act_end_time);
        // Date index 3 is the day after the start; half-day 1 is the afternoon, where rest index 0
        // gives 第5节.
        pickTime(form, 3, 1, 0);
        assertEquals(start.plusDays(1).toString().replace("-", "/") + " 下午第5节",
                item(form, R.id.tv_leave_new_leave_act_end_time));

        // Personal leave; no reason yet is refused, then the reason is typed and it goes in.
        form.findViewById(R.id.tv_leave_type_something).performClick();
        // Waits out the 1.5 s click window that the type tap opened, so the submit tap is not
        // ignored.
        Thread.sleep(1600);
        form.findViewById(R.id.btn_leave_new_leave_act_submit).performClick();
        // With a student, times and type set, a missing reason is still refused.
        assertEquals("请填写请假原因", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_leave_new_leave_act_input_season)).setText("Family trip");
        // the screen's buttons take one click in 1.5 s (of the wall clock)
        Thread.sleep(1600);
        form.findViewById(R.id.btn_leave_new_leave_act_submit).performClick();
        // On success the form finishes itself.
        awaitMain(form::isFinishing);
        // a toast, not the time-conflict dialog
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The list, opened again, starts with the new leave.
        LeaveManageActivity again = LeaveManageActivityTest.start(serverRule);
        // Four rows: the three seeded leaves and the new one, which comes first.
        awaitMain(() -> LeaveManageActivityTest.leaveIds(again).size() == 4);
        LeaveManageResponseRowBody row = LeaveManageActivityTest.adapter(again).getData().get(0);
        assertEquals("张伟", row.getStudentName());
        assertEquals("TODO", row.getLeaveStatus());
        assertEquals(1, row.getLeaveType());
        assertEquals(start.toString(), row.getStartDate());
        // The halves are stored as 0 for the morning and 1 for the afternoon, and the periods by
        // the names the dialog showed.
        assertEquals(0, row.getStartType());
        assertEquals("第2节", row.getStartFestivalsName());
        assertEquals(start.plusDays(1).toString(), row.getEndDate());
        assertEquals(1, row.getEndType());
        assertEquals("第5节", row.getEndFestivalsName());
    }

    @Test
    public void anEndBeforeTheStartIsRefusedAndTheTimesShownAreSubmitted() throws Exception {
        org.junit.Assume.assumeTrue("the date wheel ends on 31 December",
                LocalDate.now().plusDays(2).getYear() == LocalDate.now().getYear());
        // The form is built directly, with no extras, rather than from the list.
        NewLeaveActivity form = Robolectric.buildActivity(NewLeaveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewLeaveActivity.class)).setup().get();
        clickItem(form, R.id.tv_leave_new_leave_act_student_name);
        Intent chooseIntent = shadowOf(form).getNextStartedActivity();
        ChooseStudentActivity chooser = Robolectric.buildActivity(ChooseStudentActivity.class, chooseIntent).setup().get();
        LRecyclerView students = chooser.findViewById(R.id.rec_leave_choose_student_act_student_list_show);
        awaitMain(() -> students.getAdapter().getItemCount() == 3 + 1);
        // Position 1 is the first student in the default class, because position 0 is the extra
        // row.
        students.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(form).receiveResult(chooseIntent, 129, shadowOf(chooser).getResultIntent());

        // A start in the afternoon; the end takes the same value.
        awaitMain(() -> {
            clickItem(form, R.id.tv_leave_new_leave_act_start_time);
            return form.getWindow().getDecorView().findViewById(R.id.twp_leave_dialog_date) != null;
        });
        // Start is two days from today, in the afternoon, at rest index 0.
        pickTime(form, 2, 1, 0);
        String shown = item(form, R.id.tv_leave_new_leave_act_start_time);
        // Setting the start copies the same value into the end item.
        assertEquals(shown, item(form, R.id.tv_leave_new_leave_act_end_time));
        // The morning of that day as the end is refused; the user confirms and closes the picker.
        clickItem(form, R.id.tv_leave_new_leave_act_end_time);
        // The morning of the same day is earlier than the afternoon start.
        pickTime(form, 2, 0, 0);
        assertEquals("结束时间不能早于开始时间", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.tv_message)).getText().toString());
        // The positive button closes the warning; the picker underneath stays open until its
        // cancel button is tapped.
        ShadowDialog.getLatestDialog().findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.btn_positive).performClick();
        form.getWindow().getDecorView().findViewById(R.id.tv_leave_dialog_cancel).performClick();
        // The refused value did not replace the end shown.
        assertEquals(shown, item(form, R.id.tv_leave_new_leave_act_end_time));

        // The form as shown goes in.
        ((EditText) form.findViewById(R.id.et_leave_new_leave_act_input_season)).setText("Dentist");
        form.findViewById(R.id.btn_leave_new_leave_act_submit).performClick();
        awaitMain(form::isFinishing);
        LeaveManageActivity list = LeaveManageActivityTest.start(serverRule);
        awaitMain(() -> LeaveManageActivityTest.leaveIds(list).size() == 4);
        LeaveManageResponseRowBody row = LeaveManageActivityTest.adapter(list).getData().get(0);
        // Both halves are 1, the afternoon, so the values shown, not the refused morning, were
        // submitted.
        assertEquals(1, row.getStartType());
        assertEquals(1, row.getEndType());
    }
}
