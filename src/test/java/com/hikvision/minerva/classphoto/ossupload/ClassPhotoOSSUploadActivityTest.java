/*
 * Tests, under Robolectric, that a failed photo upload can be retried from the upload queue
 * screen. A publish screen is opened with a picked photo whose file does not exist yet, so the
 * shared ClassPhotoUploader records one error. The test then opens the queue, writes the file, and
 * retries while the stub storage holds the upload. That shows the progress row mid-transfer.
 * Releasing the latch lets the queue drain, and the publish screen reloads to show the stored
 * photo.
 */
package com.hikvision.minerva.classphoto.ossupload;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.classphoto.ClassPhotoActivityTest;
import com.hikvision.minerva.classphoto.classphotopublish.ClassPhotoPublishActivity;
import com.hikvision.minerva.classphoto.upload.ClassPhotoUploader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import static com.hikvision.minerva.classphoto.ClassPhotoActivityTest.api;
import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassPhotoOSSUploadActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        ClassPhotoActivityTest.logInAsEditor(serverRule);
        ClassPhotoUploader.getInstance().init();
    }

    @Test
    public void aFailedUploadIsRetriedFromTheQueue() throws Exception {
        // The album-create call answers with the new album's id as a JSON string.
        String albumId = api(serverRule, "POST", "classbrand/classalbum", "{\"classId\":\"cls-1a\",\"albumName\":\"Trip\"}").getAsString();
        // Picked, but gone from the disk when its upload starts.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        ArrayList<PicBean> picked = new ArrayList<>();
        picked.add(new PicBean("gone.jpg", photo.getPath(), 1));
        // As ClassPhotoActivity opens it after the picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassPhotoPublishActivity.class);
        // These extras give the publish screen the picked photos, the album to upload into and its
        // class.
        intent.putExtra("SELECTED_VIDEOS_ADDRESS", picked);
        intent.putExtra("ALBUMID", albumId);
        intent.putExtra("CLASS_ID", "cls-1a");
        ClassPhotoPublishActivity publish = Robolectric.buildActivity(ClassPhotoPublishActivity.class, intent).setup().get();
        // One entry in the uploader's error map means the first attempt failed because the file
        // was missing.
        awaitMain(() -> ClassPhotoUploader.getInstance().getErrorMap().size() == 1);

        // The uploading bar opens the queue screen, whose row shows a state text starting with the
        // failure label and a visible retry button.
        publish.findViewById(R.id.rl_uploading).performClick();
        ClassPhotoOSSUploadActivity queue = Robolectric.buildActivity(ClassPhotoOSSUploadActivity.class,
                shadowOf(publish).getNextStartedActivity()).setup().get();
        RecyclerView rows = queue.findViewById(R.id.recyclerview);
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) rows.findViewById(R.id.tv_state)).getText().toString().startsWith("上传失败"));
        TextView retry = queue.findViewById(R.id.tv_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Writing the file before the retry lets the second attempt find something to send.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // While the storage holds the upload, its row shows the progress.
        serverRule.server().ossUploadsHeld = new CountDownLatch(1);
        retry.performClick();
        TextView sent = rows.findViewById(R.id.tv_kb);
        // The size label reads 1KB/1KB and the bar is at 100 while the latch still holds the
        // stored call, so the row is checked mid-upload.
        awaitMain(() -> sent.getVisibility() == View.VISIBLE && "1KB/1KB".equals(sent.getText().toString()));
        assertEquals(100, ((ProgressBar) rows.findViewById(R.id.progress)).getProgress());
        // Releasing the latch finishes the upload; an empty pics list then means the queue has
        // drained.
        serverRule.server().ossUploadsHeld.countDown();
        awaitMain(() -> ClassPhotoUploader.getInstance().getPics().isEmpty());
        // Stored in the album; the publish screen reloads it when the queue is done.
        TextView count = publish.findViewById(R.id.tv_num);
        awaitMain(() -> "1张照片".equals(count.getText().toString()));
        // The stored album's photo count must match the reloaded label.
        assertEquals(1, api(serverRule, "GET", "classbrand/classalbum/" + albumId, null).getAsJsonObject().get("picCount").getAsInt());
    }
}
