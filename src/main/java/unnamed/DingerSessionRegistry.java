package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The connected recorder sessions by device id, for the backend's pushes about a recorder. */
public final class DingerSessionRegistry {
    public static final DingerSessionRegistry INSTANCE = new DingerSessionRegistry();

    public final ConcurrentHashMap<String, DingerSessionImpl> sessions = new ConcurrentHashMap<>();

    private DingerSessionRegistry() {
    }

    public void register(DingerSessionImpl session) {
        if (session.isBoundDevice()) {
            sessions.put(session.deviceId, session);
        }
    }

    public void unregister(DingerSessionImpl session) {
        sessions.remove(session.deviceId, session);
    }

    /** The connected session of the device (ids matched as DeviceIdentityMatcher does), or null. */
    public DingerSessionImpl getSession(String deviceId) {
        DingerSessionImpl exact = sessions.get(deviceId);
        if (exact != null) {
            return exact;
        }
        for (DingerSessionImpl session : sessions.values()) {
            if (DeviceIdentityMatcher.matches(session.deviceId, deviceId)) {
                return session;
            }
        }
        return null;
    }
}
