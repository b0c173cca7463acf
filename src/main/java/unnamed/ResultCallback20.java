package unnamed;

/**
 * Each call reports either a non-null service error or a success value.
 */
public interface ResultCallback20<T> {
    void onError(@NonNull2 ServiceError error);

    void onSuccess(T t);
}
