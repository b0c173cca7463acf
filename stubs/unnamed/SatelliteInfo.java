/* Stand-in for a class of the AMap location SDK that no registry serves.
 * A track point's satellite flatbuffer table (TrackEncoder): svid, C/N0, elevation, azimuth, used
 * in fix. */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

public final class SatelliteInfo {
    private SatelliteInfo() {
    }

    public static int createSatelliteInfo(FlatBufferBuilder builder, byte svid, byte cn0, byte elevation,
            short azimuth, byte usedInFix) {
        builder.startTable(5);
        builder.addShort(3, azimuth, 0);
        builder.addByte(4, usedInFix, 0);
        builder.addByte(2, elevation, 0);
        builder.addByte(1, cn0, 0);
        builder.addByte(0, svid, 0);
        return builder.endTable();
    }
}
