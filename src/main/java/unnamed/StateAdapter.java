/*
 * Adapts a StateMachine.State to StateCondition. isMet passes the wrapped state to
 * StateMachine.State.check each time it is called.
 */
package unnamed;

public final class StateAdapter implements StateCondition {
    public final StateMachine.State delegate;

    public StateAdapter(StateMachine.State state) {
        this.delegate = state;
    }

    public static StateCondition wrap(StateMachine.State state) {
        return new StateAdapter(state);
    }

    @Override
    public boolean isMet() {
        return StateMachine.State.check(this.delegate);
    }
}
