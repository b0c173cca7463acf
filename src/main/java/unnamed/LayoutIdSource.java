package unnamed;

/**
 * Three resource ids and a layout with its fallback (DefaultResourceIdSource). It shared the name
 * ResourceIdSource with the five-id set, so it has its own name.
 */
public interface LayoutIdSource {
    int getPrimaryId();

    int getLayoutId();

    int getSecondaryId();

    int getTertiaryId();

    int getFallbackLayoutId();
}
