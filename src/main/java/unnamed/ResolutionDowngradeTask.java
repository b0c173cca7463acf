/*
 * Main-thread step run after an observed stream becomes blocked. For a found remote member with
 * its mic open, it calls setMaxVideos(16000) once the Running-state timestamp value exceeds
 * TIMEOUT_MS.
 */
package unnamed;

public class ResolutionDowngradeTask implements Runnable {

    public final StreamObserver observer;

    public ResolutionDowngradeTask(StreamObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        ConfMember participant = observer.listener.service.conference
                .findRemoteStream(observer.stream.getSessionId());
        if (participant != null && !participant.isSelf() && participant.isMicOpen()
                && observer.listener.service.conference
                .getStateTimestamp(ConferenceClient.ConfState.Running) > (NetworkQualityService.TIMEOUT_MS)) {
            observer.listener.service.conference.setMaxVideos(16000);
        }
    }

}
