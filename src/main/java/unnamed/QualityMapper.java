package unnamed;

import owt.base.RemoteStream;

/**
 * A conference member's network quality from what the media engine reports (NetworkQualityService):
 * the uplink quality report's level as it is, and a remote stream's receiving state (received:
 * good, stopped: broken).
 */
public final class QualityMapper {
    private QualityMapper() {
    }

    public static ConnectionQuality fromNetworkQuality(ConnectionQuality level) {
        return level == null ? ConnectionQuality.Unknown : level;
    }

    public static ConnectionQuality fromReceivingState(RemoteStream.ReceivingState state) {
        if (state == null) {
            return ConnectionQuality.Unknown;
        }
        return state == RemoteStream.ReceivingState.RECEIVING ? ConnectionQuality.Good : ConnectionQuality.Broken;
    }
}
