/* Stand-in for a class of the AMap location SDK that no registry serves.
 * A track point's location flatbuffer table (TrackEncoder), its fields in the order the encoder
 * hands them: local time, UTC time, longitude and latitude (degrees x 1e6), altitude, accuracy,
 * speed, bearing, satellite count, mean SNR. (The copy names it LocationInfo, a name the tree's
 * location holder already takes.) */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

public final class TrackLocationWriter {
    private TrackLocationWriter() {
    }

    public static int createLocationInfo(FlatBufferBuilder builder, long localTime, long utcTime, int longitude,
            int latitude, int altitude, int accuracy, int speed, short bearing, byte satellites, short snr) {
        builder.startTable(10);
        builder.addLong(1, utcTime, 0L);
        builder.addLong(0, localTime, 0L);
        builder.addInt(6, speed, 0);
        builder.addInt(5, accuracy, 0);
        builder.addInt(4, altitude, 0);
        builder.addInt(3, latitude, 0);
        builder.addInt(2, longitude, 0);
        builder.addShort(9, snr, 0);
        builder.addShort(7, bearing, 0);
        builder.addByte(8, satellites, 0);
        return builder.endTable();
    }
}
