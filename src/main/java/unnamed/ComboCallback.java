/*
 * A type that is both a Lottie KeyPathElement and a TreeNode, adding nothing else.
 */
package unnamed;

import com.airbnb.lottie.model.KeyPathElement;

public interface ComboCallback extends KeyPathElement, TreeNode {
}
