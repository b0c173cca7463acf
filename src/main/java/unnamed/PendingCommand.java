/*
 * Holds a State and a State.Helper with a growing argument list and an optional GroupNode
 * callback; addArgs appends in the given order and returns the same instance so calls can be
 * chained.
 */
package unnamed;

import androidx.constraintlayout.core.state.State;
import java.util.ArrayList;

public class PendingCommand {
    public final State request;
    public final State.Helper type;
    public ArrayList<Object> args = new ArrayList<>();
    public GroupNode callback;

    public PendingCommand(State request, State.Helper type) {
        this.request = request;
        this.type = type;
    }

    public PendingCommand addArgs(Object... args) {
        for (Object obj : args) this.args.add(obj);
        return this;
    }

    public void recycle() {
    }

    public GroupNode getCallback() {
        return callback;
    }

    public State.Helper getType() {
        return type;
    }

    public void setCallback(GroupNode callback) {
        this.callback = callback;
    }

}
