package unnamed;

/** The source a CursorHolder may be built from; the holder keeps none of it (no member is called). */
public interface CursorSource {
}
