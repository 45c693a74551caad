/*
 * Checks the upload queue screen against the shared ClassVideoUploader singleton. Two picked
 * videos whose files are missing both fail, and the queue lists them with a retry button. One is
 * removed by long press and confirmation; after the other's file is written, a retry uploads it
 * and stores it for the class. The queue screen is built only after both failures are recorded, so
 * it shows them on its first layout.
 */
package com.hikvision.minerva.classvideo.ossupload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
import com.hikvision.minerva.classphoto.ClassPhotoActivityTest;
import com.hikvision.minerva.classvideo.upload.ClassVideoUploader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.hikvision.minerva.classphoto.ClassPhotoActivityTest.api;
import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClassVideoOSSUploadActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        ClassPhotoActivityTest.logInAsEditor(serverRule);
        // init runs in setup, so the singleton starts each test from its initialised state before
        // any video is queued.
        ClassVideoUploader.getInstance().init();
    }

    @Test
    public void removesOneFailedVideoAndRetriesTheOther() throws Exception {
        // Picked (their first frames read), but gone from the disk when their uploads start.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Movies");
        // The directory is made now so that the later Files.write succeeds; the movie files
        // themselves are not created, so the first uploads fail.
        dir.mkdirs();
        ArrayList<VideoBean> picked = new ArrayList<>();
        for (String name : new String[]{"trip.mp4", "party.mp4"}) {
            File movie = new File(dir, name);
            // Registering a frame for the path lets the first-frame read succeed although no file
            // exists there yet.
            ShadowMediaMetadataRetriever.addFrame(movie.getPath(), -1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            VideoBean video = new VideoBean(name, movie.getPath(), 4);
            // The class id on each bean decides which class the stored record is filed under.
            video.setClassId("cls-1a");
            picked.add(video);
        }
        // As ClassVideoActivity queues the picked videos and opens the queue.
        ClassVideoUploader.getInstance().addVideos(picked);
        // One call starts the queue; the wait below expects both videos to fail, so the uploader
        // moves on to the second by itself.
        ClassVideoUploader.getInstance().uploadNext();
        // Both files are absent, so both uploads end up in the error map; the test waits until it
        // holds two entries.
        awaitMain(() -> ClassVideoUploader.getInstance().getErrorMap().size() == 2);
        ClassVideoOSSUploadActivity queue = Robolectric.buildActivity(ClassVideoOSSUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassVideoOSSUploadActivity.class)).setup().get();
        RecyclerView rows = queue.findViewById(R.id.recyclerview);
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows.getChildCount());
        // Row 1 is party.mp4, since trip.mp4 is row 0 after the removal below; its state text
        // starts with the failure label.
        assertTrue(((TextView) rows.getChildAt(1).findViewById(R.id.tv_state)).getText().toString().startsWith("上传失败"));
        assertEquals(View.VISIBLE, queue.findViewById(R.id.tv_retry).getVisibility());

        // Remove the second (long press, confirm).
        rows.getChildAt(1).findViewById(R.id.view_parent).performLongClick();
        ShadowLooper.idleMainLooper();
        // Removal needs the confirmation; idling before lets the dialog show, and idling after
        // lets the adapter drop the row.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows.getChildCount());
        // Only trip.mp4 remains, so the long-pressed second row was removed, not the first.
        assertEquals("trip.mp4", ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());

        // Back on the disk: a retry uploads it and stores it for the class.
        Files.write(new File(dir, "trip.mp4").toPath(), new byte[4096]);
        queue.findViewById(R.id.tv_retry).performClick();
        // The empty panel appears once the queue has no entries left, meaning the retried upload
        // succeeded.
        awaitMain(() -> queue.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        JsonArray stored = api(serverRule, "GET", "classbrand/classvideo/actions/getVideoList?classId=cls-1a", null).getAsJsonArray();
        // Only trip.mp4 is stored; the removed party.mp4 was never retried.
        assertEquals(1, stored.size());
        assertEquals("trip.mp4", stored.get(0).getAsJsonObject().get("videoName").getAsString());
    }
}
