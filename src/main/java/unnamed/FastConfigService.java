package unnamed;

/**
 * The fast config (quick strategy filter) service GaeaManager hands the Gaea engine for the link's extension;
 * only the native engine calls into it, and none is loaded, so nothing does.
 */
public class FastConfigService {
    public final LwpExtension extension;

    public FastConfigService(LwpExtension extension) {
        this.extension = extension;
    }
}
