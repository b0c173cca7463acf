/*
 * Concatenates base message, flag and error message; for example "env=", true and ": x" give
 * "env=true: x".
 */
package unnamed;

public final class StringConcat3 {
    public static StringBuilder concatWithFlag(String baseMessage, boolean isSdkEnv, String errorMessage) {
        return new StringBuilder(baseMessage)
                .append(isSdkEnv)
                .append(errorMessage);
    }
}
