package unnamed;

/**
 * Part network: the proxy service GaeaManager hands the Gaea engine for the link's extension;
 * only the native engine calls into it, so with its stand-in nothing does.
 */
public class GaeaProxyService {
    public final LwpExtension extension;

    public GaeaProxyService(LwpExtension extension) {
        this.extension = extension;
    }
}
