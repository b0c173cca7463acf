package unnamed;

/**
 * On failure, code and message are annotated non-null; on success, the result is passed.
 */
public interface RequestCallback<T> {
    void onError(@NonNull2 String code, @NonNull2 String msg);

    void onSuccess(T t);
}
