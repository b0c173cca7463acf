/*
 * Immutable value holding a multi-device join flag plus four participant ids, with equality and
 * hashing over all five fields. fromSessionInfo builds it from a MultiDeviceSessionInfo, and copy
 * and copyDefault make changed copies. The componentN methods return the fields in constructor
 * order. The static areEqual and fromSessionInfo forward to the Companion singleton, so both call
 * styles reach the same code.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MultiDeviceSessionInfo;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Multi-device join flag and the participant ids that hold mic, camera, screen cast and video publishing.
 */
public final class MultiDeviceState {

    // region Fields
    public final boolean multiJoined;
    @Nullable
    public final String micPid;
    @Nullable
    public final String camPid;
    @Nullable
    public final String screenCastPid;
    @Nullable
    public final String pubVideoPid;
    // endregion

    public MultiDeviceState(boolean multiJoined, @Nullable String micPid, @Nullable String camPid,
                            @Nullable String screenCastPid, @Nullable String pubVideoPid) {
        super();
        // Values are stored as given with no checks, so any id may be null.
        this.multiJoined = multiJoined;
        this.micPid = micPid;
        this.camPid = camPid;
        this.screenCastPid = screenCastPid;
        this.pubVideoPid = pubVideoPid;
    }

    // region Public

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Copies the state; each set bit of mask takes the matching value from state instead of the argument.
     */
    public static MultiDeviceState copyDefault(MultiDeviceState state, boolean multiJoined, String micPid, String camPid,
                                               String screenCastPid, String pubVideoPid, int mask, Object unused) {
        // Mask bits map 1 to multiJoined, 2 to micPid, 4 to camPid, 8 to screenCastPid and 16 to
        // pubVideoPid. With mask 6, the mic and camera ids come from state and the other three
        // from the arguments.
        boolean newMultiJoined = (mask & 1) != 0 ? state.multiJoined : multiJoined;
        String newMicPid = (mask & 2) != 0 ? state.micPid : micPid;
        String newCamPid = (mask & 4) != 0 ? state.camPid : camPid;
        String newScreenCastPid = (mask & 8) != 0 ? state.screenCastPid : screenCastPid;
        String newPubVideoPid = (mask & 16) != 0 ? state.pubVideoPid : pubVideoPid;
        return new MultiDeviceState(newMultiJoined, newMicPid, newCamPid, newScreenCastPid, newPubVideoPid);
    }

    /**
     * Null-tolerant comparison, unlike instance equals, which needs a non-null receiver.
     */
    @JvmStatic
    public static final boolean areEqual(@Nullable MultiDeviceState s1, @Nullable MultiDeviceState s2) {
        return Companion.areEqual(s1, s2);
    }

    @JvmStatic
    @Nullable
    public static final MultiDeviceState fromSessionInfo(@Nullable MultiDeviceSessionInfo info) {
        return Companion.fromSessionInfo(info);
    }

    // region Instance
    public final boolean component1() {
        return multiJoined;
    }

    @Nullable
    public final String component2() {
        return micPid;
    }

    @Nullable
    public final String component3() {
        return camPid;
    }

    @Nullable
    public final String component4() {
        return screenCastPid;
    }

    @Nullable
    public final String component5() {
        return pubVideoPid;
    }

    public final boolean isMultiJoined() {
        return multiJoined;
    }

    @Nullable
    public final String getMicPid() {
        return micPid;
    }

    @Nullable
    public final String getCamPid() {
        return camPid;
    }

    @Nullable
    public final String getScreenCastPid() {
        return screenCastPid;
    }

    @Nullable
    public final String getPubVideoPid() {
        return pubVideoPid;
    }

    /**
     * Checks only the mic, camera and screen cast ids, so a match on pubVideoPid alone returns
     * false. str must be non-null since equals is called on it; null fields simply never match.
     */
    public final boolean containsPid(@NotNull String str) {
        return str.equals(micPid) || str.equals(camPid) || str.equals(screenCastPid);
    }

    @Override
    @NotNull
    public String toString() {
        return "multiJoined=" + multiJoined + " micPid=" + micPid + " camPid=" + camPid
                + " screenCastPid=" + screenCastPid + " pubVideoPid=" + pubVideoPid;
    }

    @NotNull
    public final MultiDeviceState copy(final boolean multiJoined2, @Nullable String micPid2, @Nullable String camPid2, @Nullable String screenCastPid2, @Nullable String pubVideoPid2) {
        // All five values are replaced; nothing is taken from this instance.
        return new MultiDeviceState(multiJoined2, micPid2, camPid2, screenCastPid2, pubVideoPid2);
    }
    // endregion
    // endregion

    @Override
    public int hashCode() {
        // Folds the five fields in constructor order with factor 31, counting null ids as 0. For
        // example, multiJoined true with all ids null gives 31^4 = 923521.
        int multiJoinedInt = multiJoined ? 1 : 0;
        int micInt = micPid == null ? 0 : micPid.hashCode();
        int result = multiJoinedInt * 31 + micInt;
        int camInt = camPid == null ? 0 : camPid.hashCode();
        result = result * 31 + camInt;
        result = result * 31 + (screenCastPid == null ? 0 : screenCastPid.hashCode());
        result = result * 31 + (pubVideoPid == null ? 0 : pubVideoPid.hashCode());
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Compares the same five fields that hashCode uses; Intrinsics.areEqual treats two nulls
        // as equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof MultiDeviceState)) {
            return false;
        }
        final MultiDeviceState otherState = (MultiDeviceState) other;
        if (multiJoined != otherState.multiJoined) {
            return false;
        }
        if (!Intrinsics.areEqual(micPid, otherState.micPid)) {
            return false;
        }
        if (!Intrinsics.areEqual(camPid, otherState.camPid)) {
            return false;
        }
        if (!Intrinsics.areEqual(screenCastPid, otherState.screenCastPid)) {
            return false;
        }
        return Intrinsics.areEqual(pubVideoPid, otherState.pubVideoPid);
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        @JvmStatic
        public final boolean areEqual(@Nullable MultiDeviceState s1, @Nullable MultiDeviceState s2) {
            // Two null states are equal and exactly one null is unequal; otherwise the field
            // checks match equals.
            if (s1 == null && s2 == null) {
                return true;
            }
            if ((s1 == null) || (s2 == null)) {
                return false;
            }
            return s1.multiJoined == s2.multiJoined &&
                    Intrinsics.areEqual(s1.micPid, s2.micPid) &&
                    Intrinsics.areEqual(s1.camPid, s2.camPid) &&
                    Intrinsics.areEqual(s1.screenCastPid, s2.screenCastPid) &&
                    Intrinsics.areEqual(s1.pubVideoPid, s2.pubVideoPid);
        }

        @JvmStatic
        @Nullable
        public final MultiDeviceState fromSessionInfo(@Nullable MultiDeviceSessionInfo info) {
            // A null info gives a null state rather than an empty one.
            if (info == null) return null;
            // multiDeviceJoin is converted by ConvertUtil2.toBoolean; the four ids are passed
            // through unchanged, nulls included.
            return new MultiDeviceState(
                    ConvertUtil2.toBoolean(info.multiDeviceJoin),
                    info.micOpenParticipantId,
                    info.cameraOpenParticipantId,
                    info.screencastParticipantId,
                    info.videoStreamPubParticipantId
            );
        }

        /**
         * The static Companion field is built through this constructor with a null marker, which
         * it ignores.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
