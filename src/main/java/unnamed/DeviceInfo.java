/*
 * Immutable playback device description: a type (0 local, 1 remote), a volume range and an
 * optional device id. Builder checks two rules: a device id may not be set on type 0, and
 * minVolume may not exceed maxVolume. toBundle writes only non-default fields under short base-36
 * keys, and fromBundle reads them back with 0 or null defaults through the same Builder, so the
 * checks run when reading too.
 */
package unnamed;

import android.os.Bundle;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Objects;
import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.media3.common.util.Util;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import org.jetbrains.annotations.Nullable;

public final class DeviceInfo {
    public static final int TYPE_LOCAL = 0;

    public static final int TYPE_REMOTE = 1;

    /**
     * Local type with a 0 to 0 volume range and no device id.
     */
    public static final DeviceInfo DEFAULT = new Builder(0).build();

    /**
     * A source-only type-use marker on playback type values; it does no checking by itself.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.TYPE_USE})
    public @interface TypeUseAnnotation {
    }

    public final @TypeUseAnnotation int playbackType;
    public final @Nullable String deviceId;
    public final @IntRange(from = 0) int minVolume;
    public final @IntRange(from = 0) int maxVolume;

    public static final class Builder {
        public final @TypeUseAnnotation int playbackType;
        public @IntRange(from = 0) int minVolume;
        public @IntRange(from = 0) int maxVolume;
        public @Nullable String deviceId;

        public Builder(@TypeUseAnnotation int playbackType2) {
            playbackType = playbackType2;
        }

        @CanIgnoreReturnValue
        public Builder setMinVolume(@IntRange(from = 0) int min) {
            minVolume = min;
            return this;
        }

        @CanIgnoreReturnValue
        public Builder setMaxVolume(@IntRange(from = 0) int max) {
            maxVolume = max;
            return this;
        }

        @CanIgnoreReturnValue
        public Builder setDeviceId(@Nullable String id) {
            // Throws IllegalArgumentException when the type is 0 and the id is non-null; a null id
            // is always accepted.
            Preconditions.checkArgument((playbackType == 0 && id != null) ? false : true);
            deviceId = id;
            return this;
        }

        public DeviceInfo build() {
            // Both volumes default to 0, so an untouched builder passes. min 5 with max 3 throws
            // IllegalArgumentException.
            Preconditions.checkArgument(minVolume <= maxVolume);
            return new DeviceInfo(this);
        }
    }

    /**
     * Copies the builder's fields without checking them again; the checks live in the Builder
     * setters and in build().
     */
    public DeviceInfo(Builder builder) {
        playbackType = builder.playbackType;
        minVolume = builder.minVolume;
        maxVolume = builder.maxVolume;
        deviceId = builder.deviceId;
    }

    @Deprecated
    @Keep
    public DeviceInfo(@TypeUseAnnotation int playbackType2, @IntRange(from = 0) int minVolume2, @IntRange(from = 0) int maxVolume2) {
        // Goes through the Builder setters with no device id.
        this(new Builder(playbackType2).setMinVolume(minVolume2).setMaxVolume(maxVolume2));
    }

    @Keep
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Fields equal to their defaults are left out; fromBundle's defaults of 0 and null restore
        // them.
        if (playbackType != 0) {
            bundle.putInt(FIELD_TYPE, playbackType);
        }
        if (minVolume != 0) {
            bundle.putInt(FIELD_MIN_VOLUME, minVolume);
        }
        if (maxVolume != 0) {
            bundle.putInt(FIELD_MAX_VOLUME, maxVolume);
        }
        if (deviceId != null) {
            bundle.putString(FIELD_DEVICE_ID, deviceId);
        }
        return bundle;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo other = (DeviceInfo) obj;
        if (playbackType == other.playbackType && minVolume == other.minVolume && maxVolume == other.maxVolume && Objects.equals(deviceId, other.deviceId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Seeded with 527 (17 * 31) and mixed with 31 per field, using the same four fields as
        // equals.
        int result = ((((((527 + playbackType) * 31) + minVolume) * 31) + maxVolume) * 31) + (deviceId == null ? 0 : deviceId.hashCode());
        return result;
    }

    @Keep
    public static DeviceInfo fromBundle(Bundle bundle) {
        // Absent keys read as 0 or null, matching what toBundle leaves out.
        int fromBundle = bundle.getInt(FIELD_TYPE, 0);
        int minVolume2 = bundle.getInt(FIELD_MIN_VOLUME, 0);
        int maxVolume2 = bundle.getInt(FIELD_MAX_VOLUME, 0);
        String deviceId2 = bundle.getString(FIELD_DEVICE_ID);
        Builder builder = new Builder(fromBundle);
        builder.setMinVolume(minVolume2);
        builder.setMaxVolume(maxVolume2);
        builder.setDeviceId(deviceId2);
        return builder.build();
    }

    /**
     * Keys are base-36 digit strings, "0" through "3", one per field.
     */
    public static final String FIELD_TYPE = Util.intToStringMaxRadix(0);
    public static final String FIELD_MIN_VOLUME = Integer.toString(1, 36);
    public static final String FIELD_MAX_VOLUME = Integer.toString(2, 36);
    public static final String FIELD_DEVICE_ID = Integer.toString(3, 36);
}
