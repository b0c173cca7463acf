package unnamed;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetUtils {
    /**
     * Adds the strings in order; a duplicate is stored once, following HashSet rules.
     */
    public static void addFourStrings(HashSet set, String str1, String str2, String str3, String str4) {
        set.add(str1);
        set.add(str2);
        set.add(str3);
        set.add(str4);
    }

    /** A new set with the elements of both (SetUnionOperator's reduction); neither is changed. */
    public static Set union(Set first, Set second) {
        Set result = new LinkedHashSet(first);
        result.addAll(second);
        return result;
    }
}
