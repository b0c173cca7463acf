/*
 * Computes a position fix with GnssCalc from the newest raw epoch of a LocationInfo and, when the
 * result passes quality checks, passes it to the info's location listener. ModelConfig.algorithm
 * picks the solver, counters record each outcome through UpTunnel and CloudSdkUtils, and
 * DriftReporter then receives the result according to ModelConfig.driftMode. Missing input or a
 * null solution ends the call quietly, and exceptions are only logged.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSdkUtils;

import java.util.List;

public class GnssDriftChecker {
    /**
     * Does nothing when the reported system version is below 26; one try block covers every step,
     * so any exception is logged under "gnssdrift" and abandons the rest.
     */
    public void processAgnssDrift(LocationInfo locationInfo) {
        if (HeaderConfig.getSystemVersionInt() >= 26) {
            try {
                List<GnssEpoch> gnssFixs = locationInfo.getFixes();
                if (gnssFixs != null && gnssFixs.size() > 0) {
                    // Only the newest fix is used, and it needs both its measurements and clock,
                    // or the method returns without counting a request.
                    GnssEpoch lastGnssFix = gnssFixs.get(gnssFixs.size() - 1);
                    if (lastGnssFix == null || lastGnssFix.measurements == null || lastGnssFix.clock == null) {
                        return;
                    }
                    AmapLocation gpsLocation = locationInfo.getLastLocation();
                    if (gpsLocation == null) {
                        ALLog.i("gnssdrift", "gnss drift no gps");
                        return;
                    }
                    CloudSdkUtils.addCount("request_agnss_drift_count");
                    long currentTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                    // -10.0 marks speed accuracy as unknown; because it is negative, it fails the
                    // speedAcc > 0.0 test below.
                    double speedAcc = -10.0;

                    FixResult fixResult = null;
                    if ("spp".equals(ModelConfig.algorithm)) {
                        // Both calcSpp calls take the same inputs except the seventh argument, 1
                        // here and 2 below.
                        fixResult = GnssCalc.calcSpp(0, currentTimeMillis, lastGnssFix, gpsLocation, null, false, 1, null);
                        if (fixResult == null) {
                            return;
                        }
                        // The second solution only supplies the speed accuracy.
                        FixResult speedFixResult = GnssCalc.calcSpp(0, currentTimeMillis, lastGnssFix, gpsLocation, null, false, 2, null);
                        if (speedFixResult == null) {
                            return;
                        }
                        if (speedFixResult.location == null) {
                            speedAcc = -10.0;
                        } else {
                            speedAcc = speedFixResult.location.getSpeedAccuracyMetersPerSecond();
                        }
                    } else {
                        // Any algorithm other than "spp", null included, takes this solver over
                        // the whole fix list.
                        fixResult = GnssCalc.calcTkf(currentTimeMillis, gnssFixs, gpsLocation, null, false, true);
                        if (fixResult == null) {
                            return;
                        }
                        if (fixResult.location == null) {
                            speedAcc = -10.0;
                        } else {
                            speedAcc = fixResult.speedAccuracy;
                        }
                    }
                    LocationListener2 locationListener = locationInfo.getLocationSource();
                    if (locationListener != null && fixResult.location != null && fixResult.states[0] == 1 && fixResult.states[1] == 1 && fixResult.location.getSpeedAccuracyMetersPerSecond() > 0.0 && speedAcc > 0.0) {
                        // This extra filter runs only when the algorithm is exactly "tkf" and the
                        // mode is 0: a speed accuracy above 1.0, fewer than 10 satellites, or a
                        // speed above 33.33 (34 × 3.6 = 122.4 > 120) counts 100740 and delivers
                        // nothing.
                        if ("tkf".equals(ModelConfig.algorithm) && fixResult.mode == 0 && (fixResult.location.getSpeedAccuracyMetersPerSecond() > 1.0 || fixResult.satCount < 10 || fixResult.location.getSpeed() * 3.6 > 120.0)) {
                            UpTunnel.addCount(100740);
                        } else {
                            fixResult.location.putOptAttr("chipSpeedConfidence", speedAcc);
                            fixResult.location.putOptAttr("softGnssType", 2);
                            CloudSdkUtils.addCount("agnss_drift_count");
                            locationListener.onLocationChanged(-1, fixResult.location);
                            UpTunnel.addCount(100738);
                        }
                    } else {
                        UpTunnel.addCount(100739);
                    }
                    boolean isValidStates = GnssCalc.isValidStates(fixResult.states);
                    int driftMode = ModelConfig.driftMode;
                    // Reporting needs a nonzero driftMode or valid states, and the fix list is
                    // sent only with valid states or driftMode 2: valid states always send it,
                    // invalid states with mode 2 send it, invalid states with another nonzero mode
                    // send null, and invalid states with mode 0 report nothing.
                    if (driftMode != 0 || isValidStates) {
                        DriftReporter.reportDrift(currentTimeMillis, fixResult, driftMode != 2 && !isValidStates ? null : gnssFixs, gpsLocation, locationInfo.getElapsed(), locationInfo.getTimestamp(), speedAcc);
                    }
                }
            } catch (Exception e) {
                ALLog.e("gnssdrift", e);
            }
        }
    }
}
