package unnamed;

/**
 * The long link's settings handed in by the host (LwpManager2.setConfig/getConfig). So far its
 * one reader is AppConfigUtils.getSimOperator2: a non-empty operator here overrides the SIM's.
 */
public class LwpConfig {
    public String simOperator;

    public String getSimOperator() {
        return simOperator;
    }
}
