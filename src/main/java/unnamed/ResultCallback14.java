/*
 * Callback that reports either a result value or the Throwable of a failure.
 */
package unnamed;

@Annotations4
@EmulatedMarker
public interface ResultCallback14<V> {


    void onSuccess(@Timeout2 V result);

    void onFailure(Throwable t);
}
