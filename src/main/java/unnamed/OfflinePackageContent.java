/*
 * Immutable value holding a list of origin strings and a resource count, with Kotlin data-class
 * style equality, hashing, copying and text form. copyWithDefaults takes a bitmask: each flagged
 * argument is replaced by this instance's current value before copy builds the new object.
 * getOriginList and getResourceTotal return the same fields as getOrigins and getResourceCount.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OfflinePackageContent {

    @NotNull
    public final List<String> origins;
    public final int resourceCount;

    public OfflinePackageContent(@NotNull List<String> origins, int resourceCount) {
        // Throws at once if origins is null, so every instance holds a non-null list; the list
        // reference is stored as passed.
        Intrinsics.checkNotNullParameter(origins, "origins");
        this.origins = origins;
        this.resourceCount = resourceCount;
    }

    // Bit 0 of the mask keeps the current origins, bit 1 the current resource count.
    public static OfflinePackageContent copyWithDefaults(
        OfflinePackageContent offlinePackageContent,
        List list,
        int i,
        int mask,
        Object obj
    ) {
        if ((mask & 1) != 0) {
            list = offlinePackageContent.getOriginList();
        }
        if ((mask & 2) != 0) {
            i = offlinePackageContent.getResourceTotal();
        }
        // For example, mask 2 with list L and i 5 keeps L but takes the count from the existing
        // instance; mask 3 reproduces an equal copy.
        return offlinePackageContent.copy(list, i);
    }

    @NotNull
    public final List<String> getOrigins() {
        return origins;
    }

    public final int getResourceCount() {
        return resourceCount;
    }

    @NotNull
    public final OfflinePackageContent copy(@NotNull List<String> list, int i) {
        Intrinsics.checkNotNullParameter(list, "origins");
        return new OfflinePackageContent(list, i);
    }

    @NotNull
    public final List<String> getOriginList() {
        return this.origins;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfflinePackageContent)) {
            return false;
        }
		OfflinePackageContent content = (OfflinePackageContent) obj;
        if (!Intrinsics.areEqual(this.origins, content.origins)) {
            return false;
        }
        return this.resourceCount == content.resourceCount;
    }

    public final int getResourceTotal() {
        return this.resourceCount;
    }

    public int hashCode() {
        // Origins hash times 31 plus the count's hash, so equal objects under equals, which
        // compares both fields, hash alike.
        int iHashCode = this.origins.hashCode() * 31;
        return Integer.hashCode(this.resourceCount) + iHashCode;
    }

    @NotNull
    public String toString() {
        return StringBuilders.finish(
            new StringBuilder("H5OfflinePackageContent(origins=").append(this.origins).append(", resourceCount="), this.resourceCount, ')');
    }
}
