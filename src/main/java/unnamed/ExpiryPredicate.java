/*
 * Predicate used to prune the dedup cache: it holds the current time and matches entries whose
 * stored millisecond timestamp is more than one minute older.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;

public final class ExpiryPredicate extends LambdaBase<Boolean> implements Function1<Map.Entry<String, Long>, Boolean> {
    public final long now;

    public ExpiryPredicate(long now) {
        super(1);
        this.now = now;
    }

    // True for entries stored more than a minute before now.
    @Override
    @NonNull
    public final Boolean invoke(@NonNull Map.Entry<String, Long> it) {
        // The comparison is strict: with now at 100000, a value of 40000 (exactly 60000 old) is
        // kept and 39999 is removed.
        return now - (Long)((Map.Entry)it).getValue() > 60000L;
    }
}
