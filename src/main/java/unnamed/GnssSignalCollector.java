/*
 * Collects GNSS satellite-status and raw-measurement callbacks and turns each batch into a
 * FlatBuffers table. The table is gzipped, Base64-encoded and sent through
 * UpTunnel.reportBlockData with code 100712 for satellites or 100713 for measurements. A cloud
 * value read at construction picks the mode: 0 stops collection, 2 starts it at once, and 1 starts
 * and stops it as MessageCenter reports navigation state changes (action 4). The synchronized
 * start and stop register or unregister both listeners on the handler's looper and keep the shared
 * registered flag in step. Sentinel values such as Double.MAX_VALUE, Long.MAX_VALUE or -1 in
 * several fields are written as -9999.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.List;

public class GnssSignalCollector {

    private static final String TAG="GnssSignalCollector";

    /**
     * Prevents registering the listeners twice. start sets it even when registration threw, so a
     * later start does nothing until stop clears it.
     */
    public boolean registered = false;
    /**
     * Only 0, 1 and 2 trigger an action in setMode. Any other value is stored but neither starts
     * nor stops collection.
     */
    public int mode;
    public AmapHandler handler;
    /**
     * Counts batches actually handed to UpTunnel. A batch that threw or encoded to an empty string
     * is not counted.
     */
    public int satelliteReports;
    public int measurementReports;

    /**
     * Subscribes to action 4 only. In modes 0 and 2 these events are ignored, so collection stays
     * off or on regardless of navigation.
     */
    public MessageCenterListener messageListener = new MessageCenterListener() {
        @Override
        public long getAction() {
            return 4L;
        }

        @Override
        public void onChange(int action) {
            if(action == 4){
                // In mode 1, entering navigation starts collection and leaving it stops
                // collection.
                if(MessageCenter.onNavi()){
                    if(mode == 1){
                        start();
                    }
                }else{
                    if(mode == 1){
                        stop();
                    }
                }
            }
        }
    };

    public GnssSignalCollector(AmapLooper looper) {
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        // This local shadows the field, and setMode stores it. With no cloud value the default 0
        // keeps collection off.
        int mode = AmapCloudManager.getInstance().getCloud("gnss_signal_collect_mode", 0);
        setMode(mode);
        // The listener is added after setMode, so in mode 1 nothing starts until the next
        // navigation event arrives.
        MessageCenter.addStatListener(messageListener);
    }

    /**
     * Stops collection before removing the navigation listener, so no event can restart it in
     * between.
     */
    public synchronized void destroy() {
        stop();
        MessageCenter.removeStatListener(messageListener);
    }

    /**
     * Switching from 2 to 1 leaves the listeners registered until a navigation event stops them.
     * Switching to 0 stops them immediately.
     */
    public final void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                stop();
                break;
            case 1:
                // mode 1 follows the navigation state
                break;
            // Mode 2 starts immediately and stays on, since the navigation listener only acts in
            // mode 1.
            case 2:
                start();
                break;
        }
    }

    /**
     * 上报卫星数据
     */
    public final void reportSatellites(List<AmapSatellite> satellites) {
        try {
            FlatBufferBuilder builder = new FlatBufferBuilder();
            // The satellite vector must be built before startTable, because FlatBuffers does not
            // allow creating nested objects while a table is open.
            int satellitesOffset = encodeSatellites(builder, satellites);

            SatelliteTableWriter.startTable(builder);
            // Slot 0 holds wall-clock millis and slot 1 holds elapsed realtime. A value equal to
            // the 0L default is omitted from the buffer, as FlatBuffers does for defaults.
            builder.addLong(0, AmapContext.getPlatformStatus().getCurrentTimeMillis(), 0L);
            builder.addLong(1, AmapContext.getPlatformStatus().getElapsedRealtime(), 0L);
            // encodeSatellites returns -1 for null, empty or failed input, so slot 2 is written
            // only for a real vector offset.
            if (satellitesOffset > 0) {
                builder.addOffset(2, satellitesOffset, 0);
            }
            int fin = builder.endTable();
            builder.finish(fin);

            // The finished buffer is compressed and then Base64-encoded before sending.
            byte[] bytes = builder.sizedByteArray();
            byte[] compress = GZipUtils.compress(bytes);
            String encoded = Base64.encodeToString(compress, 2);

            if(!TextUtils.isEmpty(encoded)) {
                satelliteReports ++;
                // The Base64 text is sent as bytes under code 100712; the measurement path uses
                // 100713.
                UpTunnel.reportBlockData(100712, encoded.getBytes());
            }
        } catch (Exception e) {
            // Any failure drops this batch after logging it, and the report counter is not
            // incremented.
            ALLog.e(TAG, e);
        }
    }

    /**
     * 上报测量数据
     */
    public final void reportMeasurements(List<AmapGnssMeasurement> measurements, AmapGnssClock amapGnssClock) {
        try {
            FlatBufferBuilder builder = new FlatBufferBuilder();
            // Both nested offsets are created before TableWriter.startTable for the same
            // FlatBuffers reason as in reportSatellites.
            int measurementsOffset = encodeMeasurements(builder, measurements);
            int clockOffset = encodeClock(builder, amapGnssClock);

            TableWriter.startTable(builder);
            builder.addLong(0, AmapContext.getPlatformStatus().getCurrentTimeMillis(), 0L);
            builder.addLong(1, AmapContext.getPlatformStatus().getElapsedRealtime(), 0L);
            if (measurementsOffset > 0) {
                builder.addOffset(2, measurementsOffset, 0);
            }
            // Slot 3 holds the clock record, written only when encodeClock returned a positive
            // offset.
            if (clockOffset > 0) {
                builder.addOffset(3, clockOffset, 0);
            }
            int fin = builder.endTable();
            builder.finish(fin);

            byte[] bytes = builder.sizedByteArray();
            byte[] compress = GZipUtils.compress(bytes);
            String encoded = Base64.encodeToString(compress, 2);

            if(!TextUtils.isEmpty(encoded)) {
                measurementReports ++;
                UpTunnel.reportBlockData(100713, encoded.getBytes());
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    /**
     * Returns the offset of a vector of satellite tables, or -1 when there is nothing to encode or
     * encoding fails.
     */
    public final int encodeSatellites(FlatBufferBuilder builder, List<AmapSatellite> satellites) {
        if(satellites == null) {
            return -1;
        }

        try {
            // Null entries are dropped, so [s1, null, s2] produces a two-element vector, and an
            // all-null list returns -1.
            List<AmapSatellite> validSatellites = new ArrayList<>();
            for(AmapSatellite satellite : satellites) {
                if (satellite != null) {
                    validSatellites.add(satellite);
                }
            }

            if (validSatellites.size() == 0) {
                return -1;
            }

            int[] satelliteIds = new int[validSatellites.size()];
            for (int i = 0; i < validSatellites.size(); i++) {
                AmapSatellite satellite = validSatellites.get(i);
                // Boolean flags are stored as bytes 1 or 0.
                satelliteIds[i] = SatelliteWriter.createSatellite(builder, (byte) (satellite.isUsedInFix()?1:0), satellite.getSvid(), satellite.getCn0(), satellite.getElevation(), satellite.getAzimuth(), satellite.getSystemType(), (byte) (satellite.isHasEphemeris()?1:0), (byte) (satellite.isHasAlmanac()?1:0), satellite.getCarrierFrequencyHz());
            }
            int satelliteVector = SatelliteTableWriter.createOffsetVector(builder, satelliteIds);
            return satelliteVector;
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
        return -1;
    }

    public final int encodeMeasurements(FlatBufferBuilder builder, List<AmapGnssMeasurement> measurements) {
        if(measurements == null) {
            return -1;
        }

        try {
            List<AmapGnssMeasurement> validMeasurements = new ArrayList<>();
            for(AmapGnssMeasurement measurement : measurements) {
                if (measurement != null) {
                    validMeasurements.add(measurement);
                }
            }

            // The size is taken after filtering out nulls; zero valid measurements means no
            // vector, shown by -1.
            int measureSize = validMeasurements.size();
            if (measureSize == 0) {
                return -1;
            }

            int[] measurementsOffset = new int[measureSize];
            for (int i = 0; i < measureSize; i++) {
                AmapGnssMeasurement measurement = validMeasurements.get(i);
                // Every measurement writes its own "null" string into the buffer and passes it
                // with the numeric constellationType.
                int constellationTypeString = builder.createString("null");
                // Sentinels become -9999. For example, automaticGainControlLevelDb equal to
                // Double.MAX_VALUE or carrierFrequencyHz equal to -1 is encoded as -9999. The
                // other fields are passed through unchanged.
                int measurementOffset = MeasurementWriter.createMeasurement(builder, measurement.accumulatedDeltaRangeState,measurement.accumulatedDeltaRangeMeters,measurement.accumulatedDeltaRangeUncertaintyMeters,measurement.automaticGainControlLevelDb==Double.MAX_VALUE?-9999:measurement.automaticGainControlLevelDb,measurement.carrierFrequencyHz==-1?-9999:measurement.carrierFrequencyHz,measurement.carrierCycles==Long.MAX_VALUE?-9999:measurement.carrierCycles,measurement.carrierPhase==Double.MAX_VALUE?-9999:measurement.carrierPhase, measurement.carrierPhaseUncertainty==Double.MAX_VALUE?-9999:measurement.carrierPhaseUncertainty, measurement.cn0DbHz,constellationTypeString,measurement.constellationType,measurement.multipathIndicator,measurement.pseudorangeRateMetersPerSecond,measurement.pseudorangeRateUncertaintyMetersPerSecond,measurement.receivedSvTimeNanos, measurement.receivedSvTimeUncertaintyNanos, measurement.snrInDb==Double.MAX_VALUE?-9999:measurement.snrInDb, measurement.state, measurement.svid, measurement.timeOffsetNanos);
                measurementsOffset[i] = measurementOffset;
            }
            int measurementOffsetVector = FlatVectors.createOffsetVector(builder, measurementsOffset);
            return measurementOffsetVector;
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
        return -1;
    }

    /**
     * Returns the clock record offset, or -1 for a null clock or a failed encode.
     */
    public final int encodeClock(FlatBufferBuilder builder, AmapGnssClock amapGnssClock) {
        if(amapGnssClock == null) {
            return -1;
        }

        int clockOffset = -1;
        try {
            int leapSecond = amapGnssClock.leapSecond;
            // A leapSecond of -1 is written as -9999; any other value is kept.
            leapSecond = leapSecond != -1 ? leapSecond : -9999;
            // The elapsed-realtime fields are read only when the system version is at least 29 and
            // the clock reports having them. Otherwise -9999 is written.
            clockOffset = LocationRecordBuilder.createRecord(builder, amapGnssClock.biasNanos== Double.MAX_VALUE?-9999:amapGnssClock.biasNanos, amapGnssClock.biasUncertaintyNanos==-1?-9999:amapGnssClock.biasUncertaintyNanos, amapGnssClock.driftNanosPerSecond==Double.MAX_VALUE?-9999:amapGnssClock.driftNanosPerSecond,amapGnssClock.driftUncertaintyNanosPerSecond==-1?-9999:amapGnssClock.driftUncertaintyNanosPerSecond, amapGnssClock.fullBiasNanos==Long.MAX_VALUE?-9999:amapGnssClock.fullBiasNanos, amapGnssClock.hardwareClockDiscontinuityCount, leapSecond, amapGnssClock.timeNanos, amapGnssClock.timeUncertaintyNanos==-1?-9999:amapGnssClock.timeUncertaintyNanos, (HeaderConfig.getSystemVersionInt() >= 29 && amapGnssClock.hasElapsedRealtimeNanos()) ? amapGnssClock.elapsedRealtimeNanos : -9999L, (HeaderConfig.getSystemVersionInt() >= 29 && amapGnssClock.hasElapsedRealtimeUncertaintyNanos()) ? amapGnssClock.elapsedRealtimeUncertaintyNanos : -9999.0);
            return clockOffset;
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
        return -1;
    }

    public AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {
        @Override
        public void onStatusChanged(int i) {

        }

        @Override
        public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> measurements, AmapGnssClock clock) {
            // Each callback batch is encoded and sent synchronously on the handler's looper
            // thread.
            reportMeasurements(measurements, clock);
        }
    };

    public AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {
        @Override
        public void onStarted() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onFirstFix(int ttffMillis) {

        }

        @Override
        public void onSatelliteChanged(int svCount, float snrSum, List<AmapSatellite> satelliteList) {

            // Null or empty satellite lists are skipped before any encoding work.
            if(satelliteList != null && satelliteList.size() > 0) {
                reportSatellites(satelliteList);
            }
        }
    };

    /**
     * Registers on the handler's looper, so all callbacks and their reports run on that thread.
     */
    public synchronized void start() {
        if(!registered) {
            try {
                AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, handler.getLooper());
                // gnss信号仅适用于8.0以及以上的版本
                if(HeaderConfig.getSystemVersionInt() >= 26) {
                    // The measurement callback is registered only on system version 26 or later;
                    // older versions get satellite reports only.
                    AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(measurementListener, handler.getLooper());
                }
            } catch (Exception e) {
                ALLog.e(TAG, e);
            }
        }
        // Set even after a failed registration, which keeps start and stop paired through the
        // flag.
        registered=true;
    }

    public synchronized void stop() {

        if(registered) {
            try {
                AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
                // Repeats start's version check, so it only unregisters the measurement listener
                // that start could have registered.
                if(HeaderConfig.getSystemVersionInt() >= 26) {
                    AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(measurementListener);
                }
            } catch (Exception e) {
                ALLog.e(TAG, e);
            }
        }
        registered = false;
    }
}
