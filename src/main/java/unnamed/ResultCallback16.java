package unnamed;

/**
 * The conference SDK's result callback (the Kotlin code calls it ResultCallback3). Its callers
 * override and call the failure under two names, onError and onFailure; each default hands on to
 * the other, so an implementation overrides one of them.
 */
public interface ResultCallback16<T> {
    void onSuccess(T result);

    default void onError(ErrorFactory error) {
        onFailure(error);
    }

    default void onFailure(ErrorFactory error) {
        onError(error);
    }
}
