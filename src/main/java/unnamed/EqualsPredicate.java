/*
 * Guava predicate that matches items equal to a fixed target ModelItem.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class EqualsPredicate implements Predicate {

    public final Models.ModelItem target;

    public EqualsPredicate(Models.ModelItem modelItem) {
        this.target = modelItem;
    }

    @Override
    public final boolean apply(Object obj) {
        Models.ModelItem modelItem = this.target;
        // Calls equals on the candidate, so a null or non-ModelItem argument throws instead of
        // returning false.
        return ((Models.ModelItem) obj).equals(modelItem);
    }
}
