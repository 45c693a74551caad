/*
 * Checks the document search screens against the test server. A search from the main list finds
 * only released and awaiting files, while a draft search finds the draft and opens it in the
 * editor. Each screen keeps its own keyword history. The test skips itself unless the JVM runs on
 * x86-64, where the store's native library loads.
 */
package com.hikvision.minerva.b_ym_campus.function.document;

import android.app.Activity;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.b_ym_campus.CampusSearchTesting;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.function.document.drafts.DocumentDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.document.publish.DocumentPublishActivity;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DocumentSearchTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        TestLogin.login();
    }

    /**
     * The search screens read their history from the ObjectBox store as they open and save each
     * keyword there, so this needs the store's native library, which loads on x86-64 only.
     */
    @Test
    public void searchAndDraftSearchFindByTitleAndKeepTheirOwnHistory() throws Exception {
        // Using Assume instead of an assertion makes the test count as skipped, not failed, on
        // other architectures.
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        Activity search = CampusSearchTesting.searchFrom(DocumentActivity.class, R.id.sb_leave_choose_student_act_search, "list");
        // released and awaiting files only: the draft "Spelling list draft" stays out
        assertEquals(Arrays.asList("Reading list for spring"), CampusSearchTesting.results(search, 1).subList(0, 1));

        Activity draftSearch = CampusSearchTesting.searchFrom(DocumentDraftActivity.class, R.id.drafts_id_search, "list");
        assertEquals(Arrays.asList("Spelling list draft"), CampusSearchTesting.results(draftSearch, 1).subList(0, 1));
        // a found draft opens in the editor
        CampusScreens.clickRow(draftSearch.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.rec_search_act_list_show), 0);
        assertEquals(DocumentPublishActivity.class.getName(), shadowOf(draftSearch).getNextStartedActivity().getComponent().getClassName());

        // A second keyword goes into the draft screen's history; a freshly opened draft search
        // screen then lists it first, ahead of "list".
        CampusSearchTesting.search(draftSearch, "tables");
        Activity again = CampusSearchTesting.open(CampusScreens.start(DocumentDraftActivity.class), R.id.drafts_id_search);
        assertEquals(Arrays.asList("tables", "list"), CampusSearchTesting.history(again).subList(0, 2));
        // The main screen's last keyword is still "list" because the draft searches were saved to
        // a separate history.
        assertEquals("list", CampusSearchTesting.lastKeyword(DocumentActivity.class, R.id.sb_leave_choose_student_act_search));
    }
}
