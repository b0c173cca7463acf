/*
 * Parses a PointF from JSON by delegating to JsonUtils.parsePointF with the given scale. The
 * parser holds no state, so the single shared DEFAULT instance can serve all callers.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.PointF;

import java.io.IOException;

public class PointFParser2 implements ValueParser<PointF> {
    public static final PointFParser2 DEFAULT = new PointFParser2(0);

    public PointFParser2() {
    }

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return JsonUtils.parsePointF(reader, scale);
    }

    public PointFParser2(int ignored) {
    }
}
