/*
 * Process-wide switch for the server environment, ONLINE by default. setCurrent changes what each
 * is-check reports, and isNonProduction is true for PRE_SANDBOX or SANDBOX.
 */
package unnamed;

public class ServerConfig {
    public static Environment2 current = Environment2.ONLINE;

    public static Environment2 getCurrent() {
        return current;
    }

    public static boolean isSandbox() {
        return current == Environment2.SANDBOX;
    }

    public static boolean isPreSandbox() {
        return current == Environment2.PRE_SANDBOX;
    }

    public static boolean isNonProduction() {
        return isPreSandbox() || isSandbox();
    }

    public static void setCurrent(Environment2 environment) {
        current = environment;
    }

    public static enum Environment2 {
        ONLINE,
        PRE_SANDBOX,
        SANDBOX;
    }
}
