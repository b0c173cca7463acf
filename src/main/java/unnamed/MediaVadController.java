package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Mozi client's media VAD component (MoziClient registers it, VoiceActiveDetector
 * looks it up as its delegate): it keeps the state listeners that hear the lists of speaking
 * stream ids. Only its callers' members are here; nothing in the tree hands it a list yet.
 */
public class MediaVadController extends BaseComponent {
    public final List<ResultCallback10> stateListeners = new CopyOnWriteArrayList<>();

    public void addStateListener(ResultCallback10 listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(ResultCallback10 listener) {
        stateListeners.remove(listener);
    }
}
