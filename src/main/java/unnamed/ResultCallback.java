package unnamed;

public interface ResultCallback<T> {
    /**
     * One call reports either the service's error or the success value.
     */
    void onError(ServiceError error);

    void onSuccess(T result);
}
