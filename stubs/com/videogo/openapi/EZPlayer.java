// Stand-in for the unserved EZVIZ Open SDK (com.videogo): the player of one camera. It decodes no
// video; it keeps the play state and reports it through the handler the app set, with the SDK's
// message codes: 102 live play started / 103 live play failed (arg1 = error code), 205 playback
// started / 206 playback failed (arg1) / 201 playback reached the end of the record,
// 113 talk started / 114 talk failed (arg1) / 115 talk stopped. A capture gives a frame-sized
// picture, a local record writes a file while it runs, the stream counter grows 64 KiB a second.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.widget.CustomRect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class EZPlayer {

    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    public static final int MSG_VOICETALK_START_SUCCESS = 113;
    public static final int MSG_VOICETALK_START_FAIL = 114;
    public static final int MSG_VOICETALK_STOP_SUCCESS = 115;
    public static final int MSG_PLAYBACK_FINISH = 201;
    public static final int MSG_PLAYBACK_PLAY_SUCCESS = 205;
    public static final int MSG_PLAYBACK_PLAY_FAIL = 206;
    /** Error code of a playback asked without a record file ("回放找不到录像文件"). */
    public static final int ERROR_NO_RECORD_FILE = 395402;
    private static final long FLOW_PER_SECOND = 64 * 1024;

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean playing;
    private boolean soundOn;
    private boolean talking;
    private boolean talkPressed;
    /** Start of the played record, or null for live play. */
    private Calendar playbackStart;
    private long playStartedAt;
    private long flowBefore;
    private FileOutputStream recordStream;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public boolean startRealPlay() {
        stopPlaying();
        if (!sdk.hasAccessToken()) {
            send(MSG_REALPLAY_PLAY_FAIL, EZOpenSDK.ERROR_ACCESS_TOKEN);
            return false;
        }
        startPlaying(null);
        send(MSG_REALPLAY_PLAY_SUCCESS, 0);
        return true;
    }

    public boolean stopRealPlay() {
        stopPlaying();
        return true;
    }

    public boolean startPlayback(EZDeviceRecordFile file) {
        return file == null ? failPlayback() : startPlayback(file.getStartTime(), file.getStopTime());
    }

    public boolean startPlayback(EZCloudRecordFile file) {
        return file == null ? failPlayback() : startPlayback(file.getStartTime(), file.getStopTime());
    }

    public boolean stopPlayback() {
        stopPlaying();
        return true;
    }

    public boolean release() {
        stopVoiceTalk();
        stopPlaying();
        handler = null;
        return true;
    }

    public boolean openSound() {
        soundOn = true;
        return true;
    }

    public boolean closeSound() {
        soundOn = false;
        return true;
    }

    /** The current frame (a grey picture of the stream's size), or null when nothing plays. */
    public Bitmap capturePicture() {
        if (!playing) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        return bitmap;
    }

    /** Starts writing the stream to the file; false when nothing plays or the file can't be made. */
    public boolean startLocalRecordWithFile(String path) {
        if (!playing || path == null || recordStream != null) {
            return false;
        }
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            recordStream = new FileOutputStream(file);
            writeRecord("record " + deviceSerial + " camera " + cameraNo + " from " + System.currentTimeMillis() + "\n");
            return true;
        } catch (IOException e) {
            recordStream = null;
            return false;
        }
    }

    public void stopLocalRecord() {
        if (recordStream == null) {
            return;
        }
        writeRecord("to " + System.currentTimeMillis() + "\n");
        try {
            recordStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        recordStream = null;
    }

    public boolean startVoiceTalk() {
        if (!sdk.hasAccessToken()) {
            send(MSG_VOICETALK_START_FAIL, EZOpenSDK.ERROR_ACCESS_TOKEN);
            return false;
        }
        talking = true;
        send(MSG_VOICETALK_START_SUCCESS, 0);
        return true;
    }

    public boolean stopVoiceTalk() {
        if (talking) {
            talking = false;
            talkPressed = false;
            send(MSG_VOICETALK_STOP_SUCCESS, 0);
        }
        return true;
    }

    /** Half duplex: true while the user holds the talk button (the device listens), false to hear it. */
    public void setVoiceTalkStatus(boolean pressed) {
        talkPressed = talking && pressed;
    }

    /** The time of the frame now shown: the record time in playback, the clock in live play. */
    public Calendar getOSDTime() {
        Calendar now = Calendar.getInstance();
        if (playing && playbackStart != null) {
            now.setTimeInMillis(playbackStart.getTimeInMillis() + System.currentTimeMillis() - playStartedAt);
        }
        return now;
    }

    /** Bytes received since the player was created. */
    public long getStreamFlow() {
        long flow = flowBefore;
        if (playing) {
            flow += (System.currentTimeMillis() - playStartedAt) * FLOW_PER_SECOND / 1000;
        }
        return flow;
    }

    public boolean setDisplayRegion(boolean enable, CustomRect original, CustomRect current)
            throws PlaySDKException, InnerException {
        if (enable && (original == null || current == null)) {
            throw new InnerException("display region is missing");
        }
        return true;
    }

    private boolean startPlayback(Calendar start, Calendar stop) {
        stopPlaying();
        if (start == null || stop == null || !start.before(stop)) {
            return failPlayback();
        }
        startPlaying(start);
        send(MSG_PLAYBACK_PLAY_SUCCESS, 0);
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_PLAYBACK_FINISH, 0, 0, this),
                    stop.getTimeInMillis() - start.getTimeInMillis());
        }
        return true;
    }

    private boolean failPlayback() {
        send(MSG_PLAYBACK_PLAY_FAIL, ERROR_NO_RECORD_FILE);
        return false;
    }

    private void startPlaying(Calendar start) {
        playbackStart = start == null ? null : (Calendar) start.clone();
        playStartedAt = System.currentTimeMillis();
        playing = true;
    }

    private void stopPlaying() {
        if (playing) {
            flowBefore = getStreamFlow();
        }
        playing = false;
        playbackStart = null;
        stopLocalRecord();
        if (handler != null) {
            handler.removeMessages(MSG_PLAYBACK_FINISH, this);
        }
    }

    private void writeRecord(String text) {
        try {
            recordStream.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void send(int what, int errorCode) {
        if (handler != null) {
            handler.obtainMessage(what, errorCode, 0, this).sendToTarget();
        }
    }
}
