package unnamed;

public interface ResultListener5 {
    /**
     * Receives a non-null FileEvent when the result arrives.
     */
    void onResult(@NonNull2 FileEvent fileEvent);
}
