/*
 * Interns one BizUnit per non-empty name in the static INSTANCES map. As an EventListener, it adds
 * a biz-unit-to header carrying that name to the event's session.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import androidx.annotation.NonNull;

public class BizUnit implements EventListener {

    public final String name;
    public static Map<String, BizUnit> INSTANCES = new HashMap<>();

    public BizUnit(@NonNull String unitName) {
        this.name = unitName;
    }

    /**
     * Synchronized on the class, so two callers passing the same name get the same unit; a null or
     * empty name gives null.
     */
    public synchronized static BizUnit of(String bizName) {
        if (TextUtils.isEmpty(bizName)) {
            return null;
        }
        BizUnit unit = INSTANCES.get(bizName);
        if (unit == null) {
            unit = new BizUnit(bizName);
            INSTANCES.put(bizName, unit);
        }
        return unit;
    }

    @Override
    public void onEvent(SessionStore sessionStore) {
        sessionStore.getSession().addHeader("biz-unit-to", name);
    }
}
