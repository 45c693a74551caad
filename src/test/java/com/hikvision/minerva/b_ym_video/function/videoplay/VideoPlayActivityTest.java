package com.hikvision.minerva.b_ym_video.function.videoplay;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_video.R;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_video.function.videoplay.adapter.VideoListAdapter;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.server.VideoEndpoints;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private VideoPlayActivity activity;

    @Before
    public void logIn() {
        String token = serverRule.server().login("linmei", "Teach-2024");
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", token);
        // What LoginSubscriber keeps of a login: 1 = the educational edition.
        SharedPrefs.saveAccountValue("LOGINER_TENANTTYPE", 1);
        SharedPrefs.saveAccountValue("VIDEO_SCHOOL_PERMISSION", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the screen with the Intent HomeFragment builds for the "school video" function (type 3). */
    private VideoPlayActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rec_video_play_act_video_list_show);
    }

    /** Data rows of the grid (the refresh header and load-more footer left out). */
    private int rows() {
        return list().getAdapter().getItemCount() - 2;
    }

    /** Taps the card of the camera with that name (scrolled into view first). */
    private void tapCamera(String name) {
        VideoListAdapter cameras = (VideoListAdapter) ((LRecyclerViewAdapter) list().getAdapter()).getInnerAdapter();
        int position = -1;
        for (int i = 0; i < cameras.getData().size(); i++) {
            if (cameras.getData().get(i).getChannelName().equals(name)) {
                position = i + 1;
            }
        }
        assertTrue(name, position > 0);
        list().scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private VideoEndpoints video() {
        return VideoEndpoints.of(serverRule.server());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cameraListPagesAndAWatchedCameraBecomesRecent() {
        start();
        waitFor(() -> rows() == 20);
        list().scrollToPosition(20);
        waitFor(() -> rows() == 22);
        activity.findViewById(R.id.tv_video_play_act_recently_browse).performClick();
        waitFor(() -> rows() == 0);

        activity.findViewById(R.id.tv_video_play_act_all).performClick();
        waitFor(() -> rows() == 22);
        tapCamera("Playground West");
        // Two seconds into play the screen captures a cover, uploads it and records the camera.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return video().channel("ch-03").has("picUrl");
        });
        activity.findViewById(R.id.tv_video_play_act_recently_browse).performClick();
        waitFor(() -> rows() == 1);
        TextView name = list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_video_item_video_list_name);
        assertEquals("Playground...", name.getText().toString());
    }
}
