package unnamed;

import kotlin.Unit;

/**
 * Subclasses implement both matches and createTasks for the same type F.
 */
public abstract class Matcher2<F> {

  public abstract boolean matches(F file);

  public abstract @ye8 a12<Unit>[] createTasks(F obj);
}
