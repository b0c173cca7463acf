/*
 * Predicate that casts its argument to an InfoVersion and tests whether its infoId is a key of the
 * held map; any other argument type throws ClassCastException.
 */
package unnamed;

import java.util.Map;
import java.util.function.Predicate;

public final class KeyPresentPredicate implements Predicate {
    public final Map map;

    public KeyPresentPredicate(Map map) {
        this.map = map;
    }

    @Override
    public final boolean test(Object object) {
        return map.containsKey(((SimpleConferenceInfoProtector.InfoVersion) object).infoId);
    }
}
