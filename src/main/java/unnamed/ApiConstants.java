/*
 * Shared constants: a 300000 ms (five-minute) timeout and the API version string "1".
 */
package unnamed;

/**
 * 常量
 */
public class ApiConstants {

    public static final int TIMEOUT_MS = 300000;

    public static final String API_VERSION = "1";

}
