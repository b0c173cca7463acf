/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The satellite report's flatbuffer table: 0 wall time, 1 elapsed time (longs), 2 the vector of
 * SatelliteWriter tables; the collector adds the fields itself. */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

public final class SatelliteTableWriter {
    private SatelliteTableWriter() {
    }

    public static void startTable(FlatBufferBuilder builder) {
        builder.startTable(3);
    }

    public static int createOffsetVector(FlatBufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }
}
