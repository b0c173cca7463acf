/*
 * Abstract lookup of string and boolean values by group and key, each with a caller-supplied
 * default.
 */
package unnamed;

public abstract class StringResolver {
   public abstract String resolveString(String group, String key, String defaultValue);

   public abstract boolean resolveBoolean(String group, String key, boolean defaultValue);
}
