/*
 * Stubs for an operation on a KProperty0 receiver: the checked one rejects a null receiver and
 * otherwise always throws NotImplementedError, so it never returns normally.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NotImplementedError;
import kotlin.SinceKotlin;

public final class IntrinsicStubs {
   public static final boolean unsupportedIntrinsic(@ParameterAnnotation kotlin.reflect.KProperty0<?> receiver) {
      Intrinsics.checkNotNullParameter(receiver, "<this>");
      throw new NotImplementedError("Implementation is intrinsic");
   }

   // Carries only annotations.
   @SinceKotlin(version = "1.2")
   @kotlin.internal.InlineOnly
   public static void unsupportedIntrinsicAnnotations(kotlin.reflect.KProperty0 receiver) {
   }
}
