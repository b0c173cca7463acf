package unnamed;

/**
 * Picks a Dimens implementation by kind. Only KIND_FIRST gives ResourceDimens, and every other
 * value, KIND_SECOND included, gives DimensionProvider.
 */
public class ModelFactory {

    public static final int KIND_FIRST = 0;

    public static final int KIND_SECOND = 1;

    public static Dimens create(int kind) {
        switch (kind) {
            case KIND_FIRST: return new ResourceDimens();
            default: return new DimensionProvider();
        }
    }
}
