package com.hikvision.minerva.b_ym_campus.function.schoolnotice;

import android.app.Activity;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.b_ym_campus.CampusSearchTesting;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.detail.SchoolNoticeDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.drafts.SchoolNoticeDraftActivity;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchoolNoticeSearchTest {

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
        Activity search = CampusSearchTesting.searchFrom(SchoolNoticeActivity.class, R.id.sb_leave_choose_student_act_search, "Winter");
        List<String> found = CampusSearchTesting.results(search, 1);
        assertTrue(found.toString(), found.contains("Winter holiday dates"));
        // a result opens its detail
        CampusScreens.clickRow(search.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.rec_search_act_list_show), 0);
        assertEquals(SchoolNoticeDetailActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // drafts: only the user's draft matches, the notice awaiting release stays out
        Activity draftSearch = CampusSearchTesting.searchFrom(SchoolNoticeDraftActivity.class, R.id.drafts_id_search, "i");
        found = CampusSearchTesting.results(draftSearch, 1);
        assertTrue(found.toString(), found.contains("Heating check draft"));
        assertFalse(found.toString(), found.contains("Winter holiday dates"));

        // each keyword is kept in its own screen's history
        assertEquals("Winter", CampusSearchTesting.lastKeyword(SchoolNoticeActivity.class, R.id.sb_leave_choose_student_act_search));
        assertEquals("i", CampusSearchTesting.lastKeyword(SchoolNoticeDraftActivity.class, R.id.drafts_id_search));
    }
}
