/*
 * Shared no-op one-argument callback that DeviceConnectionCoordinator uses for
 * onCurrentPhoneEnabled when bit 0x100 of its defaults mask is set. The typed invoke only rejects
 * a null id. The untyped invoke casts to String and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class DefaultPhoneEnabledHandler extends Lambda implements Function1 {
   public static final DefaultPhoneEnabledHandler INSTANCE = new DefaultPhoneEnabledHandler(1);

   public DefaultPhoneEnabledHandler() {
      super(1);
   }

   public final void invoke(@NotNull String it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((String) value);
      return Unit.INSTANCE;
   }

   public DefaultPhoneEnabledHandler(int arity) {
      super(arity);
   }
}
