package com.hikvision.minerva.b_ym_campus.function.urgentnotice;

import android.app.Activity;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.CampusSearchTesting;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts.UrgentNoticeDraftsActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist.UrgentNoticeListActivity;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UrgentNoticeSearchTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        TestLogin.login();
    }

    /**
     * The search screens read their history from the ObjectBox store as they open and save each
     * keyword there before searching, so the search itself needs the store's native library,
     * which loads on x86-64 only.
     */
    @Test
    public void searchAndDraftSearchListTheMatchingNoticesAndKeepTheKeyword() throws Exception {
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        Activity search = CampusSearchTesting.searchFrom(UrgentNoticeListActivity.class, R.id.notice_id_search, "storm");
        List<String> found = CampusSearchTesting.results(search, 1);
        assertTrue(found.toString(), found.contains("Storm warning"));

        // drafts: every seeded title holds an "a", only the two drafts are listed
        Activity draftSearch = CampusSearchTesting.searchFrom(UrgentNoticeDraftsActivity.class, R.id.drafts_id_search, "a");
        found = CampusSearchTesting.results(draftSearch, 2);
        assertTrue(found.toString(), found.contains("Bus delay draft") && found.contains("Heat alert draft"));

        // the draft keyword is kept in the draft search's own history
        assertEquals("a", CampusSearchTesting.lastKeyword(UrgentNoticeDraftsActivity.class, R.id.drafts_id_search));
    }
}
