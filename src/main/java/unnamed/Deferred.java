/*
 * Describes a value that is both a readable Kotlin property and a no-argument function, with
 * awaitResult and a completion scope that is itself a property getter.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Deferred<V> extends KProperty<V>, Function0<V> {

  @SinceKotlin(version = "1.1")
  @Nullable
  Object awaitResult();

  @NotNull
  Deferred.DeferredScope<V> getOnCompletion();

  V get();

  public interface DeferredScope<V> extends KProperty.Getter<V>, Function0<V> {

  }
}
