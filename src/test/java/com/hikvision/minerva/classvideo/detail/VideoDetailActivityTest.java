/*
 * Walks one uploaded video through its detail screen (playback, rename, publish, withdraw and
 * delete) and checks each step both on screen and against the server's stored record. The list
 * activity is built once and kept in a field; later openings refresh it and wait for the first
 * row's state label to show the expected text. Each publish, withdraw or delete finishes the
 * detail screen after its confirmation dialog, so the test reopens the video from the refreshed
 * list for the next step.
 */
package com.hikvision.minerva.classvideo.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.classphoto.ClassPhotoActivityTest;
import com.hikvision.minerva.classvideo.ClassVideoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import static com.hikvision.minerva.classphoto.ClassPhotoActivityTest.api;
import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    /**
     * Shared across openFirstVideo calls, so each reopening taps a row of the same list and reads
     * the started activity through that list's shadow.
     */
    private ClassVideoActivity list;

    @Before
    public void logIn() throws Exception {
        ClassPhotoActivityTest.logInAsEditor(serverRule);
        // A video already uploaded to the class (its object: one the storage holds).
        String url = serverRule.server().origin() + "/oss/face/st-2.png";
        // Seeds one unpublished video named Choir; stored() relies on it being the class's only
        // entry, at index 0.
        api(serverRule, "POST", "classbrand/classvideo", "{\"classId\":\"cls-1a\",\"videoList\":[{\"videoName\":\"Choir\","
                + "\"videoSize\":\"1\",\"videoUrl\":\"" + url + "\",\"firstPicUrl\":\"" + url + "\"}]}");
    }

    /** Opens the first video of the list the way ClassVideoActivity does: a tap on its row. */
    /** Opens the first row once the list shows it in the given state (未发布, 已发布): a refresh answers later. */
    private VideoDetailActivity openFirstVideo(String state) throws Exception {
        // The first call builds the list from a fresh intent; later calls refresh it, because the
        // status has changed on the server since the list last loaded.
        if (list == null) {
            list = Robolectric.buildActivity(ClassVideoActivity.class,
                    new Intent(Robolectric.setupActivity(android.app.Activity.class), ClassVideoActivity.class)).setup().get();
        } else {
            list.onRefresh();
        }
        RecyclerView rows = list.findViewById(R.id.rec_classphoto);
        // Waiting on the label's text, not just on the row, keeps the test from tapping a row that
        // still shows the status from before the refresh.
        awaitMain(() -> rows.findViewById(R.id.tv_preannouncement) != null
                && state.contentEquals(((TextView) rows.findViewById(R.id.tv_preannouncement)).getText()));
        // findContainingItemView climbs from the title to the row view that carries the click
        // handler.
        rows.findContainingItemView(rows.findViewById(R.id.tv_video_title)).performClick();
        ShadowLooper.idleMainLooper();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail screen fills in its data later; an empty name means it has not answered yet.
        awaitMain(() -> ((TextView) detail.findViewById(R.id.tv_video_name)).getText().length() > 0);
        return detail;
    }

    /**
     * Returns the first stored entry for the class, which is the seeded video as long as it is the
     * only one.
     */
    private JsonObject stored() throws Exception {
        return api(serverRule, "GET", "classbrand/classvideo/actions/getVideoList?classId=cls-1a", null)
                .getAsJsonArray().get(0).getAsJsonObject();
    }

    /**
     * Idles so the pending dialog appears, then presses its yes button; callers use it after each
     * action that asks for confirmation.
     */
    private static void confirm() {
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
    }

    @Test
    public void renamesPublishesWithdrawsAndDeletesAVideo() throws Exception {
        VideoDetailActivity detail = openFirstVideo("未发布");
        assertEquals("Choir", ((TextView) detail.findViewById(R.id.tv_video_name)).getText().toString());

        // Plays: start hands the stored video's address to the player, which plays once prepared.
        View player = detail.findViewById(R.id.video_player);
        player.findViewById(R.id.start).performClick();
        ViewGroup surface = player.findViewById(R.id.surface_container);
        // The player's VideoView is the surface container's last child, so the test takes that
        // one.
        ShadowVideoView video = shadowOf((VideoView) surface.getChildAt(surface.getChildCount() - 1));
        assertEquals(stored().get("videoUrl").getAsString(), video.getVideoURIString());
        // Robolectric never prepares media, so the test fires the prepared listener itself; only
        // then does the player report START.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        detail.findViewById(R.id.tv_edit).performClick();
        ShadowLooper.idleMainLooper();
        // getRootView from the name field reaches the view tree that also holds the dialog's sure
        // button.
        View dialog = detail.getWindow().getDecorView().findViewById(R.id.et_name).getRootView();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Choir concert");
        dialog.findViewById(R.id.tv_sure).performClick();
        awaitMain(() -> "Choir concert".equals(((TextView) detail.findViewById(R.id.tv_video_name)).getText().toString()));
        // Checks that the rename reached the server, not just the on-screen label.
        assertEquals("Choir concert", stored().get("videoName").getAsString());

        // Full rights: the unpublished video is published outright.
        TextView publish = detail.findViewById(R.id.tv_publish);
        // The label is pinned so that any change in what the editor is offered for an unpublished
        // video shows up here.
        assertEquals("发布", publish.getText().toString());
        publish.performClick();
        confirm();
        // Publishing closes the detail screen; the status is read only after the screen has
        // finished.
        awaitMain(detail::isFinishing);
        assertEquals("PUBLISH", stored().get("status").getAsString());

        VideoDetailActivity published = openFirstVideo("已发布");
        // Once the video is published, the publish button is hidden and withdrawal goes through
        // tv_cancel.
        assertEquals(View.GONE, published.findViewById(R.id.tv_publish).getVisibility());
        published.findViewById(R.id.tv_cancel).performClick();
        confirm();
        awaitMain(published::isFinishing);
        // Withdrawal is stored as NOPUBLISH and the list label returns to the unpublished text,
        // which the next opening waits for.
        assertEquals("NOPUBLISH", stored().get("status").getAsString());

        VideoDetailActivity withdrawn = openFirstVideo("未发布");
        withdrawn.findViewById(R.id.tv_delete).performClick();
        confirm();
        awaitMain(withdrawn::isFinishing);
        // After deletion the class holds no videos, so the list endpoint returns an empty array.
        assertEquals(0, api(serverRule, "GET", "classbrand/classvideo/actions/getVideoList?classId=cls-1a", null)
                .getAsJsonArray().size());
    }
}
