/*
 * Item source that hands back whatever InterceptorRegistry.createInterceptors returns, once per
 * call; both constructors do nothing.
 */
package unnamed;

public final class InterceptorProvider implements ItemSource {
    public InterceptorProvider() {}

    @Override
    public final TaskSource[] getInterceptors() {
        return InterceptorRegistry.createInterceptors();
    }

    public InterceptorProvider(int unused) {}
}
