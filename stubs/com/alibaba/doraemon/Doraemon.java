/*
 * Stand-in for the Alibaba Doraemon SDK facade, which no registry serves: the process and context
 * queries that the app makes of it, answered from Android itself.
 */
package com.alibaba.doraemon;

import android.app.Application;
import android.content.Context;

public final class Doraemon {
    private static volatile Context sContext;

    private Doraemon() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }

    /** The main process is the one whose name carries no ":suffix". */
    public static boolean isMainProcess() {
        String name = getCurrentProcessName();
        return name == null || name.indexOf(':') < 0;
    }

    // --- part network: artifacts by name ("LIFECYCLE" ...), registered by the parts that provide them ---
    private static final java.util.Map<String, Object> sArtifacts = new java.util.concurrent.ConcurrentHashMap<>();

    public static void registerArtifact(String name, Object artifact) {
        sArtifacts.put(name, artifact);
    }

    public static Object getArtifact(String name) {
        return name == null ? null : sArtifacts.get(name);
    }
    // --- end part network ---
}
