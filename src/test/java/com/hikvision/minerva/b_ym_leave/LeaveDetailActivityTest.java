/*
 * Tests the leave detail screen opened from the leave list: a pending leave's fields, editing its
 * reason through NewLeaveActivity, deleting it, and that a leave already underway offers no manage
 * button. The list and its leave ids come from LeaveManageActivityTest, and each screen is built
 * by Robolectric from the Intent the previous one started. Results between screens are passed by
 * hand: the edit screen's result code is checked and then delivered to the detail with
 * receiveResult, after which the detail is expected to show the new reason.
 */
package com.hikvision.minerva.b_ym_leave;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_face.FaceTesting;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.LeaveDetailActivity;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.LeaveManageActivity;
import com.hikvision.minerva.b_ym_leave.function.newleave.NewLeaveActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaveDetailActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        FaceTesting.login(serverRule);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the leave list and taps the row (0 = first); the detail it opens is started and loaded. */
    private LeaveDetailActivity openDetail(LeaveManageActivity list, int row) throws Exception {
        // The seed gives three leaves; waiting for all of them ensures the row to tap exists.
        awaitMain(() -> LeaveManageActivityTest.leaveIds(list).size() == 3);
        LRecyclerView rows = list.findViewById(R.id.rec_leave_manage_act_list_show);
        // row + 1 skips the list's header row at adapter position 0.
        rows.findViewHolderForAdapterPosition(row + 1).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LeaveDetailActivity.class.getName(), intent.getComponent().getClassName());
        LeaveDetailActivity detail = Robolectric.buildActivity(LeaveDetailActivity.class, intent).setup().get();
        // The detail loads its leave asynchronously; a non-empty name field marks it as loaded.
        awaitMain(() -> !text(detail, R.id.tv_leave_detail_act_name_and_id).isEmpty());
        return detail;
    }

    /** The manage button's bottom dialog, then one of its options. */
    private static void manage(LeaveDetailActivity detail, int option) throws InterruptedException {
        // The screen's buttons take one click in 1.5 s of the wall clock; an earlier bottom
        // dialog's closing animation (a view animation, run by drawing) ends first.
        Thread.sleep(1600);
        com.hikvision.minerva.Gestures.drawFrames(detail.getWindow().getDecorView(), 1000);
        detail.findViewById(R.id.img_leave_detail_manager).performClick();
        // The option is looked up from the screen's decor view once the manage button has shown
        // its choices.
        detail.getWindow().getDecorView().findViewById(option).performClick();
    }

    @Test
    public void aPendingLeaveIsShownEditedAndDeleted() throws Exception {
        LeaveManageActivity list = LeaveManageActivityTest.start(serverRule);
        LeaveDetailActivity detail = openDetail(list, 0);
        assertEquals("李春", text(detail, R.id.tv_leave_detail_act_name_and_id));
        assertEquals("2024010103", text(detail, R.id.tv_leave_detail_act_leave_studentId));
        assertEquals("未开始", text(detail, R.id.tv_leave_detail_act_leave_state));
        assertEquals("其他", text(detail, R.id.tv_leave_detail_act_leave_type_content));
        assertEquals("Dentist", text(detail, R.id.tv_leave_detail_act_leave_reason));
        assertEquals("林梅", text(detail, R.id.tv_leave_detail_act_create_person));
        assertEquals("1班", text(detail, R.id.tv_leave_detail_act_organization));
        // Today plus three days as yyyy-MM-dd is cut to MM-dd and given slashes, the MM/dd form
        // the screen shows. The leave spans the morning and afternoon of that one day.
        String day = LocalDate.now().plusDays(3).toString().substring(5).replace("-", "/");
        assertEquals(day + "上午", text(detail, R.id.tv_leave_detail_act_start_date));
        assertEquals(day + "下午", text(detail, R.id.tv_leave_detail_act_end_date));

        // Edit: only the reason changes; the rest of the leave stays as it was.
        manage(detail, R.id.tv_leave_dialog_leavemanage_edit);
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewLeaveActivity.class.getName(), editIntent.getComponent().getClassName());
        NewLeaveActivity edit = Robolectric.buildActivity(NewLeaveActivity.class, editIntent).setup().get();
        EditText reason = edit.findViewById(R.id.et_leave_new_leave_act_input_season);
        assertEquals("Dentist", reason.getText().toString());
        reason.setText("Dentist and rest");
        edit.findViewById(R.id.btn_leave_new_leave_act_submit).performClick();
        awaitMain(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // 133 is the result code the edit screen sets on success; the same code is passed to the
        // detail as the answer to its edit request.
        assertEquals(133, shadowOf(edit).getResultCode());
        shadowOf(detail).receiveResult(editIntent, 133, null);
        awaitMain(() -> text(detail, R.id.tv_leave_detail_act_leave_reason).equals("Dentist and rest"));
        // Type and both dates are checked again, so the edit is seen to leave the fields it did
        // not change alone.
        assertEquals("其他", text(detail, R.id.tv_leave_detail_act_leave_type_content));
        assertEquals(day + "上午", text(detail, R.id.tv_leave_detail_act_start_date));
        assertEquals(day + "下午", text(detail, R.id.tv_leave_detail_act_end_date));

        // Delete, confirmed: the detail closes and the leave is gone from the list.
        manage(detail, R.id.tv_leave_dialog_leavemanage_delete);
        // Deleting asks for confirmation in a dialog, and its positive button is clicked.
        ShadowDialog.getLatestDialog().findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.btn_positive).performClick();
        awaitMain(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        LeaveManageActivity again = LeaveManageActivityTest.start(serverRule);
        // A newly opened list no longer holds the deleted leave, leaving the other two in this
        // order.
        awaitMain(() -> LeaveManageActivityTest.leaveIds(again).equals(Arrays.asList("lv-2", "lv-1")));
    }

    @Test
    public void aLeaveUnderwayCannotBeManaged() throws Exception {
        // Row 1, the second leave, is one already in progress.
        LeaveDetailActivity detail = openDetail(LeaveManageActivityTest.start(serverRule), 1);
        assertEquals("孙刚", text(detail, R.id.tv_leave_detail_act_name_and_id));
        assertEquals("请假中", text(detail, R.id.tv_leave_detail_act_leave_state));
        // A leave underway hides the manage button entirely, so neither edit nor delete can be
        // reached.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.img_leave_detail_manager).getVisibility());
    }
}
