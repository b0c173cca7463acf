package unnamed;

import kotlin.text.StringsKt;

/**
 * The detail page's check of a minutes' policy id (PortalTaskModel.policyId).
 * A minutes with no policy attached may be played, exported and subtitled; one that carries a
 * policy id is restricted by that policy, and the page refuses those actions.
 */
public final class PolicyChecker {
    public static final PolicyChecker INSTANCE = new PolicyChecker();

    private PolicyChecker() {
    }

    public final boolean isAllowed(String policyId) {
        return policyId == null || StringsKt.isBlank(policyId);
    }
}
