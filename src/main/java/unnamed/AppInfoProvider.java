package unnamed;

import kotlin.jvm.functions.Function0;

public final class AppInfoProvider implements SettingsHelper.NameValue {

    public final Function0<String> provider;

    @ye8
    @Override
    public String getKey() {
        // The key is taken from the supplied function on every call and never cached.
        return this.provider.invoke();
    }

    @ye8
    @Override
    public String getValue() {
        return AppConfig.resolveDefault$default(AppConfig.INSTANCE, null, 1, null);
    }

    public AppInfoProvider(Function0<String> provider) {
        this.provider = provider;
    }


}
