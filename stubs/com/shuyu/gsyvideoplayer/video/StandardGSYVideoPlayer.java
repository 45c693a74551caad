// Stand-in for the unserved GSYVideoPlayer library (com.shuyu.gsyvideoplayer): the standard player;
// the app's subclass gives the layout (see GSYBaseVideoPlayer for what the stand-in does).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No layout of its own: the views are made in code unless a subclass names a layout. */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
