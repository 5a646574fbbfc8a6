// Stand-in for Google Cast framework's RemoteMediaClient (play-services-cast-framework, not served
// here). load() records the request and acts as a receiver that accepts it: the media becomes the
// current one (playing when autoplay is set) and the registered callbacks are told on the main looper.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.common.internal.Preconditions;
import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaLoadRequestData lastLoadRequest;
    private MediaInfo mediaInfo;
    private boolean playing;

    public void registerCallback(Callback callback) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    /**
     * Returns nothing here, unlike the Cast library's load, which returns a PendingResult for the
     * outcome.
     */
    public void load(MediaLoadRequestData loadRequestData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        lastLoadRequest = loadRequestData;
        mediaInfo = loadRequestData.getMediaInfo();
        playing = Boolean.TRUE.equals(loadRequestData.getAutoplay());
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onMetadataUpdated();
                callback.onStatusUpdated();
            }
        });
    }

    /** Stand-in only: the last request passed to load(), or null. */
    public MediaLoadRequestData getLastLoadRequest() {
        return lastLoadRequest;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean isPlaying() {
        return playing;
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }
    }
}
