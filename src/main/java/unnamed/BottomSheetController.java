package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

/**
 * The app's bottom sheet: a dialog whose content sits in a card at the bottom of the screen, full
 * width. The sheet may wrap its content or fill the screen's height, slide in and out, and be
 * dragged down to close (draggable; this plain sheet has no drag gesture, so it closes through
 * its own controls, back, or a tap outside when cancelable).
 */
public class BottomSheetController extends Dialog {
    public final CardView card;
    public boolean draggable = true;
    /** Whether back and a tap outside close the sheet; applySettings puts it into effect. */
    public boolean cancelable = true;
    private boolean wrapContent;

    public BottomSheetController(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.card = new CardView(context);
        this.card.setRadius(16 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        root.addView(this.card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        }
        applyHeight();
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsListener(this));
    }

    /** InsetsListener's step: the sheet (its root view) keeps clear of the navigation bar below it. */
    public static void handleWindowInsets(BottomSheetController owner, View view, androidx.core.view.WindowInsetsCompat insets) {
        int bottom = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars()).bottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    /** BottomSheetInsetsListener's form: the behavior plays no part in this plain sheet's insets. */
    public static void handleWindowInsets(com.google.android.material.bottomsheet.BottomSheetBehavior behavior, BottomSheetController owner, View view, androidx.core.view.WindowInsetsCompat insets) {
        handleWindowInsets(owner, view, insets);
    }

    /** Puts the fields set on the sheet (cancelable) into effect. */
    public final void applySettings() {
        setCancelable(this.cancelable);
        setCanceledOnTouchOutside(this.cancelable);
    }

    /** Puts the view in the card, in place of what it showed before. */
    public final void setContent(View view) {
        this.card.removeAllViews();
        this.card.addView(view);
    }

    /** True: the sheet is as tall as its content; false: it fills the screen's height. */
    public final void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
        applyHeight();
    }

    /** Slides the sheet in and out with the platform's bottom-panel animation. */
    public final void setAnimated(boolean animated) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(animated ? android.R.style.Animation_InputMethod : 0);
        }
    }

    private void applyHeight() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, this.wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
