package playback;

import com.google.android.exoplayer2.Player;

/**
 * Stops a player; TaskRunner kind 2 runs the stop.
 */
public final class PlaybackController {

    public final Player player;

    public PlaybackController(Player player) {
        this.player = player;
    }

    public void stop() {
        this.player.stop();
    }
}
