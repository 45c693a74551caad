// Stand-in for the unserved GSYVideoPlayer ExoPlayer2 engine (tv.danmaku.ijk.media.exo2): only
// named as the engine to PlayerFactory.setPlayManager.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
