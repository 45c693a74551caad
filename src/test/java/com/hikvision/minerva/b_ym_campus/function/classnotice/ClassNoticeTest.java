/*
 * Exercises the class notice screens against the test server: the list of released notices and its
 * detail, publishing a picture notice to two classes, and editing and batch-deleting drafts. Each
 * flow opens a screen, follows the intent it starts into the next one with the CampusScreens
 * helpers, and waits on the main looper with awaitMain for server data to arrive. Results are
 * checked both in the views and in the server's stored JSON through get(serverRule, ...). The
 * tests rely on the seeded notices: one released notice and the draft cn-2. Each test begins from
 * a fresh login.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.function.classnotice.detail.ClassNoticeDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.drafts.ClassNoticeDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.publish.ClassNoticePublishActivity;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static com.hikvision.minerva.Gestures.awaitMain;
import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.addAlbumPicture;
import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.chooseClasses;
import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.clickText;
import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.confirm;
import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.follow;
import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.get;
import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.row;
import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.rowTexts;
import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test opens its screens in the Robolectric environment and talks only to the rule's server.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassNoticeTest {

    /**
     * The rule must be a public field for JUnit to apply it; get(serverRule, ...) reads the stored
     * notices back from it.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        // Runs before each test so every screen opens as a logged-in teacher.
        TestLogin.login();
    }

    /** As MindPanCardActivity opens it: ActivityLauncher.startActivity(this, ClassNoticeActivity.class). */
    private static ClassNoticeActivity openList() throws InterruptedException {
        // The list fills from the server after it opens, so openList waits until at least one
        // title row is bound; every test that uses it starts from that state.
        ClassNoticeActivity list = start(ClassNoticeActivity.class);
        RecyclerView rows = list.findViewById(R.id.rec_searchnotice_act_list_show);
        awaitMain(() -> !rowTexts(rows, R.id.tv_notice_title).isEmpty());
        return list;
    }

    @Test
    public void listShowsReleasedNoticesAndARowOpensItsDetail() throws Exception {
        ClassNoticeActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.rec_searchnotice_act_list_show);
        // The draft cn-2 stays out of the list; the red dot tells of it.
        assertEquals(Collections.singletonList("Sports day on Friday"), rowTexts(rows, R.id.tv_notice_title));
        // The red dot can show after the rows have loaded, so it is waited for on its own.
        awaitMain(() -> list.findViewById(R.id.view_red).getVisibility() == View.VISIBLE);

        row(rows, R.id.tv_notice_title, "Sports day on Friday").performClick();
        // follow returns the detail screen that the row click started from the list.
        ClassNoticeDetailActivity detail = follow(list, ClassNoticeDetailActivity.class);
        TextView content = detail.findViewById(R.id.tv_detail_content);
        // The content loads after the detail screen opens, so the test waits for non-empty text
        // before comparing it.
        awaitMain(() -> content.getText().length() > 0);
        assertEquals("Sports day on Friday", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
        assertEquals("Wear trainers.", content.getText().toString());
    }

    @Test
    public void publishANoticeWithAPictureToTwoClasses() throws Exception {
        ClassNoticeActivity list = openList();
        list.findViewById(R.id.fab_add).performClick();
        ClassNoticePublishActivity publish = follow(list, ClassNoticePublishActivity.class);
        // Idling lets the publish screen's posted start-up work run before any tap.
        ShadowLooper.idleMainLooper();

        // An empty title is refused before anything is sent.
        publish.findViewById(R.id.ym_campus_textview).performClick();
        // Only a toast is shown at this point, so nothing has been published yet when the fields
        // are filled in.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) publish.findViewById(R.id.edit_title).findViewById(R.id.et_reason)).setText("Open day");
        ((EditText) publish.findViewById(R.id.edit_content).findViewById(R.id.et_reason)).setText("Parents welcome at 9.");

        // Targets come back from the class chooser (after the preselected first class has come).
        awaitMain(() -> ((android.view.ViewGroup) publish.findViewById(R.id.ll_horizontal)).getChildCount() > 0);
        // Waiting for the preselected chip first matters: it arrives asynchronously and could
        // otherwise land after chooseClasses and change the chip count checked below.
        chooseClasses(publish, "cls-1a", "cls-2a");
        // They stand side by side as chips in one row that scrolls sideways.
        ShadowLooper.idleMainLooper();
        android.view.ViewGroup chips = publish.findViewById(R.id.ll_horizontal);
        assertTrue(chips.getParent() instanceof HorizontalScrollView);
        assertEquals(2, chips.getChildCount());
        // Equal tops and a second left edge at or after the first right edge show the chips sit
        // side by side in one row instead of wrapping.
        assertEquals(chips.getChildAt(0).getTop(), chips.getChildAt(1).getTop());
        assertTrue(chips.getChildAt(1).getLeft() >= chips.getChildAt(0).getRight());

        // The add cell asks for the permissions, then the photo dialog; the album answers with a picture.
        addAlbumPicture(publish, publish.findViewById(R.id.recyclerview));

        // The button ignores a second tap within 1.5 s of wall-clock time (ClickUtils reads Calendar).
        Thread.sleep(1600);
        publish.findViewById(R.id.ym_campus_textview).performClick();
        // The tap brings up two dialogs in turn; both must be confirmed before the upload and
        // publish go ahead.
        confirm();
        // Not on WiFi (Robolectric's network): the upload asks before using mobile data.
        confirm();
        // The screen finishes only after the publish succeeds, so the success toast is checked
        // once it is finishing.
        awaitMain(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Reads the notice back through the listing call; status=ALL takes drafts and released
        // notices alike, and the condition filter on the title word puts the new notice at row 0.
        JsonObject stored = get(serverRule, "classbrand/classnotices?pageNo=1&pageSize=10&status=ALL&condition=Open")
                .getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("PUBLISH", stored.get("publicityStatus").getAsString());
        assertEquals(1, stored.get("publicityType").getAsInt()); // PicText
        // Two classes were chosen, so the stored notice lists two target classes.
        assertEquals(2, stored.getAsJsonArray("lstClass").size());
        String url = stored.getAsJsonArray("lstAccessory").get(0).getAsJsonObject().get("accessoryUrl").getAsString();
        // The picture was uploaded to the test server, so its stored address starts with the
        // server's own origin.
        assertTrue(url, url.startsWith(serverRule.server().origin()));
    }

    @Test
    public void draftsAreEditedAndDeletedTogether() throws Exception {
        ClassNoticeActivity list = openList();
        // The drafts entry is a text in the title bar, found by its string resource.
        clickText(list.findViewById(R.id.title_bar), list.getString(R.string.ym_campus_draft));
        Intent toDrafts = shadowOf(list).getNextStartedActivity();
        // The controller is kept so the drafts screen can be cycled later to reload its list.
        org.robolectric.android.controller.ActivityController<ClassNoticeDraftActivity> draftsScreen =
                Robolectric.buildActivity(ClassNoticeDraftActivity.class, toDrafts).setup();
        ClassNoticeDraftActivity drafts = draftsScreen.get();
        RecyclerView rows = drafts.findViewById(R.id.drafts_id_list_rv);
        // At the start only cn-2 is a draft, so the list holds exactly its title.
        awaitMain(() -> rowTexts(rows, R.id.drafts_item_id_title).equals(Collections.singletonList("Library books due")));

        // Tapping a draft opens it in the editor; saving keeps it a draft with the new title.
        row(rows, R.id.drafts_item_id_title, "Library books due").performClick();
        Intent toEditor = shadowOf(drafts).getNextStartedActivityForResult().intent;
        // The editor gets the notice id in its intent, which is how it loads cn-2 rather than
        // opening blank.
        assertEquals("cn-2", toEditor.getStringExtra("publicity_id"));
        ClassNoticePublishActivity editor = Robolectric.buildActivity(ClassNoticePublishActivity.class, toEditor).setup().get();
        EditText title = editor.findViewById(R.id.edit_title).findViewById(R.id.et_reason);
        // The editor fills the title from the server asynchronously, so the test waits for it
        // before replacing it.
        awaitMain(() -> title.getText().toString().equals("Library books due"));
        title.setText("Library books due Monday");
        clickText(editor.findViewById(R.id.title_bar), editor.getString(R.string.ym_campus_string_save_draft));
        awaitMain(editor::isFinishing);
        // Saving as a draft updated cn-2 in place: the server shows the new title and the status
        // is still NOPUBLISH.
        JsonObject cn2 = get(serverRule, "classbrand/classnotices/cn-2").getAsJsonObject("data");
        assertEquals("Library books due Monday", cn2.get("publicityTitle").getAsString());
        assertEquals("NOPUBLISH", cn2.get("publicityStatus").getAsString());

        // A second draft, then both go in one batch delete.
        ClassNoticePublishActivity another = start(ClassNoticePublishActivity.class);
        ((EditText) another.findViewById(R.id.edit_title).findViewById(R.id.et_reason)).setText("Trip form");
        ((EditText) another.findViewById(R.id.edit_content).findViewById(R.id.et_reason)).setText("Sign it.");
        // The first of the teacher's classes is preselected once the class list arrives.
        awaitMain(() -> ((android.view.ViewGroup) another.findViewById(R.id.choice_object).findViewById(R.id.ll_horizontal)).getChildCount() > 0);
        // This editor was started without a notice id, so saving it as a draft adds a second
        // draft.
        clickText(another.findViewById(R.id.title_bar), another.getString(R.string.ym_campus_string_save_draft));
        awaitMain(another::isFinishing);

        // Pausing, stopping and restarting runs the screen's restart path so it reloads; the list
        // then holds the edited cn-2 and the new draft.
        draftsScreen.pause().stop().restart();
        awaitMain(() -> rowTexts(rows, R.id.drafts_item_id_title).size() == 2);
        // Edit mode, then select all, then delete, so both drafts go in one request.
        drafts.findViewById(R.id.drafts_id_edit_iv).performClick();
        drafts.findViewById(R.id.drafts_id_edit_all_check_tv).performClick();
        drafts.findViewById(R.id.drafts_id_edit_delete_tv).performClick();
        // The delete asks for confirmation before anything is removed.
        confirm();
        awaitMain(() -> drafts.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        // The server check confirms the batch removed every draft and not just the rows on screen.
        assertEquals(0, get(serverRule, "classbrand/classnotices?pageNo=1&pageSize=10&status=NOPUBLISH")
                .getAsJsonObject("data").get("total").getAsInt());
    }
}
