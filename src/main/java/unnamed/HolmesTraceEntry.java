/*
 * Holds the arguments of one holmesTrace call as final public fields, in the order the constructor
 * takes them, so the call can be replayed later; as a HolmesEvent it can be held under the same
 * type as HolmesLogEntry.
 */
package unnamed;

import com.alibaba.dingtalk.holmesinterface.HolmesKeyValuePair;

import java.util.List;

/** A cached holmesTrace call with the arguments it is replayed with. */
public final class HolmesTraceEntry extends HolmesEvent {
    public final String module;
    public final String tag;
    public final HolmesLevel level;
    public final String action;
    public final String user;
    public final HolmesEventType event;
    public final int count;
    /**
     * The constructor keeps this reference as given, so a caller that changes the list afterwards
     * changes what is replayed.
     */
    public final List<? extends HolmesKeyValuePair> keyValues;

    public HolmesTraceEntry(String module, String tag, HolmesLevel level, String action, String user, HolmesEventType event, int count,
            List<? extends HolmesKeyValuePair> keyValues) {
        this.module = module;
        this.tag = tag;
        this.level = level;
        this.action = action;
        this.user = user;
        this.event = event;
        this.count = count;
        this.keyValues = keyValues;
    }
}
