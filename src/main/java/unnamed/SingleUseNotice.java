/*
 * Hands out the wrapped notice once: the first takeNotice call returns it and every later call
 * returns null. Synchronization prevents two threads from both receiving it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SingleUseNotice {
    @NotNull
    public final Notice notice;
    public boolean consumed;

    public SingleUseNotice(@NotNull Notice notice) {
        Intrinsics.checkNotNullParameter(notice, "notice");
        this.notice = notice;
    }

    @Nullable
    public final synchronized Notice takeNotice() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return notice;
    }
}
