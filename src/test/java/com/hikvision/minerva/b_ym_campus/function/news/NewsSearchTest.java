package com.hikvision.minerva.b_ym_campus.function.news;

import android.app.Activity;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.CampusSearchTesting;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.function.news.drafts.NewsDraftActivity;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsSearchTest {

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
    public void searchAndDraftSearchListTheMatchingNewsAndKeepTheKeyword() throws Exception {
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        Activity search = CampusSearchTesting.searchFrom(NewsActivity.class, R.id.sb_leave_choose_student_act_search, "i");
        // released and awaiting news only: both hold an "i", the drafts stay out
        List<String> found = CampusSearchTesting.results(search, 2);
        assertTrue(found.toString(), found.contains("New library opens") && found.contains("Choir wins city prize"));
        assertFalse(found.toString(), found.contains("Science fair draft"));

        // drafts: only the user's own drafts that match
        Activity draftSearch = CampusSearchTesting.searchFrom(NewsDraftActivity.class, R.id.drafts_id_search, "fair");
        found = CampusSearchTesting.results(draftSearch, 1);
        assertTrue(found.toString(), found.contains("Science fair draft"));

        // each keyword is kept in its own search's history
        assertEquals("i", CampusSearchTesting.lastKeyword(NewsActivity.class, R.id.sb_leave_choose_student_act_search));
        assertEquals("fair", CampusSearchTesting.lastKeyword(NewsDraftActivity.class, R.id.drafts_id_search));
    }
}
