// Stand-in for androidx.mediarouter's MediaRouteButton (androidx.mediarouter, not served here): a
// plain view, inflatable from XML, with no routes to offer.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the androidx class, draws no cast icon and opens no route dialog.
 */
public class MediaRouteButton extends View {
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
