package owt.base.statistics;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.StatsContent;
import owt.base.utils.SdkStats;

/**
 * One batch of statistics records for the log upload: the room's or one channel's.
 */
public class LogItem {
  /** The signaling host of the conference, written when the socket connects. */
  private static volatile String host = "";

  private final String type;
  private final String sessionId;
  private final String participantId;
  private final List<StatsContent> contents;
  /** The channel the records are of ("" for the room's). */
  private String streamIndex = "";

  public LogItem(String type, String sessionId, String participantId, List<StatsContent> contents) {
    this.type = type;
    this.sessionId = sessionId;
    this.participantId = participantId;
    this.contents = contents != null ? contents : new ArrayList<>();
  }

  public static void setHost(String value) {
    host = value != null ? value : "";
  }

  /** Marks the batch as one channel's records. */
  public LogItem withStream(String channelId) {
    this.streamIndex = channelId != null ? channelId : "";
    return this;
  }

  public String getStreamIndex() {
    return streamIndex;
  }

  /** The records' module: the channel's kind ("publish"/"subscribe" ...) or "room_stats". */
  public String getStreamType() {
    return type;
  }

  public List<StatsContent> getContents() {
    return contents;
  }

  /**
   * Adds the records at or below the given level to the report as log points (one JSON text
   * each, with this batch's type and ids); a record above it stays in the local log only.
   */
  public void buildReport(SdkStats stats, long level) {
    for (StatsContent content : contents) {
      if (content.level > level) {
        continue;
      }
      JSONObject point = new JSONObject();
      try {
        point.put("type", type);
        point.put("sessionid", sessionId != null ? sessionId : "");
        point.put("participantid", participantId != null ? participantId : "");
        point.put("timestamp", content.timestamp);
        point.put("module", content.module);
        point.put("event", content.eventType);
        point.put("attr", content.attributes != null ? content.attributes : new JSONObject());
      } catch (JSONException e) {
        // put with a non-null key and finite values does not throw
      }
      stats.addLog(point.toString());
    }
  }

  public String toJsonString() {
    JSONObject json = new JSONObject();
    try {
      json.put("type", type);
      json.put("sessionid", sessionId != null ? sessionId : "");
      json.put("participantid", participantId != null ? participantId : "");
      json.put("host", host);
      JSONArray array = new JSONArray();
      for (StatsContent content : contents) {
        JSONObject item = new JSONObject();
        item.put("timestamp", content.timestamp);
        item.put("walltime", content.wallTime);
        item.put("module", content.module);
        item.put("event", content.eventType);
        item.put("level", content.level);
        item.put("attr", content.attributes != null ? content.attributes : new JSONObject());
        array.put(item);
      }
      json.put("contents", array);
    } catch (JSONException e) {
      // put with a non-null key and finite values does not throw
    }
    return json.toString();
  }
}
