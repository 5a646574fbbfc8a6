/*
 * Parcelable value wrapping one int. CREATOR and writeToParcel move only that int, and equals and
 * hashCode use it alone, so two overrides built from the same index are interchangeable as map
 * values or set members.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Value of a track override: the index of the track chosen. Equal indices are equal overrides.
 */
public final class TrackOverride implements Parcelable {

    public static final Parcelable.Creator<TrackOverride> CREATOR = new Parcelable.Creator<TrackOverride>() {
        @Override
        public TrackOverride createFromParcel(Parcel source) {
            return new TrackOverride(source.readInt());
        }

        @Override
        public TrackOverride[] newArray(int size) {
            return new TrackOverride[size];
        }
    };

    public final int trackIndex;

    public TrackOverride(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also returns false for null; because the class is final, no subclass can make
        // equals asymmetric.
        return obj instanceof TrackOverride && ((TrackOverride) obj).trackIndex == this.trackIndex;
    }

    @Override
    public int hashCode() {
        // The index itself is the hash: trackIndex 3 hashes to 3.
        return this.trackIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.trackIndex);
    }
}
