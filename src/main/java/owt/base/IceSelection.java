package owt.base;

/** Which ICE candidate pair a channel selected: host, server-reflexive or relayed. */
public enum IceSelection {
    HOST, SRFLX, RELAY, UNKNOWN
}
