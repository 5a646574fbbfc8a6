package playback;

import com.google.android.exoplayer2.Player;

/**
 * Stops a player; TaskRunner kind 2 runs the stop.
 */
public final class PlaybackController {

    public static final class Timing {
        // No wait: a stop runs as soon as its task does.
        public static final int DELAY = 0;
    }

    public final Player player;

    public PlaybackController(Player player) {
        this.player = player;
    }

    public void stop() {
        this.player.stop();
    }
}
