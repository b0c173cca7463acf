package unnamed;

/**
 * Listens to a FrameRenderer's frames: FrameRenderer.setListener takes it; no caller
 * reads a member of it.
 */
public interface FrameListener {
}
