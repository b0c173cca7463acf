/*
 * Contract for running a Runnable either now or after a delay in milliseconds.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface DelayedExecutor
{
	void execute(@NotNull Runnable task);

	void executeDelayed(long delayInMilliseconds, @NotNull Runnable task);
}
