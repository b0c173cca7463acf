package unnamed;

/**
 * Implementations declare which actions they accept and receive a success flag on completion.
 */
public interface ActionListener {
    void onComplete(@NonNull2 Action action, boolean success);

    boolean canHandle(@NonNull2 Action action);
}
