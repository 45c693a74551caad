/*
 * Holds the shared playback state for concrete players as public fields with no validation or
 * synchronization. It keeps the SDK and player handles, a handler, the device serial, info and
 * channel, the available qualities and talkback capability, and the sound, recording and paused
 * flags.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import android.os.Handler;

import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZVideoQualityInfo;

import java.util.ArrayList;

public abstract class BasePlayer {

    /**
     * Starts at the balanced level until a caller assigns another.
     */
    public EZConstants.EZVideoLevel videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;

    public EZPlayer player;

    public EZOpenSDK sdk;

    public Handler handler;

    /**
     * All three flags start false.
     */
    public boolean soundOn = false;

    public boolean recording = false;

    public boolean paused = false;

    public String deviceSerial;
    public EZDeviceInfo deviceInfo;

    public int channelNo;

    public EZConstants.EZTalkbackCapability talkbackCapability;

    public ArrayList<EZVideoQualityInfo> videoQualities;


    public EZPlayer getPlayer() {
        return player;
    }

}
