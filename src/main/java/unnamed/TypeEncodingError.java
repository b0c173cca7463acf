/*
 * A DomError whose type is always the fixed TYPE string. Its constructor takes no arguments, and
 * the Companion's marker constructor ignores its argument.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class TypeEncodingError extends androidx.credentials.exceptions.domerrors.DomError {
   @NotNull
   public static final String TYPE = "androidx.credentials.TYPE_ENCODING_ERROR";
   @NotNull
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public TypeEncodingError() {
      super(TYPE);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
