package owt.base.api;

/** A conference's log file sink; disposed when the room's logs are zipped. */
public interface IFileRotatingLogSink {
    void dispose();
}
