/*
 * DOM error type for a wrong-document error, identified by the TYPE string that the constructor
 * passes to the DomError base.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class WrongDocumentErrorType extends androidx.credentials.exceptions.domerrors.DomError {
   @NotNull
   public static final String TYPE = "androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR";
   @NotNull
   public static final WrongDocumentErrorType.Companion Companion = new WrongDocumentErrorType.Companion((DefaultConstructorMarker)null);

   public WrongDocumentErrorType() {
      super("androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR");
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Marker-taking constructor used to build the static Companion; it just calls the
       * no-argument constructor.
       */
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
