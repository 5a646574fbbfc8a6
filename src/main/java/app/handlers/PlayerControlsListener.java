/*
 * Keeps the player window and fullscreen button in step with the control overlay: each change
 * records whether controls show, then either lets layout extend under the system bars and shows
 * the button, or restores fitting and removes the button.
 */
package app.handlers;

import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.drabenor.apps.videoplayerprime.ui.activities.VideoPlayerActivity;

import media.DeviceUtilsKt;

/**
 * Listener for changes in the visibility of the player control view.
 */
public final class PlayerControlsListener implements PlayerControlView.VisibilityListener {
    public final VideoPlayerActivity activity;

    public PlayerControlsListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        VideoPlayerActivity playerActivity = (VideoPlayerActivity) activity;
        // 0 is View.VISIBLE; any other value counts as hidden.
        playerActivity.controlsVisible = visibility == 0;
        if (visibility == 0 && playerActivity.fullscreenEnabled) {
            if (Build.VERSION.SDK_INT >= 30) {
                playerActivity.getWindow().setDecorFitsSystemWindows(false);
            }
            ImageButton fullscreenButton = (ImageButton) playerActivity.binding.fullscreenButton;
            fullscreenButton.setVisibility(View.VISIBLE);
            return;
        }
        // Reached when controls are hidden or fullscreen is off; below API 30 the helper is called
        // instead, since setDecorFitsSystemWindows exists only from API 30.
        if (Build.VERSION.SDK_INT >= 30) {
            playerActivity.getWindow().setDecorFitsSystemWindows(true);
        } else {
            DeviceUtilsKt.hideSystemBars(playerActivity);
        }
        ImageButton fullscreenButton = (ImageButton) playerActivity.binding.fullscreenButton;
        fullscreenButton.setVisibility(View.GONE);
    }
}
