package unnamed;

/** Where QNActionPopupWindow places its popup against the anchor view. */
public enum PopupPlacement {
    ABOVE_END,
    ABOVE_END_OUTSIDE,
    BELOW_END,
    BELOW_CENTER
}
