/*
 * Holds final video, audio and text track selection limits and flags, plus int-keyed track
 * overrides and a set of disabled track types, and carries them across Android Parcels. The main
 * constructor hands the language and text-flag arguments to the base class and stores the rest.
 * The Parcel constructor lets the base class read its part first, then reads fields in exactly the
 * order writeToParcel writes them. equals compares every stored field, using two helpers for the
 * sparse arrays. hashCode leaves the sparse arrays out, which still agrees with equals.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class TrackSelectionParameters extends BaseTrackSelectionParameters {
    /**
     * Arguments follow the constructor's parameter order. The four video maximums are
     * Integer.MAX_VALUE and the four video minimums are 0, so no video size, frame rate or bitrate
     * limit applies. The empty SparseArray and SparseBooleanArray at the end mean no overrides and
     * no disabled track types.
     */
    public static final TrackSelectionParameters DEFAULT = new TrackSelectionParameters(
            Integer.MAX_VALUE,
            Integer.MAX_VALUE,
            Integer.MAX_VALUE,
            Integer.MAX_VALUE,
            0,
            0,
            0,
            0,
            true,
            false,
            true,
            Integer.MAX_VALUE,
            Integer.MAX_VALUE,
            true,
            ImmutableList.of(),
            ImmutableList.of(),
            0,
            Integer.MAX_VALUE,
            Integer.MAX_VALUE,
            true,
            false,
            false,
            false,
            ImmutableList.of(),
            ImmutableList.of(),
            0,
            false,
            0,
            false,
            false,
            true,
            false,
            true,
            new SparseArray<Map<TrackType, TrackOverride>>(),
            new SparseBooleanArray());
    /**
     * Android looks up this static CREATOR field to rebuild instances read from a Parcel.
     */
    public static final Parcelable.Creator<TrackSelectionParameters> CREATOR = new TrackSelectionParametersCreator();
    public final ImmutableList<String> preferredTextLanguages;
    public final boolean forceLowestText;
    public final boolean allowMultipleTracks;
    public final boolean forceHighestAudio;
    public final boolean additionalFlag;
    public final boolean trailingFlag;
    /**
     * Each int key maps to a map from TrackType to TrackOverride. equals compares both the keys
     * and the inner map entries, but hashCode ignores this field.
     */
    public final SparseArray<Map<TrackType, TrackOverride>> overrides;
    /**
     * Only the keys matter to equals. The boolean values are written to and read from the Parcel
     * but never compared.
     */
    public final SparseBooleanArray disabledTrackTypes;
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int maxVideoFrameRate;
    public final int maxVideoBitrate;
    public final int minVideoWidth;
    public final int minVideoHeight;
    public final int minVideoFrameRate;
    public final int minVideoBitrate;
    public final boolean forceHighestSupportedBitrate;
    public final boolean forceLowestBitrate;
    public final boolean allowVideoMixedMimeTypeAdaptiveness;
    public final int maxAudioChannelCount;
    public final int maxAudioBitrate;
    public final boolean preferredAudioLanguagesSet;
    public final ImmutableList<String> preferredAudioLanguages;
    public final int minAudioChannelCount;
    public final int minAudioBitrate;
    public final boolean forceMutedAudio;
    public final boolean forceLowestAudio;
    public final boolean allowAudioMixedChannelCountAdaptiveness;
    public final boolean allowAudioMixedMimeTypeAdaptiveness2;

    /**
     * Lists and sparse arrays are stored as given, not copied. A caller that later changes the
     * passed SparseArray or SparseBooleanArray therefore changes this object too.
     */
    public TrackSelectionParameters(
            int maxVideoWidth,
            int maxVideoHeight,
            int maxVideoFrameRate,
            int maxVideoBitrate,
            int minVideoWidth,
            int minVideoHeight,
            int minVideoFrameRate,
            int minVideoBitrate,
            boolean forceHighestSupportedBitrate,
            boolean forceLowestBitrate,
            boolean allowVideoMixedMimeTypeAdaptiveness,
            int maxAudioChannelCount,
            int maxAudioBitrate,
            boolean preferredAudioLanguagesSet,
            ImmutableList<String> preferredAudioLanguages,
            ImmutableList<String> primaryLanguages,
            int primaryLanguageFlags,
            int minAudioChannelCount,
            int minAudioBitrate,
            boolean forceMutedAudio,
            boolean forceLowestAudio,
            boolean allowAudioMixedChannelCountAdaptiveness,
            boolean allowAudioMixedMimeTypeAdaptiveness2,
            ImmutableList<String> preferredTextLanguages,
            ImmutableList<String> secondaryLanguages,
            int secondaryLanguageFlags,
            boolean selectUndeterminedTextLanguage,
            int disabledTextTrackSelectionFlags,
            boolean forceLowestText,
            boolean allowMultipleTracks,
            boolean forceHighestAudio,
            boolean additionalFlag,
            boolean trailingFlag,
            SparseArray<Map<TrackType, TrackOverride>> trackOverrides,
            SparseBooleanArray disabledTrackTypes) {
        // Only the base class receives the primary and secondary language lists and flags,
        // selectUndeterminedTextLanguage and disabledTextTrackSelectionFlags. This class keeps no
        // field for them.
        super(primaryLanguages, primaryLanguageFlags, secondaryLanguages, secondaryLanguageFlags,
                selectUndeterminedTextLanguage, disabledTextTrackSelectionFlags);
        this.maxVideoWidth = maxVideoWidth;
        this.maxVideoHeight = maxVideoHeight;
        this.maxVideoFrameRate = maxVideoFrameRate;
        this.maxVideoBitrate = maxVideoBitrate;
        this.minVideoWidth = minVideoWidth;
        this.minVideoHeight = minVideoHeight;
        this.minVideoFrameRate = minVideoFrameRate;
        this.minVideoBitrate = minVideoBitrate;
        this.forceHighestSupportedBitrate = forceHighestSupportedBitrate;
        this.forceLowestBitrate = forceLowestBitrate;
        this.allowVideoMixedMimeTypeAdaptiveness = allowVideoMixedMimeTypeAdaptiveness;
        this.maxAudioChannelCount = maxAudioChannelCount;
        this.maxAudioBitrate = maxAudioBitrate;
        this.preferredAudioLanguagesSet = preferredAudioLanguagesSet;
        this.preferredAudioLanguages = preferredAudioLanguages;
        this.minAudioChannelCount = minAudioChannelCount;
        this.minAudioBitrate = minAudioBitrate;
        this.forceMutedAudio = forceMutedAudio;
        this.forceLowestAudio = forceLowestAudio;
        this.allowAudioMixedChannelCountAdaptiveness = allowAudioMixedChannelCountAdaptiveness;
        this.allowAudioMixedMimeTypeAdaptiveness2 = allowAudioMixedMimeTypeAdaptiveness2;
        this.preferredTextLanguages = preferredTextLanguages;
        this.forceLowestText = forceLowestText;
        this.allowMultipleTracks = allowMultipleTracks;
        this.forceHighestAudio = forceHighestAudio;
        this.additionalFlag = additionalFlag;
        this.trailingFlag = trailingFlag;
        this.overrides = trackOverrides;
        this.disabledTrackTypes = disabledTrackTypes;
    }

    /**
     * Requires exactly the same class, not a subclass, and then requires the base class's equals
     * to pass. After that every field must match. List equality depends on element order, so the
     * same languages in another order make two instances unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(obj == null || this.getClass() != obj.getClass()) {
            return false;
        }

        TrackSelectionParameters other = (TrackSelectionParameters) obj;

        return super.equals(obj) &&
                this.maxVideoWidth == other.maxVideoWidth &&
                this.maxVideoHeight == other.maxVideoHeight &&
                this.maxVideoFrameRate == other.maxVideoFrameRate &&
                this.maxVideoBitrate == other.maxVideoBitrate &&
                this.minVideoWidth == other.minVideoWidth &&
                this.minVideoHeight == other.minVideoHeight &&
                this.minVideoFrameRate == other.minVideoFrameRate &&
                this.minVideoBitrate == other.minVideoBitrate &&
                this.forceHighestSupportedBitrate == other.forceHighestSupportedBitrate &&
                this.forceLowestBitrate == other.forceLowestBitrate &&
                this.allowVideoMixedMimeTypeAdaptiveness == other.allowVideoMixedMimeTypeAdaptiveness &&
                this.preferredAudioLanguagesSet == other.preferredAudioLanguagesSet &&
                this.maxAudioChannelCount == other.maxAudioChannelCount &&
                this.maxAudioBitrate == other.maxAudioBitrate &&
                this.preferredAudioLanguages.equals(other.preferredAudioLanguages) &&
                this.minAudioChannelCount == other.minAudioChannelCount &&
                this.minAudioBitrate == other.minAudioBitrate &&
                this.forceMutedAudio == other.forceMutedAudio &&
                this.forceLowestAudio == other.forceLowestAudio &&
                this.allowAudioMixedChannelCountAdaptiveness == other.allowAudioMixedChannelCountAdaptiveness &&
                this.allowAudioMixedMimeTypeAdaptiveness2 == other.allowAudioMixedMimeTypeAdaptiveness2 &&
                this.preferredTextLanguages.equals(other.preferredTextLanguages) &&
                this.forceLowestText == other.forceLowestText &&
                this.allowMultipleTracks == other.allowMultipleTracks &&
                this.forceHighestAudio == other.forceHighestAudio &&
                this.additionalFlag == other.additionalFlag &&
                this.trailingFlag == other.trailingFlag &&
                areRendererDisabledFlagsEqual(this.disabledTrackTypes, other.disabledTrackTypes) &&
                areOverridesEqual(this.overrides, other.overrides);
    }

    /**
     * Folds the fields with the usual multiply-by-31 step, wrapping silently on int overflow, and
     * counts booleans as 1 or 0. The sparse arrays are left out, which stays consistent with
     * equals because equal objects still agree on every hashed field.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result * 31 + this.maxVideoWidth;
        result = result * 31 + this.maxVideoHeight;
        result = result * 31 + this.maxVideoFrameRate;
        result = result * 31 + this.maxVideoBitrate;
        result = result * 31 + this.minVideoWidth;
        result = result * 31 + this.minVideoHeight;
        result = result * 31 + this.minVideoFrameRate;
        result = result * 31 + this.minVideoBitrate;
        result = result * 31 + (this.forceHighestSupportedBitrate ? 1 : 0);
        result = result * 31 + (this.forceLowestBitrate ? 1 : 0);
        result = result * 31 + (this.allowVideoMixedMimeTypeAdaptiveness ? 1 : 0);
        result = result * 31 + (this.preferredAudioLanguagesSet ? 1 : 0);
        result = result * 31 + this.maxAudioChannelCount;
        result = result * 31 + this.maxAudioBitrate;
        // The multiply and the list hash are split over two statements, but the result equals
        // result * 31 + preferredAudioLanguages.hashCode().
        result = result * 31;
        result = result + this.preferredAudioLanguages.hashCode();
        result = result * 31 + this.minAudioChannelCount;
        result = result * 31 + this.minAudioBitrate;
        result = result * 31 + (this.forceMutedAudio ? 1 : 0);
        result = result * 31 + (this.forceLowestAudio ? 1 : 0);
        result = result * 31 + (this.allowAudioMixedChannelCountAdaptiveness ? 1 : 0);
        result = result * 31 + (this.allowAudioMixedMimeTypeAdaptiveness2 ? 1 : 0);
        result = result * 31;
        result = result + this.preferredTextLanguages.hashCode();
        result = result * 31 + (this.forceLowestText ? 1 : 0);
        result = result * 31 + (this.allowMultipleTracks ? 1 : 0);
        result = result * 31 + (this.forceHighestAudio ? 1 : 0);
        result = result * 31 + (this.additionalFlag ? 1 : 0);
        result = result * 31 + (this.trailingFlag ? 1 : 0);
        return result;
    }

    /**
     * Writes the base class data first, then each field in a fixed order, then the overrides, then
     * the disabled types. The Parcel constructor reads this same sequence, so any added, removed
     * or reordered write must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.maxVideoWidth);
        dest.writeInt(this.maxVideoHeight);
        dest.writeInt(this.maxVideoFrameRate);
        dest.writeInt(this.maxVideoBitrate);
        dest.writeInt(this.minVideoWidth);
        dest.writeInt(this.minVideoHeight);
        dest.writeInt(this.minVideoFrameRate);
        dest.writeInt(this.minVideoBitrate);
        // Booleans go out as 1 or 0 and come back as true for any non-zero int.
        dest.writeInt(this.forceHighestSupportedBitrate ? 1 : 0);
        dest.writeInt(this.forceLowestBitrate ? 1 : 0);
        dest.writeInt(this.allowVideoMixedMimeTypeAdaptiveness ? 1 : 0);
        dest.writeInt(this.maxAudioChannelCount);
        dest.writeInt(this.maxAudioBitrate);
        dest.writeInt(this.preferredAudioLanguagesSet ? 1 : 0);
        // The list is read back into an ArrayList and rebuilt with ImmutableList.copyOf.
        dest.writeList(this.preferredAudioLanguages);
        dest.writeInt(this.minAudioChannelCount);
        dest.writeInt(this.minAudioBitrate);
        dest.writeInt(this.forceMutedAudio ? 1 : 0);
        dest.writeInt(this.forceLowestAudio ? 1 : 0);
        dest.writeInt(this.allowAudioMixedChannelCountAdaptiveness ? 1 : 0);
        dest.writeInt(this.allowAudioMixedMimeTypeAdaptiveness2 ? 1 : 0);
        dest.writeList(this.preferredTextLanguages);
        dest.writeInt(this.forceLowestText ? 1 : 0);
        dest.writeInt(this.allowMultipleTracks ? 1 : 0);
        dest.writeInt(this.forceHighestAudio ? 1 : 0);
        dest.writeInt(this.additionalFlag ? 1 : 0);
        dest.writeInt(this.trailingFlag ? 1 : 0);
        // Written after all plain fields, because the Parcel constructor calls
        // readOverridesFromParcel at this same point.
        writeOverridesToParcel(dest, this.overrides);
        dest.writeSparseBooleanArray(this.disabledTrackTypes);
    }

    /**
     * Parcel reads carry no field names. A read out of order would silently shift every later
     * value, for example an int flag landing in maxAudioBitrate.
     */
    public TrackSelectionParameters(Parcel source) {
        super(source);
        this.maxVideoWidth = source.readInt();
        this.maxVideoHeight = source.readInt();
        this.maxVideoFrameRate = source.readInt();
        this.maxVideoBitrate = source.readInt();
        this.minVideoWidth = source.readInt();
        this.minVideoHeight = source.readInt();
        this.minVideoFrameRate = source.readInt();
        this.minVideoBitrate = source.readInt();
        this.forceHighestSupportedBitrate = source.readInt() != 0;
        this.forceLowestBitrate = source.readInt() != 0;
        this.allowVideoMixedMimeTypeAdaptiveness = source.readInt() != 0;
        this.maxAudioChannelCount = source.readInt();
        this.maxAudioBitrate = source.readInt();
        this.preferredAudioLanguagesSet = source.readInt() != 0;
        // The list is read into a raw ArrayList and then frozen by ImmutableList.copyOf. copyOf
        // throws if any element read back is null.
        ArrayList language = new ArrayList();
        source.readList(language, null);
        this.preferredAudioLanguages = ImmutableList.copyOf(language);
        this.minAudioChannelCount = source.readInt();
        this.minAudioBitrate = source.readInt();
        this.forceMutedAudio = source.readInt() != 0;
        this.forceLowestAudio = source.readInt() != 0;
        this.allowAudioMixedChannelCountAdaptiveness = source.readInt() != 0;
        this.allowAudioMixedMimeTypeAdaptiveness2 = source.readInt() != 0;
        // The same local is reused for the text language list, which follows the six audio fields
        // in the parcel.
        language = new ArrayList();
        source.readList(language, null);
        this.preferredTextLanguages = ImmutableList.copyOf(language);
        this.forceLowestText = source.readInt() != 0;
        this.allowMultipleTracks = source.readInt() != 0;
        this.forceHighestAudio = source.readInt() != 0;
        this.additionalFlag = source.readInt() != 0;
        this.trailingFlag = source.readInt() != 0;
        this.overrides = readOverridesFromParcel(source);
        this.disabledTrackTypes = source.readSparseBooleanArray();
    }

    /**
     * Returns 0, declaring that the parcel contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Compares only the sets of keys, not the values.
    private static boolean areRendererDisabledFlagsEqual(SparseBooleanArray a, SparseBooleanArray b) {
        int size = a.size();
        if(b.size() != size) {
            return false;
        }

        // Equal sizes plus every key of a found in b means the key sets match, because keys in a
        // SparseBooleanArray are unique. For example, a with {1: true, 3: false} and b with {1:
        // false, 3: true} count as equal.
        for(int i = 0; i < size; ++i) {
            if(b.indexOfKey(a.keyAt(i)) < 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Matches outer keys by lookup rather than by position, so insertion order does not matter.
     * Each pair of inner maps must then have the same size and the same entries. Util.areEqual
     * treats two null values as equal.
     */
    private static boolean areOverridesEqual(
            SparseArray<Map<TrackType, TrackOverride>> overrides,
            SparseArray<Map<TrackType, TrackOverride>> otherOverrides) {
        int size = overrides.size();
        if(otherOverrides.size() != size) {
            return false;
        }

        for(int trackTypeIndex = 0; trackTypeIndex < size; ++trackTypeIndex) {
            int indexOfIndex = otherOverrides.indexOfKey(overrides.keyAt(trackTypeIndex));
            if(indexOfIndex < 0) {
                return false;
            }

            // otherTypeOverrideMap holds the first array's map and typeOverrideMap the second's.
            // The checks are symmetric, so this order does not change the result.
            Map<TrackType, TrackOverride> otherTypeOverrideMap = overrides.valueAt(trackTypeIndex);
            Map<TrackType, TrackOverride> typeOverrideMap = otherOverrides.valueAt(indexOfIndex);

            // Equal sizes plus every entry of one map found in the other means both maps hold the
            // same keys with equal values.
            if(typeOverrideMap.size() != otherTypeOverrideMap.size()) {
                return false;
            }

            for(Map.Entry<TrackType, TrackOverride> map : otherTypeOverrideMap.entrySet()) {
                TrackType trackType = map.getKey();
                if(!typeOverrideMap.containsKey(trackType) ||
                        !Util.areEqual(map.getValue(), typeOverrideMap.get(trackType))) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Reads the entry count written by writeOverridesToParcel. For each entry it reads an int key,
     * the inner map's size, and then that many TrackType and TrackOverride pairs.
     */
    private static SparseArray<Map<TrackType, TrackOverride>> readOverridesFromParcel(Parcel in) {
        int size = in.readInt();
        SparseArray<Map<TrackType, TrackOverride>> overrides = new SparseArray<>(size);

        for(int i = 0; i < size; ++i) {
            // This first int is the outer key written by writeOverridesToParcel, and it is used as
            // the key in overrides.put below.
            int trackOverrideSize = in.readInt();
            int trackTypeSize = in.readInt();
            Map<TrackType, TrackOverride> trackTypeMap = new HashMap<TrackType, TrackOverride>(trackTypeSize);

            for(int j = 0; j < trackTypeSize; ++j) {
                // A null key fails here with NullPointerException, while a null TrackOverride
                // value is kept in the HashMap.
                TrackType key = Objects.requireNonNull((TrackType) in.readParcelable(TrackType.class.getClassLoader()));
                TrackOverride value = (TrackOverride) in.readParcelable(TrackOverride.class.getClassLoader());
                trackTypeMap.put(key, value);
            }

            // A repeated key replaces the earlier map, since SparseArray.put overwrites.
            overrides.put(trackOverrideSize, trackTypeMap);
        }

        return overrides;
    }

    /**
     * For example, one key 2 mapping a single TrackType to a TrackOverride writes 1, 2 and 1,
     * followed by the two parcelables.
     */
    private static void writeOverridesToParcel(
            Parcel dest, SparseArray<Map<TrackType, TrackOverride>> overrides) {
        int trackSelectionArraySize = overrides.size();
        dest.writeInt(trackSelectionArraySize);

        for(int i = 0; i < trackSelectionArraySize; ++i) {
            int key = overrides.keyAt(i);
            Map<TrackType, TrackOverride> trackTypeOverrideMap = overrides.valueAt(i);
            int trackTypeOverrideMapSize = trackTypeOverrideMap.size();
            dest.writeInt(key);
            dest.writeInt(trackTypeOverrideMapSize);

            for(Map.Entry<TrackType, TrackOverride> override : trackTypeOverrideMap.entrySet()) {
                // Key then value, the order in which readOverridesFromParcel reads them back with
                // each class's own loader.
                dest.writeParcelable(override.getKey(), 0);
                dest.writeParcelable(override.getValue(), 0);
            }
        }
    }
}
