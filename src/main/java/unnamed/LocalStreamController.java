/*
 * Bridges a P2pSession to source controllers. attach casts the holder to P2pSession, registers
 * itself as a listener, and seeds two BaseStreamProvider queues with the session's current local
 * and remote streams; later onLocalStream and onRemoteStream callbacks append to those same
 * queues. getSourceControllers matches a member against the holder's current and screen streams
 * and lazily builds one SourceController per side, bound to that side's queue. attach must run
 * before any getter or callback, because room and both queues stay null until then.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import owt.base.LocalStream;
import androidx.annotation.NonNull;

@LoadTiming(value = LoadTiming.Phase.WHEN_USE)
public class LocalStreamController extends BaseService implements SourceControllerProvider, P2pSession.SessionListener {

    public P2pSession room;

    public SourceController publishNode;
    public SourceController subscribeNode;

    public BaseStreamProvider publishQueue;
    public BaseStreamProvider subscribeQueue;


    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient holder) {
        this.context = context;
        this.holder = holder;
        // The cast throws ClassCastException if the holder passed in is not a P2pSession.
        room = (P2pSession) holder;
        room.addFilterListener(this);
        publishQueue = new BaseStreamProvider<>();
        subscribeQueue = new BaseStreamProvider<>();
        if (room.getLocalMediaStream() != null) {
            publishQueue.addStream(new McsStream(room.getLocalMediaStream()));
        }
        if (room.getRemoteStreamInfo() != null) {
            subscribeQueue.addStream(new McsStream(room.getRemoteStreamInfo()));
        }
    }

    public SourceController getPublishNode() {
        if (publishNode == null) {
            publishNode = new SourceController(room, room.getCurrentStream(), false);
            publishNode.setCandidate(publishQueue);
        }
        return publishNode;
    }

    public SourceController getSubscribeNode() {
        if (subscribeNode == null) {
            subscribeNode = new SourceController(room, room.getScreenStream(), false);
            subscribeNode.setCandidate(subscribeQueue);
        }
        return subscribeNode;
    }

    @Override
    public List<SourceController> getSourceControllers(ConfMember stream) {
        List<SourceController> list = new LinkedList<>();
        // Compares by reference, not equals; a member matching neither stream gets an empty list.
        if (stream == holder.getCurrentStream()) {
            list.add(getPublishNode());
        } else if (stream == holder.getScreenStream()) {
            list.add(getSubscribeNode());
        }
        return list;
    }

    @Override
    public void onLocalStream(LocalStream stream) {
        publishQueue.addStream(new McsStream(stream));
    }

    @Override
    public void onRemoteStream(String peerId, RemoteStreamInfo stream) {
        subscribeQueue.addStream(new McsStream(stream));
    }
}
