/*
 * A single type that is both a Future of R and an ImageTarget of R.
 */
package unnamed;

import java.util.concurrent.Future;

public interface ResultFuture<R> extends Future<R>, ImageTarget<R> {
}
