/*
 * Feeds every touch on a view both to a pinch detector and to the player activity's own
 * onTouchEvent, tracking in the activity whether more than one finger is down; the event is always
 * consumed.
 */
package app.handlers;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.drabenor.apps.videoplayerprime.ui.activities.VideoPlayerActivity;


/**
 * Touch listener for handling scale gestures and standard touch events.
 *
 * @param activity      The [VideoPlayerActivity] instance receiving the touch events.
 * @param scaleDetector The [ScaleGestureDetector] detecting pinch gestures.
 */
public final class ScaleTouchListener implements View.OnTouchListener {
    public final VideoPlayerActivity activity;
    public final ScaleGestureDetector scaleDetector;

    public ScaleTouchListener(final VideoPlayerActivity activity, final ScaleGestureDetector scaleDetector) {
        this.activity = activity;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        VideoPlayerActivity playerActivity = (VideoPlayerActivity) activity;
        ScaleGestureDetector mScaleDetector = (ScaleGestureDetector) scaleDetector;
        // Masking with 255 (ACTION_MASK) strips the pointer index: 1 is ACTION_UP, 5
        // ACTION_POINTER_DOWN, 6 ACTION_POINTER_UP.
        int action = event.getAction() & 255;
        if (action != 1) {
            if (action == 5) {
                playerActivity.multiTouch = event.getPointerCount() > 1;
            } else if (action == 6) {
                // Cleared whenever an extra finger lifts, even if two or more remain down.
                playerActivity.multiTouch = false;
            }
            mScaleDetector.onTouchEvent(event);
            playerActivity.onTouchEvent(event);
            return true;
        }
        // When the last finger lifts, the flag is cleared before the detector and activity see the
        // event.
        playerActivity.multiTouch = false;
        mScaleDetector.onTouchEvent(event);
        playerActivity.onTouchEvent(event);
        return true;
    }
}
