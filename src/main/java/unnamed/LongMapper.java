package unnamed;

/**
 * Maps a long to a long.
 */
public interface LongMapper {
    long apply(long value);
}
