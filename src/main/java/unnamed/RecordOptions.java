package unnamed;

import android.text.TextUtils;

/**
 * The record (or playout) device option the engine reports with its capture and playout events
 *: the event's attribute text names the option, which AudioEnergyControl reports and
 * may save as the preferred one (McsConfigUtils).
 */
public class RecordOptions {
    public final String option;

    public RecordOptions(String option) {
        this.option = option;
    }

    /** Null for an empty attribute. */
    public static RecordOptions parse(String attr) {
        return TextUtils.isEmpty(attr) ? null : new RecordOptions(attr.trim());
    }
}
