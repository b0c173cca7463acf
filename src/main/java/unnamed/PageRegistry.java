/*
 * Set of page ids kept in insertion order whose methods all synchronize on the instance, so the
 * check and insert in tryAddPage happen as one step.
 */
package unnamed;

import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PageRegistry {

    @NotNull
    public final LinkedHashSet<String> pageIds = new LinkedHashSet<>();

    public final synchronized void addPage(@NotNull String pageId) {
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        this.pageIds.add(pageId);
    }

    public final synchronized void removePage(@NotNull String pageId) {
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        this.pageIds.remove(pageId);
    }

    public final synchronized int count() {
        return this.pageIds.size();
    }

    /**
     * An id already present returns true even when the limit is reached. Otherwise the id is added
     * only while fewer than maxPages ids are held, so with maxPages 2 and two ids stored a new id
     * returns false, and with maxPages 0 or below every new id is refused.
     */
    public final synchronized boolean tryAddPage(@NotNull String pageId, int maxPages) {
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        if (this.pageIds.contains(pageId)) {
            return true;
        }
        if (this.pageIds.size() >= maxPages) {
            return false;
        }
        this.pageIds.add(pageId);
        return true;
    }
}
