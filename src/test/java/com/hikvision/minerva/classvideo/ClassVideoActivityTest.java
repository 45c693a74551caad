/*
 * Tests, under Robolectric, the class video screen: the class tab label and picking a local video
 * to upload. start opens the screen and waits until the class list has built the tab, and other
 * tests can reuse it. The upload test prepares a video file on disk, its media store row, a cover
 * frame, mounted storage and a Wi-Fi connection. It then picks the video in AlbumAct, hands the
 * result back, and checks both the reloaded list and the stored record.
 */
package com.hikvision.minerva.classvideo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hikvision.minerva.MediaStoreRows;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.classchoice.ui.ChoiceClassViewTest;
import com.hikvision.minerva.classphoto.ClassPhotoActivityTest;
import com.hikvision.minerva.classvideo.album.act.AlbumAct;
import com.hikvision.minerva.classvideo.upload.ClassVideoUploader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import static com.hikvision.minerva.classphoto.ClassPhotoActivityTest.api;
import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassVideoActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        ClassPhotoActivityTest.logInAsEditor(serverRule);
        // As BasicActivity does after a login: a fresh upload queue.
        ClassVideoUploader.getInstance().init();
    }

    /** As MindPanCardActivity opens it (menu case 5, ActivityLauncher.startActivity). */
    public static ClassVideoActivity start() throws Exception {
        // A bare activity is built only to serve as the context of the launch intent.
        Activity launcher = Robolectric.buildActivity(Activity.class).create().get();
        ClassVideoActivity screen = Robolectric.buildActivity(ClassVideoActivity.class,
                new Intent(launcher, ClassVideoActivity.class)).setup().get();
        // the class tab is made when the class list arrives
        awaitMain(() -> {
            // The tab text is looked up inside the class chooser view; it exists only once the
            // class list has arrived.
            TextView tab = screen.findViewById(R.id.view_choiceclass).findViewById(R.id.tv_item_filter_view_menu_name);
            return tab != null && tab.getText().length() > 0;
        });
        return screen;
    }

    @Test
    public void theClassTabNamesThePickedClass() throws Exception {
        View filter = start().findViewById(R.id.view_choiceclass);
        // Picks the class at index 1 and expects the tab to show the name that pickClass returned.
        String picked = ChoiceClassViewTest.pickClass(filter, 1);
        assertEquals(picked, ((TextView) filter.findViewById(R.id.tv_item_filter_view_menu_name)).getText().toString());
    }

    @Test
    public void picksALocalVideoAndUploadsItToTheClass() throws Exception {
        File movie = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Movies/trip.mp4");
        movie.getParentFile().mkdirs();
        // 4096 zero bytes are enough for a file the picker and uploader can read; its real size is
        // also put into the media row.
        Files.write(movie.toPath(), new byte[4096]);
        MediaStoreRows.install();
        ContentValues row = new ContentValues();
        // The row carries the path, name, MIME type and size of the test video file.
        row.put(MediaStore.MediaColumns.DATA, movie.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, movie.getName());
        row.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        row.put(MediaStore.MediaColumns.SIZE, movie.length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        // The first frame the uploader takes as the cover.
        ShadowMediaMetadataRetriever.addFrame(movie.getPath(), -1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // External storage is reported as mounted before the picker opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // On Wi-Fi the picker hands the pick back without asking about mobile data.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected Wi-Fi network so the picker skips the mobile-data question,
        // as the comment above says.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        ClassVideoActivity screen = start();
        screen.findViewById(R.id.fab_add).performClick();
        ShadowLooper.idleMainLooper();
        // Peek reads the picker intent without removing it from the started-activity queue.
        Intent pickerIntent = shadowOf(screen).peekNextStartedActivity();
        AlbumAct picker = Robolectric.buildActivity(AlbumAct.class, pickerIntent).setup().get();
        GridView grid = picker.findViewById(R.id.gridView1);
        // The grid has exactly one child, the single video in the media store, and its select box
        // is ticked before upload is pressed.
        awaitMain(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.fl_item_select).performClick();
        picker.findViewById(R.id.tv_upload).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isFinishing());
        // The picker finishes on upload, and its result is handed back to the video screen to
        // start the upload.
        shadowOf(screen).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();

        // Uploaded through OSS (cover and video) and stored for the class; the list reloads.
        RecyclerView list = screen.findViewById(R.id.rec_classphoto);
        // A title view appears only after the upload has been stored and the list has reloaded.
        awaitMain(() -> list.findViewById(R.id.tv_video_title) != null);
        assertEquals("trip.mp4", ((TextView) list.findViewById(R.id.tv_video_title)).getText().toString());
        JsonObject stored = api(serverRule, "GET", "classbrand/classvideo/actions/getVideoList?classId=cls-1a", null)
                .getAsJsonArray().get(0).getAsJsonObject();
        // The stored video starts unpublished, with a video URL ending in .mp4 and a cover URL
        // ending in .jpg.
        assertEquals("NOPUBLISH", stored.get("status").getAsString());
        assertTrue(stored.get("videoUrl").getAsString().endsWith(".mp4"));
        assertTrue(stored.get("firstPicUrl").getAsString().endsWith(".jpg"));
    }
}
