package unnamed;

import com.google.zxing.ResultPoint;

/**
 * A single-method callback taking a ResultPoint, so it can be given as a lambda.
 */
public interface Handler2 {
    void accept(ResultPoint centre);
}
