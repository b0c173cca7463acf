/*
 * Factory that ignores the requested class and always returns the core app service looked up
 * through ServiceLocator2.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.service.MoziCoreAppService;

public final class MoziServiceProvider implements ServiceLocator3.Factory {
    public MoziServiceProvider() {}

    @Override
    public final Object create(Class sdkClass) {
        return ServiceLocator2.get(MoziCoreAppService.class);
    }

    public MoziServiceProvider(int i) {}
}
