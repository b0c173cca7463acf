/*
 * Predicate that rejects every object it is given; neither constructor stores anything.
 */
package unnamed;

public final class ComponentFilter implements java.util.function.Predicate {

    public ComponentFilter() {
    }

    // 不接受任何组件
    @Override
    public final boolean test(Object componentName) {

        return false;
    }

    public ComponentFilter(int i) {
    }
}
