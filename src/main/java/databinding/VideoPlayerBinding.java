package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenor.apps.videoplayerprime.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding of R.layout.activity_video_player: the root and the views the player screen uses.
 * playerView is the same view as exoplayerView.
 */
public final class VideoPlayerBinding {
    public final RelativeLayout root;
    public final PlayerView exoplayerView;
    public final PlayerView playerView;
    public final TextView tvMessageIndicators;
    public final View viewContainerOnclick;
    public final ImageButton btnLockScreen;
    public final ImageButton closeButton;
    public final ImageButton fullscreenButton;

    private VideoPlayerBinding(RelativeLayout root) {
        this.root = root;
        this.exoplayerView = root.findViewById(R.id.exoplayerView);
        this.playerView = exoplayerView;
        this.tvMessageIndicators = root.findViewById(R.id.tvMessageIndicators);
        this.viewContainerOnclick = root.findViewById(R.id.viewContainerOnclick);
        this.btnLockScreen = root.findViewById(R.id.btnLockScreen);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.fullscreenButton = root.findViewById(R.id.fullscreenButton);
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater) {
        return new VideoPlayerBinding((RelativeLayout) inflater.inflate(R.layout.activity_video_player, null, false));
    }
}
