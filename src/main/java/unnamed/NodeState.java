/*
 * Mutable holder of position, range, flag and child-node state, with plain getters for a few
 * fields.
 */
package unnamed;

import androidx.annotation.ColorRes;

import java.util.ArrayList;
import java.util.List;

public class NodeState {
    public static final int NONE = 0;
    /**
     * Matches the initial value of index, so -1 there means no index has been assigned.
     */
    public static final int UNSET = -1;
    @ColorRes
    public int count;
    public int depth;
    public boolean done;
    public int end;
    public int flags;
    @ColorRes
    public int[] indices = null;
    public int marker;
    public int start;
    public Node current;
    public int index = -1;
    public int column = 0;
    public int row = 0;

    /**
     * The list instance is fixed, but its contents are freely mutated by callers.
     */
    public final List<Node> children = new ArrayList<>();

    public int getEnd() {
        return this.end;
    }

    public int getRow() {
        return this.row;
    }

    public int getColumn() {
        return this.column;
    }

    public int getStart() {
        return this.start;
    }
}
