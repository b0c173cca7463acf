/*
 * Serializes one location fix and its satellite list into a byte array through the inherited
 * builder. The location is written first, then each satellite and a vector of their offsets, then
 * a track record that ties both offsets to the format byte. Any Throwable is logged under
 * "trackbld" and turns the result into null.
 */
package unnamed;

import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.log.ALLog;

import java.util.List;

public class TrackEncoder extends BaseTrackEncoder {

    public TrackEncoder() {
        super(500);
    }

    /**
     * 定位数据编码
     */
    private int encodeLocation(AmapLocation l){
        // Both timestamps take the UTC location time.
        long timestamp = l.getLocationUtcTime();
        long localTimestamp = l.getLocationUtcTime();
        // Coordinates are scaled by 1E6 and truncated, so a longitude of 116.397128 becomes
        // 116397128.
        int longity = (int) (l.getLongitude() * 1E6);
        int latitude = (int) (l.getLatitude() * 1E6);
        int altitude = (int) l.getAltitude();
        int accuracy = (int) l.getAccuracy();
        int gpsv = (int) l.getSpeed();
        short course = (short) l.getBearing();
        // Absent optional attributes default to 0.
        byte satellite = (byte) l.getOptAttrInt("satelliteCount", 0);
        short gps_snr = (short) l.getOptAttrInt("aveSnr", 0);

        return TrackLocationWriter.createLocationInfo(builder, localTimestamp, timestamp,
                longity, latitude, altitude,
                accuracy, gpsv, course,
                satellite, gps_snr);
    }

    /**
     * 卫星数据编码
     */
    public final int encodeSatellites(List<AmapSatellite> satellites){
        int satellitesCount = satellites.size();
        // Offsets are gathered first and the vector is created after the loop; an empty list gives
        // an empty vector.
        int[] satelliteOffsets = new int[satellitesCount];

        for (int i= 0; i < satellitesCount; i++){
            AmapSatellite satellite = satellites.get(i);

            byte constellationType = (byte) satellite.getSvid();
            // Values are rounded, then narrowed: a byte keeps the low 8 bits, so a rounded 200 is
            // stored as -56.
            byte cn0 = (byte) Math.round(satellite.getCn0());
            byte elevation = (byte) Math.round(satellite.getElevation());
            short azimuth = (short) Math.round(satellite.getAzimuth());
            byte usedFlag = (byte) (satellite.isUsedInFix() ? 1 : 0) ;

            satelliteOffsets[i] = SatelliteInfo.createSatelliteInfo(builder,  constellationType, cn0, elevation, azimuth, usedFlag);
        }

        return TrackRecord.createSatellitesVector(builder, satelliteOffsets);
    }

    public byte[] buildTrack(AmapLocation loc, List<AmapSatellite> satellites, byte format) {
        // Reset first so each call starts from an empty builder.
        resetBuilder();
        try {
            int locationOffset = encodeLocation(loc);
            int satellitesOffset = encodeSatellites(satellites);
            int trackOffset = TrackRecord.createTrackRecord(builder, locationOffset, satellitesOffset, format);

            builder.finish(trackOffset);
            return builder.sizedByteArray();
        } catch (Throwable e) {
            ALLog.e("trackbld", e);
        }
        return null;
    }
}
