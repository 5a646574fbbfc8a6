/*
 * Parcelable key wrapping a single int. The Parcel holds only that int, and equals and hashCode
 * depend on it alone, so keys built from the same int find the same map entry.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Key of a track override: the track type it applies to. Equal types are equal keys.
 */
public final class TrackType implements Parcelable {

    public static final Parcelable.Creator<TrackType> CREATOR = new Parcelable.Creator<TrackType>() {
        @Override
        public TrackType createFromParcel(Parcel source) {
            return new TrackType(source.readInt());
        }

        @Override
        public TrackType[] newArray(int size) {
            return new TrackType[size];
        }
    };

    public final int type;

    public TrackType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        // Also false for null, and for a TrackOverride that carries the same int.
        return obj instanceof TrackType && ((TrackType) obj).type == this.type;
    }

    @Override
    public int hashCode() {
        // The type is the hash: type 2 hashes to 2.
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
    }
}
