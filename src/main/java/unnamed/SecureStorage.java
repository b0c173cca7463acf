/*
 * Encrypts and decrypts string preferences through the Security Guard SDK's dynamic data
 * encryption component. The class-load check sets securityAvailable once, and decrypt and
 * encryptAndStore silently return null or do nothing when it is false, when there is no app
 * context, or when the manager or component is missing. Stored values are the encrypted strings
 * saved through AppConfigUtils under the caller's key, so decrypt only reads back what
 * encryptAndStore wrote under that key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.dynamicdataencrypt.IDynamicDataEncryptComponent;

public class SecureStorage {
   /**
    * Set to true only by the static initializer when the SDK class can be loaded; it stays false
    * otherwise.
    */
   public static boolean securityAvailable;

   /**
    * Returns null for an empty key, an unavailable SDK, a missing context, a missing or empty
    * stored value, a null manager or component, or any Throwable thrown along the way.
    */
   public static String decrypt(String key) {
      if (TextUtils.isEmpty(key)) {
         return null;
      }
      Context context = AppConfigUtils.getContext();
      if (!securityAvailable || context == null) {
         return null;
      }
      try {
         String stored = AppConfigUtils.getDefaultPrefString(key, null);
         if (TextUtils.isEmpty(stored)) {
            return null;
         }
         SecurityGuardManager manager = SecurityGuardManager.getInstance(context);
         if (manager != null) {
            IDynamicDataEncryptComponent component = manager.getDynamicDataEncryptComp();
            if (component != null) {
               return component.dynamicDecryptDDp(stored);
            }
         }
      } catch (Throwable e) {
         // Catching Throwable also covers linkage errors from the SDK, so a failure is only logged
         // and decrypt falls through to null.
         LwpLogger.logWarnFormat("[security] get string err with guard", e);
      }
      return null;
   }

   /**
    * An empty key or value is ignored, so this method cannot store or clear an empty string;
    * remove clears a key.
    */
   public static void encryptAndStore(String key, String value) {
      if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
         return;
      }

      Context context = AppConfigUtils.getContext();
      if (!securityAvailable || context == null) {
         return;
      }
      try {
         SecurityGuardManager manager = SecurityGuardManager.getInstance(context);
         if (manager == null) {
            return;
         }
         IDynamicDataEncryptComponent component = manager.getDynamicDataEncryptComp();
         if (component == null) {
            return;
         }
         String encrypted = component.dynamicEncryptDDp(value);
         // Saves the encrypted text rather than the plain value, under the caller's key.
         AppConfigUtils.saveValue(key, encrypted);
         return;
      } catch (Throwable e) {
         LwpLogger.logWarnFormat("[security] put string err with guard", e);
      }
   }

   /**
    * Writes null under the key through AppConfigUtils, without needing the SDK or a context.
    */
   public static void remove(String key) {
      if (TextUtils.isEmpty(key)) {
         return;
      }

      AppConfigUtils.saveValue(key, null);
   }

   static {
      // Only checks that the class exists; a ClassNotFoundException is swallowed and leaves
      // securityAvailable false.
      try {
         Class.forName("com.taobao.wireless.security.sdk.SecurityGuardManager");
         securityAvailable = true;
      } catch (ClassNotFoundException e) {
      }
   }
}
