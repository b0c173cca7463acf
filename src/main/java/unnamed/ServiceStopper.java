package unnamed;

/** One of the recorder module's background services (auto-connect, auto-discovery) that a takeover timeout stops. */
public interface ServiceStopper {
    void stop();
}
