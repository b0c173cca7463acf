package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncExtensionModel;

/**
 * A sync push's extension as the sync task reads it: the unit, whether its data goes to the
 * high-priority handlers, and its offline-push (xpn) info.
 */
public class SyncExtension {
    public String unit;
    public boolean highPriority;
    public XpnInfo xpnInfo;

    /** Null for a push without an extension. */
    public static SyncExtension from(SyncExtensionModel model) {
        if (model == null) {
            return null;
        }
        SyncExtension extension = new SyncExtension();
        extension.unit = model.unit;
        extension.highPriority = MiscUtils2.booleanOrFalse(model.highPriority);
        if (model.xpnType != null) {
            extension.xpnInfo = new XpnInfo();
            extension.xpnInfo.type = model.xpnType;
        }
        return extension;
    }
}
