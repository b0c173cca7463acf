/*
 * Picks the gateway host from the current environment: only ONLINE (code 0) gets HOST, while PRE
 * (1) and every other environment (2) get PRE_HOST.
 */
package unnamed;

public class BaxiaHostConfig {
    public static final String HOST = "gateway.example";
    public static final String PRE_HOST = "staging.gateway.example";
   
    public static String getHost() {
        return getEnvironment() == 0 ? HOST : PRE_HOST;
    }

    public static int getEnvironment() {
        return  EnvironmentType.CURRENT == EnvironmentType.ONLINE? 0 : (EnvironmentType.CURRENT == EnvironmentType.PRE ? 1 : 2);

    }
}
