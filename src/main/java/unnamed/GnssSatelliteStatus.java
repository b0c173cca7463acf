/*
 * Adapts an Android GnssStatus to the SatelliteStatus API and forwards each per-satellite query,
 * by index, to the wrapped status. Queries that need a later Android release are guarded by
 * SDK_INT checks. Below the required release the getters throw UnsupportedOperationException and
 * the has-methods return false. The release-specific calls live in nested helper classes marked
 * for that release. Equality and hashing follow the wrapped GnssStatus.
 */
package unnamed;

import android.location.GnssStatus;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.util.Objects;

/**
 * 适配android N的GnssStatus
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@RequiresApi(api = VERSION_CODES.N)
public class GnssSatelliteStatus extends SatelliteStatus {

    public final GnssStatus status;

    public GnssSatelliteStatus(final Object status) {
        super(0);
        // The argument arrives as Object and is cast here. A value that is not a GnssStatus throws
        // ClassCastException, and null throws NullPointerException.
        this.status = Objects.requireNonNull((GnssStatus) status);
    }

    @Override
    public float getAzimuthDegrees(final int satIndex) {
        return status.getAzimuthDegrees(satIndex);
    }

    @Override
    public float getBasebandCn0DbHz(final int satIndex) {
        if (VERSION.SDK_INT < VERSION_CODES.R) {
            // Baseband C/N0 needs Android R (API 30). On older releases hasBasebandCn0 returns
            // false, so checking it first avoids this exception.
            throw new UnsupportedOperationException();
        }
        // The call goes through a DoNotInline helper so that the R-only method reference stays out
        // of this method's own body.
        return BasebandCn0Helper.getBasebandCn0DbHz(status, satIndex);
    }

    @Override
    public float getCarrierFrequencyHz(final int satIndex) {
        if (VERSION.SDK_INT < VERSION_CODES.O) {
            // Carrier frequency needs Android O (API 26). On older releases hasCarrierFrequency
            // returns false instead of throwing.
            throw new UnsupportedOperationException();
        }
        return CarrierFrequencyHelper.getCarrierFrequencyHz(status, satIndex);
    }

    @Override
    public float getSnrDb(final int satIndex) {
        // Returns the carrier-to-noise density in dB-Hz from getCn0DbHz, not a plain SNR value.
        return status.getCn0DbHz(satIndex);
    }

    @Override
    public int getConstellationType(final int satIndex) {
        return status.getConstellationType(satIndex);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof GnssSatelliteStatus)) return false;
        final GnssSatelliteStatus that = (GnssSatelliteStatus) o;
        // Two wrappers are equal when their GnssStatus objects are equal. hashCode uses the same
        // object, so equals and hashCode stay consistent.
        return status.equals(that.status);
    }

    @Override
    public float getElevationDegrees(final int satIndex) {
        return status.getElevationDegrees(satIndex);
    }

    @Override
    public int getSatelliteCount() {
        return status.getSatelliteCount();
    }

    @Override
    public int getPrn2(final int index) {
        // The index is mapped to the satellite id from getSvid.
        return status.getSvid(index);
    }

    @Override
    public int hashCode() {
        return status.hashCode();
    }

    @Override
    public boolean hasAlmanacData(final int satIndex) {
        return status.hasAlmanacData(satIndex);
    }

    @Override
    public boolean hasBasebandCn0(final int satIndex) {
        if (VERSION.SDK_INT >= VERSION_CODES.R) {
            return BasebandCn0Helper.hasBasebandCn0DbHz(status, satIndex);
        }
        return false;
    }

    @Override
    public boolean hasCarrierFrequency(final int satIndex) {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            return CarrierFrequencyHelper.hasCarrierFrequencyHz(status, satIndex);
        }
        return false;
    }

    @Override
    public boolean hasEphemerisData(final int satIndex) {
        return status.hasEphemerisData(satIndex);
    }

    @Override
    public boolean usedInFix2(final int index) {
        return status.usedInFix(index);
    }

    @RequiresApi(api = VERSION_CODES.R)
    public static class BasebandCn0Helper {
        @androidx.annotation.DoNotInline
        public static float getBasebandCn0DbHz(final GnssStatus status, final int index) {
            return status.getBasebandCn0DbHz(index);
        }

        @androidx.annotation.DoNotInline
        public static boolean hasBasebandCn0DbHz(final GnssStatus status, final int index) {
            return status.hasBasebandCn0DbHz(index);
        }
    }

    @RequiresApi(api = VERSION_CODES.O)
    public static class CarrierFrequencyHelper {
        @androidx.annotation.DoNotInline
        public static float getCarrierFrequencyHz(final GnssStatus status, final int index) {
            return status.getCarrierFrequencyHz(index);
        }

        @androidx.annotation.DoNotInline
        public static boolean hasCarrierFrequencyHz(final GnssStatus status, final int index) {
            return status.hasCarrierFrequencyHz(index);
        }
    }
}
