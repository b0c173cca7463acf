/*
 * A MutableState that listens to other LiveData objects and passes their changes to an observer
 * registered for each one. Each added LiveData is wrapped in a Source stored in a SafeIterableMap
 * keyed by that LiveData. m plugs every stored Source into its LiveData and n unplugs every one;
 * addSource plugs a new Source at once only when h() returns true.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Iterator;
import java.util.Map;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public class MediatorLiveData<T> extends MutableState<T> {

    public SafeIterableMap<LiveData<?>, Source<?>> sources = new SafeIterableMap<>();

    public static class Source<V> implements Observer<V> {

        public final LiveData<V> liveData;

        public final Observer<? super V> observer;

        // Version of the source last forwarded to the observer.
        public int version = -1;

        public Source(LiveData<V> liveData, Observer<? super V> observer) {
            this.liveData = liveData;
            this.observer = observer;
        }

        @Override
        public void onChanged(@Nullable V v) {
            // Forwards only when liveData.g() differs from the stored version, so repeated calls
            // with an unchanged g() value reach the observer once; the starting -1 lets the first
            // call through unless g() returns -1.
            if (this.version != this.liveData.g()) {
                this.version = this.liveData.g();
                this.observer.onChanged(v);
            }
        }

        /**
         * plug hands this Source itself, not the wrapped observer, to liveData.l, and unplug hands
         * the same object to liveData.p.
         */
        public void plug() {
            this.liveData.l(this);
        }

        public void unplug() {
            this.liveData.p(this);
        }
    }

    public MediatorLiveData() {
    }

    public MediatorLiveData(T t) {
        super(t);
    }

    @CallSuper
    @Override
    public void m() {
        Iterator<Map.Entry<LiveData<?>, Source<?>>> it = this.sources.iterator();
        while (true) {
            // The cast relies on sources.iterator() returning a SafeIterableMapIterator.
            SafeIterableMap.SafeIterableMapIterator safeIterableMapIterator = (SafeIterableMap.SafeIterableMapIterator) it;
            if (!safeIterableMapIterator.hasNext()) {
                return;
            }
            ((Source) ((Map.Entry) safeIterableMapIterator.next()).getValue()).plug();
        }
    }

    @CallSuper
    @Override
    public void n() {
        Iterator<Map.Entry<LiveData<?>, Source<?>>> it = this.sources.iterator();
        while (true) {
            SafeIterableMap.SafeIterableMapIterator safeIterableMapIterator = (SafeIterableMap.SafeIterableMapIterator) it;
            if (!safeIterableMapIterator.hasNext()) {
                return;
            }
            ((Source) ((Map.Entry) safeIterableMapIterator.next()).getValue()).unplug();
        }
    }

    @ExperimentalApi3
    public <S> void addSource(@NonNull LiveData<S> liveData, @NonNull Observer<? super S> observer) {
        if (liveData != null) {
            Source<?> source = new Source<>(liveData, observer);
            // putIfAbsent keeps the first Source for a LiveData: adding the same LiveData with the
            // same observer again does nothing, and adding it with a different observer throws.
            Source<?> existing = this.sources.putIfAbsent(liveData, source);
            if (existing != null && existing.observer != observer) {
                throw new IllegalArgumentException("This source was already added with the different observer");
            } else if (existing == null && h()) {
                source.plug();
            }
        } else {
            throw new NullPointerException("source cannot be null");
        }
    }

    @ExperimentalApi3
    public <S> void removeSource(@NonNull LiveData<S> liveData) {
        // Removing a LiveData that was never added does nothing.
        Source<?> removed = this.sources.remove(liveData);
        if (removed != null) {
            removed.unplug();
        }
    }
}
