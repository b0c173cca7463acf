package unnamed;

public class ResultFutures {
	
	/**
	 * Returns a future that has already failed with the given throwable.
	 */
	@NonNull2
	public static <T> FutureSource<T> failedFuture(@NonNull2 Throwable throwable) {
		SettableResult<T> future = SettableResult.create();
		future.setException(throwable);
		return future;
	}

}
