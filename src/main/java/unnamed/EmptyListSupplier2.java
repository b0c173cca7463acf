/*
 * A raw Supplier whose get returns the result of com.google.common.collect.m.q(). Both
 * constructors are empty.
 */
package unnamed;

import java.util.function.Supplier;

public final class EmptyListSupplier2 implements Supplier {
   public EmptyListSupplier2() {
   }

   @Override
   public final Object get() {
      return com.google.common.collect.m.q();
   }

   public EmptyListSupplier2(int i) {
   }
}
