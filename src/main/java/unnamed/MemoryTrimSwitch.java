package unnamed;

import com.alibaba.doraemon.DoraemonSwitch;

/**
 * Whether DDApplication posts background work when the system reports low memory or asks to trim
 * it: the feature "memory_trim" of section "application" from the Doraemon switch provider, off
 * when no provider is set.
 */
public final class MemoryTrimSwitch {
    private MemoryTrimSwitch() {
    }

    public static boolean isEnabled() {
        return DoraemonSwitch.isFeatureOpen("application", "memory_trim", false);
    }
}
