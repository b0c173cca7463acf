/*
 * Treats a null code and 200 as success; any other value fails.
 */
package unnamed;

public class ResponseCodes {
    public static boolean isOkCode(Integer num) {
        return num == null || num.intValue() == 200;
    }
}
