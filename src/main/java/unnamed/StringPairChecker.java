/*
 * Tests two strings against each other, with a variant that also takes a required flag.
 */
package unnamed;

public interface StringPairChecker {

    boolean matches(String a, String b);

    boolean matchesOptionally(String a, String b, boolean required);
}
