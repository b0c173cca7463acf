package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

/**
 * Reads one animation value from Lottie JSON, scaling lengths by {@code scale}. The served
 * Lottie keeps its own parser interface package-private, so the tree's parser copies implement
 * this one.
 */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
