package unnamed;

import java.util.HashSet;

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
}
