/*
 * Keeps separate copies of a value for the main and worker loopers, and each copy is read through
 * get only on its own thread. set writes the worker copy and posts a commit to the main thread.
 * update applies one mapper to the main copy at once and another to the worker copy, then posts
 * the worker's result back. pendingCount, changed only on the main thread, counts updates still in
 * flight so that their late results and set's posts do not overwrite a newer main copy. commit
 * notifies the listener when the main copy changes.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.HandlerWrapper;
import androidx.annotation.Keep;

/**
 * Holds one copy of a value per thread: one read on the main looper and one read on the worker looper.
 */
@Keep
public final class ThreadConfinedValue<T> {
  public final HandlerWrapper workerHandler;
  public final HandlerWrapper mainHandler;
  public T mainValue;
  public T workerValue;
  public int pendingCount;

  public final ChangeListener<T> listener;

  public ThreadConfinedValue(
      T initialValue,
      Looper workerThreadLooper,
      Looper mainThreadLooper,
      Clock handlerFactory,
      ChangeListener<T> listener) {
    this.workerHandler = handlerFactory.createHandler(workerThreadLooper, null);
    this.mainHandler = handlerFactory.createHandler(mainThreadLooper, null);
    this.workerValue = mainValue = initialValue;
    this.listener = listener;
  }

  public T get() {
    Looper lp = Looper.myLooper();
    if (lp == mainHandler.getLooper()) {

      return mainValue;
    }
    // On any third thread this check throws instead of returning a copy.
    Assertions.checkState(lp == workerHandler.getLooper());
    return workerValue;
  }

  public void postToWorker(Runnable r) {
    // A post to a looper whose thread has ended is dropped silently.
    if (!workerHandler.getLooper().getThread().isAlive()) {

      return;
    }
    workerHandler.post(r);
  }

  public final void postToMain(Runnable r) {
    if (!mainHandler.getLooper().getThread().isAlive()) {

      return;
    }
    mainHandler.post(r);
  }

  public void set(final T newValue) {
    workerValue = newValue;
    postToMain(
        () -> {
          // Skipped while updates are pending, because the last pending update's own commit brings
          // the main copy in line instead.
          if (pendingCount == 0) {
            commit(newValue);
          }
        });
  }

  public void update(Mapper<T, T> mainThreadMapper, Mapper<T, T> workerThreadMapper) {
    Assertions.checkState(Looper.myLooper() == mainHandler.getLooper());
    // Incremented before posting, so a set callback that runs meanwhile sees the update as
    // pending.
    pendingCount++;
    postToWorker(
        () -> {
          T newWorkerValue = workerThreadMapper.apply(workerValue);
          workerValue = newWorkerValue;

          // The main copy takes the worker result only once no other update is in flight.
          postToMain(
              () -> {
                // Example: two updates in a row raise pendingCount to 2. The first worker result
                // brings it to 1 and is not committed; the second brings it to 0 and its value is
                // committed.
                pendingCount--;
                if (pendingCount == 0) {
                  commit(newWorkerValue);
                }
              });
        });

    // The main copy changes immediately, ahead of the worker round trip, so main-thread readers
    // see the update at once.
    T nextMainValue = mainThreadMapper.apply(mainValue);
    commit(nextMainValue);
  }

  public final void commit(T newValue) {
    T oldValue = mainValue;
    mainValue = newValue;

    // Calls equals on the old value, so the main copy must never be null. An equal value replaces
    // the field without notifying the listener.
    if (!oldValue.equals(newValue)) {
      listener.onChanged(oldValue, newValue);
    }
  }

  public interface ChangeListener<T> {
    void onChanged(T oldValue, T newValue);
  }
}
