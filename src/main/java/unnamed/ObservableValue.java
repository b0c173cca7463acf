/*
 * Contract for a value holder with observers: set or post a new value, add observers with or
 * without a replay flag, remove them, and notify changes.
 */
package unnamed;

public interface ObservableValue<T> {

    public abstract boolean set(T val);

    public abstract void addObserver(ResponseObserver<T> observer);

    public abstract void addObserverWithReplay(ResponseObserver<T> observer, boolean replay);

    public abstract void removeObserver(ResponseObserver<T> observer);

    public abstract void notifyChanged(T val);

    public abstract T get();

    public abstract void postValue(T val);
}
