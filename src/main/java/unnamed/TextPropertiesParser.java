/*
 * Reads a Lottie text animator JSON object into AnimatableTextProperties. parse scans the outer
 * object for key "a" and hands that object to parseProperties. parseProperties maps "fc" and "sc"
 * to the color and stroke colors, "sw" to the stroke width and "t" to tracking. Any other key is
 * skipped along with its value. Missing keys leave the matching property null, and an outer object
 * without "a" still yields an all-null properties object rather than null.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTextProperties;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;

import java.io.IOException;

public class TextPropertiesParser {

    public static final JsonReader.Options ITEM_KEY = JsonReader.Options.of("a");

    public static final JsonReader.Options PROPERTY_KEYS = JsonReader.Options.of("fc", "sc", "sw", "t");

    public static AnimatableTextProperties parse(JsonReader reader, LottieComposition composition) throws IOException {
        AnimatableTextProperties properties = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns the key's index in ITEM_KEY, or -1 for an unlisted name without
            // consuming it. The default branch must therefore skip both the name and the value to
            // keep the reader aligned.
            switch (reader.selectName(ITEM_KEY)) {
                case 0:
                    // If "a" appears more than once, the last occurrence wins.
                    properties = parseProperties(reader, composition);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return properties == null ? new AnimatableTextProperties(null, null, null, null) : properties;
    }

    public static AnimatableTextProperties parseProperties(JsonReader reader, LottieComposition composition) throws IOException {
        AnimatableColorValue color = null;
        AnimatableColorValue stroke = null;
        AnimatableFloatValue strokeWidth = null;
        AnimatableFloatValue tracking = null;

        reader.beginObject();
        while (reader.hasNext()) {
            // The case numbers are positions in PROPERTY_KEYS, so reordering that list means
            // renumbering these cases.
            switch (reader.selectName(PROPERTY_KEYS)) {
                case 0:
                    color = AnimatableValueParser.parseColor(reader, composition);
                    break;
                case 1:
                    stroke = AnimatableValueParser.parseColor(reader, composition);
                    break;
                case 2:
                    // The true argument is Lottie's isDp flag, so the parsed width is scaled by
                    // the screen density; tracking below is parsed the same way.
                    strokeWidth = AnimatableValueParser.parseFloat(reader, composition, true);
                    break;
                case 3:
                    tracking = AnimatableValueParser.parseFloat(reader, composition, true);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new AnimatableTextProperties(color, stroke, strokeWidth, tracking);
    }
}
