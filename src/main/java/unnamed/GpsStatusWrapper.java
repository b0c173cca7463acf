package unnamed;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Iterator;
import java.util.Objects;

/**
 * A {@link GpsStatus} wrapper that simplifies working with {@link SatelliteStatus}.
 *
 */
@androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
public class GpsStatusWrapper extends SatelliteStatus {

    /** Value to use for {@link #getConstellationType} if the constellation is unknown. */
    public static final int SYSTEM_UNKNOWN = 0;

    /**
     * PRN ranges handled below: GPS 1–32, SBAS 33–64, GLONASS 65–88, QZSS 193–200, BeiDou 201–235.
     * Every other value, including zero and negatives, is SYSTEM_UNKNOWN.
     */
    public static final int GPS_MAX_PRN = 32;
    public static final int SBAS_MIN_PRN = 33;
    public static final int SBAS_MAX_PRN = 64;
    public static final int SBAS_PRN_OFFSET = -87;
    public static final int GLONASS_PRN_OFFSET = 64;
    public static final int GLONASS_PRN_COUNT = 24;
    public static final int QZSS_START_PRN = 193;
    public static final int QZSS_MAX_PRN = 200;
    public static final int BEIDOU_PRN_OFFSET = 200;
    public static final int BEIDOU_PRN_COUNT = 35;

    /** The wrapped status. */
    public final GpsStatus gpsStatus;
    /** A cache of {@link GpsStatus#getSatellites} size. */
     @androidx.annotation.GuardedBy("mWrapped") public int cachedCount;
    /** An iterator of {@link GpsStatus#getSatellites}. */
     @androidx.annotation.GuardedBy("mWrapped") public Iterator<GpsSatellite> satelliteIterator;
    /** An index of the currently held satellite in {@link #satelliteIterator}. */
    @androidx.annotation.GuardedBy("mWrapped") public  int currentIndex;
    /** A currently held satellite. */
    @androidx.annotation.GuardedBy("mWrapped") public  GpsSatellite currentSatellite;

    /** Create an instance wrapping the given {@link GpsStatus}. */
    public GpsStatusWrapper(GpsStatus gpsStatus) {
        super(0);
        this.gpsStatus = Objects.requireNonNull(gpsStatus);
        // -1 means the count has not been taken yet; currentIndex -1 means the iterator sits
        // before the first satellite.
        cachedCount = -1;
        satelliteIterator = gpsStatus.getSatellites().iterator();
        currentIndex = -1;
        currentSatellite = null;
    }

    /** Maps a PRN to a constellation type: 1 GPS, 2 SBAS, 3 GLONASS, 4 QZSS, 5 BeiDou. */
    public static int constellationOf(int prn) {
        // The ranges do not overlap, so the order of the checks does not change the result; 89–192
        // and anything above 235 stay unknown.
        if (prn > 0 && prn <= GPS_MAX_PRN) {
            return 1;
        } else if (prn >= SBAS_MIN_PRN && prn <= SBAS_MAX_PRN) {
            return 2;
        } else if (prn > GLONASS_PRN_OFFSET && prn <= GLONASS_PRN_OFFSET + GLONASS_PRN_COUNT) {
            return 3;
        } else if (prn > BEIDOU_PRN_OFFSET && prn <= BEIDOU_PRN_OFFSET + BEIDOU_PRN_COUNT) {
            return 5;
        } else if (prn >= QZSS_START_PRN && prn <= QZSS_MAX_PRN) {
            return 4;
        }
        return SYSTEM_UNKNOWN;
    }

    /**
     * Converts a PRN to a per-constellation number: SBAS 33 becomes 120, GLONASS 65 becomes 1,
     * BeiDou 201 becomes 1. GPS, QZSS and unknown values are returned as given.
     */
    public static int toSvid(int prn) {
        int constellationType = constellationOf(prn);
        switch (constellationType) {
            case 2:
                return prn - SBAS_PRN_OFFSET;
            case 3:
                return prn - GLONASS_PRN_OFFSET;
            case 5:
                return prn - BEIDOU_PRN_OFFSET;
            default:
                return prn;
        }
    }

    @Override
    public float getAzimuthDegrees(int satelliteIndex) {
        return getSatellite(satelliteIndex).getAzimuth();
    }

    @Override
    public float getSnrDb(int satelliteIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getCarrierFrequencyHz(int satelliteIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getBasebandCn0DbHz(int satelliteIndex) {
        return getSatellite(satelliteIndex).getSnr();
    }

    @Override
    public int getConstellationType(int satelliteIndex) {
        return constellationOf(getSatellite(satelliteIndex).getPrn());
    }

    /**
     * Checks if another wrapper wraps the same GpsStatus as this one. The equality is decided on
     * the basis of underlying GpsStatus equality.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GpsStatusWrapper)) {
            return false;
        }
        GpsStatusWrapper that = (GpsStatusWrapper) other;
        return gpsStatus.equals(that.gpsStatus);
    }

    @Override
    public float getElevationDegrees(int satelliteIndex) {
        return getSatellite(satelliteIndex).getElevation();
    }

    @Override
    public int getSatelliteCount() {
        // Counted once under the status lock and cached for the life of the wrapper. Starting from
        // -1, three satellites give 2 after the loop and 3 after the final increment.
        synchronized (gpsStatus) {
            if (cachedCount == -1) {
                for (final GpsSatellite satellite : gpsStatus.getSatellites()) {
                    cachedCount++;
                }
                cachedCount++;
            }
            return cachedCount;
        }
    }

    @Override
    public int getPrn2(int satelliteIndex) {
        return toSvid(getSatellite(satelliteIndex).getPrn() );
    }

    @Override
    public int hashCode() {
        // Equality and hashCode both go through the wrapped status, which keeps them consistent.
        return gpsStatus.hashCode();
    }

    @Override
    public boolean hasAlmanacData(int satelliteIndex) {
        return getSatellite(satelliteIndex).hasAlmanac();
    }

    @Override
    public boolean hasEphemerisData(int satelliteIndex) {
        return getSatellite(satelliteIndex).hasEphemeris();
    }

    @Override
    public boolean usedInFix2(int satelliteIndex) {
        return getSatellite(satelliteIndex).usedInFix();
    }

    @Override
    public boolean hasCarrierFrequency(int satelliteIndex) {
        return false;
    }

    @Override
    public boolean hasBasebandCn0(int satelliteIndex) {
        return true;
    }

    /**
     * Returns a satellite for a given index. While for {@link GpsStatus} this method is linear
     * in time complexity, this implementation relies on specifics of actual implementation of
     * {@link GpsStatus#getSatellites}.
     */
    public final GpsSatellite getSatellite(int index) {
        // Ascending or repeated indexes reuse the iterator, so a forward scan costs one step per
        // satellite. A smaller index restarts from a fresh getSatellites iterator.
        synchronized (gpsStatus) {
            if (index < currentIndex) {
                // Loop over if the access pattern is not sorted by index.
                satelliteIterator = gpsStatus.getSatellites().iterator();
                currentIndex = -1;
            }
            while (currentIndex < index) {
                currentIndex++;
                if (satelliteIterator.hasNext()) {
                    currentSatellite = satelliteIterator.next();
                } else {
                    // An index past the end leaves null, so requireNonNull below throws
                    // NullPointerException.
                    currentSatellite = null;
                    break;
                }
            }
            return Objects.requireNonNull(currentSatellite);
        }
    }
}
