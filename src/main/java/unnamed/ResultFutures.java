/*
 * Builds a Guava ListenableFuture that is already completed with the given exception, so get and
 * any listener see that failure at once.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import org.jetbrains.annotations.NotNull;

public class ResultFutures {
	
	@NotNull
	public static <T> ListenableFuture<T> failedFuture(@NotNull Throwable throwable) {
		SettableFuture<T> future = SettableFuture.create();
		future.setException(throwable);
		return future;
	}

}
