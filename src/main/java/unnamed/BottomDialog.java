/*
 * Shows a dialog with no title, pinned to the bottom of the screen at full width. Its window
 * background is transparent, so only the CardView holding the content is visible. setContentView
 * swaps the card's child instead of the dialog's root.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.cardview.widget.CardView;

/** A dialog at the bottom of the screen whose content sits in a card: QNPrivacyAgreementDialog and ConnectionPermissionDialog. */
public class BottomDialog extends Dialog {
    private final CardView cardView;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        cardView = new CardView(context);
        // The card is the dialog's root view, full width and as tall as its content.
        super.setContentView(cardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public final CardView getCardView() {
        return cardView;
    }

    @Override
    public void setContentView(View view) {
        // Replaces whatever the card showed. The other setContentView overloads are not overridden
        // and would replace the card itself.
        cardView.removeAllViews();
        cardView.addView(view);
    }
}
