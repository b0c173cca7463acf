package unnamed;

import java.util.List;

/**
 * A Flow that also exposes its values as a non-null list.
 */
public interface ValueStream<T> extends Flow<T> {
    @Override
    @NullableResult
    Object collect(@NotNullValue FlowCollector<? super T> flowCollector, @NotNullValue Continuation<?> continuation);

    @NotNullValue
    List<T> getValues();
}
