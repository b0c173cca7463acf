/*
 * Makes a mode row read to accessibility services as a checkable radio button whose checked state
 * mirrors the visibility of its check icon.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nMinutesGenerateDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesGenerateDialog.kt\ncom/obtaren/qwnote/saas/detail/MinutesGenerateDialog$buildModeRow$3\n+ 2 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,692:1\n254#2:693\n*S KotlinDebug\n*F\n+ 1 MinutesGenerateDialog.kt\ncom/obtaren/qwnote/saas/detail/MinutesGenerateDialog$buildModeRow$3\n*L\n212#1:693\n*E\n")
public final class ModeRowAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final ImageView checkView;

    public ModeRowAccessibilityDelegate(ImageView view) {
        super();
        this.checkView = view;
    }

    // Announces the mode row as a radio button whose state follows the check icon.
    @Override
    public void onInitializeAccessibilityNodeInfo(@NotNull View host, @NotNull AccessibilityNodeInfoCompat info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName("android.widget.RadioButton");
        info.setCheckable(true);
        // Read on every node refresh, so it follows the icon's visibility as refreshState changes
        // it; INVISIBLE counts as unchecked.
        info.setChecked(this.checkView.getVisibility() == View.VISIBLE);
    }
}
