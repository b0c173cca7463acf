package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what happens to a permission request (asked, rationale shown, granted, denied, never ask
 * again) with the page that asked, through CommonService's reporting.
 */
public final class PermissionEventReporter {
    public enum Event {
        requestPermissions, showRation, grant, onDenied, onNeverAsk
    }

    private PermissionEventReporter() {
    }

    public static void report(Object page, String[] permissions, Event event) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page == null ? "" : page.getClass().getName());
        params.put(PermissionConstants.KEY_PERMISSIONS, ArrayUtils.join(permissions));
        params.put("event", event.name());
        CommonService.getInstance().getDelegate().reportParams(params);
    }
}
