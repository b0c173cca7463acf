package unnamed;

public interface BinaryTextCodec {

    /**
     * Can return null, so callers must check before use.
     */
    @MaybeNull
    byte[] decode(@NotNull String input);

    @NotNull
    String encode(@NotNull byte[] input);

}
