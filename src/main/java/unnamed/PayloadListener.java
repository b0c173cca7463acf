package unnamed;

public interface PayloadListener {
    /**
     * Called with the outcome. The result is declared never null.
     */
    void onResult(@NeverNull Payload result);
}
