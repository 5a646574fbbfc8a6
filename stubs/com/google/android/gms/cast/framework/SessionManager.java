// Stand-in for Google Cast framework's SessionManager (play-services-cast-framework, not served here).
// No receiver is ever discovered, so no session starts by itself: startSession(String) (stand-in
// only) and endCurrentSession(boolean) start and end one the way the framework reports a session
// with a receiver, notifying the session listeners and the cast state.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final CastContext castContext;
    private final List<SessionManagerListener<?>> listeners = new ArrayList<>();
    private final List<Class<?>> listenerClasses = new ArrayList<>();
    private CastSession currentSession;

    SessionManager(CastContext castContext) {
        this.castContext = castContext;
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public <T> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        // A null listener is silently skipped here, whereas the Cast library rejects it with a
        // NullPointerException.
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        listenerClasses.add(sessionClass);
    }

    public <T> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        int index = listeners.indexOf(listener);
        if (index < 0) return;
        listeners.remove(index);
        listenerClasses.remove(index);
    }

    /** Stand-in only: connects to a receiver and starts a cast session with the given id. */
    public CastSession startSession(String sessionId) {
        CastSession session = new CastSession();
        castContext.setCastState(CastState.CONNECTING);
        for (SessionManagerListener<CastSession> listener : listenersFor(session)) {
            listener.onSessionStarting(session);
        }
        currentSession = session;
        castContext.setCastState(CastState.CONNECTED);
        for (SessionManagerListener<CastSession> listener : listenersFor(session)) {
            listener.onSessionStarted(session, sessionId);
        }
        return session;
    }

    /**
     * stopCasting is ignored here, unlike the Cast library, where it decides whether the receiver
     * app is stopped.
     */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) return;
        for (SessionManagerListener<CastSession> listener : listenersFor(session)) {
            listener.onSessionEnding(session);
        }
        currentSession = null;
        castContext.setCastState(CastState.NOT_CONNECTED);
        for (SessionManagerListener<CastSession> listener : listenersFor(session)) {
            listener.onSessionEnded(session, 0);
        }
    }

    @SuppressWarnings("unchecked")
    private List<SessionManagerListener<CastSession>> listenersFor(CastSession session) {
        List<SessionManagerListener<CastSession>> matching = new ArrayList<>();
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerClasses.get(i).isInstance(session)) {
                matching.add((SessionManagerListener<CastSession>) listeners.get(i));
            }
        }
        return matching;
    }
}
