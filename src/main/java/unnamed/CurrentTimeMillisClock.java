/*
 * Default clock for the coordinator: a function reference to System.currentTimeMillis whose invoke
 * returns the current wall-clock time in milliseconds.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeMillisClock extends FunctionReferenceImpl implements Function0 {
   public static final CurrentTimeMillisClock INSTANCE = new CurrentTimeMillisClock();

   public CurrentTimeMillisClock() {
      super(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
   }

   @Override
   public final Long invoke() {
      return System.currentTimeMillis();
   }
}
