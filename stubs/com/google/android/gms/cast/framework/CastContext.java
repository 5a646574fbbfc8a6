// Stand-in for Google Cast framework's CastContext (play-services-cast-framework, not served here):
// one per application, holding the SessionManager and the cast state. With no receiver around the
// state starts at NO_DEVICES_AVAILABLE and only changes when the stand-in SessionManager starts or
// ends a session.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.KeyEvent;
import java.util.ArrayList;
import java.util.List;

public class CastContext {
    private static CastContext sharedInstance;

    private final Context applicationContext;
    private final SessionManager sessionManager = new SessionManager(this);
    private final List<CastStateListener> castStateListeners = new ArrayList<>();
    private int castState = CastState.NO_DEVICES_AVAILABLE;

    private CastContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static CastContext getSharedInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        // A new application context replaces the instance here, losing listeners and session; the
        // Cast library keeps a single instance.
        if (sharedInstance == null || sharedInstance.applicationContext != applicationContext) {
            sharedInstance = new CastContext(applicationContext);
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        if (listener != null && !castStateListeners.contains(listener)) castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    /** Volume keys go to the receiver while a session is connected. */
    public boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event) {
        // Only reports the key as handled; the Cast library also changes the receiver volume.
        int code = event.getKeyCode();
        return sessionManager.getCurrentCastSession() != null
                && (code == KeyEvent.KEYCODE_VOLUME_UP || code == KeyEvent.KEYCODE_VOLUME_DOWN);
    }

    void setCastState(int newState) {
        if (newState == castState) return;
        castState = newState;
        for (CastStateListener listener : new ArrayList<>(castStateListeners)) {
            listener.onCastStateChanged(newState);
        }
    }
}
