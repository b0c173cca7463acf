/*
 * Reads a fill's properties from an nt5 reader into a FillShape, matching them against
 * PROPERTY_NAMES and using defaults for any that are absent.
 */
package unnamed;


import android.graphics.Path;

import java.io.IOException;
import java.util.Collections;

public class ShapeFillParser {

  /**
   * The case indexes in parseFill follow this order: 0 pairs with nm and 5 with hd.
   */
  public static final nt5.a PROPERTY_NAMES = nt5.a.a("nm", "c", "o", "fillEnabled", "r", "hd");

  public static FillShape parseFill(nt5 reader, dh6 layer) throws IOException {
    String name = null;
    ColorValue color = null;
    SkewValue opacity = null;
    boolean fillEnabled = false;
    boolean hidden = false;
    // Defaults when a property is absent: fill disabled, not hidden, fill type 1.
    int fillType = 1;

    while (reader.g()) {
      switch (reader.q(PROPERTY_NAMES)) {
        case 0:
          name = reader.l();
          break;
        case 1:
          color = ShapeParser.parseColor(reader, layer);
          break;
        case 2:
          opacity = ShapeParser.parseSkewValue(reader, layer);
          break;
        case 3:
          fillEnabled = reader.h();
          break;
        case 4:
          fillType = reader.j();
          break;
        case 5:
          hidden = reader.h();
          break;
        default:
          reader.t();
          reader.u();
          break;
      }
    }

    // Opacity defaults to 100 when it is absent.
    if (opacity == null) {
      opacity = new SkewValue(Collections.singletonList(new Item<>(100)));
    }

    // Fill type 1 selects WINDING; any other number selects EVEN_ODD.
    return new FillShape(name, fillEnabled, fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD, color, opacity, hidden);
  }

}
