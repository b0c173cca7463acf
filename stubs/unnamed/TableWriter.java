/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The raw-measurement report's flatbuffer table: 0 wall time, 1 elapsed time (longs), 2 the vector
 * of MeasurementWriter tables, 3 the clock (LocationRecordBuilder's table); the collector adds the
 * fields itself. */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

public final class TableWriter {
    private TableWriter() {
    }

    public static void startTable(FlatBufferBuilder builder) {
        builder.startTable(4);
    }
}
