/*
 * Robolectric tests for the urgent notice list, detail and drafts screens against the rule's
 * server. The tests rely on it holding three listed notices, with Fire drill today (un-pre) first,
 * Water cut (un-2) second and Storm warning last, plus two drafts, un-draft-1 and un-draft-2. Each
 * test reaches a screen through CampusScreens, waits with Gestures.awaitMain for the screen's
 * load, acts on it, and checks the outcome on screen or by asking the server through state or get.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice;

import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedetail.UrgentNoticeDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts.UrgentNoticeDraftsActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist.UrgentNoticeListActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist.adapter.UrgentNoticeListAdapter;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UrgentNoticeTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        TestLogin.login();
    }

    private LRecyclerView loadedList(UrgentNoticeListActivity screen, int rows) throws Exception {
        LRecyclerView list = screen.findViewById(R.id.notice_act_list_rv);
        // Waits until the wrapping adapter's item count less two equals rows, so callers get a
        // list with the expected number of notices loaded.
        Gestures.awaitMain(() -> list.getAdapter().getItemCount() - 2 == rows);
        return list;
    }

    /** Opens the drafts from the list's title bar, waits for its two drafts and turns on edit mode. */
    private UrgentNoticeDraftsActivity draftsInEditMode() throws Exception {
        UrgentNoticeListActivity screen = CampusScreens.start(UrgentNoticeListActivity.class);
        loadedList(screen, 3);
        // The drafts screen is reached from the list's title bar by its label text, as a user
        // would reach it.
        CampusScreens.clickText(screen.findViewById(R.id.title_bar), screen.getString(R.string.ym_campus_publicity_tb_drafts));
        UrgentNoticeDraftsActivity drafts = CampusScreens.follow(screen, UrgentNoticeDraftsActivity.class);
        LRecyclerView list = drafts.findViewById(R.id.drafts_id_list_rv);
        // Edit mode is entered only after both drafts are shown, so the select and delete steps
        // act on two rows.
        Gestures.awaitMain(() -> list.getAdapter().getItemCount() - 2 == 2);
        CampusScreens.press(drafts.findViewById(R.id.drafts_id_edit_iv));
        return drafts;
    }

    private String state(String id) throws Exception {
        JsonObject answer = get(serverRule, "classbrand/urgentnotice/" + id);
        // Answers noticeStatus when the server replies with code 0 and "gone" otherwise; for
        // example, after both drafts are deleted, each draft id answers "gone".
        return answer.get("code").getAsInt() == 0 ? answer.getAsJsonObject("data").get("noticeStatus").getAsString() : "gone";
    }

    @Test
    public void listShowsPublishedAndPrePublishedNewestFirst() throws Exception {
        UrgentNoticeListActivity screen = CampusScreens.start(UrgentNoticeListActivity.class);
        LRecyclerView list = loadedList(screen, 3);
        UrgentNoticeListAdapter adapter = (UrgentNoticeListAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        // Newest first: the pre-published Fire drill today leads, and Storm warning comes third.
        assertEquals("Fire drill today", adapter.getNotices().get(0).getNoticeTitle());
        assertEquals("Storm warning", adapter.getNotices().get(2).getNoticeTitle());
        // The red dot is already lit on the first load, because drafts exist.
        Gestures.awaitMain(() -> screen.findViewById(R.id.view_red).getVisibility() == View.VISIBLE);
        CampusScreens.clickRow(list, 0);
        UrgentNoticeDetailActivity detail = CampusScreens.follow(screen, UrgentNoticeDetailActivity.class);
        CampusScreens.press(detail.findViewById(R.id.detail_id_back));
        // The back button of the detail finishes it right away, with no dialog.
        assertTrue(detail.isFinishing());
        // the user's drafts light the dot beside 草稿箱 again on the next visit
        View dot = CampusScreens.start(UrgentNoticeListActivity.class).findViewById(R.id.view_red);
        Gestures.awaitMain(() -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theListsSearchBarIsRebuiltWithSearchOnAndNoText() {
        UrgentNoticeListActivity screen = CampusScreens.start(UrgentNoticeListActivity.class);
        YmBasiclibSearchBar bar = screen.findViewById(R.id.notice_id_search);
        // Rebuilding the bar with only search enabled must leave its search text empty.
        bar.builder(screen).enableSearch().build();
        assertEquals("", bar.getSearchText());
    }

    @Test
    public void detailPublishesAPrePublishedNotice() throws Exception {
        UrgentNoticeListActivity screen = CampusScreens.start(UrgentNoticeListActivity.class);
        CampusScreens.clickRow(loadedList(screen, 3), 0);
        UrgentNoticeDetailActivity detail = CampusScreens.follow(screen, UrgentNoticeDetailActivity.class);
        TextView title = detail.findViewById(R.id.detail_id_title_tv);
        // The title is compared once loaded, which confirms row 0 opened un-pre before publishing.
        Gestures.awaitMain(() -> "Fire drill today".contentEquals(title.getText()));
        CampusScreens.press(detail.findViewById(R.id.detail_id_tb_publish));
        CampusScreens.confirm();
        Gestures.awaitMain(detail::isFinishing);
        // Status "1" shows the pre-published notice is now published on the server.
        assertEquals("1", state("un-pre"));
    }

    @Test
    public void detailRecallsAPublishedNoticeAndDeletesAnEndedOne() throws Exception {
        UrgentNoticeListActivity screen = CampusScreens.start(UrgentNoticeListActivity.class);
        LRecyclerView list = loadedList(screen, 3);
        CampusScreens.clickRow(list, 2);
        UrgentNoticeDetailActivity storm = CampusScreens.follow(screen, UrgentNoticeDetailActivity.class);
        View recall = storm.findViewById(R.id.detail_id_tb_recall_iv);
        // The recall button appears only after the detail loads, so it is pressed after this wait.
        Gestures.awaitMain(() -> recall.getVisibility() == View.VISIBLE);
        CampusScreens.press(recall);
        CampusScreens.confirm();
        Gestures.awaitMain(storm::isFinishing);
        // Two notices remain in the list query, so the recalled Storm warning no longer counts
        // there.
        assertEquals(2, get(serverRule, "classbrand/urgentnotice?pageNo=1&pageSize=10").getAsJsonObject("data").get("total").getAsInt());

        // "Water cut" ended on 3 April 2024
        CampusScreens.clickRow(list, 1);
        // The same list is used again, and row 1 still opens Water cut, whose detail offers
        // delete.
        UrgentNoticeDetailActivity water = CampusScreens.follow(screen, UrgentNoticeDetailActivity.class);
        View delete = water.findViewById(R.id.detail_id_tb_delete_iv);
        Gestures.awaitMain(() -> delete.getVisibility() == View.VISIBLE);
        CampusScreens.press(delete);
        CampusScreens.confirm();
        Gestures.awaitMain(water::isFinishing);
        // "gone" means the server no longer returns un-2 with code 0.
        assertEquals("gone", state("un-2"));
    }

    @Test
    public void draftsSelectAllAndDelete() throws Exception {
        UrgentNoticeDraftsActivity drafts = draftsInEditMode();
        CampusScreens.press(drafts.findViewById(R.id.drafts_id_edit_all_check_tv));
        CampusScreens.press(drafts.findViewById(R.id.drafts_id_edit_delete_tv));
        CampusScreens.confirm();
        // The empty placeholder appears once nothing remains, and both drafts then answer "gone".
        Gestures.awaitMain(() -> drafts.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        assertEquals("gone", state("un-draft-1"));
        assertEquals("gone", state("un-draft-2"));
    }

    @Test
    public void checkingEveryDraftOneByOneOffersToUncheckAll() throws Exception {
        UrgentNoticeDraftsActivity drafts = draftsInEditMode();
        LRecyclerView list = drafts.findViewById(R.id.drafts_id_list_rv);
        CampusScreens.clickRow(list, 0);
        CampusScreens.clickRow(list, 1);
        // Checking both rows one at a time switches the select-all label to its uncheck-all text.
        assertEquals(drafts.getString(R.string.ym_campus_string_all_unchoice),
                ((TextView) drafts.findViewById(R.id.drafts_id_edit_all_check_tv)).getText().toString());
    }
}
