package owt.base.statistics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.StatsContent;
import org.webrtc.mozi.WebRTCStatistics;
import owt.base.statistics.events.BaseTrackingEvent;
import owt.base.statistics.events.OnChannelStoppedEvent;

/**
 * The events and statistics of one publish or subscribe channel (one peer connection stream),
 * created by the channel's setup event and dropped once the channel stops.
 */
public class ChannelEventTracker implements EventTrackable {
  private final String sessionId;
  private final String participantId;
  private final String channelId;
  private final String module;
  private final String remoteStreamId;
  private final Consumer<ChannelEventTracker> onStopped;
  /** The engine's statistics indices (ssrcs, ufrags) this channel owns, with their stats module. */
  private final Map<String, String> webrtcStatsIndices = new ConcurrentHashMap<>();
  private final List<StatsContent> contents = new ArrayList<>();
  private long seconds;
  private long firstFrameTime;
  /** The server's session id of the channel's audio track once a one-PC publish is answered. */
  private volatile String audioSessionId;

  public ChannelEventTracker(String sessionId, String participantId, String channelId, String module,
      String remoteStreamId, Consumer<ChannelEventTracker> onStopped) {
    this.sessionId = sessionId;
    this.participantId = participantId;
    this.channelId = channelId;
    this.module = module;
    this.remoteStreamId = remoteStreamId;
    this.onStopped = onStopped;
  }

  /** Records the event; a stopped channel is handed to whoever created the tracker. */
  @Override
  public void track(BaseTrackingEvent event) {
    synchronized (contents) {
      contents.add(event.toStatsContent(module));
    }
    if (event instanceof OnChannelStoppedEvent && onStopped != null) {
      onStopped.accept(this);
    }
  }

  public String getSessionId() {
    return sessionId;
  }

  public String getChannelId() {
    return channelId;
  }

  public String getModule() {
    return module;
  }

  public String getRemoteStreamId() {
    return remoteStreamId;
  }

  /** From then on the channel's log items name the server's session id as their stream. */
  public void setAudioSessionId(String audioSessionId) {
    this.audioSessionId = audioSessionId;
  }

  public void registerWebRtcStatsModule(String statsModule, String index) {
    webrtcStatsIndices.put(index, statsModule);
  }

  public void registerWebRtcStatsModule(String statsModule, String index, String streamId) {
    registerWebRtcStatsModule(statsModule, index);
  }

  public boolean hasWebrtcStatsIndex(String index) {
    return index != null && webrtcStatsIndices.containsKey(index);
  }

  public void setFirstFrameTime(long time) {
    this.firstFrameTime = time;
  }

  /** Called once a second while the conference runs: the channel's age. */
  public void processPerSecond() {
    seconds++;
  }

  /** Adds the channel's summary (age, first frame, stats modules) to its records. */
  public void processChannelStatisticsData() {
    JSONObject attrs = new JSONObject();
    try {
      attrs.put("channelid", channelId);
      attrs.put("duration_s", seconds);
      attrs.put("first_frame_time", firstFrameTime);
      attrs.put("stats_modules", new JSONObject(webrtcStatsIndices));
    } catch (JSONException e) {
      // keys are non-null and values finite
    }
    synchronized (contents) {
      contents.add(new StatsContent(WebRTCStatistics.getTimestamp(), System.currentTimeMillis(),
          module, "channel_statistics", 2, attrs));
    }
  }

  /** The records gathered since the last call, as one log item; the tracker starts empty again. */
  public LogItem generateLogItem() {
    List<StatsContent> items;
    synchronized (contents) {
      items = new ArrayList<>(contents);
      contents.clear();
    }
    return new LogItem(module, sessionId, participantId, items).withStream(audioSessionId != null ? audioSessionId : channelId);
  }
}
