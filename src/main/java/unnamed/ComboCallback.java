package unnamed;

public interface ComboCallback extends BaseCallback, TreeNode {
}
