/*
 * Routes clicks from three screens through one listener: the constructor picks a kind code and
 * target, and onClick casts the target back by that code to request storage permission, call the
 * info sheet, or show the player's fullscreen button and schedule a delayed runnable.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.ui.PlayerView;
import com.drabenor.apps.videoplayerprime.ui.activities.VideoPlayerActivity;

import media.DeviceUtilsKt;
import app.ui.screens.BottomSheetInfoFragment;
import app.ui.screens.PermissionFragment;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(VideoPlayerActivity target) {
        kind = 0;
        this.target = target;
    }

    public ClickHandler(PermissionFragment target) {
        kind = 1;
        this.target = target;
    }

    public ClickHandler(BottomSheetInfoFragment target) {
        kind = 2;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 falls to default, so any code other than 1 or 2 is treated as the player
        // activity.
        switch (kind) {
            case 1: {
                PermissionFragment fragment = (PermissionFragment) target;
                FragmentActivity activity = fragment.g();
                // With no activity returned, the click does nothing.
                if (activity != null) {
                    DeviceUtilsKt.requestStoragePermission(activity);
                    return;
                }
                return;
            }
            case 2: {
                BottomSheetInfoFragment fragment = (BottomSheetInfoFragment) target;
                fragment.w0();
                return;
            }
            default: {
                VideoPlayerActivity playerActivity = (VideoPlayerActivity) target;
                ImageButton fullscreenButton = (ImageButton) playerActivity.binding.fullscreenButton;
                fullscreenButton.setVisibility(View.VISIBLE);
                ((PlayerView) playerActivity.binding.playerView).postDelayed(playerActivity.hideControlsRunnable, 6000L);
                return;
            }
        }
    }
}
