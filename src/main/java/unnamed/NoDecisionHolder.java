package unnamed;

public final class NoDecisionHolder {
    /**
     * A single shared instance, so callers test for it by reference.
     */
    @wu5
    @ye8
    public static final Object NO_DECISION_SENTINEL = new nzb("NO_DECISION");
}
