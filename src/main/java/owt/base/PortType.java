package owt.base;

/** The transport of a selected ICE candidate port. */
public enum PortType {
    UDP, TCP, UNKNOWN
}
