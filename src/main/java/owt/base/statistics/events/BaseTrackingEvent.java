/*
 * Base for statistics events. Each subclass hands the constructor an EventInfo, which holds an
 * optional module, an event type, a level and a JSON attribute object. toStatsContent later turns
 * that EventInfo into a StatsContent stamped with two clocks. The static buildAttrs helpers build
 * the attribute object and prefix every key with "attr_", so callers pass bare names. Any
 * JSONException from a put goes to CheckCondition.DCHECK, and the object built so far is still
 * returned.
 */
package owt.base.statistics.events;

import java.util.Map;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.StatsContent;
import org.webrtc.mozi.WebRTCStatistics;

import owt.base.CheckCondition;

public abstract class BaseTrackingEvent {
  /**
   * Fixed description of one event; the shorter constructors pass null for the module, and the
   * two-argument one also passes null attributes.
   */
  public static class EventInfo {
    /**
     * Empty when no module was given, in which case toStatsContent uses the caller's default
     * module instead.
     */
    private final Optional<String> module;
    private final String eventType;
    private final long level;
    private final JSONObject attributes;

    public EventInfo(String eventType, long level) {
      this(eventType, level, null);
    }

    public EventInfo(String eventType, long level,
                     JSONObject attributes) {
      this(null, eventType, level, attributes);
    }

    public EventInfo(String module, String eventType, long level,
      JSONObject attributes) {
      this.module = Optional.ofNullable(module);
      this.eventType = eventType;
      this.level = level;
      this.attributes = attributes;
    }
  }

  private final EventInfo eventInfo;

  public BaseTrackingEvent(EventInfo eventInfo) {
    this.eventInfo = eventInfo;
  }

  /**
   * Single-pair form: key "rtt" is stored as "attr_rtt". A null key becomes "attr_null" through
   * string concatenation, and in org.json a null value removes the key rather than storing it, so
   * the result can be an empty object.
   */
  public static <V> JSONObject buildAttrs(String key1, V value1) {
    JSONObject attrs = new JSONObject();
    try {
      String attrKey1 = "attr_" + key1;
      attrs.put(attrKey1, value1);
    } catch (JSONException e) {
      CheckCondition.DCHECK(e);
    }
    return attrs;
  }

  /**
   * All values share type V, so mixed value types infer a common supertype. Pairs are put in
   * order, so a repeated key keeps the later value. An exception on one put skips the remaining
   * pairs in the call, and the larger overloads below behave the same way.
   */
  public static <V> JSONObject buildAttrs(String key1, V value1, String key2, V value2) {
    JSONObject attrs = new JSONObject();
    try {
      String attrKey1 = "attr_" + key1,
            attrKey2 = "attr_" + key2;
      attrs.put(attrKey1, value1);
      attrs.put(attrKey2, value2);
    } catch (JSONException e) {
      CheckCondition.DCHECK(e);
    }
    return attrs;
  }

  public static <V> JSONObject buildAttrs(String key1, V value1, String key2, V value2,
                                          String key3, V value3) {
    JSONObject attrs = new JSONObject();
    try {
      String attrKey1 = "attr_" + key1,
          attrKey2 = "attr_" + key2,
          attrKey3 = "attr_" + key3;
      attrs.put(attrKey1, value1);
      attrs.put(attrKey2, value2);
      attrs.put(attrKey3, value3);
    } catch (JSONException e) {
      CheckCondition.DCHECK(e);
    }
    return attrs;
  }

  public static <V> JSONObject buildAttrs(String key1, V value1, String key2, V value2,
                                          String key3, V value3, String key4, V value4) {
    JSONObject attrs = new JSONObject();
    try {
      String attrKey1 = "attr_" + key1,
          attrKey2 = "attr_" + key2,
          attrKey3 = "attr_" + key3,
          attrKey4 = "attr_" + key4;
      attrs.put(attrKey1, value1);
      attrs.put(attrKey2, value2);
      attrs.put(attrKey3, value3);
      attrs.put(attrKey4, value4);
    } catch (JSONException e) {
      CheckCondition.DCHECK(e);
    }
    return attrs;
  }

  public static <V> JSONObject buildAttrs(String key1, V value1, String key2, V value2,
                                          String key3, V value3, String key4, V value4,
                                          String key5, V value5) {
    JSONObject attrs = new JSONObject();
    try {
      String attrKey1 = "attr_" + key1,
            attrKey2 = "attr_" + key2,
            attrKey3 = "attr_" + key3,
            attrKey4 = "attr_" + key4,
            attrKey5 = "attr_" + key5;
      attrs.put(attrKey1, value1);
      attrs.put(attrKey2, value2);
      attrs.put(attrKey3, value3);
      attrs.put(attrKey4, value4);
      attrs.put(attrKey5, value5);
    } catch (JSONException e) {
      CheckCondition.DCHECK(e);
    }
    return attrs;
  }

  public static <V> JSONObject buildAttrs(String key1, V value1, String key2, V value2,
                                          String key3, V value3, String key4, V value4,
                                          String key5, V value5, String key6, V value6) {
    JSONObject attrs = new JSONObject();
    try {
      String attrKey1 = "attr_" + key1,
            attrKey2 = "attr_" + key2,
            attrKey3 = "attr_" + key3,
            attrKey4 = "attr_" + key4,
            attrKey5 = "attr_" + key5,
            attrKey6 = "attr_" + key6;
      attrs.put(attrKey1, value1);
      attrs.put(attrKey2, value2);
      attrs.put(attrKey3, value3);
      attrs.put(attrKey4, value4);
      attrs.put(attrKey5, value5);
      attrs.put(attrKey6, value6);
    } catch (JSONException e) {
      CheckCondition.DCHECK(e);
    }
    return attrs;
  }

  public static <V> JSONObject buildAttrs(String key1, V value1, String key2, V value2,
                                          String key3, V value3, String key4, V value4,
                                          String key5, V value5, String key6, V value6,
                                          String key7, V value7) {
    JSONObject attrs = new JSONObject();
    try {
      String attrKey1 = "attr_" + key1,
            attrKey2 = "attr_" + key2,
            attrKey3 = "attr_" + key3,
            attrKey4 = "attr_" + key4,
            attrKey5 = "attr_" + key5,
            attrKey6 = "attr_" + key6,
            attrKey7 = "attr_" + key7;
      attrs.put(attrKey1, value1);
      attrs.put(attrKey2, value2);
      attrs.put(attrKey3, value3);
      attrs.put(attrKey4, value4);
      attrs.put(attrKey5, value5);
      attrs.put(attrKey6, value6);
      attrs.put(attrKey7, value7);
    } catch (JSONException e) {
      CheckCondition.DCHECK(e);
    }
    return attrs;
  }

  /**
   * Map form: unlike the fixed-arity overloads, each entry has its own try, so a failing put drops
   * only that entry. Keys are added in the map's iteration order, and a null map throws
   * NullPointerException at entrySet.
   */
  public static <V> JSONObject buildAttrs(Map<String, V> entryList) {
    JSONObject attrs = new JSONObject();
    for (Map.Entry<String, V> entry : entryList.entrySet()) {
      try {
        String attrKey =  "attr_" + entry.getKey();
        attrs.put(attrKey, entry.getValue());
      } catch (JSONException e) {
        CheckCondition.DCHECK(e);
      }
    }
    return attrs;
  }

  private long getWebRtcTimestamp() {
    return WebRTCStatistics.getTimestamp();
  }

  /**
   * Both timestamps are taken when this is called, not when the event was constructed: the WebRTC
   * timestamp first, then System.currentTimeMillis(). defaultModule is used only when the
   * EventInfo carries no module.
   */
  public StatsContent toStatsContent(String defaultModule) {
    return new StatsContent(
      getWebRtcTimestamp(), System.currentTimeMillis(),
      eventInfo.module.orElse(defaultModule), eventInfo.eventType,
      eventInfo.level, eventInfo.attributes);
  }
}
