/*
 * Supplies the OAID as a context label. It returns null for a null context or when OaidHelper
 * reports no support, and the support flag is logged before that check.
 */
package unnamed;

import android.content.Context;

/**
 * OAID 提供者
 */
public class OaidProvider implements ContextLabelProvider {

    public OaidProvider() {
    }

    @Override
    public String getLabel(Context context) {
        if (context == null)
            return null;
        boolean isSupported = OaidHelper.isSupported();
        DebugLog.log("getOAID", new Object[]{"isSupported", isSupported});
        if (!isSupported)
            return null;
        return OaidHelper.getOaid(context, OaidHelper.defaultOption);
    }

    public OaidProvider(int ignored) {
    }
}
