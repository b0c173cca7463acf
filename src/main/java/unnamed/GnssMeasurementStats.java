/*
 * Turns one batch of GNSS measurements plus the receiver clock into a feature vector and tracks
 * clock and altitude changes between calls. Each measurement's pseudorange rate uncertainty and
 * received satellite time uncertainty go into two sorted value-to-count maps, skipping values at
 * or above fixed limits. QuantileUtils turns each map into quantiles and extremes, and a spread
 * around the median is computed. The results fill fixed slots along with the change values and the
 * share of measurements each filter kept. The caller owns lastData and must pass the same array on
 * each call.
 */
package unnamed;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.header.HeaderConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds a 17-value feature vector from the uncertainty histograms of GNSS measurements.
 */
public class GnssMeasurementStats {

    public static double[] computeStats(List<AmapGnssMeasurement> measurements, AmapGnssClock clock, int hasPrevious, AmapLocation location, double[] lastData) {
        // Returns null when HeaderConfig reports a system version below 26 or when the
        // measurements or clock are null; lastData is then left unchanged.
        if (HeaderConfig.getSystemVersionInt() < 26 || measurements == null || clock == null) {
            return null;
        }
        double[] stats = new double[17];
        int currentDiscontinuity = clock.hardwareClockDiscontinuityCount;
        double hardwareClockDiffDiscontinuityCount = 0.0d;
        double altitudeDiff = 0.0d;
        // lastData holds the previous clock discontinuity count at index 0 and the previous
        // altitude at index 1. A nonzero hasPrevious enables the absolute differences, and a null
        // location leaves altitudeDiff at 0.
        if (hasPrevious != 0) {
            hardwareClockDiffDiscontinuityCount = Math.abs(((double) currentDiscontinuity) - lastData[0]);
            if (location != null) {
                altitudeDiff = Math.abs(location.getAltitude() - lastData[1]);
            }
        }
        // lastData is updated before the empty check, so even an empty batch becomes the baseline
        // for the next call; the altitude slot keeps its old value when location is null.
        lastData[0] = (double) currentDiscontinuity;
        if (location != null) {
            lastData[1] = location.getAltitude();
        }
        TreeMap<Double, Long> stdMapMetersPerSecond = new TreeMap<>();
        TreeMap<Double, Long> svTimeMapMeters = new TreeMap<>();
        // With no measurements only slots 0, 13 and 14 are filled and the rest stay 0, which also
        // avoids dividing by a zero sv_amount below.
        if (measurements.size() == 0) {
            stats[0] = (double) currentDiscontinuity;
            stats[13] = hardwareClockDiffDiscontinuityCount;
            stats[14] = altitudeDiff;
            return stats;
        }
        int sv_amount = 0;
        int sv_cnt = 0;
        int st_cnt = 0;
        for (AmapGnssMeasurement amapt : measurements) {
            sv_amount++;
            double speedMetersPerSecond = amapt.pseudorangeRateUncertaintyMetersPerSecond;
            // Values at or above the limit are left out of both the map and sv_cnt, but still
            // counted in sv_amount.
            if (speedMetersPerSecond < 2.99E8d) {
                sv_cnt++;
                // Adds one to the count for this exact value, or starts it at 1.
                stdMapMetersPerSecond.put(Double.valueOf(speedMetersPerSecond), Long.valueOf(stdMapMetersPerSecond.containsKey(Double.valueOf(speedMetersPerSecond)) ? stdMapMetersPerSecond.get(Double.valueOf(speedMetersPerSecond)) + 1 : 1));
            }
            double svMillis = amapt.receivedSvTimeUncertaintyNanos;
            if (svMillis < 9.99999999E8d) {
                st_cnt++;
                svTimeMapMeters.put(Double.valueOf(svMillis), Long.valueOf(svTimeMapMeters.containsKey(Double.valueOf(svMillis)) ? svTimeMapMeters.get(Double.valueOf(svMillis)) + 1 : 1));
            }
        }
        double std_p25_metersPerSecond = 0.0d;
        double std_median_metersPerSecond = 0.0d;
        double std_p75_metersPerSecond = 0.0d;
        double std_min_metersPerSecond = 0.0d;
        double std_max_metersPerSecond = 0.0d;
        double std_variance_metersPerSecond = 0.0d;
        if (sv_cnt > 0) {
            // Only list indexes 1, 3, 4, 5 and 6 are read, in that order, as p25, median, p75, min
            // and max.
            ArrayList<Double> p = (ArrayList<Double>) QuantileUtils.compute(stdMapMetersPerSecond, "0.25,0.5,0.75", "e");
            std_p25_metersPerSecond = p.get(1).doubleValue();
            std_median_metersPerSecond = p.get(3).doubleValue();
            std_p75_metersPerSecond = p.get(4).doubleValue();
            std_min_metersPerSecond = p.get(5).doubleValue();
            std_max_metersPerSecond = p.get(6).doubleValue();
            Iterator it = stdMapMetersPerSecond.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                std_variance_metersPerSecond += Math.pow(((Double) entry.getKey()).doubleValue() - std_median_metersPerSecond, 2.0d) * ((double) ((Long) entry.getValue()).longValue());
            }
            // Count-weighted root mean square distance from the median, not from the mean: values
            // 1.0 twice and 3.0 once with a median of 1.0 give sqrt(4 / 3), about 1.155.
            std_variance_metersPerSecond = Math.sqrt(std_variance_metersPerSecond / sv_cnt);
        }
        double svTime_p25_meters = 0.0d;
        double svTime_median_meters = 0.0d;
        double svTime_p75_meters = 0.0d;
        double svTime_min_meters = 0.0d;
        double svTime_max_meters = 0.0d;
        double svTime_variance_meters = 0.0d;
        if (st_cnt > 0) {
            ArrayList<Double> q = (ArrayList<Double>) QuantileUtils.compute(svTimeMapMeters, "0.25,0.5,0.75", "e");
            svTime_p25_meters = q.get(1).doubleValue();
            svTime_median_meters = q.get(3).doubleValue();
            svTime_p75_meters = q.get(4).doubleValue();
            svTime_min_meters = q.get(5).doubleValue();
            svTime_max_meters = q.get(6).doubleValue();
            Iterator it2 = svTimeMapMeters.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry entry2 = (Map.Entry) it2.next();
                svTime_variance_meters += Math.pow(((Double) entry2.getKey()).doubleValue() - svTime_median_meters, 2.0d) * ((double) ((Long) entry2.getValue()).longValue());
            }
            svTime_variance_meters = Math.sqrt(svTime_variance_meters / ((double) st_cnt));
        }
        // Slot order: 0 is the discontinuity count; 1 to 6 are rate p25, median, spread, p75, min
        // and max; 7 to 12 are the same for satellite time; 13 and 14 are the changes; 15 and 16
        // are the kept shares.
        stats[0] = (double) currentDiscontinuity;
        stats[1] = std_p25_metersPerSecond;
        stats[2] = std_median_metersPerSecond;
        stats[3] = std_variance_metersPerSecond;
        stats[4] = std_p75_metersPerSecond;
        stats[5] = std_min_metersPerSecond;
        stats[6] = std_max_metersPerSecond;
        stats[7] = svTime_p25_meters;
        stats[8] = svTime_median_meters;
        stats[9] = svTime_variance_meters;
        stats[10] = svTime_p75_meters;
        stats[11] = svTime_min_meters;
        stats[12] = svTime_max_meters;
        stats[13] = hardwareClockDiffDiscontinuityCount;
        stats[14] = altitudeDiff;
        // Share of measurements that passed each filter, so 8 kept out of 10 gives 0.8; sv_amount
        // is at least 1 here.
        stats[15] = (1.0d * ((double) sv_cnt)) / ((double) sv_amount);
        stats[16] = (1.0d * ((double) st_cnt)) / ((double) sv_amount);
        return stats;
    }
}
