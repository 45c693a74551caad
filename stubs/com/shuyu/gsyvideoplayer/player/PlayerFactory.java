// Stand-in for the unserved GSYVideoPlayer library (com.shuyu.gsyvideoplayer): the choice of
// playback engine. The stand-in player always plays with android.widget.VideoView, so the choice
// is only kept.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> playManager;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }

    public static Class<?> getPlayManager() {
        return playManager;
    }
}
