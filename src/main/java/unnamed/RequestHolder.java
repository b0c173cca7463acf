package unnamed;

/**
 * The base of the two LWS sessions (LwsConnection, LwpLwsConnection): each logs under its
 * transport's prefix, one naming it getLogContext, the other getLogger; each answers to both.
 */
public abstract class RequestHolder implements Transport2 {
    public Transport2.LogContext getLogger() {
        return null;
    }

    @Override
    public Transport2.LogContext getLogContext() {
        return getLogger();
    }
}
