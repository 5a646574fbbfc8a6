package app.handlers;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ui.PlayerView;
import com.drabenor.apps.videoplayerprime.ui.activities.VideoPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

import media.DeviceUtilsKt;
import app.ui.screens.BottomSheetInfoFragment;
import app.ui.screens.PermissionFragment;

/**
 * The constructor decides the target type: 0 VideoPlayerActivity, 1 PermissionFragment, 2
 * BottomSheetInfoFragment.
 */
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
        switch (kind) {
            case 1: {
                PermissionFragment fragment = (PermissionFragment) target;
                int classId = PermissionFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                androidx.fragment.app.FragmentActivity activity = fragment.g();
                // When g() returns null, the click does nothing and no permission request is made.
                if (activity != null) {
                    DeviceUtilsKt.requestStoragePermission(activity);
                    return;
                }
                return;
            }
            case 2: {
                BottomSheetInfoFragment fragment = (BottomSheetInfoFragment) target;
                int classId = BottomSheetInfoFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.w0();
                return;
            }
            default: {
                VideoPlayerActivity playerActivity = (VideoPlayerActivity) target;
                VideoPlayerActivity.VideoPlayerCompanion companion = VideoPlayerActivity.companion;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                ImageButton fullscreenButton = (ImageButton) playerActivity.binding.fullscreenButton;
                fullscreenButton.setVisibility(View.VISIBLE);
                ((PlayerView) playerActivity.binding.playerView).postDelayed(playerActivity.hideControlsRunnable, 6000L);
                return;
            }
        }
    }
}
