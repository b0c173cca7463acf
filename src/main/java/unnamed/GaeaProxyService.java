package unnamed;

/**
 * The proxy service GaeaManager hands the Gaea engine for the link's extension;
 * only the native engine calls into it, and none is loaded, so nothing does.
 */
public class GaeaProxyService {
    public final LwpExtension extension;

    public GaeaProxyService(LwpExtension extension) {
        this.extension = extension;
    }
}
