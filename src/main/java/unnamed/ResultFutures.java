package unnamed;

import org.jetbrains.annotations.NotNull;

public class ResultFutures {
	
	/**
	 * Returns a future that has already failed with the given throwable.
	 */
	@NotNull
	public static <T> FutureSource<T> failedFuture(@NotNull Throwable throwable) {
		SettableResult<T> future = SettableResult.create();
		future.setException(throwable);
		return future;
	}

}
