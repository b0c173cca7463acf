package unnamed;

import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ShapeGroup;

import java.io.IOException;
import java.util.ArrayList;

public class TextDocumentParser {
  public static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of(new String[]{"ch", "size", "w", "style", "fFamily", "data"});
  public static final JsonReader.Options SHAPES_KEY = JsonReader.Options.of(new String[]{"shapes"});

  public static FontCharacter parse(JsonReader reader, LottieComposition composition) throws IOException {
    String style = null;
    String fontFamily = null;
    char character = '\u0000';
    double size = 0.0;
    double width = 0.0;
    ArrayList<ShapeGroup> shapes = new ArrayList<ShapeGroup>();
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(FIELD_NAMES)) {
        case 0: {
          character = reader.nextString().charAt(0);
          continue;
        }
        case 1: {
          size = reader.nextDouble();
          continue;
        }
        case 2: {
          width = reader.nextDouble();
          continue;
        }
        case 3: {
          style = reader.nextString();
          continue;
        }
        case 4: {
          fontFamily = reader.nextString();
          continue;
        }
        case 5: {
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(SHAPES_KEY)) {
              case 0: {
                reader.beginArray();
                while (reader.hasNext()) {
                  shapes.add((ShapeGroup) ContentModelParser.parse(reader, composition));
                }
                reader.endArray();
                continue;
              }
              default: {
                reader.skipName();
                reader.skipValue();
              }
            }
          }
          reader.endObject();
          continue;
        }
      }
      reader.skipName();
      reader.skipValue();
    }
    reader.endObject();
    return new FontCharacter(shapes, character, size, width, style, fontFamily);
  }
}
