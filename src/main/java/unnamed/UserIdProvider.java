/*
 * Stateless zero-argument lambda that returns the current account id from the AccountService2
 * companion's instance; INSTANCE is the shared copy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class UserIdProvider extends Lambda<String> implements Function0<String> {
   public static final UserIdProvider INSTANCE = new UserIdProvider();

   public UserIdProvider() {
      super(0);
   }

   @Override
   @NotNull
   public final String invoke() {
      // The id is fetched on each call, and nothing is cached here.
      return AccountService2.companion.getInstance().getAccountId();
   }

   public UserIdProvider(int arity) {
      super(arity);
   }
}
