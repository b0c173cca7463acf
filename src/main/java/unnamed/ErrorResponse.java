/*
 * Holds a FIDO U2F error code and an optional message, and renders them as a JSON object or a
 * short English string. Whether the message is present decides the output of both toJson and
 * toString: a null message is left out of the JSON and gives the short string form.
 */
package unnamed;

import com.google.android.gms.fido.u2f.api.common.ErrorCode;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.annotation.NonNull;

@Deprecated
public class ErrorResponse {
   @NonNull
   @Priority2
   public static final String KEY_ERROR_CODE = "errorCode";
   @NonNull
   @Priority2
   public static final String KEY_ERROR_MESSAGE = "errorMessage";
   /**
    * Fixed at construction; both renderings read its integer form through getCode.
    */
   public final ErrorCode errorCode;
   /**
    * Null when the one-argument constructor was used, and both toJson and toString test for that.
    */
   public final String errorMessage;

   public ErrorResponse(@NonNull ErrorCode errorCode) {
      this.errorCode = errorCode;
      this.errorMessage = null;
   }

   public ErrorResponse(@NonNull ErrorCode errorCode, @NonNull String errorMessage) {
      this.errorCode = errorCode;
      this.errorMessage = errorMessage;
   }

   @NonNull
   public ErrorCode getErrorCode() {
      return this.errorCode;
   }

   @NonNull
   public String getErrorMessage() {
      // Returns null for instances built without a message, despite the annotation.
      return this.errorMessage;
   }

   /**
    * Builds a new object on each call; errorCode always goes in as an integer, and errorMessage
    * only when it is non-null.
    */
   @NonNull
   public JSONObject toJson() {
      JSONObject json = new JSONObject();

      try {
         json.put("errorCode", this.errorCode.getCode());
         if (this.errorMessage != null) {
            json.put("errorMessage", this.errorMessage);
         }

         return json;
      } catch (JSONException e) {
         // Wraps the checked JSONException so callers need not catch it.
         throw new RuntimeException(e);
      }
   }

   /**
    * Locale.ENGLISH keeps the digits ASCII whatever the device locale. A code of 2 with no message
    * prints {errorCode: 2}, and with message "x" prints {errorCode: 2, errorMessage: x}.
    */
   @Override
   @NonNull
   public String toString() {
      if (this.errorMessage == null) {
         return String.format(Locale.ENGLISH, "{errorCode: %d}", this.errorCode.getCode());
      } else {
         ErrorCode code = this.errorCode;
         Locale locale = Locale.ENGLISH;
         Object[] args = new Object[]{code.getCode(), this.errorMessage};
         return String.format(locale, "{errorCode: %d, errorMessage: %s}", args);
      }
   }
}
