// Stand-in for Google Cast framework's CastSession (play-services-cast-framework, not served here):
// a session with a receiver, made only by the stand-in SessionManager.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession() {
    }

    /**
     * Never null here, unlike the Cast library before connection.
     */
    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
