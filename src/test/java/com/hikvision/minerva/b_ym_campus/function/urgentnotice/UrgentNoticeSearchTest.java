package com.hikvision.minerva.b_ym_campus.function.urgentnotice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.CampusSearchTesting;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts.UrgentNoticeDraftsActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist.UrgentNoticeListActivity;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.repository.db.DatabaseManager;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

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

    /**
     * The first search of a session: the screen's history load (an io thread) and the first
     * keyword (this, the main thread) both open the store, which nothing has opened yet. The
     * files folder the store opens in is handed to the history load only once the main thread
     * asks for it too or waits for the history load's lock: unlocked, both open the store and
     * the keyword's fails ("Another BoxStore is still open").
     */
    @Test
    public void theFirstSearchOfASessionOpensTheStoreOnce() throws Exception {
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        Field store = DatabaseManager.class.getDeclaredField("boxStore");
        store.setAccessible(true);
        store.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        OpenersMeet openers = new OpenersMeet(app, Thread.currentThread(), store);
        AppUtils.init(openers);
        try {
            Activity search = CampusSearchTesting.open(CampusScreens.start(UrgentNoticeListActivity.class), R.id.notice_id_search);
            assertTrue("the history load did not open the store", openers.firstInside.await(5, TimeUnit.SECONDS));
            CampusSearchTesting.search(search, "storm");
            assertTrue(CampusSearchTesting.results(search, 1).contains("Storm warning"));
        } finally {
            AppUtils.init(app);
        }
    }

    /** The application's context, whose files folder is handed out as the test above says. */
    public static class OpenersMeet extends BaseApp {
        final CountDownLatch firstInside = new CountDownLatch(1);
        private final AtomicInteger asked = new AtomicInteger();
        private final Thread main;
        private final Field store;

        OpenersMeet(Context base, Thread main, Field store) {
            attachBaseContext(base);
            this.main = main;
            this.store = store;
        }

        @Override
        public File getFilesDir() {
            long end = System.currentTimeMillis() + 5000;
            try {
                if (asked.incrementAndGet() == 1) {
                    firstInside.countDown();
                    long me = Thread.currentThread().getId();
                    while (asked.get() < 2 && System.currentTimeMillis() < end
                            && ManagementFactory.getThreadMXBean().getThreadInfo(main.getId()).getLockOwnerId() != me) {
                        Thread.sleep(1);
                    }
                } else {
                    // the second opener goes on once the first has opened the store
                    while (store.get(null) == null && System.currentTimeMillis() < end) {
                        Thread.sleep(1);
                    }
                }
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new AssertionError(e);
            }
            return super.getFilesDir();
        }
    }
}
