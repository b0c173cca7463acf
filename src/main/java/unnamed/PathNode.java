/*
 * Immutable node linked from a child back to the root, holding its parent, source, key and depth.
 * toString walks the parents to render a path.
 */
package unnamed;

/**
 * PathNode是一种通用的树状节点类。 它被用于构建从根元素到一个特定位置的路径。
 *
 */
public class PathNode {
    public final PathNode parent;
    public final Object source;
    public final Object key;
    public final int depth;

    public PathNode(PathNode parent, Object source, Object key, int depth) {
        this.parent = parent;
        this.source = source;
        this.key = key;
        this.depth = depth;
    }

    @Override
    public String toString() {
        if (parent == null) {
            return "$";
        }

        // Integer keys render as brackets and other keys as dotted names. For example, root, then
        // key "items", then key 2 prints $.items[2].
        if (key instanceof Integer) {
            return parent.toString() + "[" + key + "]";
        } else {
            return parent.toString() + "." + key;
        }
    }
}
