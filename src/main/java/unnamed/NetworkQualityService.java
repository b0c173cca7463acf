/*
 * Tracks network quality for a conference and reports it. attach binds the conference, creates the
 * event recorder and reads the signal-level feature switch, then registers session listeners. When
 * ConfHelper.isSubtitleEnabled is false, a plain adapter forwards quality statistics and remote
 * signal levels. When it is true, QualityMonitorListener handles events and a state listener
 * starts monitoring two seconds after the conference reaches Running. Parsed Stats reach
 * StatsListeners on the main thread, uplink quality is published through updateSelfExtension, and
 * the screen stream's value is read back in onPropertyChanged.
 */
package unnamed;

import androidx.annotation.NonNull;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.McsEvent;

import owt.base.McsCode;
import owt.base.OwtSessionConfig;

@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.PRE)
public class NetworkQualityService extends BaseService implements BaseService2, ConferenceProperties.PropertyListener {

    public static final String LOG_TAG = "NetworkQualityService";

    public static final String UP_QUALITY_KEY = "network_up_quality";

    /**
     * ResolutionDowngradeTask compares the conference's Running-state timestamp value against
     * this.
     */
    public static final long TIMEOUT_MS = 30000;

    public ConferenceClient conference;

    /**
     * Created in bindConference. onDestroy and the delayed state check both call stop on it, so
     * attach must run before either.
     */
    public McsEventRecorder monitor;

    /**
     * Starts as all zeros and is replaced by a new object on each notifyStats call, never changed
     * in place.
     */
    public Stats stats = new Stats();

    /**
     * Set only by startMonitoring. Until it is true, LevelUpdateTask skips reporting and
     * ReceivingStateTask skips member updates.
     */
    public boolean started;

    /**
     * Copy-on-write, so notifyStats iterates a snapshot and a listener may add or remove listeners
     * during its callback without a ConcurrentModificationException.
     */
    public List<StatsListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Read once in bindConference. It gates every write of user_network_signal_level, for the self
     * stream and for remote members.
     */
    public boolean signalLevelEnabled;

    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient conference) {
        // Order matters: bindConference sets conference, monitor and signalLevelEnabled, and the
        // listeners registered next depend on all three.
        this.context = context;
        this.holder = conference;
        bindConference(conference);
        setUpQualityListeners();
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        monitor.stop();
    }

    @Override
    public void onPropertyChanged(String key, String oldValue, String newValue) {
        if (StringUtils9.isEqual(UP_QUALITY_KEY, key)) {
            applyUplinkQuality();
        }
    }

    public interface StatsListener {
        void onStatsChanged(Stats stats);
    }

    public void addListener(StatsListener listener) {
        // Null and already-present listeners are ignored, so each listener gets exactly one
        // callback per update.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StatsListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    private void bindConference(@NonNull ConferenceClient conference) {
        this.conference = conference;
        this.monitor = new McsEventRecorder(conference);
        this.signalLevelEnabled = conference.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.OPT_SIGNAL_LEVEL_250109);
    }

    private void setUpQualityListeners() {
        if (!ConfHelper.isSubtitleEnabled(conference)) {
            if (conference.getVideoSettings() != null && conference.getVideoSettings().getSessionConfig()
                    .getProperty(OwtSessionConfig.GrayKey.ENABLE_QUALITY_MONITOR)) {
                // This adapter neither records events in monitor nor calls startMonitoring, so
                // started stays false on this path.
                conference.getVideoSettings().addSessionListener(new SessionListenerAdapter() {
                    @Override
                    public void onMcsEvent(final McsEvent mcsEvent) {
                        if (mcsEvent.getCode() == McsCode.kMcsQualityMonitorStatistics.getCode()) {
                            notifyStats(mcsEvent.getAttr());
                        } else if (mcsEvent.getCode() == McsCode.KMcsRemoteUserNetworkStats.getCode()) {
                            if (signalLevelEnabled) {
                                try {
                                    JSONObject data = new JSONObject(mcsEvent.getAttr());
                                    final String participantId = data.optString("participant_id");
                                    // A missing network_stat falls back to LEVEL_3. A missing
                                    // participant_id gives an empty string, which is still looked
                                    // up.
                                    final int networkStat = data.optInt("network_stat", Stats.LEVEL_3);
                                    // The member lookup and the stats write run on the main
                                    // thread, and a member that is not found is skipped.
                                    MainThread.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ConfMember participant = conference.findRemoteStream(participantId);
                                            if (participant != null) {
                                                participant.getStatsReporter()
                                                        .putString("user_network_signal_level", String.valueOf(networkStat));
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    // Malformed attr JSON is only logged and the event is dropped.
                                    AppLogger.error(LOG_TAG, "json error from KMcsRemoteUserNetworkStats");
                                }
                            }
                        }
                    }
                });
            }
        } else {
            final CallSession session = conference.getVideoSettings();
            if (session != null) {
                session.addSessionListener(new QualityMonitorListener(this));
                conference.addStateChangeListener(new ConferenceClient.StateChangeListener() {

                    @Override
                    public void onStateChanged(ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState) {
                        if (newState == ConferenceClient.ConfState.Running) {
                            // Waits 2000 ms and checks the state again, so a conference that left
                            // Running during the delay stops the recorder instead of starting
                            // monitoring.
                            MainThread.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (conference.getState() == ConferenceClient.ConfState.Running) {
                                        startMonitoring();
                                    } else {
                                        monitor.stop();
                                    }
                                }
                            }, 2000);
                        }
                    }
                });

            }
        }
    }

    public final void startMonitoring() {
        started = true;
        // started is set first so that LevelUpdateTask reports later changes. A level that is
        // already Poor or Broken is reported at once, since no change event may follow for it.
        ConnectionQuality level = conference.getCurrentStream().getNetworkQuality();
        if (level == ConnectionQuality.Poor || level == ConnectionQuality.Broken) {
            reportUplinkQuality();
        }
        if (conference.getScreenStream() != null) {
            // Registers this service for property changes on the screen stream so
            // onPropertyChanged can refresh its quality. Nothing is registered when there is no
            // screen stream.
            conference.getScreenStream().getCallbackHub().addListener(this);
        }
    }


    /**
     * Value holder for the last quality statistics; a fresh one is built per update. LEVEL_3 is
     * the default used for remote stats that lack network_stat.
     */
    public static class Stats {

        public static final int LEVEL_0 = 0;
        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;

        public int sendBitrate;
        public int receiveBitrate;
        public int packetLoss;
        public int rtt;
        public int signalLevel;

    }

    /**
     * Reads the nested network object, and each missing key becomes 0. For example,
     * {"network":{"rtt":120}} yields rtt 120 with every other field 0, while invalid JSON or a
     * missing network object yields all zeros.
     */
    public final Stats parseStats(String stats) {
        Stats result = new Stats();
        try {
            JSONObject data = new JSONObject(stats).optJSONObject("network");
            if (data != null) {
                result.sendBitrate = data.optInt("s_b");
                result.receiveBitrate = data.optInt("r_b");
                result.packetLoss = data.optInt("l_r");
                result.rtt = data.optInt("rtt");
                result.signalLevel = data.optInt("signal_level");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public Stats getCurrentStats() {
        return stats;
    }

    public final void notifyStats(final String attr) {
        // The field is replaced on the calling thread, but the posted runnable reads the field
        // when it runs, so two quick updates both deliver the newer Stats.
        stats = parseStats(attr);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (signalLevelEnabled) {
                    conference.getCurrentStream().getStatsReporter()
                            .putString("user_network_signal_level", String.valueOf(stats.signalLevel));
                }
                for (StatsListener r : listeners) {
                    r.onStatsChanged(stats);
                }
            }
        });
    }

    public final void reportUplinkQuality() {
        // Publishes the self stream's quality as its integer value in string form, under the same
        // key that applyUplinkQuality reads back.
        conference.getFeature(MoziRemoteService.class)
                .updateSelfExtension(UP_QUALITY_KEY, String.valueOf(conference.getCurrentStream().getNetworkQuality().value),
                        null);
    }

    public final void applyUplinkQuality() {
        ConfMember rs = conference.getScreenStream();
        if (null == rs) return;
        // A missing or non-numeric property becomes 0 before fromValue maps it to a
        // ConnectionQuality; without a screen stream nothing happens.
        ConnectionQuality conQuality = ConnectionQuality
                .fromValue(ConvertUtil2.parseIntOrDefault(rs.getCallbackHub().getProperty("network_up_quality"), 0));
        rs.setNetworkQuality(conQuality);
    }

}
