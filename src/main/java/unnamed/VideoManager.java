package unnamed;

/**
 * The conference's video handle that ConferenceClient.getVideoManager answers
 * (P2pSession has none). The first commit declares the type in ConferenceClient and calls no
 * member of it.
 */
public interface VideoManager {
}
