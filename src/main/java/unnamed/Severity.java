/*
 * Two severity levels, each tied to the drawable resource id that getResId returns.
 */
package unnamed;

import androidx.annotation.DrawableRes;

public enum Severity {
    SUCCESS(ResourceIds16.DrawableIds3.severity_success),
    DANGER(ResourceIds16.DrawableIds3.severity_danger);

    public final int getResId() {
        return this.resId;
    }

    public final int resId;

    private Severity(@DrawableRes int resId) {
        this.resId = resId;
    }
}
