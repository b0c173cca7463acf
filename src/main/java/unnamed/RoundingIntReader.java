/*
 * Lottie value parser that turns a JSON number into an Integer after applying a scale.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class RoundingIntReader implements ValueParser<Integer> {
    public static final RoundingIntReader INSTANCE = new RoundingIntReader();

    public RoundingIntReader() {
    }

    /**
     * Reads the number as a float, multiplies it by scale and rounds to the nearest int. Example:
     * 2.4 with scale 2.0 gives 4.8, which rounds to 5.
     */
    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        return Math.round(JsonValues.readFloat(reader) * scale);
    }
}
