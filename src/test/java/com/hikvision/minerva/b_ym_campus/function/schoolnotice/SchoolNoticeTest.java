/*
 * Robolectric tests drive the school notice screens against the rule's server: the list, the
 * detail, the publish editor and the drafts. Each test logs in, starts a screen with start, and
 * reaches the next screen through the activity a tap started. It waits with awaitMain until a view
 * shows the expected state, then reads the stored notice back with get to check what the screens
 * sent. The tests rely on the server holding a notice awaiting release, Winter holiday dates
 * (sc-1), and the teacher's draft sc-2, Heating check draft.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.detail.SchoolNoticeDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.drafts.SchoolNoticeDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.publish.SchoolNoticePublishActivity;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
 * The runner gives each test a simulated Android runtime, so toasts, dialogs and started intents
 * are read through shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolNoticeTest {

    /**
     * As an instance field, JUnit builds a new rule for every test method; the screens' uploads
     * land on its server, and get(serverRule, ...) queries that same server.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        // Runs before every test, so every screen opens as the logged-in user whose release right
        // and drafts the assertions depend on.
        TestLogin.login();
    }

    @Test
    public void listShowsNoticesAwaitingReleaseAndARowOpensItsDetail() throws Exception {
        // As MindPanCardActivity opens it: ActivityLauncher.startActivity(this, SchoolNoticeActivity.class).
        SchoolNoticeActivity list = start(SchoolNoticeActivity.class);
        RecyclerView rows = list.findViewById(R.id.rec_searchnotice_act_list_show);
        // The list fills after start returns, so asserting at once would see no rows; the wait
        // ends as soon as any title is rendered.
        awaitMain(() -> !rowTexts(rows, R.id.tv_notice_title).isEmpty());
        // The notice of 孙丽 awaits release; the teacher's own draft sc-2 stays out.
        assertEquals(Collections.singletonList("Winter holiday dates"), rowTexts(rows, R.id.tv_notice_title));

        // A tap opens the row.
        row(rows, R.id.tv_notice_title, "Winter holiday dates").performClick();
        // The detail's content arrives after it opens, hence the wait on tv_detail_content before
        // either text is compared.
        SchoolNoticeDetailActivity detail = follow(list, SchoolNoticeDetailActivity.class);
        TextView content = detail.findViewById(R.id.tv_detail_content);
        awaitMain(() -> content.getText().length() > 0);
        assertEquals("From January 20.", content.getText().toString());
        assertEquals("Winter holiday dates", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
    }

    /** As MindPanCardActivity opens it: ActivityLauncher.startActivity(this, SchoolNoticeActivity.class). */
    private static SchoolNoticeActivity openList() throws InterruptedException {
        SchoolNoticeActivity list = start(SchoolNoticeActivity.class);
        RecyclerView rows = list.findViewById(R.id.rec_searchnotice_act_list_show);
        // Ends on either a rendered title or the visible empty placeholder, so callers get a
        // settled list whether or not any notice is listed.
        awaitMain(() -> !rowTexts(rows, R.id.tv_notice_title).isEmpty() || list.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        return list;
    }

    private static EditText field(Activity editor, int id) {
        // Each edit field is a compound view: the id names the wrapper and the text box inside is
        // always et_reason, so the lookup takes two steps.
        return editor.findViewById(id).findViewById(R.id.et_reason);
    }

    @Test
    public void publishANoticeWithAPictureToTwoClasses() throws Exception {
        SchoolNoticeActivity list = openList();
        list.findViewById(R.id.fab_add).performClick();
        SchoolNoticePublishActivity publish = follow(list, SchoolNoticePublishActivity.class);
        // Runs the main-thread work queued while the editor started, before its publish button is
        // first tapped.
        ShadowLooper.idleMainLooper();

        // An empty title is refused before anything is sent.
        publish.findViewById(R.id.ym_campus_textview).performClick();
        // The toast is read right after the click, so the empty-title check must run synchronously
        // within the click.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        field(publish, R.id.edit_title).setText("Open day");
        field(publish, R.id.edit_content).setText("Parents welcome at 9.");
        // The school's classes come preselected ("all"); the chooser narrows them to two.
        awaitMain(() -> ((ViewGroup) publish.findViewById(R.id.ll_horizontal)).getChildCount() > 0);
        // The wait ensures the preselected classes have arrived before the chooser narrows them;
        // the stored notice later lists exactly the two classes picked here.
        assertEquals("school", chooseClasses(publish, "cls-1a", "cls-2a").getStringExtra("_auth_Flag"));

        // The add cell asks for the permissions, then the photo dialog; the album answers with a picture.
        addAlbumPicture(publish, publish.findViewById(R.id.recyclerview));

        // The button ignores a second tap within 1.5 s of wall-clock time (ClickUtils reads Calendar).
        Thread.sleep(1600);
        publish.findViewById(R.id.ym_campus_textview).performClick();
        // This first confirm accepts the publish prompt; the second one below answers the upload's
        // mobile-data question.
        confirm();
        // Not on WiFi (Robolectric's network): the upload asks before using mobile data.
        confirm();
        // The editor finishes only after the whole send, so the toast and the server state are
        // checked after this wait.
        awaitMain(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Searching with condition=Open and status=ALL returns the new notice as the first row.
        JsonObject stored = get(serverRule, "classbrand/schoolnotices?pageNo=1&pageSize=10&status=ALL&condition=Open")
                .getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("PUBLISH", stored.get("publicityStatus").getAsString());
        assertEquals(1, stored.get("publicityType").getAsInt());
        assertEquals(2, stored.getAsJsonArray("lstClass").size());
        String url = stored.getAsJsonArray("lstAccessory").get(0).getAsJsonObject().get("accessoryUrl").getAsString();
        // The accessory URL starting with the server's origin shows the album picture was uploaded
        // to the rule's server and linked to the notice.
        assertTrue(url, url.startsWith(serverRule.server().origin()));
    }

    @Test
    public void draftsAreEditedAndDeletedTogether() throws Exception {
        SchoolNoticeActivity list = openList();
        clickText(list.findViewById(R.id.title_bar), list.getString(R.string.ym_campus_draft));
        ActivityController<SchoolNoticeDraftActivity> draftsScreen =
                Robolectric.buildActivity(SchoolNoticeDraftActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        SchoolNoticeDraftActivity drafts = draftsScreen.get();
        RecyclerView rows = drafts.findViewById(R.id.drafts_id_list_rv);
        // At first only sc-2 is a draft; the wait requires exactly that one title.
        awaitMain(() -> rowTexts(rows, R.id.drafts_item_id_title).equals(Collections.singletonList("Heating check draft")));

        // Tapping a draft opens it in the editor; it had no targets, so saving needs them first.
        row(rows, R.id.drafts_item_id_title, "Heating check draft").performClick();
        // The draft opens for a result, and its publicity_id extra names sc-2; the editor fills
        // its title from that draft, as the wait below shows.
        Intent toEditor = shadowOf(drafts).getNextStartedActivityForResult().intent;
        assertEquals("sc-2", toEditor.getStringExtra("publicity_id"));
        SchoolNoticePublishActivity editor = Robolectric.buildActivity(SchoolNoticePublishActivity.class, toEditor).setup().get();
        EditText title = field(editor, R.id.edit_title);
        awaitMain(() -> title.getText().toString().equals("Heating check draft"));
        title.setText("Heating check Monday");
        clickText(editor.findViewById(R.id.title_bar), editor.getString(R.string.ym_campus_string_save_draft));
        // The draft had no targets, so the first save is refused with a toast before anything is
        // stored.
        assertEquals("发布对象不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("school", chooseClasses(editor, "cls-1b").getStringExtra("_auth_Flag"));
        Thread.sleep(1600); // (ClickUtils drops a second tap within 1.5 s)
        clickText(editor.findViewById(R.id.title_bar), editor.getString(R.string.ym_campus_string_save_draft));
        awaitMain(editor::isFinishing);
        // The server now holds sc-2 with the new title, still NOPUBLISH, and cls-1b as its first
        // class.
        JsonObject sc2 = get(serverRule, "classbrand/schoolnotices/sc-2").getAsJsonObject("data");
        assertEquals("Heating check Monday", sc2.get("publicityTitle").getAsString());
        assertEquals("NOPUBLISH", sc2.get("publicityStatus").getAsString());
        assertEquals("cls-1b", sc2.getAsJsonArray("lstClass").get(0).getAsJsonObject().get("classId").getAsString());

        // A second draft, then both go in one batch delete.
        SchoolNoticePublishActivity another = start(SchoolNoticePublishActivity.class);
        field(another, R.id.edit_title).setText("Trip form");
        field(another, R.id.edit_content).setText("Sign it.");
        // A screen started without extras gets the preselected classes into choice_object, so this
        // draft saves without using the chooser.
        awaitMain(() -> ((ViewGroup) another.findViewById(R.id.choice_object).findViewById(R.id.ll_horizontal)).getChildCount() > 0);
        clickText(another.findViewById(R.id.title_bar), another.getString(R.string.ym_campus_string_save_draft));
        awaitMain(another::isFinishing);

        // Cycling the kept controller makes the drafts screen reload, which the wait for two rows
        // relies on.
        draftsScreen.pause().stop().restart();
        awaitMain(() -> rowTexts(rows, R.id.drafts_item_id_title).size() == 2);
        drafts.findViewById(R.id.drafts_id_edit_iv).performClick();
        drafts.findViewById(R.id.drafts_id_edit_all_check_tv).performClick();
        drafts.findViewById(R.id.drafts_id_edit_delete_tv).performClick();
        confirm();
        awaitMain(() -> drafts.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        // A NOPUBLISH total of zero shows the batch delete removed both drafts on the server, not
        // only from the list.
        assertEquals(0, get(serverRule, "classbrand/schoolnotices?pageNo=1&pageSize=10&status=NOPUBLISH")
                .getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void theDetailReleasesANoticeAwaitingReleaseAndRecallsItAgain() throws Exception {
        SchoolNoticeActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.rec_searchnotice_act_list_show);
        row(rows, R.id.tv_notice_title, "Winter holiday dates").performClick();
        SchoolNoticeDetailActivity detail = follow(list, SchoolNoticeDetailActivity.class);
        awaitMain(() -> ((TextView) detail.findViewById(R.id.tv_detail_content)).getText().length() > 0);
        // Awaiting release: the teacher with the release right may release it.
        assertTrue(clickText(detail.findViewById(R.id.title_bar), "发布"));
        confirm();
        awaitMain(detail::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Reading sc-1 directly confirms the release reached the server.
        assertEquals("PUBLISH", get(serverRule, "classbrand/schoolnotices/sc-1").getAsJsonObject("data")
                .get("publicityStatus").getAsString());

        // Released: the detail now offers only the recall, which sends it back to its author's drafts.
        SchoolNoticeActivity again = openList();
        row(again.findViewById(R.id.rec_searchnotice_act_list_show), R.id.tv_notice_title, "Winter holiday dates").performClick();
        SchoolNoticeDetailActivity released = follow(again, SchoolNoticeDetailActivity.class);
        awaitMain(() -> ((TextView) released.findViewById(R.id.tv_detail_content)).getText().length() > 0);
        // False here proves release is no longer offered once the notice is released.
        assertTrue(!clickText(released.findViewById(R.id.title_bar), "发布"));
        assertTrue(clickText(released.findViewById(R.id.title_bar), "撤回"));
        confirm();
        awaitMain(released::isFinishing);
        // After the recall the ALL search totals zero, so the recalled notice leaves this list.
        assertEquals(0, get(serverRule, "classbrand/schoolnotices?pageNo=1&pageSize=10&status=ALL")
                .getAsJsonObject("data").get("total").getAsInt());
    }
}
