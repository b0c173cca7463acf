/*
 * Returns true only when both flags are true and state is 2 or 3.
 */
package unnamed;

public final class SessionStates {
    public static final boolean isEligibleState(boolean condition, boolean otherCondition, int state) {
        return condition && otherCondition && (state == 2 || state == 3);
    }
}
