package unnamed;

import android.view.View;
import org.jetbrains.annotations.NotNull;

public final class RadioAccessibilityDelegate extends q6 {
    @Override
    public void g(@NotNull View host, @NotNull y7 info) {
        // let the original delegate fill in the node first, then report the row as a radio button
        a_4.onInitializeAccessibilityNodeInfo(host, info.q2());
        info.j1("android.widget.RadioButton");
        info.h1(true);
        // The value passed here is the selected flag that refreshRows sets on each row.
        info.i1(host.isSelected());
    }
}
