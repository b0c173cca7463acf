/*
 * Contract for filtering an AudioMemoCreateTask with a string predicate, with the outcome
 * delivered to a ResultCallback3.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public interface ItemFilter {

    void filter(@NotNull AudioMemoCreateTask task, @NotNull Function1<? super String, Boolean> predicate, @NotNull ResultCallback3 callback);
}
