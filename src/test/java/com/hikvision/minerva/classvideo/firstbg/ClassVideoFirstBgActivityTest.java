/*
 * Follows the front-page video flow: from the list's settings popup into the board screen, which
 * starts empty, then through the chooser, which lists only published videos, to a preview that
 * applies the chosen video after confirmation. The server's applied video is checked, then the
 * test hands results back up the chain of activities itself, since Robolectric does not deliver
 * them, until the board shows its filled state. The test also pins the preview's play control at
 * the centre of the player and at least 48dp wide.
 */
package com.hikvision.minerva.classvideo.firstbg;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.classphoto.ClassPhotoActivityTest;
import com.hikvision.minerva.classvideo.ClassVideoActivity;
import com.hikvision.minerva.classvideo.ClassVideoActivityTest;
import com.hikvision.minerva.classvideo.choosevideo.ChooseVideoActivity;
import com.hikvision.minerva.classvideo.choosevideo.HasChooseActivity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassVideoFirstBgActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() throws Exception {
        ClassPhotoActivityTest.logInAsEditor(serverRule);
        // Only "Parade" (listed first, the newest) is published.
        ClassPhotoActivityTest.classVideosWithTheNewestPublished(serverRule, "Draft", "Parade");
    }

    @Test
    public void putsAPublishedVideoOnTheClassBoard() throws Exception {
        ClassVideoActivity list = ClassVideoActivityTest.start();
        list.findViewById(R.id.iv_set).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_first in the popup leads to the board screen, whose intent is then taken from the
        // list's shadow.
        popup.getContentView().findViewById(R.id.tv_first).performClick();
        ClassVideoFirstBgActivity board = Robolectric.buildActivity(ClassVideoFirstBgActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // With nothing applied yet, the board shows its no-video panel.
        awaitMain(() -> board.findViewById(R.id.ll_no_applyvideo).getVisibility() == View.VISIBLE);

        board.findViewById(R.id.tv_upload).performClick();
        // Kept so that the board's result can later be delivered against this same request.
        Intent chooseIntent = shadowOf(board).getNextStartedActivity();
        ChooseVideoActivity choose = Robolectric.buildActivity(ChooseVideoActivity.class, chooseIntent).setup().get();
        RecyclerView rows = choose.findViewById(R.id.rec_classphoto);
        // Only published videos can be chosen.
        awaitMain(() -> rows.findViewById(R.id.tv_albumname) != null);
        // Only rows that carry a name view are counted, so any other rows are left out.
        int shown = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown += rows.getChildAt(i).findViewById(R.id.tv_albumname) != null ? 1 : 0;
        }
        // Two videos exist but only Parade is published, so exactly one row is expected.
        assertEquals(1, shown);
        assertEquals("Parade", ((TextView) rows.findViewById(R.id.tv_albumname)).getText().toString());
        // A tap on the video opens its preview.
        rows.findContainingItemView(rows.findViewById(R.id.tv_albumname)).performClick();
        Intent hasChooseIntent = shadowOf(choose).getNextStartedActivity();
        HasChooseActivity preview = Robolectric.buildActivity(HasChooseActivity.class, hasChooseIntent).setup().get();
        assertEquals("更新首页视频", ((TextView) preview.findViewById(R.id.tv_basiclib_title_bar_title)).getText().toString());
        // The preview's play control stands in the middle of the player, big enough for a finger.
        View player = preview.findViewById(R.id.video_player);
        View start = player.findViewById(R.id.start);
        // The control's centre must equal the player's centre: in a 400px-wide player, a 96px
        // control at left 152 gives 152 + 48 = 200 = 400 / 2.
        assertEquals(player.getWidth() / 2, start.getLeft() + start.getWidth() / 2);
        assertEquals(player.getHeight() / 2, start.getTop() + start.getHeight() / 2);
        // 48dp converted to pixels through the display density; at density 2.0 the control must be
        // at least 96px wide.
        assertTrue(start.getWidth() >= 48 * preview.getResources().getDisplayMetrics().density);
        preview.findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        // The preview finishes once the apply has been confirmed, so the server check below
        // follows it.
        awaitMain(preview::isFinishing);

        JsonObject applied = api(serverRule, "GET", "classbrand/classvideo/actions/getApplyVideo?classId=cls-1a", null).getAsJsonObject();
        assertEquals("Parade", applied.get("videoName").getAsString());
        // The test passes the finished preview's own result intent to the chooser together with
        // RESULT_OK.
        shadowOf(choose).receiveResult(hasChooseIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        awaitMain(choose::isFinishing);
        // The chooser has closed on the preview's result; the board then gets RESULT_OK with no
        // data, so it has to reload to show the applied video.
        shadowOf(board).receiveResult(chooseIntent, Activity.RESULT_OK, null);
        // The switch to the filled panel shows that the board fetched the applied video.
        awaitMain(() -> board.findViewById(R.id.ll_hasapplyvideo).getVisibility() == View.VISIBLE);
    }
}
