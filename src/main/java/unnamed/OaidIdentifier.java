/*
 * Supplies a context label read through SettingsAccessor when its support check passes, after
 * logging the check; a null context or a failed check gives null.
 */
package unnamed;

import android.content.Context;

public class OaidIdentifier implements ContextLabelProvider{

    @Override
    public String getLabel(Context context) {
        if (context == null) {
            return null;
        }

        boolean isOAIDSupport = SettingsAccessor.isEnabled(context);
        DebugLogger.log("getOAID", "isSupported", isOAIDSupport);
        if (isOAIDSupport) {
            return SettingsAccessor.readPrimary(context);
        }
        return null;
    }
}
