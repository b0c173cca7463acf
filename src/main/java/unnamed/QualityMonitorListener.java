/*
 * Session listener used when ConfHelper.isSubtitleEnabled is true. It records every MCS event in
 * the service's monitor, sends quality statistics to notifyStats, turns uplink quality reports
 * into LevelUpdateTask posts, and attaches a StreamObserver to each camera stream.
 */
package unnamed;

import org.json.JSONObject;
import org.webrtc.mozi.McsEvent;

import owt.base.McsCode;

public class QualityMonitorListener extends SessionListenerAdapter {

    public final NetworkQualityService service;

    public QualityMonitorListener(NetworkQualityService service) {
        this.service = service;
    }

    @Override
    public void onRemoteStreamAdded(final RemoteStream2 stream) {
        if (!StringUtils9.isEqual(stream.getType(), "camera")) {
            return;
        }
        // The cast requires every camera stream arriving here to be a StreamSessionAdapter; any
        // other type throws ClassCastException.
        StreamSessionAdapter rss = (StreamSessionAdapter) stream;
        rss.getMediaStream().addObserver(new StreamObserver(this, stream));
    }

    @Override
    public void onMcsEvent(McsEvent mcsEvent) {
        if (mcsEvent == null) return;
        service.monitor.record(mcsEvent);
        if (mcsEvent.getCode() == McsCode.kMcsQualityMonitorStatistics.getCode()) {
            service.notifyStats(mcsEvent.getAttr());
        }
        if (mcsEvent.getCode() == McsCode.kMcsNetworkUplinkQualityReport.getCode()) {
            JSONObject attr = MapUtils2.parseObject(mcsEvent.getAttr());
            // An unparsable attr is ignored, and a missing network_up_quality reads as 0 before it
            // is mapped.
            if (attr != null) {
                ConnectionQuality currentLevel =
                        QualityMapper.fromNetworkQuality(ConnectionQuality.fromValue(attr.optInt("network_up_quality")));
                MainThread.post(
                    new LevelUpdateTask(this, currentLevel));
            }
        }
    }
}
