package unnamed;

/** Observer of an ObservableValue: told each value that is set. */
public interface ResponseObserver<T> {
    void onResponse(T value);
}
