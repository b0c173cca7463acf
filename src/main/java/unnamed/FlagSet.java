package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.RestrictTo;

/** Records bit flags per name */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class FlagSet {
    /**
     * The flags recorded so far, keyed by name
     */
    @NotNull
    public final Map<String, Integer> flags = new HashMap<>();

    /**
     * Adds these flags for a name
     *
     * @param name     The name to record the flags for
     * @param bitFlags The flags to add
     * @return true if none of the given flags were already recorded for this name
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public boolean addFlags(@NotNull String name, int bitFlags) {
        Intrinsics.checkNotNullParameter(name, "name");
        Integer current = flags.get(name);
        int currentFlags = current != null ? current : 0;
        // Returns false if any given bit was already set, even when other bits are new; all bits
        // are merged either way. For example, stored 0b011 plus 0b110 returns false and stores
        // 0b111. Passing 0 always returns true and still creates the entry.
        boolean exists = (currentFlags & bitFlags) != 0;
        flags.put(name, bitFlags | currentFlags);
        return !exists;
    }
}
