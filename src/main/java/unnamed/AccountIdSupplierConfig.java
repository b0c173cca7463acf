package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The key is read from the supplier on every call, so it tracks the supplier's current value.
 */
public final class AccountIdSupplierConfig implements SettingsHelper.NameValue {
    public final Function0<String> supplier;

    public AccountIdSupplierConfig(Function0<String> supplier) {
        this.supplier = supplier;
    }

    @Override
    @NonNull2
    public String getKey() {
        return this.supplier.invoke();
    }

    @Override
    @NonNull2
    public String getValue() {
        return AppConfig.getValue$default(AppConfig.INSTANCE, null, 1, null);
    }
}
