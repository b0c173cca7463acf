package owt.base.api;

/**
 * A conference media connection as the OWT SDK's clients see it: they switch the
 * connection's options by name ("audio", "performance" ...) when it gets its stream.
 */
public interface IPeerConnectionChannel {
    void setConfigProperty(String name, Boolean value);
}
