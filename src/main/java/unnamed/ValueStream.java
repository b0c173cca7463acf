/*
 * A Flow that also exposes its values as a non-null List, redeclaring collect with nullability
 * annotations.
 */
package unnamed;

import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.List;
import androidx.annotation.NonNull;

public interface ValueStream<T> extends Flow<T> {
    @Override
    @Nullable
    Object collect(@NonNull kotlinx.coroutines.flow.FlowCollector<? super T> flowCollector, @NonNull Continuation<? super kotlin.Unit> continuation);

    @NonNull
    List<T> getValues();
}
