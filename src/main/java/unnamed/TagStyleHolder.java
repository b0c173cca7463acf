package unnamed;

/**
 * A view that shows a tag style (DtTagView): the style as a whole, or its size or its colors.
 */
public interface TagStyleHolder {
    RippleBackground getStyle();

    void setStyle(RippleBackground style);

    void setSize(Dimens size);

    void setTheme(RippleStyle theme);
}
