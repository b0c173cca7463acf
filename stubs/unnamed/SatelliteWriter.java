/* Stand-in for a class of the AMap location SDK that no registry serves.
 * One satellite's flatbuffer table, its fields in the order the collector hands them: used in
 * fix, svid, C/N0, elevation, azimuth, constellation, has ephemeris, has almanac, carrier
 * frequency. */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

public final class SatelliteWriter {
    private SatelliteWriter() {
    }

    public static int createSatellite(FlatBufferBuilder builder, byte usedInFix, int svid, float cn0,
            float elevation, float azimuth, int constellation, byte hasEphemeris, byte hasAlmanac,
            float carrierFrequencyHz) {
        builder.startTable(9);
        builder.addFloat(8, carrierFrequencyHz, 0f);
        builder.addInt(5, constellation, 0);
        builder.addFloat(4, azimuth, 0f);
        builder.addFloat(3, elevation, 0f);
        builder.addFloat(2, cn0, 0f);
        builder.addInt(1, svid, 0);
        builder.addByte(7, hasAlmanac, 0);
        builder.addByte(6, hasEphemeris, 0);
        builder.addByte(0, usedInFix, 0);
        return builder.endTable();
    }
}
