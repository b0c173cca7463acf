package unnamed;


import android.content.Context;
import owt.base.OWTContext;
import owt.base.OwtSessionConfig;

/**
 * Conference client that publishes over one uplink PeerChannel and receives over one downlink
 * PeerChannel. Publish and unpublish requests go out in batches and are settled from per-track
 * server acks.
 */
public class ConferenceClientOnePC extends UplinkTrackPublisher {
    // The one-PeerConnection client is one class split in two; its members stand in
    // UplinkTrackPublisher.
    public ConferenceClientOnePC(Context context, OwtSessionConfig configuration,
            SecureClientConfiguration secureConfiguration, OWTContext sdkContext) {
        super(context, configuration, secureConfiguration, sdkContext);
    }
}
