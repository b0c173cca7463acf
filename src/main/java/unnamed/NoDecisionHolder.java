package unnamed;

import kotlin.jvm.JvmField;

public final class NoDecisionHolder {
    /**
     * A single shared instance, so callers test for it by reference.
     */
    @JvmField
    @ye8
    public static final Object NO_DECISION_SENTINEL = new nzb("NO_DECISION");
}
