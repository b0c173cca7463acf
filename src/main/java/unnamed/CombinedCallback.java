/*
 * Joins two no-argument Kotlin callbacks into one Function0 so a single slot can hold both; invoke
 * runs invokeBoth and returns Unit, and neither callback is null-checked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Runs two callbacks one after the other. */
public final class CombinedCallback extends Lambda implements Function0 {

  public final Function0<Unit> first;
  public final Function0<Unit> second;

  public CombinedCallback(Function0<Unit> f1, Function0<Unit> f2) {
    // Arity 0 marks this lambda as taking no arguments.
    super(0);
    this.first = f1;
    this.second = f2;
  }

  public final void invokeBoth() {
    this.first.invoke();
    this.second.invoke();
  }

  @Override
  public Object invoke() {
    invokeBoth();
    return Unit.INSTANCE;
  }
}
