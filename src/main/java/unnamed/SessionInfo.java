/*
 * Reads the session id and token from the module dependency held by AppContextHolder2; with none
 * set, the id falls back to an empty string while the token falls back to null.
 */
package unnamed;

public final class SessionInfo {
    public static String getSessionId() {
        IotModuleDependency dependency = AppContextHolder2.moduleDependency;
        if (dependency == null) {
            return "";
        } else {
            return dependency.sessionInfo.getSessionId();
        }
    }

    public static String getSessionToken() {
        IotModuleDependency dependency = AppContextHolder2.moduleDependency;
        if (dependency == null) {
            return null;
        } else {
            return dependency.sessionInfo.getSessionToken();
        }
    }
}
