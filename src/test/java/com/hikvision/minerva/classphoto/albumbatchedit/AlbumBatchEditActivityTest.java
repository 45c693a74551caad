/*
 * Runs a Robolectric test, against the stub server held by ServerRule, of the album list's
 * batch-edit screen: selecting every album and deleting must remove only the unpublished ones.
 * Setup logs in as an editor and creates three albums for class cls-1a: one published album with
 * photos and two empty drafts. The test then goes from the list to the settings popup, then to the
 * batch-edit activity, then to the confirm dialog. It finishes by reading the album list back from
 * the server.
 */
package com.hikvision.minerva.classphoto.albumbatchedit;

import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.classphoto.ClassPhotoActivity;
import com.hikvision.minerva.classphoto.ClassPhotoActivityTest;
import com.hikvision.minerva.classphoto.upload.ClassPhotoUploader;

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
public class AlbumBatchEditActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each test starts from a logged-in editor and an initialised
        // uploader before any screen opens.
        ClassPhotoActivityTest.logInAsEditor(serverRule);
        ClassPhotoUploader.getInstance().init();
        String published = ClassPhotoActivityTest.albumWithPhotos(serverRule, "Published");
        // Publishing this album makes it the one the batch-edit grid must leave out, while the two
        // drafts posted next give the grid its expected count of 2.
        api(serverRule, "POST", "classbrand/classalbum/" + published + "/actions/updateToPublish", "{\"classId\":\"cls-1a\"}");
        api(serverRule, "POST", "classbrand/classalbum", "{\"classId\":\"cls-1a\",\"albumName\":\"Draft one\"}");
        api(serverRule, "POST", "classbrand/classalbum", "{\"classId\":\"cls-1a\",\"albumName\":\"Draft two\"}");
    }

    @Test
    public void deletesAllUnpublishedAlbumsAndKeepsThePublishedOne() throws Exception {
        ClassPhotoActivity list = ClassPhotoActivityTest.start();
        list.findViewById(R.id.iv_set).performClick();
        // Idling the main looper lets the popup opened by the click be built before
        // getLatestPopupWindow reads it.
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_batchedit).performClick();
        // Robolectric only records started intents, so the intent is replayed into a new activity
        // by hand; the same pattern repeats for every screen change in these tests.
        AlbumBatchEditActivity edit = Robolectric.buildActivity(AlbumBatchEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        GridView grid = edit.findViewById(R.id.view_grid);
        // Only the unpublished albums can be picked.
        awaitMain(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        // Select-all picks both drafts, and delete asks for confirmation; the looper is idled so
        // the dialog exists before getLatestDialog looks it up.
        edit.findViewById(R.id.tv_choiceall).performClick();
        edit.findViewById(R.id.tv_delete).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The empty view appears only once the grid has nothing left, which marks the deletion as
        // finished on the client side.
        awaitMain(() -> edit.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        // The server is queried directly: exactly one album must remain, and it must be the
        // published one.
        JsonArray albums = api(serverRule, "GET", "classbrand/classalbum/actions/getAlbumList?classId=cls-1a", null).getAsJsonArray();
        assertEquals(1, albums.size());
        assertEquals("Published", albums.get(0).getAsJsonObject().get("albumName").getAsString());
    }
}
