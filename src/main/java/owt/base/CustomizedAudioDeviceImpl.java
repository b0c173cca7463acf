/*
 * Connects an app-owned audio thread to the peer connection factory. The app pushes captured 10 ms
 * buffers in and pulls playout buffers out, and each call is forwarded only while the capturing or
 * playing flag set by startRecord or startPlayout is true. recLock guards capture state and
 * playLock guards playout state; the methods that take both take playLock first, then recLock.
 * Each successful transfer updates counters under StatsLock, and a HandlerThread logs them every
 * LOG_STATS_INTERVAL from the first start until both directions have stopped. release stops both
 * directions, quits that thread and turns the factory callback off.
 */
package owt.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.nio.ByteBuffer;

import owt.base.api.ICustomizedAudioDevice;
import owt.base.log.OwtLog;

public class CustomizedAudioDeviceImpl implements ICustomizedAudioDevice {
    private final String TAG = "CustiomizedAudioDevice";
    /**
     * Delay between periodic LOG_ACTIVE reports; the per-interval callback deltas in
     * logStatsReport cover this span.
     */
    private final int LOG_STATS_INTERVAL = 5000; // unit ms
    /**
     * Looper thread behind mHandler; it is created here but started only in initStatsHandler, and
     * release quits it.
     */
    private final HandlerThread mhandlerThread;
    /**
     * While false, startRecord and startPlayout refuse to start; it is read under one direction's
     * lock and written while holding both.
     */
    private boolean useCustomizedAudioDevice = true;
    /**
     * capturing is guarded by recLock and playing by playLock, so each data path checks its own
     * flag without blocking the other direction.
     */
    private boolean capturing = false;
    private boolean playing = false;
    private final Object recLock = new Object();
    private final Object playLock = new Object();

    private final PCFactoryProxy pcFactoryProxy;
    /**
     * Stays null until initStatsHandler runs; the start*Stats methods create it lazily, while the
     * stop*Stats methods and logStatsReport return early without it.
     */
    private Handler mHandler;
    /**
     * Guards stats and lastStats, which are written from the app's audio threads and read on the
     * handler thread.
     */
    private final Object StatsLock = new Object();
    /**
     * Together with logStats and numStatsReport, this is read and written inside logStatsReport,
     * which the handler runs on its own thread.
     */
    private long lastStatsTime = 0;
    private boolean logStats = false;
    private long numStatsReport = 0;
    /**
     * Callback counts here grow across reports, while samples and durations are cleared after
     * every logStatsReport pass.
     */
    private final Stats stats = new Stats();
    /**
     * Holds the callback counts seen at the previous report so the next report can log the
     * difference.
     */
    private final Stats lastStats = new Stats();

    /**
     * Ordinals serve as Message.what values and handleMessage maps them back by position, so the
     * order of these constants is part of the message protocol.
     */
    public enum logState { LOG_START, LOG_ACTIVE, LOG_STOP, LOG_PLAYOUT_RESET, LOG_RECORD_RESET }

    public class Stats {
        public long playoutCallbacks = 0;
        public long playoutSamples = 0;
        public long playoutDuration = 0;
        public long lastPlayoutTime = 0;
        public long recordCallbacks = 0;
        public long recordSamples = 0;
        public long recordDuration = 0;
        public long lastRecordTime = 0;

        /**
         * Setting lastPlayoutTime to now makes the first update after a reset measure from the
         * reset; left at its initial 0, the first duration would span the whole epoch.
         */
        public void resetPlayStats() {
            playoutCallbacks = 0;
            playoutSamples = 0;
            playoutDuration = 0;
            lastPlayoutTime = System.currentTimeMillis();
        }

        public void resetRecordStats() {
            recordCallbacks = 0;
            recordSamples = 0;
            recordDuration = 0;
            lastRecordTime = System.currentTimeMillis();
        }
    }

    /**
     * The handler thread is only constructed here; no stats handler exists until a start call or
     * initStatsHandler.
     */
    public CustomizedAudioDeviceImpl(PCFactoryProxy pcFactoryProxy) {
        this.mhandlerThread = new HandlerThread(TAG);
        this.pcFactoryProxy = pcFactoryProxy;
        OwtLog.i(TAG, "CustomizedAudioDeviceImpl create.");
    }

    /*
     * Audio thread of customer app should call this API to deliver captured
     * audio data from microphone
     * @param audio_buffer The actual buffer to store audio data, which is recorded
     * from microphone
     * @param number_frames The number of frames of audio data
     * @param bytes_per_frame The sample bytes of one frame
     * @param number_channels The number of audio channels
     * @param sample_rate The sample rate of audio data
     * @param delay_ms The delay from audio capture to its delivery
     * @return -1 if fail
     */
    @Override
    public int deliverRecordedData10Ms(ByteBuffer audio_buffer, int number_frames, int bytes_per_frame, int number_channels, int sample_rate, short delay_ms) {
        // Holds the factory result, or -1 when capturing is off; the stats update runs after
        // recLock is released, so StatsLock is never taken inside recLock.
        int ret;
        synchronized (recLock) {
            if (!capturing) {
                OwtLog.w(TAG, "Cannot deliverRecordedData10Ms when capturing is " + capturing);
                return -1;
            }
            // Forwarding happens under recLock, so stopRecord cannot clear capturing while a
            // delivery is in progress.
            ret = pcFactoryProxy.getPeerConnectionFactory().deliverRecordedData10Ms(audio_buffer, number_frames, bytes_per_frame, number_channels, sample_rate, delay_ms);
        }
        // Only calls that the factory did not fail with -1 count toward the record stats.
        if (ret != -1) {
            updateRecordStats(number_frames);
        }
        return ret;
    }

    /*
     * API for controlling whether to use the customized audio device
     * @param enable A bool value to indicate whether to use the customized
     * audio device
     */
    @Override
    public void enableCustomizedAudioDevice(boolean enable) {
        // Both locks are held so that neither startPlayout nor startRecord can see the flag change
        // partway through its check.
        synchronized (playLock) {
            synchronized (recLock) {
                useCustomizedAudioDevice = enable;
                OwtLog.i(TAG, "Enable: " + enable);
            }
        }
    }

    public void initStatsHandler() {
        OwtLog.i(TAG, "Init stats handler and start log");
        // Starts the looper thread only when it is not already running.
        if (!mhandlerThread.isAlive()) {
            mhandlerThread.start();
        }
        // getLooper waits until the thread's looper is ready; each call replaces mHandler with a
        // new handler on that looper.
        mHandler = new Handler(mhandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // msg.what carries a logState ordinal and is turned back into the constant by its
                // position.
                logState state = logState.values()[msg.what];
                switch (state) {
                    case LOG_START:
                    case LOG_ACTIVE:
                    case LOG_STOP:
                        logStatsReport(state);
                        break;
                    case LOG_PLAYOUT_RESET:
                        resetPlayoutStats();
                        break;
                    case LOG_RECORD_RESET:
                        resetRecordStats();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * LOG_START resets and enables reporting, LOG_ACTIVE reports and reschedules itself, and
     * LOG_STOP disables reporting and returns without rescheduling, which ends the periodic chain.
     */
    public void logStatsReport(logState state) {
        if (mHandler == null || mHandler.getLooper() == null) { return; }

        logState active = logState.LOG_ACTIVE;
        long now = System.currentTimeMillis();
        // The next due time is fixed before the work, so the delay below subtracts the time spent:
        // work taking 3 ms gives a 4997 ms delay.
        long next_ = now + LOG_STATS_INTERVAL;
        if (state == logState.LOG_START) {
            // Removing queued LOG_ACTIVE messages keeps a restart from leaving two periodic chains
            // running.
            mHandler.removeMessages(active.ordinal());
            logStats = true;
            lastStatsTime = now;
            numStatsReport = 0;
        } else if (state == logState.LOG_STOP) {
            logStats = false;
        }
        if (!logStats) { return; }
        long timediff = now - lastStatsTime;
        lastStatsTime = now;
        synchronized (StatsLock) {
            numStatsReport++;
            // At LOG_START, lastStatsTime was just set to now, so that first pass (numStatsReport
            // 1) only clears counters and printed reports begin on the next pass.
            if (numStatsReport > 1 && timediff > 0) {
                // Callback counts are cumulative, so the delta is taken: 2000 now minus 1500 last
                // time gives 500, which is about one call per 10 ms over 5 s.
                long playoutCbsIn5s = stats.playoutCallbacks - lastStats.playoutCallbacks;
                // Samples and durations need no delta because the block below zeroes them on every
                // pass.
                long playoutSize = stats.playoutSamples;
                long playoutDur = stats.playoutDuration;
                long recordCbsIn5s = stats.recordCallbacks - lastStats.recordCallbacks;
                long recordSize = stats.recordSamples;
                long recordDur = stats.recordDuration;
                OwtLog.i(TAG, "[ExternalREC : " + timediff + "msec] callbacks: " + recordCbsIn5s + " samples: " + recordSize + " time: " + recordDur);
                OwtLog.i(TAG, "[ExternalPLAY : " + timediff + "mesc] callbacks: " + playoutCbsIn5s + " samples: " + playoutSize + " time: " + playoutDur);
                // Move current state to last
                lastStats.recordCallbacks = stats.recordCallbacks;
                lastStats.playoutCallbacks = stats.playoutCallbacks;
            }
            // Reset dynamic fields
            stats.playoutDuration = 0;
            stats.recordDuration = 0;
            stats.playoutSamples = 0;
            stats.recordSamples = 0;
        }

        // For example, if next_ was 10005000 and now is 10000003, the message is queued 4997 ms
        // ahead.
        long offset = next_ - System.currentTimeMillis();
        mHandler.sendEmptyMessageDelayed(active.ordinal(), offset);
    }

    @Override
    public void release() {
        OwtLog.i(TAG, "Release");
        // Both directions are stopped first, which posts LOG_STOP if a handler exists, before the
        // thread is quit and the factory callback is switched off.
        stopPlayout();
        stopRecord();
        if (mhandlerThread.isAlive()) {
            mhandlerThread.quit();
        }
        setCustomizedAudioCallback(false);
    }

    /*
     * Audio thread of customer app should call this API to request
     * audio data to be played
     * @param audio_buffer The actual buffer to store audio data to be played
     * @param number_frames The number of frames of audio data
     * @param bytes_per_frame The sample bytes of one frame
     * @param number_channels The number of audio channels
     * @param sample_rate The sample rate of audio data
     * @return -1 if fail
     */
    @Override
    public int requestPlayoutData10Ms(ByteBuffer audio_buffer, int number_frames, int bytes_per_frame, int number_channels, int sample_rate) {
        // Mirrors the record path: -1 when playing is off, otherwise the factory result, with
        // stats counted outside playLock.
        int ret;
        synchronized (playLock) {
            if (!playing) {
                OwtLog.w(TAG, "Cannot requestPlayoutData10Ms when playing is " + playing);
                return -1;
            }
            ret = pcFactoryProxy.getPeerConnectionFactory().requestPlayoutData10Ms(audio_buffer, number_frames, bytes_per_frame, number_channels, sample_rate);
        }
        if (ret != -1) {
            updatePlayoutStats(number_frames);
        }
        return ret;
    }

    /**
     * Runs on the handler thread through LOG_PLAYOUT_RESET; zeroing lastStats along with stats
     * keeps the next callback delta from going negative.
     */
    public void resetPlayoutStats() {
        synchronized (StatsLock) {
            stats.resetPlayStats();
            lastStats.playoutCallbacks = 0;
        }
    }

    /**
     * Record counterpart of resetPlayoutStats, triggered by LOG_RECORD_RESET.
     */
    public void resetRecordStats() {
        synchronized (StatsLock) {
            stats.resetRecordStats();
            lastStats.recordCallbacks = 0;
        }
    }

    /**
     * Takes playLock, then recLock, so the switch never overlaps an in-flight delivery or playout
     * request.
     */
    public void setCustomizedAudioCallback(boolean enable) {
        synchronized (playLock) {
            synchronized (recLock) {
                pcFactoryProxy.getPeerConnectionFactory().setCustomizedAudioCallback(enable);
                OwtLog.i(TAG, " Set customized audio callback: " + enable);
            }
        }
    }

    @Override
    public void startPlayout() {
        synchronized (playLock) {
            // Refuses when playout is already on or the customized device is disabled.
            if (playing || !useCustomizedAudioDevice) {
                OwtLog.w(TAG, "Cannot start record when playing: " + playing + " useCustomizedAudioDevice: " + useCustomizedAudioDevice);
                return;
            }
            // The factory's own playout is stopped before the app starts pulling playout data.
            pcFactoryProxy.getPeerConnectionFactory().stopPlayingWithoutNullAudioPoller();
            playing = true;
            OwtLog.i(TAG, "Start playout");
        }
        // The callback is enabled and the stats started after playing is set and playLock is
        // released.
        setCustomizedAudioCallback(true);
        startPlayoutStats();
    }

    public void startPlayoutStats() {
        // Creates the handler on first use, so a start call also works after release has quit the
        // thread.
        if (mHandler == null || mHandler.getLooper() == null) { initStatsHandler(); }
        // The reset is queued before LOG_START on the same handler, so counters are zeroed before
        // the reporting chain begins.
        mHandler.sendEmptyMessage(logState.LOG_PLAYOUT_RESET.ordinal());

        synchronized (recLock) {
            // Only one reporting chain covers both directions; if capture is already active its
            // chain keeps running and is not restarted.
            if (!capturing) { mHandler.sendEmptyMessage(logState.LOG_START.ordinal()); }
        }
    }

    @Override
    public void startRecord() {
        synchronized (recLock) {
            if (capturing || !useCustomizedAudioDevice) {
                OwtLog.w(TAG, "Cannot start record when capturing: " + capturing + " useCustomizedAudioDevice: " + useCustomizedAudioDevice);
                return;
            }
            // The factory's internal recording and external-source capture are both stopped before
            // the app supplies recorded data.
            pcFactoryProxy.getPeerConnectionFactory().stopRecording();
            pcFactoryProxy.getPeerConnectionFactory().stopExternalSourceAudioCapture();
            capturing = true;
            OwtLog.i(TAG, "Start record");
        }
        setCustomizedAudioCallback(true);
        startRecordStats();
    }

    public void startRecordStats() {
        if (mHandler == null || mHandler.getLooper() == null) { initStatsHandler(); }
        mHandler.sendEmptyMessage(logState.LOG_RECORD_RESET.ordinal());

        synchronized (playLock) {
            if (!playing) { mHandler.sendEmptyMessage(logState.LOG_START.ordinal()); }
        }
    }

    @Override
    public void stopPlayout() {
        synchronized (playLock) {
            // Calling it twice is harmless: the second call returns before touching stats.
            if (!playing) { return; }
            playing = false;
            OwtLog.i(TAG, "Stop playout");
        }
        stopPlayoutStats();
    }

    public void stopPlayoutStats() {
        if (mHandler == null || mHandler.getLooper() == null) { return; }

        synchronized (recLock) {
            // LOG_STOP is sent only when capture is off too, so reporting continues while either
            // direction runs.
            if (!capturing) { mHandler.sendEmptyMessage(logState.LOG_STOP.ordinal()); }
        }
    }

    @Override
    public void stopRecord() {
        synchronized (recLock) {
            // Same single-shot guard as stopPlayout.
            if (!capturing) { return; }
            capturing = false;
            OwtLog.i(TAG, "Stop record");
        }
        stopRecordStats();
    }

    public void stopRecordStats() {
        if (mHandler == null || mHandler.getLooper() == null) { return; }

        synchronized (playLock) {
            // Reporting ends only once playout has stopped as well.
            if (!playing) { mHandler.sendEmptyMessage(logState.LOG_STOP.ordinal()); }
        }
    }

    /**
     * Duration sums the wall-clock gaps between successful calls: after a reset at 995, calls at
     * 1000, 1010 and 1020 add 5+10+10 = 25 ms.
     */
    public void updatePlayoutStats(int number_frames) {
        synchronized (StatsLock) {
            stats.playoutCallbacks++;
            long duration = stats.playoutDuration;
            duration += System.currentTimeMillis() - stats.lastPlayoutTime;
            stats.playoutDuration = duration;
            stats.lastPlayoutTime = System.currentTimeMillis();
            stats.playoutSamples += number_frames;
        }
    }

    /**
     * Record counterpart of updatePlayoutStats, using lastRecordTime set by the record reset.
     */
    public void updateRecordStats(int number_frames) {
        synchronized (StatsLock) {
            stats.recordCallbacks++;
            long duration = stats.recordDuration;
            duration += System.currentTimeMillis() - stats.lastRecordTime;
            stats.recordDuration = duration;
            stats.lastRecordTime = System.currentTimeMillis();
            stats.recordSamples += number_frames;
        }
    }
}
