package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.functions.Function0;

/**
 * Value source readable through get, invoke, or a completion scope.
 */
public interface Deferred<V> extends Future2<V>, Function0<V> {

  @SinceKotlin(version = "1.1")
  @Nullable3
  Object awaitResult();

  @NonNull2
  Deferred.DeferredScope<V> getOnCompletion();

  V get();

  public interface DeferredScope<V> extends Future2.Resolver<V>, Function0<V> {

  }
}
