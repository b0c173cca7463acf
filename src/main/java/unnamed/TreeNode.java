/*
 * Contract for a named node handed parent and child lists.
 */
package unnamed;

import java.util.List;

public interface TreeNode {
    void linkNodes(List<TreeNode> parents, List<TreeNode> children);
    String getName();
}
