/*
 * Turns batches of raw GNSS epochs into a software-computed location and hands it to a listener.
 * process throttles calls, picks an algorithm mode, runs SoftRgmUtil.computeResult, records the
 * status, sends reports to the logger and to a remote process, and then delivers the location.
 * lastLocation and lastRequestMillis hold the throttle state between calls, and
 * consecutiveBadCount carries the mode-switch run from one call to the next.
 */
package unnamed;

import android.os.Build;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapMergeSoftRgm;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fusion.RemoteProcessHelper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.IOUtils;

import java.util.List;

public class GnssReporter {
    /**
     * Set only when a location is delivered to a listener; while it is null, process skips the
     * interval check.
     */
    public AmapLocation lastLocation;
    public long lastRequestMillis;
    public boolean flagFromInput = false;
    /**
     * Length of the current run of epochs with at least 10 usable measurements; any other epoch
     * resets it to 0.
     */
    public int consecutiveBadCount = 0;

    public void process(LocationInfo info) {
        if (HeaderConfig.getSystemVersionInt() < Build.VERSION_CODES.O) {
            return;
        }
        long currentElapsedMills = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        
        // Throttling starts only after a location has been delivered. Example: with a minimum
        // interval of 1000 ms, a call 600 ms after the last accepted one returns here.
        if (lastLocation != null && (currentElapsedMills - lastRequestMillis) < ModelConfig.minRequestIntervalMillis) {
            return;
        }
        // Stamped before the work runs, so a batch that throws or yields nothing still starts a
        // new interval.
        lastRequestMillis = currentElapsedMills;
        
        try {
            List<GnssEpoch> fixes = info.getFixes();
            if (fixes != null && fixes.size() > 0) {
                CloudSdkUtils.addCount("request_agnss_soft_count");
                // This local shadows the lastLocation field; the field is written only at the
                // delivery step below.
                AmapLocation lastLocation = info.getLastLocation();
                AmapLocation currentLocation = info.getCurrentLocation();
                boolean fromInput = info.isValid();
                this.flagFromInput = fromInput;

                int mode = ModelConfig.algorithmType;
                // For configured type 6, mode 4 is used until the run reaches 5. Example: runs of
                // 1 to 4 give mode 4; the fifth consecutive qualifying epoch gives mode 6 until an
                // epoch with fewer usable measurements resets the run.
                if (mode == 6) {
                    updateBadCount(fixes);
                    mode = 4;
                    if (consecutiveBadCount >= 5) {
                        mode = ModelConfig.algorithmType;
                    }
                }

                SoftResult result = SoftRgmUtil.computeResult(mode, currentElapsedMills, fixes, lastLocation, currentLocation, fromInput);
                if (result != null) {
                    SoftRgmUtil.recordStatus(result.status, flagFromInput);

                    boolean supportSoftRgm = SoftRgmUtil.isEnabled(result.status);

                    // 上报定位数据
                    if (ModelConfig.reportLevel != 0 || supportSoftRgm) {
                        // Raw fixes are attached only at report level 2 or when soft RGM is
                        // enabled; otherwise the report goes out without them. The current
                        // location is included only when the result used mode 1.
                        boolean writeFile = (ModelConfig.reportLevel == 2 || supportSoftRgm);
                        SoftRgmLogger.report(currentElapsedMills, result, writeFile ? fixes : null, this.flagFromInput,
                                lastLocation, info.getElapsed(), info.getTimestamp(), result.mode == 1 ? currentLocation : null);
                    }

                    // Runs for every non-null result, whether or not it carries a location.
                    reportMergedSoftRgm();

                    if (result.location != null) {
                        SoftRgmUtil.recordSource(result.source, flagFromInput);
                        LocationListener2 listener = info.getLocationSource();
                        if (listener != null) {
                            CloudSdkUtils.addCount("agnss_soft_count");
                            // For product id 8, the event times of the final epoch in the batch
                            // are added to the location.
                            if (HeaderConfig.getProductId() == 8) {
                                result.location.putOptAttr("eventUnixTime", info.getFixes().get(info.getFixes().size() - 1).eventUnixTime);
                                result.location.putOptAttr("eventTickTime", info.getFixes().get(info.getFixes().size() - 1).eventTickTime);
                            }
                            result.location.putOptAttr("softGnssType", 1);
                            listener.onLocationChanged(-1, result.location);
                            this.lastLocation = result.location;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception raised while processing the batch is logged and swallowed; the
            // throttle stamp set above stays in place.
            ALLog.e("gnssalgo", e);
        }
    }

    // 上报 merge_soft_rgm 数据
    public final void reportMergedSoftRgm() {
        // Sends the merged input only when a status listener is registered. Invalid data or data
        // with no satellites is dropped, and a serialized buffer at or above the size limit is
        // logged instead of sent.
        if (RemoteProcessHelper.getStatusListener() != null) {
            try {
                AmapMergeSoftRgm data = new AmapMergeSoftRgm(SoftRgmUtil.mergeInput);
                if (!data.valid || data.satNum <= 0) {
                    return;
                }

                byte[] buffer = IOUtils.objToBytes(data);
                if (buffer != null) {
                    // 传输的数据大小需要小于520192字节
                    if (buffer.length < 520192) {
                        RemoteProcessHelper.getStatusListener().onDataReport("merge_soft_rgm",
                                -1L, -1L, buffer);
                    } else {
                        ALLog.e("gnssalgo", "onDataReport transfer too much data, size:" + buffer.length);
                    }
                }
            } catch (Exception e) {
                ALLog.e("gnssalgo", e);
            }
        }
    }

    public final void updateBadCount(List<GnssEpoch> fixes) {
        GnssEpoch lastEpoch = (GnssEpoch) ListUtils.getFromEnd(fixes, 1);
        int usedEphemeris = countUsableMeasurements(lastEpoch.measurements, lastEpoch.clock);
        // A result of -1 (no usable clock bias data) resets the run just as a low count does.
        consecutiveBadCount = usedEphemeris >= 10 ? consecutiveBadCount + 1 : 0;
    }

    public final int countUsableMeasurements(List<AmapGnssMeasurement> measurements, AmapGnssClock clock) {
        // -1 means the count could not be taken: the platform is below Android O, an input is
        // null, or the clock lacks either full bias or bias nanos.
        if (HeaderConfig.getSystemVersionInt() < Build.VERSION_CODES.O) {
            return -1;
        }

        int usedEphemeris = -1;
        if (measurements != null && clock != null && clock.hasFullBiasNanos()
                && clock.hasBiasNanos()) {
            usedEphemeris = 0;
            for (AmapGnssMeasurement measurement : measurements) {
                // A measurement counts when its state has bit 8 or 0x80 set, cn0DbHz is above 20,
                // and its received-time uncertainty is under 50 m once multiplied by the speed of
                // light. Example: 100 ns gives about 29.98 m and counts; 200 ns gives about 59.96
                // m and does not.
                boolean used = ((measurement.state & 8) > 0) || (((measurement.state
                        & 0x80) > 0));
                if (used && measurement.cn0DbHz > 20.0d && (measurement.receivedSvTimeUncertaintyNanos * 299792458d * 1e-9) < 50.0d) {
                    usedEphemeris += 1;
                }
            }
        }
        return usedEphemeris;
    }
}
