package unnamed;

/**
 * Maps an int to an int.
 */
public interface IntMapper {
    int map(int value);
}
