package unnamed;

import javax.annotation.CheckForNull;
import androidx.annotation.Nullable;

/**
 * Function from {@code F} to {@code T}.
 */
@CompatMarker
@EmulatedMarker
public interface Mapper<F, T> {
    /**
     * Both the input and the result may be null.
     */
    @Nullable
    T apply(@Nullable F paramF);

    /**
     * The argument may be null.
     */
    @Override
    boolean equals(@CheckForNull Object paramObject);
}
