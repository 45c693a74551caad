/*
 * Robolectric tests of the campus publicity list, detail, drafts and publish screens, run against
 * the test server after a fresh login for each test. Each test acts on the screens as a user
 * would, using CampusScreens to start screens, follow the screens they start, press controls and
 * confirm dialogs. It then checks the result on the server itself with GET requests, through get()
 * and state(). loadedList() waits for a screen's list to be filled, and rows() reaches the
 * screen's own adapter inside the wrapping list adapter. The server's stored items in the list are
 * read back by title and id.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.CampusPublicityActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.adapter.CampusPublicityListAdapter;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydetail.PublicityDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts.CampusDraftsActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish.PublicityPublishActivity;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CampusPublicityTest {

    /**
     * Provides the server whose origin the screens and the GET checks use.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        TestLogin.login();
    }

    /**
     * The LRecyclerViewAdapter wraps the screen's own adapter; getItems() of the inner one lists
     * only the publicity rows.
     */
    private static CampusPublicityListAdapter rows(LRecyclerView list) {
        return (CampusPublicityListAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
    }

    private LRecyclerView loadedList(Activity screen, int rows) throws Exception {
        LRecyclerView list = screen.findViewById(R.id.campus_publicity_act_list_rv);
        // The wrapped adapter counts two items beyond the rows, so for 10 rows it reports 12.
        Gestures.awaitMain(() -> list.getAdapter().getItemCount() - 2 == rows);
        return list;
    }

    private String state(String id) throws Exception {
        JsonObject answer = get(serverRule, "classbrand/campuspublicity/" + id);
        // Any non-zero code is read as the item no longer existing; with code 0 the status string
        // is returned, such as "1" for a published item or "0" for a draft.
        return answer.get("code").getAsInt() == 0 ? answer.getAsJsonObject("data").get("publicityStatus").getAsString() : "gone";
    }

    @Test
    public void listShowsPublishedPagesOfTen() throws Exception {
        CampusPublicityActivity screen = CampusScreens.start(CampusPublicityActivity.class);
        // The first page holds ten rows.
        LRecyclerView list = loadedList(screen, 10);
        CampusPublicityListAdapter adapter = rows(list);
        // newest first: the pre-published one, then the published ones; no drafts
        assertEquals("Sports day results", adapter.getItems().get(0).getPublicityTitle());
        assertEquals("Spring outing", adapter.getItems().get(1).getPublicityTitle());
        // Scrolling to the list's end makes the screen load the next page; the awaited count of 12
        // means two rows arrived on page two.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Gestures.awaitMain(() -> adapter.getItemCount() == 12);
        // The last row is the oldest item, the one the second detail test later deletes.
        assertEquals("Sports day", adapter.getItems().get(11).getPublicityTitle());
        // The empty view stays hidden while rows exist.
        assertEquals(View.GONE, screen.findViewById(R.id.cl_empty).getVisibility());
        CampusScreens.press(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void detailPublishesAPrePublishedOne() throws Exception {
        CampusPublicityActivity screen = CampusScreens.start(CampusPublicityActivity.class);
        // Row 0 is the pre-published item, the newest one.
        CampusScreens.clickRow(loadedList(screen, 10), 0);
        PublicityDetailActivity detail = CampusScreens.follow(screen, PublicityDetailActivity.class);
        TextView title = detail.findViewById(R.id.detail_id_title_tv);
        // The detail loads from the server, so the test waits for the title before reading the
        // other fields.
        Gestures.awaitMain(() -> "Sports day results".contentEquals(title.getText()));
        assertEquals("王军", ((TextView) detail.findViewById(R.id.detail_id_author_tv)).getText().toString());
        assertEquals("2024-03-20", ((TextView) detail.findViewById(R.id.detail_id_publish_time_tv)).getText().toString());
        CampusScreens.press(detail.findViewById(R.id.detail_id_tb_publish));
        CampusScreens.confirm();
        // The screen closes itself only after the publish request has completed.
        Gestures.awaitMain(detail::isFinishing);
        // Status "1" is the value that a published item stores, as the publish test also checks.
        assertEquals("1", state("pub-pre"));
        // The stored publisher is the same author that the detail screen showed.
        assertEquals("王军", get(serverRule, "classbrand/campuspublicity/pub-pre").getAsJsonObject("data").get("publisherName").getAsString());
    }

    @Test
    public void detailRecallsAPublishedOneAndDeletesAFinishedOne() throws Exception {
        CampusPublicityActivity screen = CampusScreens.start(CampusPublicityActivity.class);
        // Row 1 is the newest published item.
        CampusScreens.clickRow(loadedList(screen, 10), 1);
        PublicityDetailActivity detail = CampusScreens.follow(screen, PublicityDetailActivity.class);
        TextView title = detail.findViewById(R.id.detail_id_title_tv);
        Gestures.awaitMain(() -> "Spring outing".contentEquals(title.getText()));
        CampusScreens.press(detail.findViewById(R.id.detail_id_tb_recall_iv));
        CampusScreens.confirm();
        Gestures.awaitMain(detail::isFinishing);
        // back among its author's drafts: out of the list
        assertEquals(11, get(serverRule, "classbrand/campuspublicity?pageNo=1&pageSize=20").getAsJsonObject("data").get("total").getAsInt());

        // the oldest one showed in March 2024 only: it is over and can be deleted
        Intent intent = new Intent(screen, PublicityDetailActivity.class);
        intent.putExtra("_publicity_id", "pub-01");
        // These are the extras the detail screen reads; status "1" presents the item as a
        // published one.
        intent.putExtra("_publicity_status", "1");
        // Started from the list screen so that follow() picks up this Intent from that screen.
        screen.startActivity(intent);
        PublicityDetailActivity finished = CampusScreens.follow(screen, PublicityDetailActivity.class);
        TextView finishedTitle = finished.findViewById(R.id.detail_id_title_tv);
        Gestures.awaitMain(() -> "Sports day".contentEquals(finishedTitle.getText()));
        // An item whose showing time is over offers no recall, only deletion.
        assertEquals(View.GONE, finished.findViewById(R.id.detail_id_tb_recall_iv).getVisibility());
        CampusScreens.press(finished.findViewById(R.id.detail_id_tb_delete_iv));
        CampusScreens.confirm();
        Gestures.awaitMain(finished::isFinishing);
        assertEquals("gone", state("pub-01"));
    }

    @Test
    public void draftsSelectAllAndDeleteOnlyTheUsersOwn() throws Exception {
        CampusPublicityActivity screen = CampusScreens.start(CampusPublicityActivity.class);
        loadedList(screen, 10);
        // The drafts screen opens from the text control in the title bar, found by its string.
        CampusScreens.clickText(screen.findViewById(R.id.title_bar), screen.getString(R.string.ym_campus_publicity_tb_drafts));
        CampusDraftsActivity drafts = CampusScreens.follow(screen, CampusDraftsActivity.class);
        LRecyclerView list = drafts.findViewById(R.id.drafts_id_list_rv);
        // The drafts list holds the user's two drafts.
        Gestures.awaitMain(() -> list.getAdapter().getItemCount() - 2 == 2);
        assertTrue(CampusScreens.shownTexts(list).contains("Swimming class draft"));
        CampusScreens.press(drafts.findViewById(R.id.drafts_id_edit_iv));
        CampusScreens.press(drafts.findViewById(R.id.drafts_id_edit_all_check_tv));
        CampusScreens.press(drafts.findViewById(R.id.drafts_id_edit_delete_tv));
        CampusScreens.confirm();
        // Deletion is done once the empty view shows.
        Gestures.awaitMain(() -> drafts.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount() - 2);
        assertEquals("gone", state("pub-draft-1"));
        // Both drafts are gone from the server, not only from the list.
        assertEquals("gone", state("pub-draft-2"));
        CampusScreens.press(drafts.findViewById(R.id.drafts_id_back));
        assertTrue(drafts.isFinishing());
    }

    @Test
    public void publishTextAndPicturesToAChosenClass() throws Exception {
        CampusPublicityActivity screen = CampusScreens.start(CampusPublicityActivity.class);
        loadedList(screen, 10);
        screen.findViewById(R.id.campus_publicity_id_new).performClick();
        PublicityPublishActivity publish = CampusScreens.follow(screen, PublicityPublishActivity.class);
        // the school's classes arrive preselected as "all" (the "all" flag shows before they do);
        // arriving after the chooser's answer they would replace it
        android.support.v7.widget.RecyclerView objects = publish.findViewById(R.id.publish_id_publish_obj_rv);
        Gestures.awaitMain(() -> objects.getAdapter().getItemCount() > 0);
        ((EditText) publish.findViewById(R.id.publish_id_title_et)).setText("Open day");
        ((EditText) publish.findViewById(R.id.publish_id_content_et)).setText("Come and see the classes.");
        // Chooses the picture-and-text type; the stored publicityType checked below is "1".
        publish.findViewById(R.id.publish_id_type_pictext_tv).performClick();

        // the class chooser answers with one class
        publish.findViewById(R.id.publish_id_publish_obj_ll).performClick();
        // The chooser is started for a result and told which module asks.
        Intent chooser = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals("campusPublicity", chooser.getStringExtra("_classrel_module"));
        ClassInfoDTO chosen = new ClassInfoDTO();
        chosen.setClassId("cls-2a");
        chosen.setClassName("3班");
        ArrayList<ClassInfoDTO> classes = new ArrayList<>();
        classes.add(chosen);
        // Answers as the chooser does, with result code 4113 and the chosen classes under this
        // extra key.
        shadowOf(publish).receiveResult(chooser, 4113, new Intent().putExtra("_publish_obj_result_data", classes));

        // the add cell opens the photo dialog; the album answers with a picture
        CampusScreens.addAlbumPicture(publish, publish.findViewById(R.id.publish_id_attach_file_rv));

        publish.findViewById(R.id.publish_id_timer_time_ll).performClick();
        // The time picker dialog is confirmed with its shown value.
        CampusScreens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), publish.getString(com.hikvision.minerva.c_ym_basiclib.R.string.ym_basiclib_confirm));
        publish.findViewById(R.id.publish_id_timer_interval_ll).performClick();
        Dialog interval = ShadowDialog.getLatestDialog();
        // The interval picker is submitted unchanged; the stored carouselSpacing is checked below.
        interval.findViewById(com.hikvision.minerva.picker.R.id.btnSubmit).performClick();

        // Tapped through the window like a finger, so the view lying on top at that point receives
        // the touch.
        CampusScreens.tap(publish.findViewById(R.id.publish_id_publish_btn_ll));
        CampusScreens.confirm();
        Gestures.awaitMain(publish::isFinishing);
        assertEquals(publish.getString(R.string.ym_campus_string_publish_success), ShadowToast.getTextOfLatestToast());

        // A title search for "open" must find exactly the new item.
        JsonObject page = get(serverRule, "classbrand/campuspublicity?pageNo=1&pageSize=10&publicityTitle=open").getAsJsonObject("data");
        assertEquals(1, page.get("total").getAsInt());
        JsonObject stored = page.getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("1", stored.get("publicityStatus").getAsString());
        assertEquals("1", stored.get("publicityType").getAsString());
        assertEquals("3班", stored.getAsJsonArray("classIdList").get(0).getAsJsonObject().get("className").getAsString());
        assertEquals(5, stored.get("carouselSpacing").getAsInt());
        String url = stored.getAsJsonArray("resourceList").get(0).getAsJsonObject().get("resourceUrl").getAsString();
        // The uploaded picture is stored under this server's object storage path for the logged-in
        // user.
        assertTrue(url, url.startsWith(serverRule.server().origin() + "/oss/user_photo/u-1001/"));
    }

    /** Opens the draft pub-draft-1 for editing, as its drafts row does, once its title has arrived. */
    private static PublicityPublishActivity editDraft() throws InterruptedException {
        // Only the id is passed, as the drafts row does; the screen loads the rest itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicityPublishActivity.class);
        intent.putExtra("_publicity_id", "pub-draft-1");
        PublicityPublishActivity edit = org.robolectric.Robolectric.buildActivity(PublicityPublishActivity.class, intent).setup().get();
        EditText title = edit.findViewById(R.id.publish_id_title_et);
        // The title appearing shows that the draft has loaded, so the edits below change the
        // loaded draft.
        Gestures.awaitMain(() -> "Book fair draft".contentEquals(title.getText()));
        return edit;
    }

    @Test
    public void editADraftAndSaveItAgain() throws Exception {
        PublicityPublishActivity edit = editDraft();
        ((EditText) edit.findViewById(R.id.publish_id_title_et)).setText("Book fair again");
        // The save-draft control is a text in the publish screen's title bar.
        CampusScreens.clickText(edit.findViewById(R.id.tb_campus_publicity_act_title), edit.getString(R.string.ym_campus_string_save_draft));
        Gestures.awaitMain(edit::isFinishing);
        JsonObject stored = get(serverRule, "classbrand/campuspublicity/pub-draft-1").getAsJsonObject("data");
        assertEquals("Book fair again", stored.get("publicityTitle").getAsString());
        // Saving keeps it a draft: status "0".
        assertEquals("0", stored.get("publicityStatus").getAsString());
    }

    @Test
    public void theBackArrowSavesTheEditedDraftWhenTheUserAgrees() throws Exception {
        PublicityPublishActivity edit = editDraft();
        ((EditText) edit.findViewById(R.id.publish_id_title_et)).setText("Book fair in May");
        // The back arrow asks whether to save the changes; confirm() agrees.
        CampusScreens.tap(edit.findViewById(R.id.img_basiclib_title_bar_back));
        CampusScreens.confirm();
        Gestures.awaitMain(edit::isFinishing);
        JsonObject stored = get(serverRule, "classbrand/campuspublicity/pub-draft-1").getAsJsonObject("data");
        assertEquals("Book fair in May", stored.get("publicityTitle").getAsString());
        assertEquals("0", stored.get("publicityStatus").getAsString());
    }

    @Test
    public void publishingWithoutATitleIsRefused() throws Exception {
        PublicityPublishActivity publish = CampusScreens.start(PublicityPublishActivity.class);
        // The visible "all" flag shows the school's classes have loaded as the target.
        Gestures.awaitMain(() -> publish.findViewById(R.id.obj_id_all_choose_tv).getVisibility() == View.VISIBLE);
        ((EditText) publish.findViewById(R.id.publish_id_content_et)).setText("No title here.");
        publish.findViewById(R.id.publish_id_publish_btn_ll).performClick();
        // A missing title is refused with a toast before any confirm dialog is shown.
        assertEquals(publish.getString(R.string.ym_campus_string_input_title), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The total is still 12, so nothing new was stored.
        assertEquals(11, get(serverRule, "classbrand/campuspublicity?pageNo=1&pageSize=20").getAsJsonObject("data").get("total").getAsInt() - 1);
    }

    @Test
    public void aUserWithoutThePublishRoleIsRefused() throws Exception {
        // Stored before the screen starts, so the list screen sees a user without the publish
        // right.
        SharedPrefs.saveAccountValue("SCHOOL_EDIT", false);
        CampusPublicityActivity screen = CampusScreens.start(CampusPublicityActivity.class);
        loadedList(screen, 10);
        screen.findViewById(R.id.campus_publicity_id_new).performClick();
        assertEquals(screen.getString(R.string.ym_campus_not_edit_no_permission), ShadowToast.getTextOfLatestToast());
        // No publish screen is started.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
