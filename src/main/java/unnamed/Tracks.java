/*
 * Holds an immutable list of track groups, each pairing a media3 TrackGroup with a support level
 * and a selected flag per track. Tracks answers questions about track types by scanning its
 * groups, and Group answers questions about single tracks by index. Both convert to and from
 * Bundle under short string keys. `fromBundle` fills missing arrays with zeros or false at the
 * group's length. Equality and hash codes depend only on content.
 */
package unnamed;

import com.google.common.base.Preconditions;

import android.os.Bundle;

import androidx.media3.common.Format;

import com.google.common.collect.ImmutableList;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import androidx.annotation.Keep;
import org.jetbrains.annotations.Nullable;

public final class Tracks {
    public static final String FIELD_GROUPS = Util.intToStringMaxRadix(0);
    /**
     * A shared instance with no groups, safe to reuse because the list cannot change.
     */
    public static final Tracks EMPTY = new Tracks(ImmutableList.of());
    public final ImmutableList<Group> groups;

    @Keep
    public Tracks(List<Group> groups) {
        // `ImmutableList.copyOf` takes a snapshot, so later changes to the caller's list do not
        // affect this object, and null elements are rejected.
        this.groups = ImmutableList.copyOf(groups);
    }

    @Keep
    public static Tracks fromBundle(Bundle bundle) {
        // A bundle without the groups entry yields a Tracks with no groups rather than failing.
        ArrayList groupBundles = bundle.getParcelableArrayList(FIELD_GROUPS);
        ImmutableList groups = groupBundles == null ? ImmutableList.of() : BundleUtils.mapToImmutableList(Group::fromBundle, groupBundles);
        return new Tracks(groups);
    }

    public ImmutableList<Group> getGroups() {
        return this.groups;
    }

    public boolean containsType(int trackType) {
        for (int i = 0; i < this.groups.size(); i++) {
            if (this.groups.get(i).getType() == trackType) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return this.groups.isEmpty();
    }

    /**
     * True only when some group of this type has at least one selected track.
     */
    public boolean isTypeSelected(int trackType) {
        for (int i = 0; i < this.groups.size(); i++) {
            Group group = this.groups.get(i);
            if (group.isSelected() && group.getType() == trackType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // Exact class comparison: only another Tracks can be equal.
        if (other == null || Tracks.class != other.getClass()) {
            return false;
        }
        Tracks tracks = (Tracks) other;
        return this.groups.equals(tracks.groups);
    }

    public boolean isTypeSupported(int trackType) {
        return isTypeSupportedWithFallback(trackType, false);
    }

    /**
     * True when any group of the type has at least one track passing
     * `isTrackSupportedWithFallback`.
     */
    public boolean isTypeSupportedWithFallback(int trackType, boolean allowExceedsCapacities) {
        for (int i = 0; i < this.groups.size(); i++) {
            if (this.groups.get(i).getType() == trackType && this.groups.get(i).isSupportedWithFallback(allowExceedsCapacities)) {
                return true;
            }
        }
        return false;
    }

    @Deprecated
    @Keep
    public boolean isTypeSupportedLegacy(int trackType) {
        return isTypeSupportedLegacyWithFallback(trackType, false);
    }

    @Override
    public int hashCode() {
        return this.groups.hashCode();
    }

    /**
     * Returns true when no group of the type exists. Example: no audio groups gives true, while
     * audio groups with no supported track give false.
     */
    @Deprecated
    @Keep
    public boolean isTypeSupportedLegacyWithFallback(int trackType, boolean allowExceedsCapacities) {
        return !containsType(trackType) || isTypeSupportedWithFallback(trackType, allowExceedsCapacities);
    }

    @Keep
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(FIELD_GROUPS, BundleUtils.toBundleList(this.groups, Group::toBundle));
        return bundle;
    }

    public static final class Group {
        /**
         * Group keys live in their own bundle, so this key may share its text with FIELD_GROUPS.
         */
        public static final String FIELD_MEDIA_TRACK_GROUP = Util.intToStringMaxRadix(0);
        public static final String FIELD_TRACK_SUPPORT = Integer.toString(1, 36);
        public static final String FIELD_TRACK_SELECTED = Integer.toString(3, 36);
        public static final String FIELD_ADAPTIVE_SUPPORTED = Integer.toString(4, 36);
        /**
         * True only when the caller allows adaptation and the group has more than one track.
         */
        public final boolean adaptiveSupported;
        public final int length;
        public final TrackGroup mediaTrackGroup;
        public final boolean[] trackSelected;
        public final int[] trackSupport;

        @Keep
        public Group(TrackGroup trackGroup, boolean tracksSupportAdaptive, int[] trackSupport, boolean[] trackSelected) {
            this.length = trackGroup.length;
            // All three arrays must have the same length; otherwise Guava throws
            // IllegalArgumentException.
            Preconditions.checkArgument(this.length == trackSupport.length && this.length == trackSelected.length);
            this.mediaTrackGroup = trackGroup;
            this.adaptiveSupported = tracksSupportAdaptive && this.length > 1;
            // The arrays are cloned so the caller cannot change this group's state after
            // construction.
            this.trackSupport = trackSupport.clone();
            this.trackSelected = trackSelected.clone();
        }

        public TrackGroup getMediaTrackGroup() {
            return this.mediaTrackGroup;
        }

        public Format getTrackFormat(int index) {
            return this.mediaTrackGroup.getFormat(index);
        }

        @Keep
        public int getTrackSupport(int index) {
            return this.trackSupport[index];
        }

        public int getType() {
            return this.mediaTrackGroup.type;
        }

        public boolean isAdaptiveSupported() {
            return this.adaptiveSupported;
        }

        public boolean isSelected() {
            return Booleans.contains(this.trackSelected, true);
        }

        public boolean isSupported() {
            return isSupportedWithFallback(false);
        }

        public boolean isSupportedWithFallback(boolean allowExceedsCapacities) {
            for (int i = 0; i < this.trackSupport.length; i++) {
                if (isTrackSupportedWithFallback(i, allowExceedsCapacities)) {
                    return true;
                }
            }
            return false;
        }

        public boolean isTrackSelected(int index) {
            return this.trackSelected[index];
        }

        public boolean isTrackSupported(int index) {
            return isTrackSupportedWithFallback(index, false);
        }

        /**
         * Support level 4 always counts as supported. Level 3 counts only when
         * `allowExceedsCapacities` is true, and every other level never counts.
         */
        public boolean isTrackSupportedWithFallback(int index, boolean allowExceedsCapacities) {
            int i = this.trackSupport[index];
            return i == 4 || (allowExceedsCapacities && i == 3);
        }

        @Override
        public int hashCode() {
            // Combines the same four fields `equals` compares, with multiplier 31, so equal groups
            // hash equally.
            return (((((this.mediaTrackGroup.hashCode() * 31) + (this.adaptiveSupported ? 1 : 0)) * 31) + Arrays.hashCode(this.trackSupport)) * 31) + Arrays.hashCode(this.trackSelected);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (other != null && Group.class == other.getClass()) {
                Group that = (Group) other;
                return this.adaptiveSupported == that.adaptiveSupported && this.mediaTrackGroup.equals(that.mediaTrackGroup) && Arrays.equals(this.trackSupport, that.trackSupport) && Arrays.equals(this.trackSelected, that.trackSelected);
            }
            return false;
        }

        @Keep
        public Group copyWithId(String newGroupId) {
            return new Group(this.mediaTrackGroup.copyWithId(newGroupId), this.adaptiveSupported, this.trackSupport, this.trackSelected);
        }

        @Keep
        public Group copyWithMediaTrackGroup(TrackGroup mediaTrackGroup) {
            // The new TrackGroup must have as many tracks as the existing arrays, or the
            // constructor's length check throws.
            return new Group(mediaTrackGroup, this.adaptiveSupported, this.trackSupport, this.trackSelected);
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putBundle(FIELD_MEDIA_TRACK_GROUP, this.mediaTrackGroup.toBundle());
            bundle.putIntArray(FIELD_TRACK_SUPPORT, this.trackSupport);
            bundle.putBooleanArray(FIELD_TRACK_SELECTED, this.trackSelected);
            bundle.putBoolean(FIELD_ADAPTIVE_SUPPORTED, this.adaptiveSupported);
            return bundle;
        }

        @Keep
        public static Group fromBundle(Bundle bundle) {
            Bundle groupBundle = bundle.getBundle(FIELD_MEDIA_TRACK_GROUP);
            // Dereferencing the nested bundle makes a missing track-group entry fail here with
            // NullPointerException.
            groupBundle.getClass();
            TrackGroup trackGroup = TrackGroup.fromBundle(groupBundle);
            // Missing support or selection arrays default to zeros and false of the group's
            // length, so every such track reads as unsupported and unselected.
            int[] defaultSupport = new int[trackGroup.length];
            int[] trackSupport = MoreObjects.firstNonNull(bundle.getIntArray(FIELD_TRACK_SUPPORT), defaultSupport);
            boolean[] trackSelected = MoreObjects.firstNonNull(bundle.getBooleanArray(FIELD_TRACK_SELECTED), new boolean[trackGroup.length]);
            return new Group(trackGroup, bundle.getBoolean(FIELD_ADAPTIVE_SUPPORTED, false), trackSupport, trackSelected);
        }
    }
}
