/*
 * Guava predicate that delegates to ModelMatcher.matches after casting the input, so input of
 * another type throws ClassCastException.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class OperationPredicate implements Predicate {

    public OperationPredicate() {}

    @Override
    public final boolean apply(Object input) {
        return ModelMatcher.matches((ModelMatcher.ItemData2) input);
    }

    public OperationPredicate(int i) {}

}
