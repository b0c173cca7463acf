package unnamed;

/** A part of the long link that starts over when the link resets (logout, a native engine problem). */
public interface Resettable {
    void reset();
}
