/*
 * Parses a JSON number with JsonValues.readFloat and multiplies it by scale before boxing. For
 * example, 2.5 in the JSON with scale 2 gives 5.0.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatAdapter implements ValueParser<Float> {
    public static final FloatAdapter INSTANCE = new FloatAdapter(0);

    public FloatAdapter() {
    }

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        return Float.valueOf(JsonValues.readFloat(reader) * scale);
    }

    public FloatAdapter(int i) {
    }
}
