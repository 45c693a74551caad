/*
 * Robolectric tests drive the camera screen against the server held by ServerRule: the camera list
 * and its paging, the grid layout, live play with sound, quality and full screen, snapshots,
 * recording, talk, PTZ, presets, day playback, the loss of Wi-Fi and the tenant-specific list.
 * Before each test, logIn stores a token and account values, grants permissions and mounts
 * external storage. start builds the screen, and play starts a camera on it. The helpers then read
 * views and shadows, while video() reads what the screen sent to the server. Many screen timers
 * and debounces run on wall-clock time, so waitFor, tapAgain and pause pair real sleeps with
 * idling the main looper.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.hzw.graffiti.GraffitiActivity;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.b_ym_video.function.videoplay.adapter.VideoListAdapter;
import com.hikvision.minerva.b_ym_video.function.videoplay.backplay.BackPlayFrg;
import com.hikvision.minerva.b_ym_video.function.videoplay.player.FilePaths;
import com.hikvision.minerva.b_ym_video.function.videoplay.player.VideoPrefs;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.server.VideoEndpoints;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * No qualifiers are set here, so the tests use Robolectric's default screen, except where a test
 * sets its own.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /**
     * The rule supplies the server that logIn signs into and that video() reads back from.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Both fields are set by start() and read by every helper. The controller stays around so that
     * tests can pause, resume and rotate the same screen.
     */
    private VideoPlayActivity activity;
    private ActivityController<VideoPlayActivity> controller;

    @Before
    public void logIn() {
        // The password is encrypted the same way the app does it before the server sees it, and
        // the token returned is saved where the app's requests read it.
        String token = serverRule.server().login("linmei", com.hikvision.minerva.c_ym_basiclib.util.StringUtils.encrypt("Teach-2024"));
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", token);
        // What LoginSubscriber keeps of a login: 1 = the educational edition.
        SharedPrefs.saveAccountValue("LOGINER_TENANTTYPE", 1);
        SharedPrefs.saveAccountValue("VIDEO_SCHOOL_PERMISSION", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // A phone with a mounted SD card and 1 GB free: captures and records need 10 MB.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Total, free and available blocks are all 1 << 18 = 262144, so the card reads as wholly
        // free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 18, 1 << 18, 1 << 18);
    }

    /** Starts the screen with the Intent HomeFragment builds for the "school video" function (type 3). */
    private VideoPlayActivity start() {
        // The Intent has no extras, so the screen opens with its default tab and camera list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        // setup() runs create, start, resume and visible, so the first list request is already
        // queued when this returns.
        controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    /**
     * Polls for up to 20 s of wall time, running the main looper's pending tasks and sleeping 20
     * ms between checks. A final idle and check follows, so a condition that becomes true during
     * that last idle still passes. A timeout fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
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
        // The wrapping adapter adds one header and one footer, so a first page of 20 cameras
        // reports 22 items.
        return list().getAdapter().getItemCount() - 2;
    }

    /** Taps the card of the camera with that name (scrolled into view first). */
    private void tapCamera(String name) {
        VideoListAdapter cameras = (VideoListAdapter) ((LRecyclerViewAdapter) list().getAdapter()).getInnerAdapter();
        int position = -1;
        // Adapter positions are shifted by one for the header. If two cameras share a name, the
        // last match wins.
        for (int i = 0; i < cameras.getData().size(); i++) {
            if (cameras.getData().get(i).getChannelName().equals(name)) {
                position = i + 1;
            }
        }
        // position stays -1 when no camera has the name, and the assertion then fails with that
        // name as its message.
        assertTrue(name, position > 0);
        // A row off screen has no view holder, so it is scrolled in and laid out by the idle
        // before it is looked up.
        list().scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private VideoEndpoints video() {
        // Gives read access to the server-side state the screen changes: recent cameras, channels,
        // PTZ moves, presets and positions.
        return VideoEndpoints.of(serverRule.server());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cameraListPagesAndAWatchedCameraBecomesRecent() {
        start();
        // Twenty rows make the first page. Scrolling to the last data row loads the next page,
        // which brings the total to 22.
        waitFor(() -> rows() == 20);
        list().scrollToPosition(20);
        waitFor(() -> rows() == 22);
        activity.findViewById(R.id.tv_video_play_act_recently_browse).performClick();
        // The recent tab starts empty for this account.
        waitFor(() -> rows() == 0);

        activity.findViewById(R.id.tv_video_play_act_all).performClick();
        waitFor(() -> rows() == 22);
        tapCamera("西操场");
        // Two seconds into play the screen captures a cover, uploads it and records the camera.
        waitFor(() -> {
            // Each poll advances the looper clock by one second, so the two-second timer after
            // play starts fires within a few polls.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return video().recent("u-1001").contains("ch-03");
        });
        // The channel's cover URL on the server now points at the uploaded capture.
        assertTrue(video().channel("ch-03").get("picUrl").getAsString().contains("device_cover"));
        // The recent tab was tapped earlier in this test, so the debounce has to be waited out.
        tapAgain(R.id.tv_video_play_act_recently_browse);
        waitFor(() -> rows() == 1);
        // Adapter position 1 is the first data row, after the header.
        TextView name = list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_video_item_video_list_name);
        assertEquals("西操场", name.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void camerasStandTwoToARowWithEvenGaps() {
        start();
        waitFor(() -> rows() == 20);
        View first = list().findViewHolderForAdapterPosition(1).itemView;
        View second = list().findViewHolderForAdapterPosition(2).itemView;
        View third = list().findViewHolderForAdapterPosition(3).itemView;
        // The first card opens the left column of the first row, the second stands beside it.
        assertEquals(list().getPaddingLeft(), first.getLeft());
        assertEquals(first.getTop(), second.getTop());
        assertEquals(first.getWidth(), second.getWidth());
        int gap = second.getLeft() - first.getRight();
        // The gap between the cards must be positive and smaller than a tenth of a card's width,
        // for example under 16 px when a card is 160 px wide.
        assertTrue(gap > 0 && gap < first.getWidth() / 10);
        // The next row starts under the first card, as far below it as the cards stand apart.
        assertEquals(first.getLeft(), third.getLeft());
        // The vertical gap between rows must equal the horizontal gap between columns.
        assertEquals(gap, third.getTop() - first.getBottom());
    }

    /** Taps the view once the main looper has caught up (the panels drop taps until it has). */
    private void tap(int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    /** Opens the screen and plays the camera with that name live. */
    private void play(String name) {
        // The token held before start is captured so that the wait below only accepts a token
        // issued for this screen.
        String earlier = ezToken();
        start();
        // The SDK's token comes with the screen's first request; a tap before it arrives makes a
        // new key pair, and the token could no longer be decrypted.
        waitFor(() -> rows() == 20 && ezToken() != null && !ezToken().equals(earlier));
        tapCamera(name);
        // Tapping a camera is not enough; the test waits until the stream actually runs.
        waitFor(this::playing);
    }

    /**
     * Taps a view that was tapped before: the screen's click listeners drop a second tap within
     * 1.5 s (wall-clock time), so this waits that out first.
     */
    private void tapAgain(int id) {
        try {
            // 1600 ms clears the 1.5 s window in which a second tap is dropped.
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        activity.findViewById(id).performClick();
    }

    private static String ezToken() {
        // The SDK holds no token until the screen's first request has delivered one, so null is
        // passed through.
        com.videogo.openapi.bean.EZAccessToken token = com.videogo.openapi.EZOpenSDK.getInstance().getEZAccessToken();
        return token == null ? null : token.getAccessToken();
    }

    /** Live play runs: the loading view is gone and the picture takes zoom gestures. */
    private boolean playing() {
        // All three must hold: the loading view is gone, a touch listener is on the picture, and
        // the button shows the stop icon.
        return activity.findViewById(R.id.realplay_loading_rl).getVisibility() == View.GONE
                && shadowOf((View) activity.findViewById(R.id.realplay_sv)).getOnTouchListener() != null
                && drawableOf(R.id.img_video_play_act_play_and_stop) == R.drawable.ym_video_play_stop;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private int drawableOf(int id) {
        // Compares the drawable by the resource id it was created from, which is simpler than
        // comparing bitmaps.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int topDrawableOf(int id) {
        // Index 1 of getCompoundDrawables is the top drawable; the order is left, top, right,
        // bottom.
        return shadowOf(((TextView) activity.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void livePlayWithSoundQualityAndFullScreen() throws Exception {
        play("校门");
        assertEquals("校门", text(R.id.tv_video_play_act_video_name));
        // The quality label starts at 均衡.
        assertEquals("均衡", text(R.id.tv_video_play_act_play_pattern));

        // The first tap needs no wait. The second tap on the same button goes through tapAgain to
        // clear the debounce.
        activity.findViewById(R.id.img_video_play_act_voice).performClick();
        assertEquals(R.drawable.ym_video_not_voice, drawableOf(R.id.img_video_play_act_voice));
        tapAgain(R.id.img_video_play_act_voice);
        assertEquals(R.drawable.ym_video_voice, drawableOf(R.id.img_video_play_act_voice));

        // The quality list opens under the label; picking HD sets it on the camera and replays.
        activity.findViewById(R.id.tv_video_play_act_play_pattern).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup qualities = (ViewGroup) popup.getContentView();
        // Every row labelled 高清 is clicked; the popup's rows are expected to be TextViews.
        for (int i = 0; i < qualities.getChildCount(); i++) {
            if (((TextView) qualities.getChildAt(i)).getText().toString().equals("高清")) {
                qualities.getChildAt(i).performClick();
            }
        }
        waitFor(() -> text(R.id.tv_video_play_act_play_pattern).equals("高清") && playing());
        // The new level is checked on the SDK's record of the first camera of device D70000001,
        // not only on the label.
        assertEquals(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD,
                EZOpenSDK.getInstance().getDeviceInfo("D70000001").getCameraInfoList().get(0).getVideoLevel());

        // Full screen: the screen asks for landscape; in landscape the portrait bar goes away.
        activity.findViewById(R.id.tbtn_video_play_act_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Robolectric does not rotate on request, so the landscape configuration is applied and
        // delivered by hand.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.GONE, activity.findViewById(R.id.video_play_portrait_bottom).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_video_play_act_full_screen_capture).getVisibility());
        // Back in full screen returns to portrait instead of leaving.
        activity.findViewById(R.id.img_video_play_act_back).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aStreamStoppedByHandStaysStoppedWhenTheScreenReturns() throws Exception {
        play("校门");
        // A pause and resume while playing comes back to playing.
        controller.pause().resume();
        waitFor(this::playing);
        // Stops play by hand; the wait avoids the debounce on the play button.
        tapAgain(R.id.img_video_play_act_play_and_stop);
        controller.pause().resume();
        // For 3 s, checked every 50 ms, the button must keep the play icon, which shows the stream
        // was not restarted by resume.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            assertEquals(R.drawable.ym_video_play, drawableOf(R.id.img_video_play_act_play_and_stop));
            Thread.sleep(50);
        }
    }

    @Test
    public void snapshotWritesAPictureAndOpensTheEditor() {
        play("图书馆");
        activity.findViewById(R.id.tv_video_play_act_capture).performClick();
        // The capture runs asynchronously, so the editor's start is waited for.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals("截图成功", toast());
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GraffitiActivity.class.getName(), editor.getComponent().getClassName());
        GraffitiActivity.GraffitiParams params = (GraffitiActivity.GraffitiParams) editor.getSerializableExtra(GraffitiActivity.KEY_PARAMS);
        File picture = new File(params.mImagePath);
        // The file name begins with the device serial and an underscore. The file must not be
        // empty, and the decode check below shows it is a readable image.
        assertTrue(picture.getPath(), picture.getName().startsWith("D70000002_") && picture.length() > 0);
        assertNotNull(BitmapFactory.decodeFile(picture.getPath()));

        // The editor hands the picture back; the screen adds it to the gallery.
        GraffitiActivity graffiti = Robolectric.buildActivity(GraffitiActivity.class, editor).setup().get();
        shadowOf(activity).receiveResult(editor, shadowOf(graffiti).getResultCode(), shadowOf(graffiti).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(graffiti).getResultCode());
        // Handling the result asked the media scanner to index the picture's path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(picture.getPath()));
    }

    @Test
    public void localRecordingWritesAFile() {
        play("食堂");
        activity.findViewById(R.id.img_video_play_act_full_screen_recording).performClick();
        // The recording overlay appearing marks the start of recording.
        waitFor(() -> activity.findViewById(R.id.realplay_record_ly).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_48_luxiang_c, topDrawableOf(R.id.tv_video_play_act_recording));
        // The second tap on the same button stops recording, and its toast confirms the save.
        tapAgain(R.id.img_video_play_act_full_screen_recording);
        waitFor(() -> "录像已保存".equals(toast()));
        assertEquals(View.GONE, activity.findViewById(R.id.realplay_record_ly).getVisibility());
        // Only files for device D70000003 ending in .mp4 are counted, and there must be exactly
        // one, and it must not be empty.
        File[] records = new File(FilePaths.getRecordDir()).listFiles((dir, name) -> name.startsWith("D70000003_") && name.endsWith(".mp4"));
        assertEquals(1, records.length);
        assertTrue(records[0].length() > 0);
    }

    @Test
    public void talkTurnsOnAndOff() {
        play("体育馆");
        activity.findViewById(R.id.tv_video_play_act_talk).performClick();
        // Talk reports both its start and its stop only by toast, so the test waits for each
        // toast.
        waitFor(() -> "对讲已开启".equals(toast()));
        assertEquals(R.drawable.ic_48_duijiang_c, topDrawableOf(R.id.tv_video_play_act_talk));

        tapAgain(R.id.tv_video_play_act_talk);
        waitFor(() -> "对讲已关闭".equals(toast()));
        assertEquals(R.drawable.ic_48_duijiang_b, topDrawableOf(R.id.tv_video_play_act_talk));
    }

    private void touch(View view, int action, float x, float y) {
        // Down time and event time are both set to now, so each event stands alone as far as its
        // timing goes.
        long now = SystemClock.uptimeMillis();
        Gestures.send(view, now, now, action, x, y);
    }

    /** Holds the button down until the open platform has answered, then lets go. */
    private void hold(int id) {
        View button = activity.findViewById(id);
        // Clearing the toasts first stops an earlier 操作成功 from satisfying the wait.
        ShadowToast.reset();
        // The point (5, 5) lies inside the button's own bounds.
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        waitFor(() -> "操作成功".equals(toast()));
        touch(button, MotionEvent.ACTION_UP, 5, 5);
    }

    @Test
    public void ptzTurnsZoomsAndFocusesAPtzCamera() {
        play("校门");
        activity.findViewById(R.id.tv_video_play_act_ptz).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_ptz_control_new).getVisibility());

        // Pushing the wheel up turns the camera up while the finger stays; letting go stops it.
        View wheel = activity.findViewById(R.id.ptzdemo);
        View up = wheel.findViewById(R.id.up);
        // The coordinates come from the up view's own left and top, and land 4 px left of its
        // centre.
        float x = up.getLeft() + up.getWidth() / 2f - 4;
        float y = up.getTop() + up.getHeight() / 2f;
        // A press followed by a move at the same point starts the upward turn, and the top
        // direction arrow shows while the finger stays.
        touch(wheel, MotionEvent.ACTION_DOWN, x, y);
        touch(wheel, MotionEvent.ACTION_MOVE, x, y);
        waitFor(() -> activity.findViewById(R.id.realplay_ptz_direction_iv_top).getVisibility() == View.VISIBLE);
        touch(wheel, MotionEvent.ACTION_UP, x, y);
        // Lifting hides the arrow at once, without a wait.
        assertEquals(View.GONE, activity.findViewById(R.id.realplay_ptz_direction_iv_top).getVisibility());
        // A drag from the knob in the middle to the left edge turns it left (once the stop is sent).
        View knob = wheel.findViewById(R.id.touchIv);
        float middle = knob.getTop() + knob.getHeight() / 2f;
        touch(wheel, MotionEvent.ACTION_DOWN, knob.getLeft() + knob.getWidth() / 2f, middle);
        // The move to the left edge is sent again on each poll until the left arrow shows, since
        // the turn begins only after the earlier stop has gone out.
        waitFor(() -> {
            touch(wheel, MotionEvent.ACTION_MOVE, 0, middle + 4);
            return activity.findViewById(R.id.realplay_ptz_direction_iv_left).getVisibility() == View.VISIBLE;
        });
        touch(wheel, MotionEvent.ACTION_UP, 0, middle + 4);

        // Zoom in and far focus go through the open platform's PTZ calls.
        activity.findViewById(R.id.bianbei_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bianbei).getVisibility());
        // Each hold waits for the platform's 操作成功 before lifting.
        hold(R.id.beijia);
        activity.findViewById(R.id.bianjiao_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bianjiao).getVisibility());
        hold(R.id.jiaojia);
        // Only the two holds reach the server as PTZ moves, in the order they were made, on
        // channel 1 of D70000001.
        waitFor(() -> video().ptzMoves().size() == 2);
        List<VideoEndpoints.PtzMove> moves = video().ptzMoves();
        assertEquals("D70000001", moves.get(0).deviceSerial);
        assertEquals(1, moves.get(0).channelNo);
        assertEquals(8, moves.get(0).direction);
        assertEquals(11, moves.get(1).direction);
    }

    /** Goes full screen (landscape), turns PTZ on there and holds zoom-in; then leaves PTZ. */
    private void zoomInFullScreen(boolean tappedBefore) {
        // Buttons already tapped in this test need tapAgain to clear the debounce. On a first use,
        // tap only has to let the looper catch up.
        if (tappedBefore) {
            tapAgain(R.id.tbtn_video_play_act_full_screen);
        } else {
            tap(R.id.tbtn_video_play_act_full_screen);
        }
        // The landscape configuration is applied by hand, as in the full-screen test above.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        if (tappedBefore) {
            tapAgain(R.id.img_video_play_act_full_screen_ptz);
        } else {
            tap(R.id.img_video_play_act_full_screen_ptz);
        }
        // Opens the full-screen PTZ panel, holds zoom-in until the platform answers, then leaves
        // PTZ.
        tap(R.id.yuntai_fullscreen_1);
        hold(R.id.beijia);
        tap(R.id.exitPTZ);
    }

    @Test
    public void fullScreenPtzMovesTheCameraPlayingNow() {
        VideoPrefs.saveCheckState(RuntimeEnvironment.getApplication(), true);
        play("校门");
        zoomInFullScreen(false);
        // Back to portrait, another PTZ camera is played and zoomed in full screen.
        tap(R.id.img_video_play_act_back);
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        tapCamera("停车场");
        // The wait requires the player's device to be the second camera, so the next zoom cannot
        // go to the first.
        waitFor(() -> activity.realPlayer.deviceInfo != null
                && "D70000007".equals(activity.realPlayer.deviceInfo.getDeviceSerial()) && playing());
        zoomInFullScreen(true);
        // One move is recorded per camera, each with the serial of the camera playing at that
        // moment.
        waitFor(() -> video().ptzMoves().size() == 2);
        assertEquals("D70000001", video().ptzMoves().get(0).deviceSerial);
        assertEquals("D70000007", video().ptzMoves().get(1).deviceSerial);
    }

    private List<String> presetNames() {
        List<String> names = new ArrayList<>();
        for (VideoEndpoints.Preset preset : video().presets("ch-01")) {
            // Each preset becomes "index name", so both numbering and naming are checked at once.
            names.add(preset.presetIndex + " " + preset.presetName);
        }
        return names;
    }

    /** The screen takes one preset command every two seconds (wall-clock time). */
    private static void pause() {
        try {
            // 2100 ms clears the two-second gap the screen needs between preset commands.
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void presetsAreAddedRenamedMovedToAndDeleted() {
        play("校门");
        tap(R.id.tv_video_play_act_ptz);
        tap(R.id.yuzhidian_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_yuzhidian).getVisibility());
        // The panel opens on the first existing preset, 大门.
        assertEquals("大门", text(R.id.yuzhi_no));

        tap(R.id.yuzhi_add);
        ((EditText) activity.findViewById(R.id.yuzhidian_add_edit)).setText("Stage");
        tap(R.id.yuzhi_add_edit);
        waitFor(() -> "预置点添加成功".equals(toast()));
        // The new preset takes the next index, 3, after the two already there.
        assertEquals(Arrays.asList("1 大门", "2 停车区", "3 Stage"), presetNames());

        pause();
        tap(R.id.yuzhi_bianji);
        EditText name = activity.findViewById(R.id.yuzhidian_edit);
        assertEquals("大门", name.getText().toString());
        name.setText("Front gate");
        tap(R.id.yuzhi_save);
        // The wait needs both the toast and the renamed label.
        waitFor(() -> "预置点修改成功".equals(toast()) && text(R.id.yuzhi_no).equals("Front gate"));
        assertEquals(Arrays.asList("1 Front gate", "2 停车区", "3 Stage"), presetNames());

        tap(R.id.yuzhi_right);
        // The right arrow moves the selection to the next preset, index 2.
        assertEquals("停车区", text(R.id.yuzhi_no));
        pause();
        tap(R.id.yuzhi_diaoyong);
        // Calling the preset moves channel ch-01 to position 2 on the server.
        waitFor(() -> Integer.valueOf(2).equals(video().position("ch-01")));

        pause();
        tap(R.id.yuzhi_qingchu);
        waitFor(() -> "预置点删除成功".equals(toast()));
        // Deleting index 2 leaves the other indices unchanged, so the list goes 1, 3.
        assertEquals(Arrays.asList("1 Front gate", "3 Stage"), presetNames());
        // After the delete, the label falls back to the first preset.
        waitFor(() -> text(R.id.yuzhi_no).equals("Front gate"));
    }

    /** Picks the day in the playback calendar, as a tap on it does (the CalendarView's date listener). */
    private void pickDay(BackPlayFrg playback, Calendar day) throws Exception {
        CalendarView calendar = playback.getView().findViewById(R.id.system_calendarView);
        // mDelegate and mOnDateChangeListener are private framework fields, and the lookup fails
        // if the platform names them differently.
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object calendarDelegate = delegate.get(calendar);
        Field listener = calendarDelegate.getClass().getDeclaredField("mOnDateChangeListener");
        listener.setAccessible(true);
        ((CalendarView.OnDateChangeListener) listener.get(calendarDelegate)).onSelectedDayChange(calendar,
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /** The time of the frame shown now. */
    private String shownTime() {
        // %tR formats the on-screen time as 24-hour HH:MM.
        return String.format(Locale.ROOT, "%tR", activity.realPlayer.getPlayer().getOSDTime());
    }

    @Test
    public void playbackOfADayOnTheTimeRuler() throws Exception {
        play("校门");
        activity.findViewById(R.id.tv_video_play_act_playback).performClick();
        ShadowLooper.idleMainLooper();
        BackPlayFrg playback = (BackPlayFrg) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Picking the previous day ensures a full day of records exists.
        pickDay(playback, yesterday);

        // Device records (the default): every hour 00-50; the ruler stands ten minutes before the
        // end of the last one. Letting go of the ruler plays from the time under it.
        View ruler = playback.getView().findViewById(R.id.timeRulerView);
        // The looper is idled twice around a 300 ms wall-clock pause before the ruler is touched.
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // A press and release with no move plays from where the ruler stands: the last record runs
        // 23:00 to 23:50, so play starts at 23:40.
        touch(ruler, MotionEvent.ACTION_DOWN, 100, 10);
        touch(ruler, MotionEvent.ACTION_UP, 100, 10);
        waitFor(this::playing);
        assertEquals("23:40", shownTime());
        // The frame's day must match the picked day, not today.
        assertEquals(yesterday.get(Calendar.DAY_OF_MONTH), activity.realPlayer.getPlayer().getOSDTime().get(Calendar.DAY_OF_MONTH));

        // A sixth of the ruler is an hour: dragging it right goes an hour back.
        touch(ruler, MotionEvent.ACTION_DOWN, 100, 10);
        // Moving width/6 right shifts the time back an hour: 23:40 becomes 22:40.
        touch(ruler, MotionEvent.ACTION_MOVE, 100 + ruler.getWidth() / 6f, 10);
        touch(ruler, MotionEvent.ACTION_UP, 100 + ruler.getWidth() / 6f, 10);
        waitFor(() -> playing() && shownTime().equals("22:40"));
        // Stopped and played again, the record goes on from where it stood.
        tapAgain(R.id.img_video_play_act_play_and_stop);
        // Stopping is checked at once; only playing again needs a wait.
        assertFalse(playing());
        tapAgain(R.id.img_video_play_act_play_and_stop);
        // Play resumes at 22:40 rather than the end of the record.
        waitFor(() -> playing() && shownTime().equals("22:40"));

        // Cloud records: every even hour 00-30.
        playback.getView().findViewById(R.id.check_week).performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        touch(ruler, MotionEvent.ACTION_DOWN, 100, 10);
        touch(ruler, MotionEvent.ACTION_UP, 100, 10);
        waitFor(() -> playing() && shownTime().equals("22:20"));
        assertTrue(activity.isCloudPlayback);
    }

    @Test
    public void losingWifiStopsPlayAndOffersToPlayAnyway() {
        play("一号礼堂");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and a Wi-Fi-disabled broadcast, the screen treats the phone as
        // off Wi-Fi.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_wifi_play).getVisibility());
        // Play is stopped, and the button shows the play icon.
        assertEquals(R.drawable.ym_video_play, drawableOf(R.id.img_video_play_act_play_and_stop));
        assertFalse(playing());

        // Choosing to play anyway hides the prompt at once and starts the stream again.
        tap(R.id.bt_play);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_wifi_play).getVisibility());
        waitFor(this::playing);
    }

    @Test
    public void zoomOnACameraWithoutPtzIsRefusedByThePlatform() {
        // The server answers the PTZ call for this camera with 不支持该命令.
        play("图书馆");
        tap(R.id.tv_video_play_act_ptz);
        tap(R.id.bianbei_btn);
        View zoomIn = activity.findViewById(R.id.beijia);
        touch(zoomIn, MotionEvent.ACTION_DOWN, 5, 5);
        waitFor(() -> "不支持该命令".equals(toast()));
        touch(zoomIn, MotionEvent.ACTION_UP, 5, 5);
        waitFor(() -> "不支持该命令".equals(toast()));
        // A refused command leaves no PTZ move on the server.
        assertTrue(video().ptzMoves().isEmpty());
    }

    @Test
    public void presetNamesAreCheckedBeforeSaving() {
        play("停车场");
        tap(R.id.tv_video_play_act_ptz);
        tap(R.id.yuzhidian_btn);
        // This camera has no presets yet, so the label shows 暂无预置点.
        waitFor(() -> text(R.id.yuzhi_no).equals("暂无预置点"));
        tap(R.id.yuzhi_add);
        EditText name = activity.findViewById(R.id.yuzhidian_add_edit);
        tap(R.id.yuzhi_add_edit);
        // The name rules are checked in order: an empty name is refused first.
        assertEquals("请输入预置点名称", toast());
        name.setText("Gate/1");
        tap(R.id.yuzhi_add_edit);
        // The slash is outside the allowed characters.
        assertEquals("预置点名称只能包含汉字、字母、数字、括号、空格、横线和下划线", toast());
        name.setText("North gate 1");
        tap(R.id.yuzhi_add_edit);
        // "North gate 1" has 12 characters, more than the 10 allowed.
        assertEquals("预置点名称不能超过10个字", toast());
        name.setText("北门 (1)_a-b");
        // "北门 (1)_a-b" has exactly 10 characters, all of them allowed, so it is saved.
        tap(R.id.yuzhi_add_edit);
        waitFor(() -> "预置点添加成功".equals(toast()));
        assertEquals("北门 (1)_a-b", video().presets("ch-13").get(0).presetName);
    }

    @Test
    public void aCloudManagerTenantListsOnlyTheCamerasItIsAuthorisedFor() {
        // Tenant type 0 (cloud manager) reads the authorised list instead of the school's.
        SharedPrefs.saveAccountValue("LOGINER_TENANTTYPE", 0);
        // The tenant type is stored before start so that the first list request uses it.
        start();
        waitFor(() -> rows() == 4);
        List<String> names = new ArrayList<>();
        VideoListAdapter cameras = (VideoListAdapter) ((LRecyclerViewAdapter) list().getAdapter()).getInnerAdapter();
        for (int i = 0; i < cameras.getData().size(); i++) {
            names.add(cameras.getData().get(i).getChannelName());
        }
        // Only the four authorised cameras are listed, in the order the server returns them.
        assertEquals(Arrays.asList("校门", "西操场", "食堂", "停车场"), names);
    }
}
