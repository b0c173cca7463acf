/*
 * Wraps a ValueStream together with an optional Job and exposes it as a coroutine Flow. collect
 * and getValues pass straight through to the wrapped stream. fuse hands this wrapper to
 * ValueStreams.fuse with the requested context, capacity and overflow policy.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.FusibleFlow;
import kotlinx.coroutines.Job;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ValueStreamWrapper<T> implements ValueStream<T>, CancellableFlow<T>, FusibleFlow<T> {
  public final ValueStream<T> valueStream;
  @Nullable
  public final Job job;

  public ValueStreamWrapper(@NonNull ValueStream<? extends T> valueStream, @Nullable Job job) {
    this.job = job;
    // The unchecked cast lets a stream of a subtype be held as ValueStream<T>; each value of the
    // subtype is still an instance of T.
    this.valueStream = (ValueStream<T>)valueStream;
  }

  @Nullable
  @Override
  public Object collect(@NonNull FlowCollector<? super T> subscriber, @NonNull Continuation<? super kotlin.Unit> continuation) {
    return this.valueStream.collect(subscriber, continuation);
  }

  @NonNull
  @Override
  public List<T> getValues() {
    return this.valueStream.getValues();
  }

  @NonNull
  @Override
  public Flow<T> fuse(@NonNull CoroutineContext coroutineContext, int n, @NonNull BufferOverflow overflow) {
    return ValueStreams.fuse(this, coroutineContext, n, overflow);
  }
}
