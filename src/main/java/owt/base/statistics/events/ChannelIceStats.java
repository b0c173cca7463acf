/*
 * Reports current, minimum and maximum round-trip time plus an rr value as a level-2 "stats" event
 * in the "ice_channel" module.
 */
package owt.base.statistics.events;

import org.json.JSONException;
import org.json.JSONObject;

import owt.base.CheckCondition;

public class ChannelIceStats extends BaseTrackingEvent {
  public ChannelIceStats(int rtt, int minRtt, int maxRtt, double rr) {
    super(new  EventInfo("ice_channel", "stats",
                              2, buildAttr(rtt, minRtt, maxRtt, rr)));
  }

  /**
   * Writes the "attr_"-prefixed keys directly; a NaN or infinite rr makes org.json throw, which
   * goes to DCHECK and skips nothing after it.
   */
  private static JSONObject buildAttr(int rtt, int minRtt, int maxRtt, double rr) {
    JSONObject attr = new JSONObject();
    try {
      attr.put("attr_rtt", rtt);
      attr.put("attr_min_rtt", minRtt);
      attr.put("attr_max_rtt", maxRtt);
      attr.put("attr_rr", rr);
    } catch (JSONException e) {
      CheckCondition.DCHECK(e);
    }
    return attr;
  }
}
