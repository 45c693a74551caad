/*
 * Tests, under Robolectric, the class board screen reached from the album list's settings popup,
 * which starts empty. Photos are added by going down two screens, the album list and then the
 * photo picker, and results are passed back up in reverse order. One photo is then removed in
 * batch edit. board reads the class's applied entries from the server, so after each step the
 * stored count is compared with what the grid shows.
 */
package com.hikvision.minerva.classphoto.firstbg;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.classphoto.ClassPhotoActivity;
import com.hikvision.minerva.classphoto.ClassPhotoActivityTest;
import com.hikvision.minerva.classphoto.firstbg.batchedit.FirstBgBatchEditActivity;
import com.hikvision.minerva.classphoto.firstbg.classalbumlist.ClassAlbumListActivity;
import com.hikvision.minerva.classphoto.ossupload.OSSUploadAlbumActivity;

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
public class ClassPhotoFirstBgActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() throws Exception {
        ClassPhotoActivityTest.logInAsEditor(serverRule);
        // A published album of two photos already uploaded (objects the storage holds).
        String albumId = ClassPhotoActivityTest.albumWithPhotos(serverRule, "Sports day");
        // Only the published status is set here; the setup comment above already covers the album
        // itself.
        api(serverRule, "POST", "classbrand/classalbum/" + albumId + "/actions/updateToPublish", "{\"classId\":\"cls-1a\"}");
    }

    private JsonArray board() throws Exception {
        // Returns the board entries stored for class cls-1a; its size is what each step asserts.
        return api(serverRule, "GET", "classbrand/classalbum/actions/getAllApply?classId=cls-1a", null).getAsJsonArray();
    }

    @Test
    public void addsAlbumPhotosToTheClassBoardThenRemovesOne() throws Exception {
        ClassPhotoActivity list = ClassPhotoActivityTest.start();
        list.findViewById(R.id.iv_set).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_first).performClick();
        ClassPhotoFirstBgActivity screen = Robolectric.buildActivity(ClassPhotoFirstBgActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The empty view confirms the board has no photos before anything is added.
        awaitMain(() -> screen.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        // Add: pick the album, then both of its photos, and confirm the board update.
        screen.findViewById(R.id.tv_upload).performClick();
        ShadowLooper.idleMainLooper();
        Intent albumsIntent = shadowOf(screen).getNextStartedActivity();
        ClassAlbumListActivity albums = Robolectric.buildActivity(ClassAlbumListActivity.class, albumsIntent).setup().get();
        RecyclerView rows = albums.findViewById(R.id.rec_classphoto);
        awaitMain(() -> rows.findViewById(R.id.tv_name) != null);
        // The album list loads in the background, so the test waits for a name view and then
        // clicks its row to open that album's photos.
        rows.findContainingItemView(rows.findViewById(R.id.tv_name)).performClick();
        ShadowLooper.idleMainLooper();
        Intent photosIntent = shadowOf(albums).getNextStartedActivity();
        OSSUploadAlbumActivity photos = Robolectric.buildActivity(OSSUploadAlbumActivity.class, photosIntent).setup().get();
        GridView grid = photos.findViewById(R.id.gridview);
        ShadowLooper.idleMainLooper();
        grid.getChildAt(0).findViewById(R.id.fl_item_select).performClick();
        grid.getChildAt(1).findViewById(R.id.fl_item_select).performClick();
        photos.findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        // Pressing sure in the picker raises a confirm dialog, and its sure button commits the
        // board update.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Results go back in stack order: first the picker's result to the album list, then the
        // album list's result to the board screen.
        shadowOf(albums).receiveResult(photosIntent, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        ShadowLooper.idleMainLooper();
        shadowOf(screen).receiveResult(albumsIntent, Activity.RESULT_OK, shadowOf(albums).getResultIntent());
        GridView shown = screen.findViewById(R.id.view_grid);
        // The grid becomes visible, replacing the empty view, and holds at least the two added
        // photos; the server must hold exactly two entries.
        awaitMain(() -> shown.getVisibility() == View.VISIBLE && shown.getAdapter().getCount() >= 2);
        assertEquals(2, board().size());

        // Remove one in batch edit.
        screen.findViewById(R.id.tv_edit).performClick();
        FirstBgBatchEditActivity edit = Robolectric.buildActivity(FirstBgBatchEditActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        GridView editGrid = edit.findViewById(R.id.view_grid);
        ShadowLooper.idleMainLooper();
        editGrid.getChildAt(0).findViewById(R.id.fl_item_select).performClick();
        edit.findViewById(R.id.tv_delete).performClick();
        ShadowLooper.idleMainLooper();
        // This delete confirmation is found in the edit activity's own view tree rather than
        // through ShadowDialog.
        edit.getWindow().getDecorView().findViewById(R.id.tv_sure).performClick();
        // One grid item left matches one board entry on the server.
        awaitMain(() -> editGrid.getAdapter().getCount() == 1);
        assertEquals(1, board().size());
    }
}
