package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * The conference extension keys that any member may write without host rights
 * (ControlServiceImpl.isPublicExtensionKey). The code names none, so every key that
 * ControlServiceImpl writes (orgId, screen_share_forbidden, enable_multi_device_join) needs host
 * permission.
 */
public final class ExtensionKeys {
    public static final Set<String> PUBLIC_KEYS = Collections.emptySet();

    private ExtensionKeys() {
    }
}
