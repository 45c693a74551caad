/*
 * Tests, under Robolectric, batch deletion of photos inside one album. Setup creates Sports day
 * with two photos and keeps its id. The test opens it through
 * ClassPhotoPublishActivityTest.openAlbum, starts batch edit, selects one photo, confirms the
 * delete, and checks that the count label and the server's stored album agree on one photo left.
 */
package com.hikvision.minerva.classphoto.edit.batchedit;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.classphoto.ClassPhotoActivityTest;
import com.hikvision.minerva.classphoto.classphotopublish.ClassPhotoPublishActivity;
import com.hikvision.minerva.classphoto.classphotopublish.ClassPhotoPublishActivityTest;
import com.hikvision.minerva.classphoto.upload.ClassPhotoUploader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.hikvision.minerva.classphoto.ClassPhotoActivityTest.api;
import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassPhotoBatchEditActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    /**
     * Kept from setup so the test can fetch this album directly by id after the deletion.
     */
    private String albumId;

    @Before
    public void logIn() throws Exception {
        ClassPhotoActivityTest.logInAsEditor(serverRule);
        ClassPhotoUploader.getInstance().init();
        albumId = ClassPhotoActivityTest.albumWithPhotos(serverRule, "Sports day");
    }

    @Test
    public void deletesAPickedPhotoOfTheAlbum() throws Exception {
        ClassPhotoPublishActivity publish = ClassPhotoPublishActivityTest.openAlbum();
        publish.findViewById(R.id.iv_batchedit).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(publish).getNextStartedActivity();
        ClassPhotoBatchEditActivity edit = Robolectric.buildActivity(ClassPhotoBatchEditActivity.class, intent).setup().get();
        TextView count = edit.findViewById(R.id.tv_num);
        // The count label shows the two setup photos only after the grid data has loaded, so
        // matching it means the grid is ready.
        awaitMain(() -> "2张照片".equals(count.getText().toString()));
        GridView grid = edit.findViewById(R.id.view_grid);
        ShadowLooper.idleMainLooper();

        // Ticks the select box of the first grid cell before delete is pressed.
        grid.getChildAt(0).findViewById(R.id.fl_item_select).performClick();
        edit.findViewById(R.id.tv_delete).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The count label drops to one photo once the deletion comes back.
        awaitMain(() -> "1张照片".equals(count.getText().toString()));

        JsonObject album = api(serverRule, "GET", "classbrand/classalbum/" + albumId, null).getAsJsonObject();
        // Both the photo list and the stored photo count are checked, since the server keeps them
        // as separate fields.
        assertEquals(1, album.getAsJsonArray("picList").size());
        assertEquals(1, album.get("picCount").getAsInt());
    }
}
