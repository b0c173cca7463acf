/*
 * Tests an object with matches and builds Kotlin Continuation tasks for it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public abstract class Matcher2<F> {

  public abstract boolean matches(F file);

  public abstract @NotNull Continuation<Unit>[] createTasks(F obj);
}
