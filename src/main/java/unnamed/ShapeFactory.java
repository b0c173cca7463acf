/*
 * Parses one shape entry of a Lottie layer from JSON. It reads the shape's type key and an
 * optional version, dispatches to the matching element parser with the reader still inside the
 * object, then skips whatever is left and closes the object. It returns the parsed content model,
 * or null for an unknown type or a missing type.
 */
package unnamed;

import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.parser.RoundedCornersParser;

import java.io.IOException;
import androidx.annotation.Nullable;

public class ShapeFactory {

  public static final JsonReader.JsonOptions SHAPE_TYPE_OPTIONS = JsonReader.JsonOptions.of("", "");

  @Nullable
  public static ContentModel parseShape(JsonReader reader, BaseLayer layer) throws IOException {
    String type = null;
    int version = 2;

    reader.beginObject();

    // Stops as soon as the type is read, so the rest of the object's fields stay unread for the
    // chosen parser. A version appearing after the type is not seen here.
    out:
    while (reader.hasNext()) {
      // Index 0 of SHAPE_TYPE_OPTIONS is the type key and index 1 the version key. Other keys are
      // skipped along with their values.
      switch (reader.selectName(SHAPE_TYPE_OPTIONS)) {
        case 0:
          type = reader.nextString();
          break out;
        case 1:
          version = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    if (type == null) {
      return null;
    }

    ContentModel model = null;
    switch (type) {
      case "gr":
        model = GroupParser.parse(reader, layer);
        break;
      case "st":
        model = StrokeParser.parse(reader, layer);
        break;
      case "gs":
        model = GradientStrokeParser.parse(reader, layer);
        break;
      case "fl":
        model = ShapeFillParser.parseFill(reader, layer);
        break;
      case "gf":
        model = GradientFillParser.parse(reader, layer);
        break;
      case "tr":
        model = TransformParser.parse(reader, layer);
        break;
      case "sh":
        model = ShapeItemParser.parse(reader, layer);
        break;
      case "el":
        model = EllipseParser.parse(reader, layer, version);
        break;
      case "rc":
        model = RectangleParser.parse(reader, layer);
        break;
      case "tm":
        model = TrimPathParser.parse(reader, layer);
        break;
      case "sr":
        model = PolystarParser.parse(reader, layer, version);
        break;
      // Merge paths still parse, but the layer gets a warning because rendering them needs extra
      // setup.
      case "mm":
        model = ItemParser.parse(reader);
        layer.addWarning("Animation contains merge paths. Merge paths are only supported on KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
        break;
      case "rd":
        model = RoundedCornersParser.parse(reader, layer);
        break;
      case "rp":
        model = RepeaterParser.parse(reader, layer);
        break;
      // An unknown type is only logged; model stays null and its fields are skipped below.
      default:
        LogFacade.logDebug("Unknown shape type " + type);
    }

    // Skips fields the chosen parser left unread, or every remaining field for an unknown type, so
    // endObject can close the object.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endObject();

    return model;
  }
}
