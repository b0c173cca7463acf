package unnamed;

/**
 * The conference's own stream id for a conference id (MoziClient skips that stream when it lists
 * the room's streams): the conference's stream carries the conference id.
 */
public final class ConfIdHelper {
    private ConfIdHelper() {
    }

    public static String toSelfId(String confId) {
        return confId;
    }
}
