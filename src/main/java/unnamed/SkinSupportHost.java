package unnamed;

/** A screen that may show its content in a bottom sheet (BaseUIActivity). */
public interface SkinSupportHost {
    BottomSheetHost getBottomSheet();
}
