/*
 * Reads one merge-paths object from a Lottie JSON reader into a MergePaths, mapping the keys nm,
 * mm and hd to name, mode and hidden flag.
 */
package unnamed;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ItemParser {
    /**
     * The order fixes the indices selectName returns: 0 is nm, 1 is mm, 2 is hd.
     */
    public static final JsonReader.Options FIELD_NAMES = ((JsonReader.Options) null).of("nm", "mm", "hd");

    public static MergePaths parse(JsonReader reader) throws IOException {
        String name = null;
        boolean hidden = false;
        MergePaths.MergePathsMode clientIdMap = null;
        // The caller must already have entered the object. Keys may come in any order, and an
        // absent key leaves name and mode null and hidden false.
        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    clientIdMap = MergePaths.MergePathsMode.forId(reader.nextInt());
                    break;
                case 2:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // Unknown keys are consumed together with their values so the reader stays
                    // aligned on the next name.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        return new MergePaths(name, clientIdMap, hidden);
    }
}
