/*
 * Statistic event for a single signalling message. It is built with the fixed type signal_msg and
 * holds the message's event type, protocol, transport, round-trip time and transaction flag as
 * public mutable fields.
 */
package unnamed;

import owt.base.statistics.StatisticEvent;

public class SignalMsgStatisticEvent extends StatisticEvent {

    public static final String TYPE_SIGNAL_MSG = "signal_msg";

    public String eventType;

    public String protocol;

    public String transport;

    public long rtt;

    public boolean transaction;

    public SignalMsgStatisticEvent() {
        super(TYPE_SIGNAL_MSG);
    }

    @Override
    public String toString() {
        // The output labels eventType as type and transaction as isTransaction.
        return "SignalMsgStatisticEvent{" +
                "type='" + eventType + '\'' +
                ", protocol='" + protocol + '\'' +
                ", transport='" + transport + '\'' +
                ", isTransaction=" + transaction +
                ", rtt=" + rtt +
                '}';
    }
}
