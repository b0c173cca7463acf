package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

/**
 * Subclasses implement both matches and createTasks for the same type F.
 */
public abstract class Matcher2<F> {

  public abstract boolean matches(F file);

  public abstract @NotNull a12<Unit>[] createTasks(F obj);
}
