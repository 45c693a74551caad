/*
 * Tests, under Robolectric, the album editor that is opened from the publish screen: renaming an
 * album, picking its cover from its own photos, and deleting it. Setup only logs in, so each test
 * creates the album it needs through the API. openAlbum waits for the publish screen to settle
 * before editing, and openEditor hands the launch intent back to the test. Each test then delivers
 * the editor's result to the publish screen by hand and checks both the UI and the stored album.
 */
package com.hikvision.minerva.classphoto.edit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.classphoto.ClassPhotoActivity;
import com.hikvision.minerva.classphoto.classphotopublish.ClassPhotoPublishActivity;
import com.hikvision.minerva.classphoto.ossupload.OSSUploadAlbumActivity;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassPhotoEditActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        com.hikvision.minerva.classphoto.ClassPhotoActivityTest.logInAsEditor(serverRule);
        ClassPhotoUploader.getInstance().init();
    }

    /** Opens the album's publish screen the way the album list does: a tap on its row. */
    private ClassPhotoPublishActivity openAlbum() throws Exception {
        // Unlike the shared openAlbum, this variant waits for the album name rather than the photo
        // count, because some of these albums have no photos.
        ClassPhotoActivity list = com.hikvision.minerva.classphoto.ClassPhotoActivityTest.start();
        RecyclerView rows = list.findViewById(R.id.rec_classphoto);
        awaitMain(() -> rows.findViewById(R.id.tv_info) != null);
        rows.findContainingItemView(rows.findViewById(R.id.tv_info)).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(list).getNextStartedActivity();
        ClassPhotoPublishActivity publish = Robolectric.buildActivity(ClassPhotoPublishActivity.class, intent).setup().get();
        TextView name = publish.findViewById(R.id.tv_photoName);
        awaitMain(() -> name.getText().length() > 0);
        // The empty upload queue reports "done" on open, which reloads the album once more; let
        // that reload land before editing, so it cannot overwrite the edit.
        for (int i = 0; i < 50; i++) {
            // 50 rounds of 10 ms give about half a second of real time, and each round idles the
            // looper so background results posted to the main thread are run.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return publish;
    }

    private ClassPhotoEditActivity openEditor(ClassPhotoPublishActivity publish, Intent[] started) throws Exception {
        publish.findViewById(R.id.iv_edit).performClick();
        ShadowLooper.idleMainLooper();
        // The launch intent goes out through the array because receiveResult later needs the same
        // intent to route the editor's result back.
        started[0] = shadowOf(publish).getNextStartedActivity();
        return Robolectric.buildActivity(ClassPhotoEditActivity.class, started[0]).setup().get();
    }

    @Test
    public void renamesAnAlbum() throws Exception {
        // The album is created with no photos, so only its name is on screen.
        api(serverRule, "POST", "classbrand/classalbum", "{\"classId\":\"cls-1a\",\"albumName\":\"Picnic\"}");
        ClassPhotoPublishActivity publish = openAlbum();
        assertEquals("Picnic", ((TextView) publish.findViewById(R.id.tv_photoName)).getText().toString());

        Intent[] started = new Intent[1];
        ClassPhotoEditActivity editor = openEditor(publish, started);
        EditText name = editor.findViewById(R.id.et_name);
        assertEquals("Picnic", name.getText().toString());
        name.setText("Autumn picnic");
        editor.findViewById(R.id.tv_save).performClick();
        awaitMain(editor::isFinishing);
        // Robolectric does not deliver activity results, so the editor's result intent is passed
        // to the publish screen by hand, which should then show the new name.
        shadowOf(publish).receiveResult(started[0], Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        awaitMain(() -> "Autumn picnic".equals(((TextView) publish.findViewById(R.id.tv_photoName)).getText().toString()));
        // The server copy is checked too, so the rename is known to be persisted and not only
        // shown.
        JsonArray albums = api(serverRule, "GET", "classbrand/classalbum/actions/getAlbumList?classId=cls-1a", null).getAsJsonArray();
        assertEquals("Autumn picnic", albums.get(0).getAsJsonObject().get("albumName").getAsString());

    }

    @Test
    public void setsTheCoverFromTheAlbumsPhotos() throws Exception {
        String albumId = com.hikvision.minerva.classphoto.ClassPhotoActivityTest.albumWithPhotos(serverRule, "Sports day");
        ClassPhotoPublishActivity publish = openAlbum();
        Intent[] started = new Intent[1];
        ClassPhotoEditActivity editor = openEditor(publish, started);

        // The cover picker offers the album's photos; the second one is picked.
        editor.findViewById(R.id.rl_cover).performClick();
        // Idling lets the picker intent be recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent pickerIntent = shadowOf(editor).getNextStartedActivity();
        OSSUploadAlbumActivity picker = Robolectric.buildActivity(OSSUploadAlbumActivity.class, pickerIntent).setup().get();
        GridView grid = picker.findViewById(R.id.gridview);
        ShadowLooper.idleMainLooper();
        // The picker lists exactly the album's two photos; the second cell's select box is ticked
        // and confirmed, which finishes the picker at once.
        assertEquals(2, grid.getAdapter().getCount());
        grid.getChildAt(1).findViewById(R.id.fl_item_select).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the editor, which must take the picked photo
        // before save is pressed.
        shadowOf(editor).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();

        editor.findViewById(R.id.tv_save).performClick();
        awaitMain(editor::isFinishing);
        JsonObject album = api(serverRule, "GET", "classbrand/classalbum/" + albumId, null).getAsJsonObject();
        // The cover URL must equal the URL of the second photo in picList, the one picked above.
        assertEquals(album.getAsJsonArray("picList").get(1).getAsJsonObject().get("picUrl").getAsString(),
                album.get("firstPicUrl").getAsString());
    }

    @Test
    public void deletesAnAlbum() throws Exception {
        api(serverRule, "POST", "classbrand/classalbum", "{\"classId\":\"cls-1a\",\"albumName\":\"Picnic\"}");
        ClassPhotoPublishActivity publish = openAlbum();
        Intent[] started = new Intent[1];
        ClassPhotoEditActivity editor = openEditor(publish, started);
        editor.findViewById(R.id.tv_delete).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        awaitMain(editor::isFinishing);
        // After the editor reports the deletion, the publish screen closes itself, and the class
        // has no albums left on the server.
        shadowOf(publish).receiveResult(started[0], Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertTrue(publish.isFinishing());
        assertEquals(0, api(serverRule, "GET", "classbrand/classalbum/actions/getAlbumList?classId=cls-1a", null).getAsJsonArray().size());
    }
}
