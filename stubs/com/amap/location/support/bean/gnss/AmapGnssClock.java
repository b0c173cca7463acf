/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.bean.gnss;

/** The receiver clock of a measurement epoch (GnssClock's values); Double.MAX_VALUE when absent. */
public class AmapGnssClock {
    public int leapSecond;
    public long timeNanos;
    public double timeUncertaintyNanos = Double.MAX_VALUE;
    public long fullBiasNanos = Long.MAX_VALUE;
    public double biasNanos = Double.MAX_VALUE;
    public double biasUncertaintyNanos = Double.MAX_VALUE;
    public double driftNanosPerSecond = Double.MAX_VALUE;
    public double driftUncertaintyNanosPerSecond = Double.MAX_VALUE;
    public int hardwareClockDiscontinuityCount;
    public long elapsedRealtimeNanos = Long.MAX_VALUE;
    public double elapsedRealtimeUncertaintyNanos = Double.MAX_VALUE;

    public boolean hasFullBiasNanos() {
        return fullBiasNanos != Long.MAX_VALUE;
    }

    public boolean hasBiasNanos() {
        return biasNanos != Double.MAX_VALUE;
    }

    public boolean hasElapsedRealtimeNanos() {
        return elapsedRealtimeNanos != Long.MAX_VALUE;
    }

    public boolean hasElapsedRealtimeUncertaintyNanos() {
        return elapsedRealtimeUncertaintyNanos != Double.MAX_VALUE;
    }
}
