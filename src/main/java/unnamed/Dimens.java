package unnamed;

/**
 * A tag's size (DtTagView, RippleBackground): its text size in pixels (the width slot) and its
 * height in pixels. ModelFactory hands out the two sizes, ResourceDimens and DimensionProvider.
 */
public interface Dimens {
    int getWidth();

    int getHeight();
}
