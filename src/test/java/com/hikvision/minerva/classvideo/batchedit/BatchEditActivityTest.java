/*
 * Drives the class video list through its settings popup into batch edit, picks one unpublished
 * video, deletes it after a confirmation dialog, and then reads the server's stored list to check
 * that only that video went. Setup logs in as an editor and seeds three videos with only the
 * newest published, so the grid is expected to hold two. Each UI step that posts work (popup,
 * dialog) is followed by idling the main looper before the next lookup.
 */
package com.hikvision.minerva.classvideo.batchedit;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.classphoto.ClassPhotoActivityTest;
import com.hikvision.minerva.classvideo.ClassVideoActivity;
import com.hikvision.minerva.classvideo.ClassVideoActivityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.hikvision.minerva.classphoto.ClassPhotoActivityTest.api;
import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatchEditActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() throws Exception {
        // Seeding goes through ServerRule, which JUnit applies before any @Before method runs.
        ClassPhotoActivityTest.logInAsEditor(serverRule);
        // The last name, Parade, ends up newest and published; the server then lists Parade, Draft
        // B, Draft A, so grid row 0 below is Draft B.
        ClassPhotoActivityTest.classVideosWithTheNewestPublished(serverRule, "Draft A", "Draft B", "Parade");
    }

    @Test
    public void deletesAPickedUnpublishedVideo() throws Exception {
        ClassVideoActivity list = ClassVideoActivityTest.start();
        list.findViewById(R.id.iv_set).performClick();
        ShadowLooper.idleMainLooper();
        // The list opens the popup without handing it back, so it is read from the application's
        // shadow after idling lets it show.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_batchedit).performClick();
        // Batch edit is built from the intent the list actually fired, so it gets the same extras
        // the app passes.
        BatchEditActivity edit = Robolectric.buildActivity(BatchEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        GridView grid = edit.findViewById(R.id.view_grid);
        // The published video is not offered; the grid keeps the list order (newest first).
        awaitMain(() -> grid.getAdapter().getCount() == 2);
        // Idling after the count settles lets the grid lay out its children, so getChildAt(0) is
        // not null.
        ShadowLooper.idleMainLooper();

        // Row 0 is Draft B: with Parade left out, the newest-first grid holds Draft B and then
        // Draft A.
        grid.getChildAt(0).findViewById(R.id.fl_item_select).performClick();
        edit.findViewById(R.id.tv_delete).performClick();
        ShadowLooper.idleMainLooper();
        // Deletion happens only on the dialog's yes button; idling first lets the dialog be
        // created, so getLatestDialog returns it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        awaitMain(() -> grid.getAdapter().getCount() == 1);

        JsonArray videos = api(serverRule, "GET", "classbrand/classvideo/actions/getVideoList?classId=cls-1a", null).getAsJsonArray();
        // Two of the three remain: the published Parade, which batch edit never offered, and the
        // unpicked Draft A, still in newest-first order.
        assertEquals(2, videos.size());
        assertEquals("Parade", videos.get(0).getAsJsonObject().get("videoName").getAsString());
        assertEquals("Draft A", videos.get(1).getAsJsonObject().get("videoName").getAsString());
    }
}
