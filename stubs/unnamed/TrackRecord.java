/* Stand-in for a class of the AMap location SDK that no registry serves.
 * A track point's flatbuffer record (TrackEncoder): 0 its location table, 1 the vector of its
 * satellite tables, 2 the format byte. */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

public final class TrackRecord {
    private TrackRecord() {
    }

    public static int createSatellitesVector(FlatBufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }

    public static int createTrackRecord(FlatBufferBuilder builder, int location, int satellites, byte format) {
        builder.startTable(3);
        builder.addOffset(1, satellites, 0);
        builder.addOffset(0, location, 0);
        builder.addByte(2, format, 0);
        return builder.endTable();
    }
}
