package unnamed;

/**
 * Runs tasks either now or after a delay given in milliseconds.
 */
public interface DelayedExecutor
{
	void execute(@NonNull2 Runnable task);

	void executeDelayed(long delayInMilliseconds, @NonNull2 Runnable task);
}
