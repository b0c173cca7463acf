package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/** One row of the export options sheet (MinutesExportOptionsDialogHelper): its icon, label and what a tap does. */
public final class ExportOption {
    @DrawableRes
    public final int iconRes;
    @StringRes
    public final int label;
    @NotNull
    public final Function0<Unit> action;

    public ExportOption(@DrawableRes int iconRes, @StringRes int label, @NotNull Function0<Unit> action) {
        this.iconRes = iconRes;
        this.label = label;
        this.action = action;
    }
}
