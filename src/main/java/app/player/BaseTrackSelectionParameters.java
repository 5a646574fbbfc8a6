/*
 * Six immutable text-language settings. A Parcel constructor and writeToParcel carry them across a
 * Parcel, and equals and hashCode compare them field by field. The two Parcel methods are a pair:
 * each must handle the same types in the same sequence. Otherwise every later field, the
 * subclass's included, is read out of line.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

/**
 * The text-language part of TrackSelectionParameters. It is parcelled before the subclass's
 * fields, in the order written here, and takes part in the subclass's equals and hashCode.
 */
public abstract class BaseTrackSelectionParameters implements Parcelable {
    /**
     * An ImmutableList, so the parameters cannot change after construction; list order matters to
     * equals and hashCode.
     */
    public final ImmutableList<String> primaryLanguages;
    /**
     * Parcelled and compared as a plain int; its bits are not interpreted here.
     */
    public final int primaryLanguageFlags;
    public final ImmutableList<String> secondaryLanguages;
    public final int secondaryLanguageFlags;
    /**
     * Written to the Parcel as 1 or 0, and read back as true for any non-zero int.
     */
    public final boolean selectUndeterminedTextLanguage;
    public final int disabledTextTrackSelectionFlags;

    /**
     * The lists must be non-null, because equals and hashCode call methods on them.
     */
    public BaseTrackSelectionParameters(
            ImmutableList<String> primaryLanguages,
            int primaryLanguageFlags,
            ImmutableList<String> secondaryLanguages,
            int secondaryLanguageFlags,
            boolean selectUndeterminedTextLanguage,
            int disabledTextTrackSelectionFlags) {
        this.primaryLanguages = primaryLanguages;
        this.primaryLanguageFlags = primaryLanguageFlags;
        this.secondaryLanguages = secondaryLanguages;
        this.secondaryLanguageFlags = secondaryLanguageFlags;
        this.selectUndeterminedTextLanguage = selectUndeterminedTextLanguage;
        this.disabledTextTrackSelectionFlags = disabledTextTrackSelectionFlags;
    }

    /**
     * readList appends to the list it is given, so a fresh ArrayList is used for each read.
     * ImmutableList.copyOf then fixes the contents and throws if the Parcel held a null entry.
     */
    public BaseTrackSelectionParameters(Parcel source) {
        ArrayList<String> languages = new ArrayList<>();
        source.readList(languages, null);
        this.primaryLanguages = ImmutableList.copyOf(languages);
        this.primaryLanguageFlags = source.readInt();
        languages = new ArrayList<>();
        // The fresh list made just above keeps the secondary entries from being appended after the
        // primary ones.
        source.readList(languages, null);
        this.secondaryLanguages = ImmutableList.copyOf(languages);
        this.secondaryLanguageFlags = source.readInt();
        // Any non-zero int counts as true, which matches the 1 or 0 that writeToParcel writes.
        this.selectUndeterminedTextLanguage = source.readInt() != 0;
        this.disabledTextTrackSelectionFlags = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.primaryLanguages);
        dest.writeInt(this.primaryLanguageFlags);
        dest.writeList(this.secondaryLanguages);
        dest.writeInt(this.secondaryLanguageFlags);
        dest.writeInt(this.selectUndeterminedTextLanguage ? 1 : 0);
        dest.writeInt(this.disabledTextTrackSelectionFlags);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Classes are compared with getClass rather than instanceof. Two different subclasses with
        // equal base fields are therefore never equal, and equals stays symmetric.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        BaseTrackSelectionParameters other = (BaseTrackSelectionParameters) obj;
        return this.primaryLanguages.equals(other.primaryLanguages)
                && this.primaryLanguageFlags == other.primaryLanguageFlags
                && this.secondaryLanguages.equals(other.secondaryLanguages)
                && this.secondaryLanguageFlags == other.secondaryLanguageFlags
                && this.selectUndeterminedTextLanguage == other.selectUndeterminedTextLanguage
                && this.disabledTextTrackSelectionFlags == other.disabledTextTrackSelectionFlags;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The fields are folded with a multiplier of 31, in the same order equals uses. For
        // example, with empty lists (list hash 1), zero ints and false, the result goes 1, 32,
        // 992, 30753, 953343, 29553633, 916162623; larger values wrap around on overflow.
        result = result * 31 + this.primaryLanguages.hashCode();
        result = result * 31 + this.primaryLanguageFlags;
        result = result * 31 + this.secondaryLanguages.hashCode();
        result = result * 31 + this.secondaryLanguageFlags;
        result = result * 31 + (this.selectUndeterminedTextLanguage ? 1 : 0);
        result = result * 31 + this.disabledTextTrackSelectionFlags;
        return result;
    }
}
