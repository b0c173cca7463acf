/*
 * Builds and reads Bundles used as call messages. A bundle counts as a call message only when its
 * "type-ipc-msg" entry equals "type-msg-call", and each reader returns a null or false default for
 * any other bundle. Messages come in two forms: one carries a call stack and URL, and the catch
 * form carries a boolean flag and a URL.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public class IpcMessages implements NetConstants, Parcelable2 {
   public static final String CALL_STACK_KEY = "call-stack";
   public static final String CATCH_STACK_KEY = "catch-stack";

   /**
    * Returns null rather than a bundle when callStack is null or empty. A null url is still
    * stored.
    */
   public static Bundle createCallMessage(String url, String callStack) {
      if (TextUtils.isEmpty(callStack)) {
         return null;
      }
      Bundle bundle = new Bundle();
      bundle.putString("type-ipc-msg", "type-msg-call");
      bundle.putString("call-stack", callStack);
      bundle.putString("url", url);
      return bundle;
   }

   /**
    * Does nothing for a null bundle or an empty url. Otherwise it clears every existing entry
    * first, so the bundle ends up holding only the type marker, the catch flag and the url.
    */
   public static void fillCatchMessage(Bundle bundle, String url) {
      if (bundle != null && !TextUtils.isEmpty(url)) {
         bundle.clear();
         bundle.putString("type-ipc-msg", "type-msg-call");
         bundle.putBoolean("catch-stack", true);
         bundle.putString("url", url);
      }
   }

   /**
    * Returns null for a null or non-call bundle, but an empty string for a call bundle that has no
    * call-stack entry.
    */
   public static String getCallStack(Bundle bundle) {
      return !isCallMessage(bundle) ? null : bundle.getString("call-stack", "");
   }

   public static String getUrl(Bundle bundle) {
      return !isCallMessage(bundle) ? null : bundle.getString("url", "");
   }

   /**
    * A missing type entry reads as "", which never matches, so a plain empty bundle is not a call
    * message.
    */
   public static boolean isCallMessage(Bundle bundle) {
      return bundle != null && TextUtils.equals("type-msg-call", bundle.getString("type-ipc-msg", ""));
   }

   /**
    * Returns false for a null or non-call bundle, and for a call bundle that has no catch flag.
    */
   public static boolean isCatchStack(Bundle bundle) {
      return !isCallMessage(bundle) ? false : bundle.getBoolean("catch-stack", false);
   }
}
