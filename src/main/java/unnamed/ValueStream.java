package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.List;
import androidx.annotation.NonNull;

/**
 * A Flow that also exposes its values as a non-null list.
 */
public interface ValueStream<T> extends Flow<T> {
    @Override
    @NullableResult
    Object collect(@NonNull FlowCollector<? super T> flowCollector, @NonNull Continuation<?> continuation);

    @NonNull
    List<T> getValues();
}
