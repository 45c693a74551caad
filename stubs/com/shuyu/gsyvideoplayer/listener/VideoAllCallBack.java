// Stand-in for the unserved GSYVideoPlayer library (com.shuyu.gsyvideoplayer): player event
// callbacks; the app only ever clears them (passes null), so no event methods are declared.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
