/*
 * Tests, under Robolectric, the screen that shows one album's photos and publishes or withdraws
 * it. Each test starts from an unpublished album named Sports day with two photos, created in
 * setup. openAlbum reaches the screen the way a user does and is also reused by other test
 * classes. Photo taps open either the single-photo editor or a view-only pager, depending on the
 * album's status. stored reads the album back from the server so each UI action can be checked
 * against persisted state.
 */
package com.hikvision.minerva.classphoto.classphotopublish;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.classphoto.ClassPhotoActivity;
import com.hikvision.minerva.classphoto.ClassPhotoActivityTest;
import com.hikvision.minerva.classphoto.album.act.AlbumBigAct;
import com.hikvision.minerva.classphoto.edit.batcheditsingle.ClassPhotoBatchEditSingleActivity;
import com.hikvision.minerva.classphoto.upload.ClassPhotoUploader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.hikvision.minerva.classphoto.ClassPhotoActivityTest.api;
import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassPhotoPublishActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() throws Exception {
        // The album created here is the only one in class cls-1a, which is why stored can take
        // element 0 of the list.
        ClassPhotoActivityTest.logInAsEditor(serverRule);
        ClassPhotoUploader.getInstance().init();
        ClassPhotoActivityTest.albumWithPhotos(serverRule, "Sports day");
    }

    /** Opens the album's publish screen the way the album list does: a tap on its row. */
    public static ClassPhotoPublishActivity openAlbum() throws Exception {
        ClassPhotoActivity list = ClassPhotoActivityTest.start();
        RecyclerView rows = list.findViewById(R.id.rec_classphoto);
        // Rows are bound only after the list loads in the background, so the test waits for the
        // first info view and then clicks the row that contains it.
        awaitMain(() -> rows.findViewById(R.id.tv_info) != null);
        rows.findContainingItemView(rows.findViewById(R.id.tv_info)).performClick();
        ShadowLooper.idleMainLooper();
        ClassPhotoPublishActivity publish = Robolectric.buildActivity(ClassPhotoPublishActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView count = publish.findViewById(R.id.tv_num);
        // The count label fills only after the album's details arrive, so a non-empty label means
        // the screen is ready to use.
        awaitMain(() -> count.getText().length() > 0);
        return publish;
    }

    /** Taps the second photo of the unpublished album (after the add tile) and opens the editor it starts. */
    private ClassPhotoBatchEditSingleActivity openSecondPhotoInEditor() throws Exception {
        ClassPhotoPublishActivity publish = openAlbum();
        GridView grid = publish.findViewById(R.id.view_grid);
        ShadowLooper.idleMainLooper();
        // Cell 0 is the add tile, so position 2 is the second photo; the editor then shows 2/2
        // with the pager on index 1.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(ClassPhotoBatchEditSingleActivity.class,
                shadowOf(publish).getNextStartedActivity()).setup().get();
    }

    private JsonObject stored() throws Exception {
        // Returns the first album of the class list, which is the single album made in setup.
        return api(serverRule, "GET", "classbrand/classalbum/actions/getAlbumList?classId=cls-1a", null)
                .getAsJsonArray().get(0).getAsJsonObject();
    }

    private static void confirm() {
        // The dialog is created on the main looper, so it must be idled before the latest dialog
        // is fetched and its confirm button pressed.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void publishesAnAlbumThenWithdrawsIt() throws Exception {
        ClassPhotoPublishActivity publish = openAlbum();
        // Two photos from setup give the count label; the action button starts with the publish
        // label because the album is unpublished.
        assertEquals("2张照片", ((TextView) publish.findViewById(R.id.tv_num)).getText().toString());
        TextView action = publish.findViewById(R.id.tv_publish_one);
        assertEquals("发布", action.getText().toString());
        action.performClick();
        confirm();
        // The screen finishes after a publish; the stored status is checked only after that.
        awaitMain(publish::isFinishing);
        assertEquals("PUBLISH", stored().get("status").getAsString());

        // Reopening the album after publishing shows the same button relabelled as the withdraw
        // action, and confirming it sets the status back to NOPUBLISH.
        ClassPhotoPublishActivity published = openAlbum();
        TextView withdraw = published.findViewById(R.id.tv_publish_one);
        assertEquals("撤回", withdraw.getText().toString());
        withdraw.performClick();
        confirm();
        awaitMain(published::isFinishing);
        assertEquals("NOPUBLISH", stored().get("status").getAsString());
    }

    @Test
    public void showsAPhotoFullSize() throws Exception {
        // Unpublished: a tap on the second photo (after the add tile) opens it in the single-photo editor.
        ClassPhotoBatchEditSingleActivity single = openSecondPhotoInEditor();
        assertEquals("2/2", ((TextView) single.findViewById(R.id.tv_num)).getText().toString());
        assertShowsStoredPhoto(single.findViewById(R.id.viewpager), 1);

        // Published: the tap opens the view-only pager on that photo.
        api(serverRule, "POST", "classbrand/classalbum/" + stored().get("albumId").getAsString()
                + "/actions/updateToPublish", "{\"classId\":\"cls-1a\"}");
        // Publishing goes through the API here, and a fresh screen is opened so the grid is built
        // for a published album.
        ClassPhotoPublishActivity published = openAlbum();
        GridView photos = published.findViewById(R.id.view_grid);
        ShadowLooper.idleMainLooper();
        // The published grid has no add tile, so position 1 is already the second photo and the
        // pager must again open on index 1.
        photos.performItemClick(photos.getChildAt(1), 1, 0);
        AlbumBigAct big = Robolectric.buildActivity(AlbumBigAct.class, shadowOf(published).getNextStartedActivity()).setup().get();
        // The upload button is hidden in this pager, which marks it as view-only.
        assertEquals(View.GONE, big.findViewById(R.id.tv_upload).getVisibility());
        assertShowsStoredPhoto(big.findViewById(R.id.viewpager), 1);
    }

    @Test
    public void renamesAPhotoInTheSinglePhotoEditor() throws Exception {
        ClassPhotoBatchEditSingleActivity single = openSecondPhotoInEditor();
        single.findViewById(R.id.tv_edit).performClick();
        View dialog = single.getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("relay");
        // The rename fields are looked up in the editor activity's own view tree rather than
        // through ShadowDialog, and confirming saves the new name.
        dialog.findViewById(R.id.tv_sure).performClick();
        awaitMain(() -> {
            try {
                // stored throws a checked exception that the lambda cannot throw, so it is wrapped
                // in an AssertionError to fail the wait with its cause; index 1 is the renamed
                // second photo.
                return stored().getAsJsonArray("picList").get(1).getAsJsonObject().get("picName").getAsString().equals("relay");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theAddCellIsBigEnoughForAFinger() throws Exception {
        ClassPhotoPublishActivity publish = openAlbum();
        GridView grid = publish.findViewById(R.id.view_grid);
        ShadowLooper.idleMainLooper();
        View add = grid.getChildAt(0).findViewById(R.id.id_item_image);
        // 48 dp converted to pixels, for example 48 px at density 1.0 or 96 px at density 2.0;
        // cell 0 is the add tile.
        float finger = 48 * publish.getResources().getDisplayMetrics().density;
        assertTrue(add.getWidth() >= finger && add.getHeight() >= finger);
    }

    /** The pager is on the given photo, and its pictures are loaded from the storage. */
    private static void assertShowsStoredPhoto(ViewPager pager, int index) throws Exception {
        // The page index is checked before the wait, since the pager is placed on the tapped photo
        // when it opens.
        assertEquals(index, pager.getCurrentItem());
        awaitMain(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                Drawable shown = ((ImageView) pager.getChildAt(i).findViewById(R.id.photoview)).getDrawable();
                // Faded in from the placeholder when loaded from the storage (not when cached).
                if (shown instanceof TransitionDrawable) {
                    // Layer 1 of a TransitionDrawable is the target image it fades into, so this
                    // unwraps it to the loaded bitmap.
                    shown = ((TransitionDrawable) shown).getDrawable(1);
                }
                if (!(shown instanceof GlideBitmapDrawable)) {
                    return false;
                }
            }
            // The wait succeeds only when every child holds a Glide bitmap and the pager has built
            // exactly two pages, one per photo.
            return pager.getChildCount() == 2;
        });
    }

    @Test
    public void withoutReleaseRightsAnEditorCannotPublish() throws Exception {
        // Clearing both release flags in the account prefs removes the editor's publish rights for
        // this test.
        SharedPrefs.saveAccountValue("CLASS_PRERELEASE", false);
        SharedPrefs.saveAccountValue("CLASS_RELEASE", false);
        ClassPhotoPublishActivity publish = openAlbum();
        TextView action = publish.findViewById(R.id.tv_publish_one);
        action.performClick();
        ShadowLooper.idleMainLooper();
        // The tap shows the no-rights toast instead of a confirm dialog, and the server status
        // stays unpublished.
        assertEquals("很抱歉，您没有该功能项的发布权限。", ShadowToast.getTextOfLatestToast());
        assertEquals("NOPUBLISH", stored().get("status").getAsString());
    }
}
