package unnamed;

/**
 * Part network: the fast config (quick strategy filter) service GaeaManager hands the Gaea engine for the link's extension;
 * only the native engine calls into it, so with its stand-in nothing does.
 */
public class FastConfigService {
    public final LwpExtension extension;

    public FastConfigService(LwpExtension extension) {
        this.extension = extension;
    }
}
