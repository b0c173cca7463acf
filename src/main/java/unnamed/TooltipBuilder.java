/*
 * Builds a tooltip popup on top of BasePopupBuilder. The popup is a DtToolTipLayout that wraps an
 * inflated layout with a text view and a close button. setPosition takes a value from 0 to 7; it
 * sets the popup's gravity pair and the arrow's orientation, and it also picks how
 * updateArrowPosition places the arrow each time the base builder reports a new position. apply
 * fills in the text, wires the close button, the click listener and the show listener when the
 * content is attached. Setters return this so that calls can be chained.
 */
package unnamed;

import com.obtaren.qwnote.app.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.tooltip.DtToolTipLayout;
import androidx.annotation.ColorInt;

/**
 * Tooltip 构造器
 */
public class TooltipBuilder extends BasePopupBuilder<TooltipBuilder> {

    /**
     * Set only in apply, so it is null before the popup content is attached.
     */
    public TextView titleView;
    public ShowListener showListener;
    public DtToolTipLayout tooltipLayout;
    public DismissListener dismissListener;
    public View.OnClickListener clickListener;
    public String text;
    public CharSequence charSequenceText;
    /**
     * A value from 0 to 7; other values leave gravity, orientation and arrow offset unchanged.
     */
    public int position;

    public interface ShowListener {
        void onShow(View rootView,TooltipBuilder tooltipBuilder);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public TooltipBuilder(Context context) {
        setContext(context);

        tooltipLayout = new DtToolTipLayout(context);
        // Inflated with no parent; it becomes a child of the tooltip layout just below.
        View layout = LayoutInflater.from(context).inflate(
                R.layout.tooltip_layout,
                null);

        tooltipLayout.addView(layout);

        setContentView(tooltipLayout);

        // The arrow offset depends on the popup's measured width and height, so it is worked out
        // again whenever the base builder moves the popup.
        setPositionListener(new PositionListener() {
            @Override
            public void onPositionChanged(BasePopupBuilder builder, int top, int left, int right, int bottom) {
                refreshArrow(TooltipBuilder.this);
            }
        });
    }

    public static void refreshArrow(TooltipBuilder builder) {
        builder.updateArrowPosition();
    }

    public static DismissListener getDismissListener(TooltipBuilder builder) {
        return builder.dismissListener;
    }

    public static TooltipBuilder create(Context context) {
        return new TooltipBuilder(context);
    }

    /**
     * 更新箭头位置
     */
    private void updateArrowPosition() {
        switch (position) {
            case 0:
            case 5: {
                // Puts the arrow under the anchor's center when the popup's right edge lines up
                // with the anchor's, e.g. width 200, anchor 60, arrow 20 gives 200 - (30 + 10) =
                // 160.
                int end = width;
                int form = anchorView.getWidth() / 2 + tooltipLayout.getArrowWidth() / 2;
                tooltipLayout.setArrowPosition(end - form);
                break;
            }

            case 1:
            case 6: {
                // Centers the arrow on the popup, e.g. width 200 and arrow 20 give 100 - 10 = 90;
                // integer division drops any half pixel.
                tooltipLayout.setArrowPosition((width / 2) - tooltipLayout.getArrowWidth() / 2);
                break;
            }

            case 2:
            case 7: {
                // Puts the arrow over the anchor's center, measured from the popup's start edge,
                // e.g. anchor 60 and arrow 20 give 20.
                tooltipLayout.setArrowPosition(anchorView.getWidth() / 2 - tooltipLayout.getArrowWidth() / 2);
                break;
            }
            case 3:
            case 4: {
                // Positions 3 and 4 measure along the height, since the arrow sits on a side edge
                // there.
                tooltipLayout.setArrowPosition(height / 2 - tooltipLayout.getArrowWidth() / 2);
                break;
            }
            default: {

            }
        }
        // The layout is redrawn even when the position matched no case.
        tooltipLayout.invalidate();
    }

    /**
     * 设置 Tips 位置
     */
    private void applyPlacement() {
        // Positions 0 to 2 share vertical gravity 1 and positions 5 to 7 share 2, and both rows
        // use horizontal gravity 4, 0 and 3 in that order; positions 3 and 4 use vertical gravity
        // 0.
        switch (position) {
            case 0: {
                setHorizontalGravity(4);
                setVerticalGravity(1);
                break;
            }
            case 1: {
                setHorizontalGravity(0);
                setVerticalGravity(1);
                break;
            }
            case 2: {
                setHorizontalGravity(3);
                setVerticalGravity(1);
                break;
            }
            case 3: {
                setHorizontalGravity(1);
                setVerticalGravity(0);
                break;
            }
            case 4: {
                setHorizontalGravity(2);
                setVerticalGravity(0);
                break;
            }
            case 5: {
                setHorizontalGravity(4);
                setVerticalGravity(2);
                break;
            }
            case 6: {
                setHorizontalGravity(0);
                setVerticalGravity(2);
                break;
            }
            case 7: {
                setHorizontalGravity(3);
                setVerticalGravity(2);
                break;
            }
        }
    }


    /**
     * 设置箭头方向
     */
    private void applyOrientation() {
        // Each row of positions shares one arrow orientation: 0 to 2 use 4 and 5 to 7 use 2, while
        // 3 and 4 each have their own value.
        switch (position) {
            case 0:
            case 1:
            case 2: {
                tooltipLayout.setOrientation(4);
                break;
            }
            case 3: {
                tooltipLayout.setOrientation(3);
                break;
            }
            case 4: {
                tooltipLayout.setOrientation(1);
                break;
            }
            case 5:
            case 6:
            case 7: {
                tooltipLayout.setOrientation(2);
                break;
            }
        }
    }

    @Override
    public void apply(View contentView,TooltipBuilder builder) {

        titleView = (TextView) contentView.findViewById(R.id.tooltip_text);
        // Styled text set with setCharSequenceText wins when it is not empty; otherwise the plain
        // text is shown, and it may be null.
        if (!TextUtils.isEmpty(charSequenceText)) {
            titleView.setText(charSequenceText);
        } else {
            titleView.setText(text);
        }

        contentView.findViewById(R.id.tooltip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and only when the close button is tapped, not
                // when other code dismisses the popup.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }

                dismiss();
            }
        });

        if (clickListener != null) {
            // With no click listener set, the content view keeps whatever click handling it
            // already had.
            contentView.setOnClickListener(clickListener);
        }

        if (showListener != null) {
            // Runs last, after the text and listeners are in place, so the callback sees the
            // content fully set up.
            showListener.onShow(contentView,builder);
        }
    }

    public TooltipBuilder setLayoutColor(@ColorInt int color) {
        tooltipLayout.setLayoutColor(color);
        return this;
    }

    public TooltipBuilder setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public TooltipBuilder setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public TooltipBuilder setShowListener(ShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    public TooltipBuilder setPosition(int position) {
        // The field must be set before the two apply calls, since both of them switch on it.
        this.position = position;
        applyPlacement();
        applyOrientation();
        tooltipLayout.invalidate();
        return this;
    }

    public TooltipBuilder setShadowColor(@ColorInt int shadowColor) {
        tooltipLayout.setShadowColor(shadowColor);
        return this;
    }

    public TooltipBuilder setCharSequenceText(CharSequence charSequenceText) {
        this.charSequenceText = charSequenceText;
        return this;
    }

    public TooltipBuilder setText(String text) {
        this.text = text;
        return this;
    }

}
