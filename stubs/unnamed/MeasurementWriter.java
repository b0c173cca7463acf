/* Stand-in for a class of the AMap location SDK that no registry serves.
 * One raw GNSS measurement's flatbuffer table, its fields in the order the collector hands them
 * (Android's GnssMeasurement fields; -9999 where a value is missing). */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

public final class MeasurementWriter {
    private MeasurementWriter() {
    }

    public static int createMeasurement(FlatBufferBuilder builder, int adrState, double adrMeters,
            double adrUncertaintyMeters, double agcLevelDb, float carrierFrequencyHz, long carrierCycles,
            double carrierPhase, double carrierPhaseUncertainty, double cn0DbHz, int constellationName,
            int constellationType, int multipathIndicator, double pseudorangeRate,
            double pseudorangeRateUncertainty, long receivedSvTimeNanos, long receivedSvTimeUncertaintyNanos,
            double snrInDb, int state, int svid, double timeOffsetNanos) {
        builder.startTable(20);
        builder.addDouble(19, timeOffsetNanos, 0d);
        builder.addDouble(16, snrInDb, 0d);
        builder.addLong(15, receivedSvTimeUncertaintyNanos, 0L);
        builder.addLong(14, receivedSvTimeNanos, 0L);
        builder.addDouble(13, pseudorangeRateUncertainty, 0d);
        builder.addDouble(12, pseudorangeRate, 0d);
        builder.addDouble(8, cn0DbHz, 0d);
        builder.addDouble(7, carrierPhaseUncertainty, 0d);
        builder.addDouble(6, carrierPhase, 0d);
        builder.addLong(5, carrierCycles, 0L);
        builder.addDouble(3, agcLevelDb, 0d);
        builder.addDouble(2, adrUncertaintyMeters, 0d);
        builder.addDouble(1, adrMeters, 0d);
        builder.addInt(18, svid, 0);
        builder.addInt(17, state, 0);
        builder.addInt(11, multipathIndicator, 0);
        builder.addInt(10, constellationType, 0);
        builder.addOffset(9, constellationName, 0);
        builder.addFloat(4, carrierFrequencyHz, 0f);
        builder.addInt(0, adrState, 0);
        return builder.endTable();
    }
}
