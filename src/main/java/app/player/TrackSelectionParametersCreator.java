/*
 * Factory for parcelled parameters. createFromParcel hands the whole Parcel to the Parcel
 * constructor, and newArray returns an array of nulls of the given size, as Parcelable.Creator
 * requires for typed arrays.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TrackSelectionParameters from the layout its writeToParcel produced.
 */
public final class TrackSelectionParametersCreator implements Parcelable.Creator<TrackSelectionParameters> {

    @Override
    public TrackSelectionParameters createFromParcel(Parcel source) {
        return new TrackSelectionParameters(source);
    }

    @Override
    public TrackSelectionParameters[] newArray(int size) {
        return new TrackSelectionParameters[size];
    }
}
