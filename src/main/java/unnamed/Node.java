package unnamed;

/**
 * One node of a NodeState's tree.
 */
public class Node {
}
