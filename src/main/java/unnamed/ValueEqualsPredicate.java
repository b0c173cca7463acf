/*
 * Tests whether an object, cast to ModelMatcher.ModelItem, equals the stored item va.
 */
package unnamed;

public final class ValueEqualsPredicate implements nf9 {
    public final ModelMatcher.ModelItem va;

    public ValueEqualsPredicate(ModelMatcher.ModelItem va) {
        this.va = va;
    }

    @Override
    public final boolean apply(Object o) {
        return ((ModelMatcher.ModelItem)o).equals(this.va);
    }
}
