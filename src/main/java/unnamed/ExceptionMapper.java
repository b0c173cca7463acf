package unnamed;

import android.util.Pair;

/**
 * The bound on T limits each mapper to a single throwable family.
 */
public interface ExceptionMapper<T extends Throwable> {

    /** @return (code, message) translated from exception [throwable] */
    Pair<Integer, String> toErrorInfo(T throwable);
}
