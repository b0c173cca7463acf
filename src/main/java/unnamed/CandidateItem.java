package unnamed;

/**
 * One request for a remote stream's video: the media parameters (size, bitrate, frame
 * rate) a renderer bound to the stream asks for; the stream's CandidateSet holds them and the
 * largest is subscribed (isRotated marks the one being received).
 */
public class CandidateItem {
    public MediaParams params;

    public CandidateItem() {
    }

    public CandidateItem(MediaParams params) {
        this.params = params;
    }
}
