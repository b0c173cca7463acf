package owt.base.statistics;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.StatsContent;

/**
 * One batch of statistics records for the log upload: the room's or one channel's (part rtc).
 */
public class LogItem {
  /** The signaling host of the conference, written when the socket connects. */
  private static volatile String host = "";

  private final String type;
  private final String sessionId;
  private final String participantId;
  private final List<StatsContent> contents;

  public LogItem(String type, String sessionId, String participantId, List<StatsContent> contents) {
    this.type = type;
    this.sessionId = sessionId;
    this.participantId = participantId;
    this.contents = contents != null ? contents : new ArrayList<>();
  }

  public static void setHost(String value) {
    host = value != null ? value : "";
  }

  public List<StatsContent> getContents() {
    return contents;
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
