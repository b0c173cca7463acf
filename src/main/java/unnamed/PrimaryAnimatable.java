package unnamed;

/**
 * The primary animated value of a HandleSet.
 */
public class PrimaryAnimatable {
}
