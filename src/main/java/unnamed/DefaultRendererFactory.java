package unnamed;

/**
 * Delegates each getRenderers call to HeifReader; the int constructor ignores its argument.
 */
public final class DefaultRendererFactory implements ItemSource {
    public DefaultRendererFactory() {
    }

    @Override
    public final TaskSource[] getRenderers() {
        return HeifReader.createRenderers();
    }

    public DefaultRendererFactory(int i) {
    }
}
