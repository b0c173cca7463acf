/*
 * A metadata entry singleton, INSTANCE, that carries no data; toString returns a fixed label, and
 * the constructors do nothing.
 */
package unnamed;

import androidx.annotation.Keep;

@Keep
public final class NoBrand implements androidx.media3.common.Metadata.Entry {
   public static final NoBrand INSTANCE = new NoBrand(0);

   public NoBrand() {
   }

   @Override
   public String toString() {
      return "NoDeclaredBrand";
   }

   public NoBrand(int i) {
   }
}
