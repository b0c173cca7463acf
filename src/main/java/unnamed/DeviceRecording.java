/*
 * Immutable value holding a device's id, name, elapsed seconds and paused flag, with Kotlin
 * data-class style copy, equality, hashing and string form. buildTitle converts the seconds to
 * milliseconds and lets a caller-supplied function format the title from that count.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DeviceRecording {
    /**
     * Factor that buildTitle uses to turn seconds into milliseconds.
     */
    @Deprecated
    public static final long MILLIS_PER_SECOND = 1000L;

    @NonNull
    public final String deviceId;
    @NonNull
    public final String deviceName;
    public final long seconds;
    public final boolean paused;

    @NonNull
    public static final Companion COMPANION = new Companion(null);


    /**
     * Both strings are checked for null up front, so an instance never holds a null id or name.
     */
    public DeviceRecording(@NonNull String deviceId, @NonNull String deviceName, long seconds, boolean paused) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.seconds = seconds;
        this.paused = paused;
    }

    /**
     * Each set bit in mask keeps the current field instead of the passed argument: 1 deviceId, 2
     * deviceName, 4 seconds, 8 paused. For example, mask 5 keeps deviceId and seconds and takes
     * the new name and paused flag; marker is not read.
     */
    public static DeviceRecording copy$default(DeviceRecording recording, String deviceId, String deviceName, long seconds, boolean paused, int mask, Object marker) {
        if ((mask & 1) != 0) {
            deviceId = recording.deviceId;
        }
        if ((mask & 2) != 0) {
            deviceName = recording.deviceName;
        }
        if ((mask & 4) != 0) {
            seconds = recording.seconds;
        }
        if ((mask & 8) != 0) {
            paused = recording.paused;
        }
        return recording.copy(deviceId, deviceName, seconds, paused);
    }

    @NonNull
    public final String getDeviceId() {
        return this.deviceId;
    }

    @NonNull
    public final String getDeviceName() {
        return this.deviceName;
    }

    public final long getSeconds() {
        return this.seconds;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    @NonNull
    public final DeviceRecording copy(@NonNull String deviceId, @NonNull String deviceName, long seconds, boolean paused) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        return new DeviceRecording(deviceId, deviceName, seconds, paused);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceRecording)) {
            return false;
        }
        DeviceRecording deviceRecording = (DeviceRecording) obj;
        // Equal only when all four fields match, with the strings compared by value and seconds
        // and paused compared exactly.
        if (!Intrinsics.areEqual(this.deviceId, deviceRecording.deviceId) || !Intrinsics.areEqual(this.deviceName, deviceRecording.deviceName) || this.seconds != deviceRecording.seconds || this.paused != deviceRecording.paused) {
            return false;
        }
        return true;
    }

    @NonNull
    public final String buildTitle(@NonNull Function1<? super Long, String> builderAction) {
        // A null argument is reported under the name defaultTitleBuilder, not builderAction.
        Intrinsics.checkNotNullParameter(builderAction, "defaultTitleBuilder");
        // For 90 seconds the function receives 90000. Negative values pass the cap unchanged and
        // are multiplied as they are.
        long seconds = this.seconds;
        // Clamped so that the conversion to milliseconds cannot overflow.
        return builderAction.invoke(Long.valueOf((seconds > 9223372036854775L ? 9223372036854775L : seconds) * MILLIS_PER_SECOND));
    }

    @NonNull
    public final String getDeviceIdValue() {
        return this.deviceId;
    }

    @Override
    public int hashCode() {
        // Starts from the id hash times 31, folds in the name and the seconds through
        // HashUtils.combine, then adds 1 when paused.
        int hashCode = this.deviceId.hashCode() * 31;
        hashCode = HashUtils.combine(this.deviceName, hashCode, 31);
        hashCode = HashUtils.combine(this.seconds, hashCode, 31);
        return hashCode + (this.paused ? 1 : 0);
    }

    @NonNull
    public final String getDeviceNameValue() {
        return this.deviceName;
    }

    public final long getSecondsValue() {
        return this.seconds;
    }

    public final boolean isPausedValue() {
        return this.paused;
    }

    @Override
    @NonNull
    public String toString() {
        return "MinutesHomeA1Recording(deviceId=" + this.deviceId + ", " + "deviceName=" + this.deviceName + ", fid=" + this.seconds + ", paused=" + this.paused + ')';
    }

    /**
     * Has no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
