/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.app;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's app-state hub: commands from the host (app exit, foreground, navigation, scene), the
 * last locations, and listeners of the state actions (1 foreground, 2 navigation, 4 scene).
 */
public final class MessageCenter {
    private static final List<MessageCenterListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile boolean foreground = true;
    private static volatile boolean navi;
    private static volatile int scene;
    private static volatile int iod;
    private static volatile Object lastLocation;
    private static volatile Object lastLocationGnss;
    private static volatile Object lastLocationMatch;

    private MessageCenter() {
    }

    public static void addStatListener(MessageCenterListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeStatListener(MessageCenterListener listener) {
        LISTENERS.remove(listener);
    }

    private static void notify(int action) {
        for (MessageCenterListener l : LISTENERS) {
            if ((l.getAction() & action) != 0) {
                l.onChange(action);
            }
        }
    }

    /** A command of the host: cmdappstatus (arg1 1 = background), cmdnavi, loc_scene, cmdappexit. */
    public static void sendCommand(String cmd, int arg1, int arg2, Object obj) {
        if ("cmdappstatus".equals(cmd)) {
            foreground = arg1 == 0;
            notify(1);
        } else if ("cmdnavi".equals(cmd)) {
            navi = arg1 == 1;
            notify(2);
        } else if ("loc_scene".equals(cmd)) {
            scene = arg1;
            notify(4);
        } else if ("cmdappexit".equals(cmd)) {
            foreground = false;
            notify(1);
        }
    }

    public static boolean onForeground() {
        return foreground;
    }

    public static boolean onNavi() {
        return navi;
    }

    public static int getScene() {
        return scene;
    }

    /** Whether the scene (a number, or a comma-separated list of them) names the current scene. */
    public static boolean matchTargetScene(String targetScene) {
        if (targetScene == null || targetScene.isEmpty()) {
            return false;
        }
        for (String part : targetScene.split(",")) {
            if (part.trim().equals(String.valueOf(scene))) {
                return true;
            }
        }
        return false;
    }

    /** The coarse-location state the native core last reported. */
    public static int getIod() {
        return iod;
    }

    public static void setLastLocation(Object location) {
        lastLocation = location;
    }

    public static void setLastLocationGnss(Object location) {
        lastLocationGnss = location;
    }

    public static void setLastLocationMatch(Object point) {
        lastLocationMatch = point;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getLastLocationMatch() {
        return (T) lastLocationMatch;
    }
}
