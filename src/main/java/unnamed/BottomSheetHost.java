package unnamed;

/** What a screen's bottom sheet offers its screen (BottomSheetPanel). */
public interface BottomSheetHost {
    void setMaskAlpha(int visibility);

    boolean isExpanded();

    void expandToNormal();

    void expandToMax();

    SheetState getState();

    void dismiss();
}
