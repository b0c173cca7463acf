package unnamed;

import android.app.Activity;

/**
 * How a screen's bottom sheet looks and behaves (BottomSheetPanel reads it): its normal height as a
 * share of the screen, the mask's opacity in percent (none keeps the layout's), whether the
 * backdrop shows, whether it stays at full height, its drag lock and the toolbar hook.
 */
public final class BottomSheetConfig {
    public final float normalHeightRatio;
    public final Integer maskAlpha;
    public final boolean showBackdrop;
    public final boolean lockAtMax;
    public final DragLock dragLock;
    public final ActivityToolbarHook toolbarHook;

    BottomSheetConfig(Builder builder) {
        this.normalHeightRatio = builder.normalHeightRatio;
        this.maskAlpha = builder.maskAlpha;
        this.showBackdrop = builder.showBackdrop;
        this.lockAtMax = builder.lockAtMax;
        this.dragLock = builder.dragLock;
        this.toolbarHook = builder.toolbarHook;
    }

    public static final class Builder {
        float normalHeightRatio = 0.9f;
        Integer maskAlpha;
        boolean showBackdrop = true;
        boolean lockAtMax;
        DragLock dragLock = new DragLock();
        ActivityToolbarHook toolbarHook;

        public Builder(Activity activity) {
        }

        public BottomSheetConfig build() {
            return new BottomSheetConfig(this);
        }
    }
}
