package unnamed;

/** How PopupPositioner aligns the popup's content area with the anchor view. */
public enum PopupAlignment {
    ALIGN_TOP_END,
    ABOVE_END,
    ABOVE_END_OUTSIDE,
    BELOW_END,
    BELOW_CENTER
}
