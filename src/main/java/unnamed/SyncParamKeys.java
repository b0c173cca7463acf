/*
 * Parameter-name string constants kept in one place; the class itself holds no state and has no
 * methods.
 */
package unnamed;

public class SyncParamKeys {

    public static final String AUDID_PARAM = "audid";
    public static final String UTDID_PARAM = "utdid";

    public static final String APP_KEY_PARAM = "appkey";
    public static final String APP_NAME_PARAM = "appName";

    public static final String FP_INFO_PARAM = "fp_info";
}
