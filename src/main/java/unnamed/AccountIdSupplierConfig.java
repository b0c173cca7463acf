/*
 * Adapts a supplier into a SettingsHelper.NameValue pair whose key comes from the supplier and
 * whose value comes from AppConfig.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class AccountIdSupplierConfig implements SettingsHelper.NameValue {
    public final Function0<String> supplier;

    public AccountIdSupplierConfig(Function0<String> supplier) {
        this.supplier = supplier;
    }

    @Override
    @NotNull
    public String getKey() {
        // The supplier is called on every getKey call, so the key follows its current result and
        // is never cached here.
        return this.supplier.invoke();
    }

    @Override
    @NotNull
    public String getValue() {
        return AppConfig.resolveDefault$default(AppConfig.INSTANCE, null, 1, null);
    }
}
