/*
 * Kotlin function reference bound to a MinutesDetailNotesFragment receiver: invoke casts its
 * argument to String, rejects null with NullPointerException via checkNotNullParameter, calls the
 * receiver's showFullScreenImage and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FullScreenImageFunction extends FunctionReference implements Function1 {
      public FullScreenImageFunction(Object receiver) {
         super(1, receiver, MinutesDetailNotesFragment.class, "showFullScreenImage", "showFullScreenImage(Ljava/lang/String;)V", 0);
      }

      @Override
      public Object invoke(Object url) {
         // An argument that is not a String fails here with ClassCastException.
         this.invokeShowFullScreenImage((String)url);
         return Unit.INSTANCE;
      }

      public final void invokeShowFullScreenImage(@NotNull String p0) {
         Intrinsics.checkNotNullParameter(p0, "p0");
         ((MinutesDetailNotesFragment)this.receiver).showFullScreenImage(p0);
      }
   }
