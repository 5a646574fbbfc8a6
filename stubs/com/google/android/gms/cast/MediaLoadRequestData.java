// Stand-in for Google Cast's MediaLoadRequestData (play-services-cast, not served here): what a load
// asks the receiver for.
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    private final MediaInfo mediaInfo;
    private final Boolean autoplay;
    private final long currentTime;

    private MediaLoadRequestData(MediaInfo mediaInfo, Boolean autoplay, long currentTime) {
        this.mediaInfo = mediaInfo;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public Boolean getAutoplay() {
        return autoplay;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public static class Builder {
        private MediaInfo mediaInfo;
        private Boolean autoplay = Boolean.TRUE;
        private long currentTime;

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        /**
         * The rate is dropped in this stub and never reaches the built request, unlike the Cast
         * library, whose request keeps it.
         */
        public Builder setPlaybackRate(double playbackRate) {
                return this;
        }

        public MediaLoadRequestData build() {
            return new MediaLoadRequestData(mediaInfo, autoplay, currentTime);
        }
    }
}
