/*
 * Drives the school news list, detail, draft and publish screens under Robolectric against the
 * ServerRule test server, logging in before each test. The helper titles waits until a list holds
 * a given number of rows and then reads their text, and news queries the server's news list to
 * check what was stored. The tests open screens through CampusScreens or through Robolectric
 * controllers, accept confirmation dialogs, and wait for screens to finish. They then assert the
 * new state on the server, such as status, titles, classes and upload URLs.
 */
package com.hikvision.minerva.b_ym_campus.function.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.function.news.detail.NewsDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.news.drafts.NewsDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.news.publish.NewsPublishActivity;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        TestLogin.login();
    }

    /** The titles (or draft titles) the list shows once it holds rows rows. */
    private static List<String> titles(RecyclerView list, int id, int rows) throws Exception {
        // The adapter's count is two more than the number of title rows, so waiting for 2 rows
        // means waiting for an item count of 4.
        Gestures.awaitMain(() -> list.getAdapter().getItemCount() - 2 == rows);
        // Idles the main looper for a further 100 ms so that the newly bound rows have their text
        // before they are read.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return CampusScreens.rowTexts(list, id);
    }

    private JsonObject news(String query) throws Exception {
        // Always asks for page 1 with 10 per page; the tests read the "total" field or the first
        // rows, so the page limit does not affect them.
        return get(serverRule, "classbrand/schoolnews?pageNo=1&pageSize=10&" + query).getAsJsonObject("data");
    }

    @Test
    public void listShowsReleasedAndAwaitingNewsWithTheDraftDotAndATapOpensTheDetail() throws Exception {
        // As MindPanCardActivity opens it: ActivityLauncher.startActivity(this, NewsActivity.class).
        NewsActivity list = CampusScreens.start(NewsActivity.class);
        // Row order is checked through titles, which waits for exactly two rows.
        RecyclerView rows = list.findViewById(R.id.rec_searchnotice_act_list_show);
        // newest first; the teacher's own drafts stay out, the red dot on "draft" tells of them
        assertEquals(Arrays.asList("New library opens", "Choir wins city prize"), titles(rows, R.id.tv_notice_title, 2));
        Gestures.awaitMain(() -> list.findViewById(R.id.view_red).getVisibility() == View.VISIBLE);

        // Row 0 is the newest news item, the first title asserted above.
        CampusScreens.clickRow(rows, 0);
        NewsDetailActivity detail = CampusScreens.follow(list, NewsDetailActivity.class);
        TextView content = detail.findViewById(R.id.tv_detail_content);
        // The detail loads its content asynchronously, so the test waits for non-empty text before
        // comparing.
        Gestures.awaitMain(() -> content.getText().length() > 0);
        assertEquals("Open from Monday, 8 to 5.", content.getText().toString());
        assertEquals("孙丽", ((TextView) detail.findViewById(R.id.tv_detail_name)).getText().toString());
        assertEquals("2026-12-04", ((TextView) detail.findViewById(R.id.tv_detail_time)).getText().toString());
        // the target class: section + grade + class, short enough to show whole (a chip is cut after 8 characters)
        assertTrue(CampusScreens.shownTexts(detail.findViewById(R.id.publish_object_layout)).contains("小学一年级1班"));
        // one picture: the banner with one dot
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_image_or_video).getVisibility());
        // One indicator child is expected for each picture in the banner, so a single picture
        // gives a count of 1.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.detail_id_indicator)).getChildCount());
    }

    @Test
    public void detailReleasesAnAwaitingOneAndRecallsAPublishedOne() throws Exception {
        Activity home = CampusScreens.start(NewsActivity.class);
        // The detail is started through its static start method on the live list activity, and
        // follow then picks it up.
        NewsDetailActivity.start(home, "sn-3", 2);
        NewsDetailActivity detail = CampusScreens.follow(home, NewsDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_detail_title);
        // Waits for the title so that the title-bar action is clicked only after the detail has
        // loaded.
        Gestures.awaitMain(() -> title.getText().length() > 0);
        CampusScreens.clickText(detail.findViewById(R.id.title_bar), "发布");
        CampusScreens.confirm();
        Gestures.awaitMain(detail::isFinishing);
        // sn-3 is now stored as PUBLISH.
        assertEquals("PUBLISH", get(serverRule, "classbrand/schoolnews/sn-3").getAsJsonObject("data").get("publicityStatus").getAsString());

        // The same list activity starts the second detail, for sn-1.
        NewsDetailActivity.start(home, "sn-1", 2);
        NewsDetailActivity published = CampusScreens.follow(home, NewsDetailActivity.class);
        TextView title1 = published.findViewById(R.id.tv_detail_title);
        Gestures.awaitMain(() -> title1.getText().length() > 0);
        CampusScreens.clickText(published.findViewById(R.id.title_bar), "撤回");
        CampusScreens.confirm();
        Gestures.awaitMain(published::isFinishing);
        // back among the drafts of 孙丽: out of the released list
        assertEquals(1, news("status=ALL").get("total").getAsInt());
    }

    @Test
    public void aDraftIsEditedThenAllDraftsAreDeletedTogether() throws Exception {
        NewsActivity list = CampusScreens.start(NewsActivity.class);
        CampusScreens.clickText(list.findViewById(R.id.title_bar), list.getString(R.string.ym_campus_draft));
        // The drafts screen is built from the captured intent with its own controller, which is
        // kept for the lifecycle restart below.
        Intent toDrafts = shadowOf(list).getNextStartedActivity();
        ActivityController<NewsDraftActivity> draftsScreen = Robolectric.buildActivity(NewsDraftActivity.class, toDrafts).setup();
        NewsDraftActivity drafts = draftsScreen.get();
        RecyclerView rows = drafts.findViewById(R.id.drafts_id_list_rv);
        // Draft rows use drafts_item_id_title, not the list's title id.
        assertEquals(Arrays.asList("Art week draft", "Science fair draft"), titles(rows, R.id.drafts_item_id_title, 2));

        // a tap opens the draft in the editor; saving keeps it a draft with the new title
        CampusScreens.clickRow(rows, 1);
        // The editor is started for a result and carries the draft's id, sn-2, for the tapped row
        // 1.
        Intent toEditor = shadowOf(drafts).getNextStartedActivityForResult().intent;
        assertEquals("sn-2", toEditor.getStringExtra("publicity_id"));
        NewsPublishActivity editor = Robolectric.buildActivity(NewsPublishActivity.class, toEditor).setup().get();
        EditText title = editor.findViewById(R.id.edit_title).findViewById(R.id.et_reason);
        // The title field fills only after the draft loads, so the test waits before replacing it.
        Gestures.awaitMain(() -> "Science fair draft".equals(title.getText().toString()));
        title.setText("Science fair in May");
        // a draft needs a target too: the chooser answers with one class
        CampusScreens.chooseClasses(editor, "cls-1a");
        CampusScreens.clickText(editor.findViewById(R.id.title_bar), editor.getString(R.string.ym_campus_string_save_draft));
        // The editor finishing means the save call has returned.
        Gestures.awaitMain(editor::isFinishing);
        JsonObject sn2 = get(serverRule, "classbrand/schoolnews/sn-2").getAsJsonObject("data");
        assertEquals("Science fair in May", sn2.get("publicityTitle").getAsString());
        assertEquals("NOPUBLISH", sn2.get("publicityStatus").getAsString());

        // back on the drafts list (reloaded as it shows again), select all and delete both
        draftsScreen.pause().stop().restart();
        Gestures.awaitMain(() -> {
            try {
                // titles throws a checked exception, so it is wrapped in an AssertionError inside
                // the wait condition and still fails the test.
                return titles(rows, R.id.drafts_item_id_title, 2).contains("Science fair in May");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        drafts.findViewById(R.id.drafts_id_edit_iv).performClick();
        drafts.findViewById(R.id.drafts_id_edit_all_check_tv).performClick();
        drafts.findViewById(R.id.drafts_id_edit_delete_tv).performClick();
        CampusScreens.confirm();
        // The empty view appears once the reloaded list holds no drafts.
        Gestures.awaitMain(() -> drafts.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // No NOPUBLISH news is left on the server.
        assertEquals(0, news("status=NOPUBLISH").get("total").getAsInt());
    }

    @Test
    public void publishNewsWithAPictureToTwoClasses() throws Exception {
        NewsActivity list = CampusScreens.start(NewsActivity.class);
        list.findViewById(R.id.fab_add).performClick();
        NewsPublishActivity publish = CampusScreens.follow(list, NewsPublishActivity.class);
        ((EditText) publish.findViewById(R.id.edit_title).findViewById(R.id.et_reason)).setText("Open day");
        ((EditText) publish.findViewById(R.id.edit_content).findViewById(R.id.et_reason)).setText("Parents welcome at 9.");
        // the school's classes come preselected; the chooser then answers with two of them
        Gestures.awaitMain(() -> ((ViewGroup) publish.findViewById(R.id.choice_object).findViewById(R.id.ll_horizontal)).getChildCount() > 0);
        // chooseClasses answers the chooser with the two given class ids and returns the intent
        // that started it, whose _auth_Flag extra must be "school".
        assertEquals("school", CampusScreens.chooseClasses(publish, "cls-1a", "cls-2a").getStringExtra("_auth_Flag"));

        // the add cell asks for the permissions, then the photo dialog; the album answers with a picture
        CampusScreens.addAlbumPicture(publish, publish.findViewById(R.id.recyclerview));

        // The first confirm accepts the publish; the second accepts the upload over mobile data.
        publish.findViewById(R.id.ym_campus_textview).performClick();
        CampusScreens.confirm();
        // not on WiFi (Robolectric's network): the upload asks before using mobile data
        CampusScreens.confirm();
        Gestures.awaitMain(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // condition=Open narrows the query to the news just published, which is then read as the
        // first row.
        JsonObject stored = news("status=ALL&condition=Open").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("PUBLISH", stored.get("publicityStatus").getAsString());
        assertEquals(1, stored.get("publicityType").getAsInt());
        // Index 1 of lstClass is the second chosen class, cls-2a.
        assertEquals("3班", stored.getAsJsonArray("lstClass").get(1).getAsJsonObject().get("className").getAsString());
        String url = stored.getAsJsonArray("lstAccessory").get(0).getAsJsonObject().get("accessoryUrl").getAsString();
        // The picture's URL must point at the test server, which shows that the upload went there.
        assertTrue(url, url.startsWith(serverRule.server().origin()));
    }

    @Test
    public void anEmptyTitleIsRefusedForPublishAndDraft() throws Exception {
        NewsPublishActivity publish = CampusScreens.start(NewsPublishActivity.class);
        ((EditText) publish.findViewById(R.id.edit_content).findViewById(R.id.et_reason)).setText("No title here.");
        // Waits for the preselected classes, so the only missing input is the title.
        Gestures.awaitMain(() -> ((ViewGroup) publish.findViewById(R.id.choice_object).findViewById(R.id.ll_horizontal)).getChildCount() > 0);
        publish.findViewById(R.id.ym_campus_textview).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // Passes whether no dialog was ever shown or the latest one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Clearing toasts makes sure that the next check sees a new toast from the draft attempt,
        // not the one left from publishing.
        ShadowToast.reset();
        CampusScreens.clickText(publish.findViewById(R.id.title_bar), publish.getString(R.string.ym_campus_string_save_draft));
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!publish.isFinishing());
        // Both totals stay at two, as in the lists the other tests start from, so neither refused
        // action reached the server.
        assertEquals(2, news("status=ALL").get("total").getAsInt());
        assertEquals(2, news("status=NOPUBLISH").get("total").getAsInt());
    }

}
