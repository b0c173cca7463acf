package unnamed;

/**
 * The Mozi client's video frame tracking component (added when the session's gray key enables
 * it); it only joins the client's life.
 */
public class VideoFrameComponent extends BaseComponent {
}
