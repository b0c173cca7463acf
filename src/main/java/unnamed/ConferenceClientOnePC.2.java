package unnamed;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.webrtc.mozi.OnePCConfig;
import owt.base.LocalStream;
import owt.base.MediaCodecs;
import owt.base.OwtSessionConfig;
import owt.base.RemoteStream;
import owt.base.VideoEncodingParameters;
import owt.base.log.OwtLog;

public class ConferenceClientOnePC extends ConferenceClient3 {
    public boolean batchPublishEnabled = true;
    public PeerChannel uplinkChannel;
    public final Map<String, PublishSession> publishedStreams = new ConcurrentHashMap<>();

    public final String channelId = UUID.randomUUID().toString();

    public boolean connected = false;

    public final String clientId = UUID.randomUUID().toString();

    public int pendingCount = 0;

    public long batchPublishTimeout;

    public final void initUplinkPcChannel(LocalStream stream, TrackConfig trackConfig, String initialVideo) {
        OwtLog.i("OWT", "initUplinkPCChannel.");
        ThreadGuard.checkValidWorkThread();
        // An empty video config gets the default publish codec, if one is configured
        if (trackConfig != null && trackConfig.videoParameters != null && trackConfig.videoParameters.isEmpty()) {
            OnePCConfig pc = Settings2.getOnePCConfig();
            if (pc.getDefaultPubVideoCodec() != null) {
                final MediaCodecs.VideoCodec codec = MediaCodecs.VideoCodec.get(pc.getDefaultPubVideoCodec());
                // An unrecognised codec name maps to INVALID and is skipped, leaving the video
                // list empty.
                if (codec != MediaCodecs.VideoCodec.INVALID) {
                    VideoEncodingParameters par = new VideoEncodingParameters(codec);
                    // This adds to the caller's own list, so the default codec stays in
                    // trackConfig afterwards.
                    trackConfig.videoParameters.add(par);
                    OwtLog.w("OWT", "Adding default codec for empty video config: " + pc.getDefaultPubVideoCodec());
                }
            }
        }

        // trackConfig must not be null here, since this line dereferences it even though the check
        // above allows null.
        batchPublishTimeout = trackConfig.timeoutMs;
        uplinkChannel = createPeerConnectionChannel(channelId, false, false, true);
        uplinkChannel.setTranscodingEnabled(isTranscodingEnabled());
        uplinkChannel.setFailoverBitrateSetting(sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_ONEPC_FAILOVER_BITRATE_SETTING));
        // The ready callback is posted onto the SDK thread, so onUplinkReady runs there whatever
        // thread the channel calls back on.
        uplinkChannel.initialize(trackConfig, new Runnable() {
            @Override
            public void run() {
                runOnSdkThread(new Runnable() {
                    @Override
                    public void run() {
                        onUplinkReady();
                    }
                });
            }
        }, compositeStreamFactory, publishedStreams);
        startCollate(true);
    }

    @Override
    public List<String> collectStreamOrigins() {
        if (!batchPublishEnabled) {
            return super.collectStreamOrigins();
        }

        ArrayList<String> result = new ArrayList<>();
        if (downlinkChannel != null && roomInfo != null) {
            ArrayList<String> targetStreams = downlinkChannel.getRemoteStreamIds();
            for(String streamId : targetStreams) {
                RemoteStream stream = roomInfo.findRemoteStream(streamId);
                // Mcu streams are left out, and each non-empty origin is added only once.
                if (stream != null && !(stream instanceof McuStream)) {
                    String o = stream.origin();
                    if (!TextUtils.isEmpty(o) && !result.contains(o)) {
                        result.add(stream.origin());
                    }
                }
            }
        }
        // This still runs with an empty list when there is no downlink channel or room info.
        addStreamOrigins(result);
        return result;
    }

    public PeerChannel downlinkChannel;
}
