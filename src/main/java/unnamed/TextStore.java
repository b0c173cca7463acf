package unnamed;

/**
 * A nullable string slot: write accepts null and read may return null.
 */
public interface TextStore {
    @Nullable3
    String read();

    void write(@Nullable3 String str);
}
