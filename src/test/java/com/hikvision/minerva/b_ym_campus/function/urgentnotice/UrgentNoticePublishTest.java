/*
 * Robolectric tests for the urgent notice editor: publishing a new text notice with an end time a
 * year on and one chosen class, and editing the stored draft un-draft-1. When editing, the title
 * bar's right action saves the draft, while the back arrow raises a dialog that can leave without
 * saving. Screens are driven through CampusScreens and Gestures, and the class chooser's answer is
 * injected through the activity shadow. Each outcome is checked by querying the rule's server with
 * get.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist.UrgentNoticeListActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist.adapter.UrgentNoticeListAdapter;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticepublish.UrgentNoticePublishActivity;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;
import com.hikvision.minerva.wheel.view.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.get;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UrgentNoticePublishTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        TestLogin.login();
    }

    /**
     * The LRecyclerView wraps the list's own adapter; unwrapping it gives typed access to the
     * loaded notices.
     */
    private static UrgentNoticeListAdapter rows(LRecyclerView list) {
        return (UrgentNoticeListAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
    }

    @Test
    public void publishATextNoticeToAChosenClassUntilNextYear() throws Exception {
        UrgentNoticeListActivity screen = CampusScreens.start(UrgentNoticeListActivity.class);
        LRecyclerView list = screen.findViewById(R.id.notice_act_list_rv);
        // The list holds three notices before publishing; the wrapper's item count less two is
        // what is compared, here and after publishing when four are expected.
        Gestures.awaitMain(() -> list.getAdapter().getItemCount() - 2 == 3);
        screen.findViewById(R.id.notice_id_new).performClick();
        UrgentNoticePublishActivity publish = CampusScreens.follow(screen, UrgentNoticePublishActivity.class);
        // The editor is ready once its all-classes text is visible, so the fields are filled only
        // after this wait.
        Gestures.awaitMain(() -> publish.findViewById(R.id.obj_id_all_choose_tv).getVisibility() == View.VISIBLE);
        ((EditText) publish.findViewById(R.id.notice_id_title_et)).setText("Gas leak");
        ((EditText) publish.findViewById(R.id.notice_id_content_et)).setText("Leave the labs now.");

        // the end time picker opens at now: one year on, then its confirm button
        publish.findViewById(R.id.notice_id_timer_end_ll).performClick();
        Dialog picker = null;
        // Keeps the showing dialog that contains a year wheel; when several match, the last one in
        // the shown list wins.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(com.hikvision.minerva.picker.R.id.year) != null) {
                picker = shown;
            }
        }
        WheelView year = picker.findViewById(com.hikvision.minerva.picker.R.id.year);
        // Moves the year wheel one item on, from the year it opened at to the following one.
        year.setCurrentItem(year.getCurrentItem() + 1);
        // Clicking btnCancel closes the picker; the stored end time is later checked to begin with
        // the following year.
        picker.findViewById(com.hikvision.minerva.picker.R.id.btnCancel).performClick();
        // Taken from the same calendar, so for example 2025 plus one gives 2026, which the stored
        // endTime must start with.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

        // the class chooser answers with one class
        publish.findViewById(R.id.notice_id_publish_obj_ll).performClick();
        Intent chooser = shadowOf(publish).getNextStartedActivityForResult().intent;
        ClassInfoDTO chosen = new ClassInfoDTO();
        chosen.setClassId("cls-2a");
        chosen.setClassName("3班");
        ArrayList<ClassInfoDTO> classes = new ArrayList<>();
        classes.add(chosen);
        // Delivers the answer as if the chooser had returned it: the same intent, request code
        // 4113, and a one-element list of ClassInfoDTO under _publish_obj_result_data.
        shadowOf(publish).receiveResult(chooser, 4113, new Intent().putExtra("_publish_obj_result_data", classes));

        CampusScreens.tap(publish.findViewById(R.id.notice_id_publish_btn_ll));
        // Publishing asks for confirmation; the editor finishes only after this is accepted and
        // the notice is sent.
        CampusScreens.confirm();
        Gestures.awaitMain(publish::isFinishing);
        assertEquals(publish.getString(R.string.ym_campus_string_publish_success), ShadowToast.getTextOfLatestToast());

        // The lower-case keyword gas is expected to match Gas leak, and a total of one shows it
        // was stored once.
        JsonObject page = get(serverRule, "classbrand/urgentnotice?pageNo=1&pageSize=10&noticeTitle=gas").getAsJsonObject("data");
        assertEquals(1, page.get("total").getAsInt());
        JsonObject stored = page.getAsJsonArray("rows").get(0).getAsJsonObject();
        // Status "1" marks the published notice, unlike "0", which the draft test below keeps
        // after saving.
        assertEquals("1", stored.get("noticeStatus").getAsString());
        assertEquals("Leave the labs now.", stored.get("noticeContent").getAsString());
        assertEquals("3班", stored.getAsJsonArray("classIdList").get(0).getAsJsonObject().get("className").getAsString());
        // endTime begins with its year, so its first four characters are compared.
        assertEquals(String.valueOf(nextYear), stored.get("endTime").getAsString().substring(0, 4));

        // the list shows it on top once it is opened again
        LRecyclerView again = CampusScreens.start(UrgentNoticeListActivity.class).findViewById(R.id.notice_act_list_rv);
        // A newly started list must show four notices, with Gas leak first.
        Gestures.awaitMain(() -> again.getAdapter().getItemCount() - 2 == 4);
        assertEquals("Gas leak", rows(again).getNotices().get(0).getNoticeTitle());
    }

    private static UrgentNoticePublishActivity editDraft() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrgentNoticePublishActivity.class);
        intent.putExtra("_notice_id", "un-draft-1");
        // The _notice_id extra makes the editor load un-draft-1 instead of starting empty.
        UrgentNoticePublishActivity edit = Robolectric.buildActivity(UrgentNoticePublishActivity.class, intent).setup().get();
        EditText title = edit.findViewById(R.id.notice_id_title_et);
        // Returns only once the stored title has loaded, so callers edit a field that already
        // holds the draft's values.
        Gestures.awaitMain(() -> title.length() > 0);
        return edit;
    }

    @Test
    public void theTitleBarSavesTheEditedDraft() throws Exception {
        UrgentNoticePublishActivity edit = editDraft();
        ((EditText) edit.findViewById(R.id.notice_id_title_et)).setText("Bus delay, new times");
        // Only a title-bar tap is needed; the save finishes the editor, and the server keeps the
        // new title with status "0", still a draft.
        CampusScreens.tap(edit.findViewById(R.id.tv_basiclib_title_bar_right));
        Gestures.awaitMain(edit::isFinishing);
        JsonObject stored = get(serverRule, "classbrand/urgentnotice/un-draft-1").getAsJsonObject("data");
        assertEquals("Bus delay, new times", stored.get("noticeTitle").getAsString());
        assertEquals("0", stored.get("noticeStatus").getAsString());
    }

    @Test
    public void theBackArrowLeavesWithoutSavingWhenTheUserDeclines() throws Exception {
        UrgentNoticePublishActivity edit = editDraft();
        // The loaded title is kept so that, after leaving, the server's copy can be compared with
        // it.
        String saved = ((EditText) edit.findViewById(R.id.notice_id_title_et)).getText().toString();
        ((EditText) edit.findViewById(R.id.notice_id_title_et)).setText("Not kept");
        CampusScreens.tap(edit.findViewById(R.id.img_basiclib_title_bar_back));
        // The back arrow raises a dialog; clicking its cancel text leaves without saving, so the
        // server still holds the old title.
        CampusScreens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.ym_basiclib_cancel));
        Gestures.awaitMain(edit::isFinishing);
        assertEquals(saved, get(serverRule, "classbrand/urgentnotice/un-draft-1").getAsJsonObject("data").get("noticeTitle").getAsString());
    }
}
