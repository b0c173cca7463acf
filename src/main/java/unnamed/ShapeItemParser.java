/*
 * Reads the remaining fields of an already opened JSON object into a ShapeGroup; the caller opens
 * and closes the object. The position in NAMES picks the field: nm gives the name, ind the index,
 * ks the shape via ShapeParser, and hd the hidden flag. Any other name is skipped, and a missing
 * field stays null, 0 or false.
 */
package unnamed;

import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.model.content.ShapeGroup;

import java.io.IOException;

public class ShapeItemParser {
  public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "ind", "ks", "hd");

  public static ShapeGroup parse(JsonReader reader, BaseLayer layerModel) throws IOException {
    String name = null;
    ShapeData shapeData = null;
    boolean hidden = false;
    int index = 0;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          index = reader.nextInt();
          break;
        case 2:
          shapeData = ShapeParser.parseShape(reader, layerModel);
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }
    return new ShapeGroup(name, index, shapeData, hidden);
  }
}
