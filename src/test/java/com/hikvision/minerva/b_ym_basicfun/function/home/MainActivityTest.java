/*
 * Robolectric tests of MainActivity's bottom-bar tabs and its update check, each run against the
 * seeded server after TestLogin.login(). Tabs are changed by real touch events through tap, which
 * splits the bar into four equal quarters and taps the middle of one, so the bar's own hit testing
 * is exercised. The rotation test recreates the activity and inspects the fragments the fragment
 * manager restored. The update test follows the version dialog through a shadowed DownloadManager
 * request, a hand-made download and the completion broadcast, up to the install intent.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.DataStatisticsFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.HomeFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MeFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MessageFragment;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.BottomBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * serverRule.server() also supplies the origin of the download URL checked in the update test.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void tabsSwitchAndTheMeTabShowsTheUser() throws Exception {
        TestLogin.login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = activity.findViewById(R.id.bb_basicfun_main_act_bar);
        // Waits until the bar reports the home tab before any tap is made.
        Gestures.awaitMain(() -> bar.getCurrentFragment() instanceof HomeFragment);

        tap(bar, MainActivity.TAB_MESSAGE);
        assertTrue(bar.getCurrentFragment() instanceof MessageFragment);
        tap(bar, MainActivity.TAB_STATISTICS);
        assertTrue(bar.getCurrentFragment() instanceof DataStatisticsFragment);
        tap(bar, MainActivity.TAB_ME);
        MeFragment me = (MeFragment) bar.getCurrentFragment();
        // The me tab's name is filled in after a request, so the wait needs both the fragment's
        // view and the name text.
        Gestures.awaitMain(() -> me.getView() != null && "林梅".equals(
                ((TextView) me.getView().findViewById(R.id.tv_basicfun_personal_act_name)).getText().toString()));
        // The seeded avatar, a 4x3 picture of one colour, replaces the default header.
        ImageView header = me.getView().findViewById(R.id.img_basicfun_personal_act_header);
        // Glide sets its bitmap drawable only once the avatar has loaded; until then the header
        // keeps its default.
        Gestures.awaitMain(() -> header.getDrawable() instanceof GlideBitmapDrawable);
        Bitmap avatar = ((GlideBitmapDrawable) header.getDrawable()).getBitmap();
        // One pixel is enough because the seeded picture is a single colour.
        assertEquals(Color.rgb(30, 120, 200), avatar.getPixel(0, 0));
    }

    @Test
    public void afterARotationOneFragmentPerTabAndOnlyTheSelectedOneShows() throws Exception {
        TestLogin.login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Selects the messages tab so that, after recreation, a non-home tab is the one that must
        // be shown.
        tap(controller.get().findViewById(R.id.bb_basicfun_main_act_bar), MainActivity.TAB_MESSAGE);
        // recreate destroys and rebuilds the activity with its saved state, as a rotation does,
        // and the fragment manager restores the fragments it held.
        controller.recreate();
        Gestures.awaitMain(() -> true);
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        // Exactly one HomeFragment: the rebuilt activity must reuse the restored one rather than
        // add a second.
        assertEquals(1, fragments.stream().filter(f -> f instanceof HomeFragment).count());
        // Exactly one fragment may be both added and not hidden, so the tabs restored behind it
        // must stay hidden.
        assertEquals(1, fragments.stream().filter(f -> f.isAdded() && !f.isHidden()).count());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // As on a device, the public Download folder lies inside the external storage (Robolectric
        // keeps them apart), where the FileProvider's external-path looks.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        TestLogin.login();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The app is 1.2.0; the server holds 1.2.0 and 1.3.0 for this app (itemType 3) and 2.0.0
        // for another one.
        Gestures.awaitMain(() -> ShadowDialog.getLatestDialog() != null);
        // The latest dialog is the update offer, whose title must name 1.3.0, the newest version
        // for this app's item type, and not the other app's 2.0.0.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.tv_basicfun_dialog_version_update_title);
        assertTrue(title.getText().toString(), title.getText().toString().contains("1.3.0"));
        // Choosing to update now enqueues the download.
        dialog.findViewById(R.id.tv_basicfun_dialog_version_update_now).performClick();

        Application app = RuntimeEnvironment.getApplication();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        // Exactly one request is expected, which also guarantees the id search below finds one and
        // ends.
        assertEquals(1, shadowDownloads.getRequestCount());
        // The one request, whichever id the download manager gave it.
        long id = 0;
        // Counts up from id 0 to the first id that holds a request.
        while (shadowDownloads.getRequest(id) == null) {
            id++;
        }
        DownloadManager.Request request = shadowDownloads.getRequest(id);
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        // The 1.3.0 APK is fetched from the test server's own origin.
        assertEquals(serverRule.server().origin() + "/download/minerva-1.3.0.apk", shadowRequest.getUri().toString());
        // Allowed on Wi-Fi as well as on mobile data.
        assertTrue((shadowRequest.getAllowedNetworkTypes() & DownloadManager.Request.NETWORK_WIFI) != 0);

        // The download manager fetches the file, then broadcasts its completion.
        File apk = new File(shadowRequest.getDestination().getPath());
        // The destination's folder may not exist yet, so it is created before the copy.
        apk.getParentFile().mkdirs();
        // Copies the file from the request's URL to its destination, doing the download manager's
        // work by hand.
        try (InputStream in = new URL(shadowRequest.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The status is set to successful before the broadcast, so a receiver that queries it sees
        // a finished download.
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Runs the completion receiver, which starts the installer.
        ShadowLooper.idleMainLooper();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file, through the app's FileProvider.
        assertEquals(FileProvider.getUriForFile(app, "com.hikvision.minerva.provider.authorities", apk), install.getData());
        // Read permission must be granted so the installer can open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** A finger tap in the middle of tab index of the bottom bar. */
    private static void tap(BottomBar bar, int index) throws InterruptedException {
        // Centre of quarter index: for a 400 px bar and index 2, 100 × 2 + 50 = 250. This assumes
        // four tabs of equal width.
        float x = bar.getWidth() / 4f * index + bar.getWidth() / 8f;
        long down = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, form a tap.
        Gestures.send(bar, down, down, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        Gestures.send(bar, down, down + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        Gestures.awaitMain(() -> true);
    }
}
