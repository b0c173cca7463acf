/*
 * Default source of the current phone id, used by DeviceConnectionCoordinator when bit 0x40 of its
 * defaults mask is set. Each call reads config.account from AppContextHolder2 afresh rather than
 * caching it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class DefaultPhoneDeviceIdProvider extends Lambda<String> implements Function0<String> {
   public static final DefaultPhoneDeviceIdProvider INSTANCE = new DefaultPhoneDeviceIdProvider(0);

   public DefaultPhoneDeviceIdProvider() {
      super(0);
   }

   @Override
   @NotNull
   public final String invoke() {
      IotModuleDependency config = AppContextHolder2.config;
      String value;
      if (config != null) {
         SettingsHelper.NameValue nameValue = config.account;
         if (nameValue != null) {
            value = nameValue.getValue();
            if (value != null) {
               return value;
            }
         }
      }

      // Reached when the config, its account entry or that entry's value is null.
      // StringsKt.isBlank holds for the empty string, so reportState and queryConnectionState then
      // make no server call.
      value = "";
      return value;
   }

   public DefaultPhoneDeviceIdProvider(int arity) {
      super(arity);
   }
}
