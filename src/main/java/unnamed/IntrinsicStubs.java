package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NotImplementedError;
import kotlin.SinceKotlin;

public final class IntrinsicStubs {
   /**
    * Never returns normally. A null receiver fails the check, and any other receiver throws
    * NotImplementedError.
    */
   public static final boolean unsupportedIntrinsic(@ParameterAnnotation IntrinsicReceiver<?> receiver) {
      Intrinsics.checkNotNullParameter(receiver, "<this>");
      throw new NotImplementedError("Implementation is intrinsic");
   }

   // Carries only annotations.
   @SinceKotlin(version = "1.2")
   @InlineOnlyApi
   public static void unsupportedIntrinsicAnnotations(IntrinsicReceiver receiver) {
   }
}
