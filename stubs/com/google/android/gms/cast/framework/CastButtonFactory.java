// Stand-in for Google Cast framework's CastButtonFactory (play-services-cast-framework, not served
// here). With no receivers to route to, the button is left as it is.
package com.google.android.gms.cast.framework;

import android.content.Context;
import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    /**
     * Empty here; the Cast library sets the button's route selector.
     */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
    }
}
