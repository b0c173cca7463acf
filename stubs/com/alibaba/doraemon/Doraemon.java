/*
 * Stand-in for the Alibaba Doraemon SDK facade, which no registry serves: the process and context
 * queries that the app makes of it, answered from Android itself, the running mode, and the
 * artifacts (named services) that the code looks up by name. An artifact is made on first
 * request from the class that the SDK names for it, when that class is in the build (a static getInstance(), a constructor taking the Context, or a no-argument one).
 */
package com.alibaba.doraemon;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Doraemon {
    public static final int MODE_DEBUG = 1;
    public static final int MODE_GRAY = 2;
    public static final int MODE_RELEASE = 4;

    /** Supplies the user agent that usability reports carry. */
    public interface UserAgentFetcher {
        String getUserAgent();
    }

    private static volatile Context sContext;
    private static volatile int sRunningMode = MODE_RELEASE;

    private static final Map<String, Object> sArtifacts = new ConcurrentHashMap<String, Object>();
    /** Artifacts made anew for each request (each caller configures its own). */
    private static final java.util.Set<String> sPerRequest = new java.util.HashSet<String>(java.util.Arrays.asList("THREAD"));
    /** The implementing classes of the artifacts the code asks for. */
    private static final Map<String, String> sArtifactClasses = new HashMap<String, String>();

    static {
        sArtifactClasses.put("STATISTICS", "com.alibaba.doraemon.statistics.LogStatistics");
        sArtifactClasses.put("THREAD", "com.alibaba.doraemon.threadpool.Thread");
        sArtifactClasses.put("NAVIGATOR", "com.alibaba.doraemon.navigator.Navigator");
        sArtifactClasses.put("AUDIOCACHE", "com.alibaba.doraemon.impl.cache.CacheImpl");
        sArtifactClasses.put("AVATARCACHE", "com.alibaba.doraemon.impl.cache.AvatarCacheImpl");
        sArtifactClasses.put("AUDIO", "com.alibaba.doraemon.impl.audio.AudioMagicianImpl");
        sArtifactClasses.put("FULL_FLOW_STATISTICS", "com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager");
        sArtifactClasses.put("TRACE", "com.alibaba.doraemon.trace.TraceLog");
        sArtifactClasses.put("TRACE2", "com.alibaba.doraemon.trace.TraceLog");
        sArtifactClasses.put("LIFECYCLE", "com.alibaba.doraemon.lifecycle.LifecycleMonitor");
    }

    private Doraemon() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    /** The running application (as Android reports it), else the context given to init. */
    public static Context getContext() {
        Context current = currentApplication();
        return current != null ? current : sContext;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }

    /** The main process is the one whose name carries no ":suffix". */
    public static boolean isMainProcess() {
        String name = getCurrentProcessName();
        return name == null || name.indexOf(':') < 0;
    }

    public static int getRunningMode() {
        return sRunningMode;
    }

    public static void setRunningMode(int runningMode) {
        sRunningMode = runningMode;
    }

    public static boolean isDebugMode() {
        return sRunningMode == MODE_DEBUG;
    }

    /** No host sets a user agent fetcher here. */
    public static UserAgentFetcher getUserAgentFetcher() {
        return null;
    }

    /** No host sets a permission checker here. */
    public static IPermissionChecker getPermissionChecker() {
        return null;
    }

    /** The artifact of that name, made once (THREAD: each time); null when nothing in the build provides it. */
    public static Object getArtifact(String name) {
        if (sPerRequest.contains(name)) {
            return instantiate(sArtifactClasses.get(name));
        }
        Object artifact = sArtifacts.get(name);
        if (artifact != null) {
            return artifact;
        }
        synchronized (sArtifacts) {
            artifact = sArtifacts.get(name);
            if (artifact == null) {
                artifact = instantiate(sArtifactClasses.get(name));
                if (artifact != null) {
                    sArtifacts.put(name, artifact);
                }
            }
        }
        return artifact;
    }

    private static Object instantiate(String className) {
        if (className == null) {
            return null;
        }
        try {
            Class<?> type = Class.forName(className);
            if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
                return null;
            }
            try {
                Method getInstance = type.getMethod("getInstance");
                if (Modifier.isStatic(getInstance.getModifiers())) {
                    return getInstance.invoke(null);
                }
            } catch (NoSuchMethodException ignored) {
                // Made by its constructor below.
            }
            try {
                return type.getConstructor(Context.class).newInstance(getContext());
            } catch (NoSuchMethodException ignored) {
                // Made by its no-argument constructor below.
            }
            return type.getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make artifact " + className, e);
        }
    }
}
