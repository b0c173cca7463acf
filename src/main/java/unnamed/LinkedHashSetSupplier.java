/*
 * Guava Supplier whose get returns a new, empty LinkedHashSet each time; INSTANCE shares the
 * supplier, not a set.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class LinkedHashSetSupplier implements com.google.common.base.Supplier {
   public static final LinkedHashSetSupplier INSTANCE = new LinkedHashSetSupplier(0);

   public LinkedHashSetSupplier() {
   }

   public static com.google.common.base.Supplier getInstance() {
      return INSTANCE;
   }

   @Override
   public Object get() {
      return new LinkedHashSet<>();
   }

   public LinkedHashSetSupplier(int i) {
   }
}
