package unnamed;

/**
 * The renderer that ConferenceClient.setRenderer takes. The first commit declares the
 * type in ConferenceClient and calls no member of it.
 */
public interface Renderer {
}
