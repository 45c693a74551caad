/*
 * Robolectric tests of the campus publicity search screens against the test server, each starting
 * from a fresh login. Every test first skips itself unless the JVM runs on x86-64, then uses
 * CampusSearchTesting to open a list screen's search, submit a keyword and read either the result
 * rows or the history rows. Searching stores the keyword in history, so later steps read back what
 * earlier ones saved: the last test searches once, then opens a new search screen to find that
 * keyword among the history rows.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.CampusSearchTesting;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.CampusPublicityActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts.CampusDraftsActivity;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CampusPublicitySearchTest {

    /**
     * Supplies the server the screens and the login talk to.
     */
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
    public void searchAndDraftSearchListTheMatchingPublicitiesAndKeepTheKeyword() throws Exception {
        // Assume rather than assert: on other architectures the test is reported as skipped, not
        // failed.
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        Activity search = CampusSearchTesting.searchFrom(CampusPublicityActivity.class, R.id.campus_publicity_id_search, "sports");
        // Waits for exactly two result rows, then collects every shown text of those rows.
        List<String> found = CampusSearchTesting.results(search, 2);
        // Both titles hold the keyword only if case is ignored: "Sports" against "sports".
        assertTrue(found.toString(), found.contains("Sports day") && found.contains("Sports day results"));

        // drafts: only the user's own draft matches
        Activity draftSearch = CampusSearchTesting.searchFrom(CampusDraftsActivity.class, R.id.drafts_id_search, "book");
        // The draft search lists exactly one row.
        found = CampusSearchTesting.results(draftSearch, 1);
        assertTrue(found.toString(), found.contains("Book fair draft"));
        // Published items must stay out of the drafts search even though their titles are shown in
        // the publicity search above.
        assertFalse(found.toString(), found.contains("Sports day"));

        // the keyword is kept in the history of its own search type
        assertEquals("sports", CampusSearchTesting.lastKeyword(CampusPublicityActivity.class, R.id.campus_publicity_id_search));
    }

    /** Erasing the keyword with the keyboard brings the history back in place of the results. */
    @Test
    public void erasingTheKeywordShowsTheHistoryAgain() throws Exception {
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        Activity search = CampusSearchTesting.searchFrom(CampusPublicityActivity.class, R.id.campus_publicity_id_search, "sports");
        CampusSearchTesting.results(search, 2);
        // Only the text is cleared and no enter key is sent; the change alone must switch the list
        // back to history.
        CampusSearchTesting.type(search, "");
        assertEquals("sports", CampusSearchTesting.history(search).get(0));
        // The same list view that held the results now shows the history.
        assertTrue(search.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.rec_search_act_list_show).isShown());
    }

    /** While a keyword is typed, the history rows show their text with the typed part coloured. */
    @Test
    public void typingColoursTheKeyInTheHistoryRows() throws Exception {
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        // This first search exists only to put "sports" into the history.
        CampusSearchTesting.results(CampusSearchTesting.searchFrom(CampusPublicityActivity.class, R.id.campus_publicity_id_search, "sports"), 2);
        Activity search = CampusSearchTesting.open(CampusScreens.start(CampusPublicityActivity.class), R.id.campus_publicity_id_search);
        // Waits until the history has loaded, so its rows are there before the key is typed.
        CampusSearchTesting.history(search);
        // "port" lies inside "sports" from its second letter to its end, so the row can colour
        // that slice.
        CampusSearchTesting.type(search, "port");
        // Gives the adapter time to redraw its rows for the typed key.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int content = com.hikvision.minerva.c_ym_basiclib.R.id.tv_leave_search_history_item_content;
        View row = CampusScreens.row(search.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.rec_search_act_list_show), content, "sports");
        assertNotNull("no history row reads sports", row);
        Spanned shown = (Spanned) ((TextView) row.findViewById(content)).getText();
        // The first colour span in the row's text is taken as the highlight.
        ForegroundColorSpan key = shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
        // The span covers exactly the typed key, not the whole entry.
        assertEquals("port", shown.subSequence(shown.getSpanStart(key), shown.getSpanEnd(key)).toString());
        assertEquals(0xFF1E7FFF, key.getForegroundColor());
    }
}
