/*
 * Lazily opens the private "deviceevaluator" SharedPreferences and caches it, with one shared
 * Editor, in static fields; AppContextHolder.context must be set before the first call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceEvaluatorPrefs {
    public static SharedPreferences.Editor editor;
    public static SharedPreferences prefs;

    /**
     * Returns the same Editor to every caller, so edits from different callers collect in one
     * pending batch until one of them commits or applies.
     */
    public static SharedPreferences.Editor getEditor() {
        ensureEditor();
        return editor;
    }

    public static SharedPreferences getPrefs() {
        ensurePrefs();
        return prefs;
    }

    public static void ensureEditor() {
        if (editor == null) {
            // The editor comes from the preferences object, so that must exist first.
            ensurePrefs();
            editor = prefs.edit();
        }
    }

    public static void ensurePrefs() {
        if (prefs == null) {
            prefs = AppContextHolder.context.getSharedPreferences("deviceevaluator", Context.MODE_PRIVATE);
        }
    }
}
