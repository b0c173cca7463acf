/*
 * A holder for one value, where null means empty. trySet fills it only while it is empty, and take
 * and takeIf empty it and return what it held.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Slot<T> {

  @Nullable
  public T value;

  public final boolean isEmpty() {
    return this.value == null;
  }


  /**
   * This fails without overwriting when the slot is full. Passing null returns true but leaves the
   * slot empty.
   */
  public final boolean trySet(T transaction) {
    if (value != null) {
      return false;
    }
    value = transaction;
    return true;
  }

  @Nullable
  public final T take() {
    T old = value;
    this.value = null;
    return old;
  }

  @Nullable
  public final T takeIf(@NonNull Function1<? super T, Boolean> predicate) {
    Intrinsics.checkNotNullParameter(predicate, "predicate");
    T t = this.value;
    // A rejected value stays in place. An empty slot returns null without calling the predicate.
    if (t == null || !predicate.invoke(t).booleanValue()) {
      return null;
    }
    this.value = null;
    return t;
  }
}
