/*
 * Obtains a file-encryption secret for a FileIdentity by asking the remote provider first, through
 * a Callback5. A non-blank remote answer is stored in the shared SecretCache and then passed to
 * the caller. A null or blank answer, or a remote error, falls back to the local provider keyed by
 * the device id. If that returns a non-blank value the caller still gets onSuccess; otherwise the
 * caller gets onException with the missing-secret code or the remote's own code and message.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nDingerFileEncryptionSecretResolver.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFileEncryptionSecretResolver.kt\ncom/example/app/dinger/DingerFileEncryptionSecretResolver\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,95:1\n1#2:96\n*E\n"})
public final class FileEncryptionSecretResolver {
   @NotNull
   @Deprecated
   public static final String MISSING_SECRET_CODE = "dinger_file_encryption_secret_missing";
   @NotNull
   public final Function1<String, String> localSecretProvider;
   @NotNull
   public final Function2<FileIdentity, Callback5<String>, Unit> remoteSecretProvider;
   @NotNull
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public FileEncryptionSecretResolver(@NotNull Function1<? super String, String> localSecretProvider, @NotNull Function2<? super FileIdentity, ? super Callback5<String>, Unit> remoteSecretProvider) {
      this.localSecretProvider = (Function1<String, String>)localSecretProvider;
      this.remoteSecretProvider = (Function2<FileIdentity, Callback5<String>, Unit>)remoteSecretProvider;
   }

   // Reporting an error always tries the local secret first, so code and message reach the caller
   // only when the local provider has nothing either.
   public static final void reportSecretError(FileEncryptionSecretResolver resolver, FileIdentity identity, String code, String message, Callback5<String> callback) {
      resolver.resolveLocalSecret(identity, code, message, callback);
   }

   public final void clearCache() {
      // SecretCache.INSTANCE is a single static object, so clearing it here empties the cache for
      // every resolver.
      SecretCache.INSTANCE.clear();
   }

   public final void resolveLocalSecret(FileIdentity identity, String code, String message, Callback5<String> callback) {
      // The local provider is keyed by the device id. A null or blank result counts as no secret.
      String localSecret = this.localSecretProvider.invoke(identity.deviceId);
      String cipherText = null;
      if (localSecret != null) {
         // XOR with true negates isBlank, so a blank string such as "  " becomes null and is
         // treated like a missing secret.
         String nonBlankSecret = StringUtils6.isBlank(localSecret) ^ true ? localSecret : null;
         cipherText = nonBlankSecret;
      }

      if (cipherText == null) {
         // The code and message given by the caller are passed through unchanged.
         callback.onException(code, message);
      } else {
         callback.onSuccess(cipherText);
      }

   }

   public final void resolveSecret(@NotNull final FileIdentity identity, @NotNull final Callback5<String> callback) {
      // The anonymous callback captures identity and the outer callback, so remote results can be
      // cached under that identity and forwarded.
      this.remoteSecretProvider.invoke(identity, new Callback5<String>() {
         @Override
         public void onSuccess(@Nullable String cipherText) {
            String secret;
            if (cipherText != null) {
               if (StringUtils6.isBlank(cipherText)) {
                  cipherText = null;
               }

               secret = cipherText;
            } else {
               secret = null;
            }

            if (secret == null) {
               // A null or blank remote answer is turned into the missing-secret code before the
               // local fallback is tried.
               reportSecretError(FileEncryptionSecretResolver.this, identity, "dinger_file_encryption_secret_missing", "A1 file encryption secret is missing", callback);
            } else {
               // The secret is cached before the caller is notified, so the cache already holds it
               // when onSuccess runs.
               SecretCache.INSTANCE.put(identity, secret);
               callback.onSuccess(secret);
            }

         }

         @Override
         public void onException(@NotNull String code, @NotNull String message) {
            // A remote failure still gets the local fallback; the remote code and message surface
            // only if that also yields nothing.
            reportSecretError(FileEncryptionSecretResolver.this, identity, code, message, callback);
         }
      });
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
      }

   }
}
