package owt.base;

/** The result of an asynchronous OWT action. */
public interface ActionCallback<T> {
    void onSuccess(T result);

    void onFailure(OwtError error);
}
