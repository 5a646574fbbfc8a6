// Stand-in for Google Cast's MediaTrack (play-services-cast, not served here): the app only names
// the type, for an empty track list.
package com.google.android.gms.cast;

public class MediaTrack {
    private MediaTrack() {
    }
}
