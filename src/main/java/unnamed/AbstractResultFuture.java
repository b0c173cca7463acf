/*
 * Abstract base that adds nothing to Guava's AbstractFuture except a public no-argument
 * constructor.
 */
package unnamed;

@Annotations4
@com.google.common.annotations.GwtCompatible(emulated = true)
@Annotations3
public abstract class AbstractResultFuture<V> extends com.google.common.util.concurrent.AbstractFuture<V> {
    public AbstractResultFuture() {
    }
}
