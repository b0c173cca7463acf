package owt.base.statistics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.webrtc.mozi.SignalStatistics;
import org.webrtc.mozi.StatsContent;
import org.webrtc.mozi.WebRTCStatistics;

/**
 * The room-level statistics records: the tracked events' records, gathered until the
 * statistics hub polls them for the room's log item, and the engine's statistics modules the room
 * reports (module to index; "shared" for the modules of the whole engine).
 */
public class StatsContentManager {
    private final WebRTCStatistics webRtcStatistics;
    private final Map<String, String> webrtcStatsModules = new ConcurrentHashMap<>();
    private final List<StatsContent> contents = new ArrayList<>();
    private volatile SignalStatistics signalStatistics;

    public StatsContentManager(WebRTCStatistics webRtcStatistics) {
        this.webRtcStatistics = webRtcStatistics;
    }

    public void registerWebRtcStatsModule(String module, String index) {
        webrtcStatsModules.put(module, index);
    }

    public void setSignalStatistics(SignalStatistics statistics) {
        this.signalStatistics = statistics;
    }

    public void addStatsContent(StatsContent content) {
        if (content == null) {
            return;
        }
        synchronized (contents) {
            contents.add(content);
        }
    }

    /** The records gathered since the last poll (a new list the caller may add to). */
    public List<StatsContent> pollStatsContents() {
        synchronized (contents) {
            List<StatsContent> polled = new ArrayList<>(contents);
            contents.clear();
            return polled;
        }
    }
}
