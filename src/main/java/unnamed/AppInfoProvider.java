/*
 * Supplies a name-value pair whose name is read from the given function on every getKey call. The
 * value comes from AppConfig's default resolution, with its argument left at the default.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class AppInfoProvider implements SettingsHelper.NameValue {

    public final Function0<String> provider;

    @NotNull
    @Override
    public String getKey() {
        return this.provider.invoke();
    }

    @NotNull
    @Override
    public String getValue() {
        return AppConfig.resolveDefault$default(AppConfig.INSTANCE, null, 1, null);
    }

    public AppInfoProvider(Function0<String> provider) {
        this.provider = provider;
    }


}
