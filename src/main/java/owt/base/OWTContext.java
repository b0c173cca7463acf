package owt.base;

/**
 * One conference client's share of the media engine (part rtc), made by OWT.createOwtContext and
 * released when the client goes. The engine here is the Java stand-in, which keeps no native state.
 */
public final class OWTContext {
    public static final String SDK_VERSION = "standin-1";

    private volatile boolean released;

    OWTContext() {}

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public void release() {
        released = true;
    }
}
