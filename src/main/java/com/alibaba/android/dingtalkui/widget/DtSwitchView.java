/*
 * Draws a toggle switch: a rounded track split into two colors at a point set by progress (0
 * unchecked, 1 checked), plus a round thumb whose position also follows progress. Construction
 * runs AbstractView's setup first, which already calls the overridden setEnabled. It then creates
 * skinHelper and runs initAttrs, which picks colors and preferred size from attributes,
 * ConfigStore2 and the new-style flag, and installs the click listener. A click calls toggle,
 * which animates progress, flips checked and notifies the listener; setChecked jumps straight to
 * the end state instead. Attaching registers with SkinManager so onSkinChanged can replace the
 * checked-side track color, and detaching unregisters.
 */
package com.alibaba.android.dingtalkui.widget;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.alibaba.android.dingtalkui.widget.base.AbstractView;

import unnamed.ConfigStore2;
import unnamed.FeatureFlags5;
import unnamed.FloatMath;
import androidx.annotation.Nullable;
import unnamed.R.Ids2;
import unnamed.R.ResourceIds;
import unnamed.R.ResourceIds2;
import unnamed.R.Styleable;
import unnamed.SkinAware;
import unnamed.SkinHelper;
import unnamed.SkinManager;

public class DtSwitchView extends AbstractView implements SkinAware {

    public static final String TAG = "SwitchView";

    public static final int ANIMATION_DURATION = 200;

    /**
     * Read once when the class is initialized; initAttrs uses these only when the new-style flag
     * is off.
     */
    public static final int DEFAULT_WIDTH = ConfigStore2.getDimen(ResourceIds2.switchWidth);
    public static final int DEFAULT_HEIGHT = ConfigStore2.getDimen(ResourceIds2.switchHeight);
    public static final int DEFAULT_THUMB_INSET = ConfigStore2.getDimen(ResourceIds2.switchThumbInset);

    public Context context;

    /**
     * Raw colors from the layout attributes; updateColors sets uncheckedBgColor to one of them,
     * depending on enabled.
     */
    public int checkedColor;
    public int uncheckedColor;
    /**
     * uncheckedBgColor fills the track to the right of the split; checkedBgColor is what
     * currentTrackColor falls back to, and currentTrackColor fills the track to the left of it.
     */
    public int uncheckedBgColor;
    public int checkedBgColor;
    /**
     * Field initializers run only after AbstractView's constructor returns, so this copies
     * whatever checkedBgColor holds at that moment. onSkinChanged sets the real value on
     * attach.
     */
    public int currentTrackColor = checkedBgColor;
    public int thumbColor;

    /**
     * Set in onLayout from the content box and passed to FloatMath.scaleValue in onDraw to place
     * the thumb horizontally; the thumb's drawn size uses a separate local radius.
     */
    public float thumbRadius;
    public float thumbTravel;
    /**
     * Gap between thumb and track edge; onDraw shrinks the thumb by it. Example: content height 30
     * and inset 2 give a radius of 13.
     */
    public int thumbInset;
    /**
     * Preferred size reported by onMeasure unless the parent requires an exact size.
     */
    public int measuredWidth;
    public int measuredHeight;

    public boolean checked = false;
    public RectF trackRect;
    public ValueAnimator animator;
    /**
     * Runs from 0 (unchecked) to 1 (checked). The animator moves it through the values in between
     * and setChecked sets it to an end; onDraw reads it for both the track split and the thumb.
     */
    public float progress = 0;
    public Paint paint;

    public SkinHelper skinHelper;

    public OnCheckedChangeListener listener;

    public DtSwitchView(Context context) {
        super(context);
        this.context = context;
        skinHelper = new SkinHelper(context, null);

        initAttrs(null);
    }

    public DtSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        skinHelper = new SkinHelper(context, attrs, true);

        initAttrs(attrs);
    }

    public DtSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        skinHelper = new SkinHelper(context, attrs, true);

        initAttrs(attrs);
    }

    /**
     * Runs after the superclass constructor, so setEnabled has already run once while skinHelper
     * was null. The TypedArray is recycled as soon as the two colors are read.
     */
    public final void initAttrs(AttributeSet attrs) {
        boolean isFeaturesFlagE = FeatureFlags5.getInstance().isNewUiStyle();

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.switchViewAttrs);
        int defaultOnColor = isFeaturesFlagE
                ? ConfigStore2.getColor(ResourceIds.switchBgColorNewStyle)
                : ConfigStore2.getColor(ResourceIds.switchBgColor);
        int onColor = typedArray.getColor(Styleable.switchViewAttrsBgColor, defaultOnColor);
        int offColor = typedArray.getColor(Styleable.switchViewAttrsBgDisabledColor,
                ConfigStore2.getColor(ResourceIds.switchBgDisabledColor));
        typedArray.recycle();
        checkedColor = onColor;
        uncheckedColor = offColor;

        thumbColor = ConfigStore2.getColor(ResourceIds.switchThumbColor);
        checkedBgColor = ConfigStore2.getColor(ResourceIds.switchTrackColor);
        if (FeatureFlags5.getInstance().isNewUiStyle()) {
            checkedBgColor = ConfigStore2.getColor(ResourceIds.switchTrackColorNewStyle);
        }
        // Until the new-style colors apply, the right-hand track shows the attribute's on color;
        // under the new style, updateColors then replaces these colors based on enabled.
        uncheckedBgColor = onColor;
        if (isFeaturesFlagE) {
            updateColors();
        }

        measuredWidth = isFeaturesFlagE ? ConfigStore2.getDimen(ResourceIds2.switchWidthNewStyle)
                : DEFAULT_WIDTH;
        measuredHeight = isFeaturesFlagE ? ConfigStore2.getDimen(ResourceIds2.switchHeightNewStyle)
                : DEFAULT_HEIGHT;
        thumbInset = isFeaturesFlagE ? ConfigStore2.getDimen(ResourceIds2.switchThumbInsetNewStyle)
                : DEFAULT_THUMB_INSET;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackRect = new RectF();

        // This goes through the setOnClickListener override below, so the toggle is wrapped with
        // the accessibility announcement when that flag is on.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * Only EXACTLY yields the parent's size; AT_MOST and UNSPECIFIED return the preferred size.
     * Example: preferred 51 under AT_MOST 40 gives 51, and under EXACTLY 80 gives 80.
     */
    public final int measureDimension(int specSize, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSizeHint = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                return specSize;
            case MeasureSpec.EXACTLY:
                return specSizeHint;
            default:
                return specSize;
        }
    }

    /**
     * update checked bg color and thumb color
     */
    public final void updateColors() {
        // In dark mode the colors are left as they are; the track color is then taken from the
        // skin in onSkinChanged.
        if (isSkinSupported()) {
            return;
        }
        // enabled comes from AbstractView, which updates it in setEnabled before this override
        // continues, so the value here is the new one.
        thumbColor = enabled ? ConfigStore2.getColor(ResourceIds.switchThumbColor)
                : ConfigStore2.getColor(ResourceIds.switchThumbDisabledColor);
        checkedBgColor = enabled ? ConfigStore2.getColor(ResourceIds.switchTrackColorNewStyle)
                : ConfigStore2.getColor(ResourceIds.switchTrackDisabledColor);
        uncheckedBgColor = enabled ? checkedColor : uncheckedColor;
    }

    /**
     * Starts the animation toward the opposite state, then updates checked before the listener
     * runs, so isChecked inside the callback already returns the new state.
     */
    private void toggle() {
        boolean isChecked = isChecked();

        animateToState(!isChecked);
        isChecked = !isChecked;
        checked = isChecked;
        if (listener != null) {
            listener.onCheckedChanged(DtSwitchView.this, isChecked);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Cancels any running animation and starts from the current progress, so a reversal mid-way
     * continues from where the thumb is. Example: at progress 0.3, switching back runs from 0.3 to
     * 0 over the full 200 ms. "boundX" only names the value for getAnimatedValue; no object
     * property is set.
     */
    public final void animateToState(boolean checked) {
        if (animator != null) {
            animator.cancel();
        }
        animator = checked
                ? ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("boundX",
                progress, 1f))
                : ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("boundX",
                progress, 0f));
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progress = (float) valueAnimator.getAnimatedValue("boundX");
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering and then calling onSkinChanged applies the current skin right away, not just
        // on later changes.
        SkinManager.SingletonHolder.INSTANCE.addListener(this);
        onSkinChanged();
    }

    @Override
    public void onDetachedFromWindow() {
        // Balances the registration made in onAttachedToWindow.
        SkinManager.SingletonHolder.INSTANCE.removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSkinChanged() {
        if (isSkinSupported()) {
            // A result equal to 1 is replaced by checkedBgColor.
            int skinColor = SkinManager.SingletonHolder.INSTANCE.getCheckColor(1);

            if (skinColor == 1) {
                skinColor = checkedBgColor;
            }

            // Redraws only when the color actually changes.
            if (skinColor != currentTrackColor) {
                currentTrackColor = skinColor;
                invalidate();
            }
        } else {
            // Without skin support, the track falls back to checkedBgColor and no redraw is
            // requested here.
            currentTrackColor = checkedBgColor;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float paddingLeft = getPaddingLeft();
        final float paddingTop = getPaddingTop();
        final float paddingRight = getPaddingRight();
        final float paddingBottom = getPaddingBottom();
        final float width = getWidth();
        final float height = getHeight();

        // From here on, drawing uses content coordinates, with the origin at the padding corner.
        canvas.translate(paddingLeft, paddingTop);

        final float viewWidth = width - paddingLeft - paddingRight;
        final float viewHeight = height - paddingTop - paddingBottom;
        final float trackRadius = viewHeight / 2;

        paint.setStyle(Paint.Style.FILL);

        // The track is drawn twice with complementary clips at this x, so the rounded outline
        // stays whole while its color splits. Example: width 100 and progress 0.25 give 0–25 in
        // currentTrackColor and 25–100 in uncheckedBgColor; at progress 1 the whole track is
        // currentTrackColor.
        final float clipRight = progress * viewWidth;

        trackRect.set(0, 0, viewWidth, viewHeight);
        paint.setColor(currentTrackColor);
        // Each save/restore pair keeps one clip from limiting the next draw.
        canvas.save();
        canvas.clipRect(0, 0, clipRight, viewHeight);
        canvas.drawRoundRect(trackRect, trackRadius, trackRadius, paint);
        canvas.restore();

        paint.setColor(uncheckedBgColor);
        canvas.save();
        canvas.clipRect(clipRight, 0, viewWidth, viewHeight);
        canvas.drawRoundRect(trackRect, trackRadius, trackRadius, paint);
        canvas.restore();

        paint.setColor(thumbColor);

        // This local radius sets the thumb's size and leaves thumbInset above and below it; the
        // thumb's x comes from the fields set in onLayout.
        final float thumbRadius = (viewHeight - 2 * thumbInset) / 2;
        final float thumbX = FloatMath.scaleValue(thumbTravel, this.thumbRadius, progress,
                this.thumbRadius);
        // Centers the thumb vertically in the content box.
        final float thumbY = trackRadius;

        canvas.drawCircle(thumbX, thumbY, thumbRadius, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Example: a content box 52 by 32 gives thumbRadius 16 and thumbTravel 36.
        final int height = getHeight() - getPaddingTop() - getPaddingBottom();
        thumbRadius = height / 2f;
        thumbTravel = getWidth() - getPaddingLeft() - getPaddingRight() - thumbRadius;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super.onMeasure is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = measureDimension(measuredWidth, widthMeasureSpec);
        int height = measureDimension(measuredHeight, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * Jumps to the end state with no animation and does not notify the listener. A running toggle
     * animation is cancelled first so it cannot move progress afterwards. It also sets the
     * selected state.
     */
    public void setChecked(boolean checked) {
        if (animator != null) {
            animator.cancel();
        }

        this.checked = checked;
        this.setSelected(checked);

        progress = checked ? 1 : 0;
        invalidate();
    }

    /**
     * The value holds until updateColors runs again, which setEnabled does under the new style.
     */
    public void setUncheckBgColor(int paramInt) {
        uncheckedBgColor = paramInt;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * AbstractView's constructor already calls this, before skinHelper exists; isSkinSupported is false
     * then. Under the new style, the 0.4 alpha set by the superclass is undone and the disabled
     * state is shown through colors instead.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (!FeatureFlags5.getInstance().isNewUiStyle()) {
            return;
        }

        if (isSkinSupported()) {
            return;
        }

        setAlpha(1.0f);
        updateColors();
        currentTrackColor = checkedBgColor;
        invalidate();
    }

    @Override
    public void setSupportSkin(boolean supportSkin) {
        // skinHelper is assigned only after the superclass constructor returns; calls before that
        // are ignored.
        if (skinHelper != null) {
            skinHelper.setSupportSkin(supportSkin);
        }
    }

    @Override
    public boolean isSkinSupported() {
        // All three must hold: SkinManager is ready, a helper exists, and skin support is on for
        // it.
        return SkinManager.SingletonHolder.INSTANCE.isReady() && skinHelper != null
                && skinHelper.isSupportSkin();
    }

    /**
     * A later call replaces the toggling listener installed by initAttrs. The flag is read on each
     * call.
     */
    @Override
    public void setOnClickListener(@Nullable final OnClickListener listener) {
        if (!FeatureFlags5.getInstance().isFixSwitchViewAccessibility()) {
            super.setOnClickListener(listener);
            return;
        }

        if (null == listener) {
            super.setOnClickListener(null);
        } else {
            super.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    // Runs after the listener, so after a toggle the announced state is the new
                    // one.
                    announceForAccessibility(getStateTalkbackDescription());
                }
            });
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        if (!FeatureFlags5.getInstance().isFixSwitchViewAccessibility()) {
            return;
        }
        // Checked and selected are cleared on the node, so the state reaches accessibility
        // services only through the text: the role name, a space, then the state string.
        info.setChecked(false);
        info.setSelected(false);

        CharSequence className = ConfigStore2.getString(getContext(), Ids2.switchRoleName);
        String state = getStateTalkbackDescription();
        info.setText(className + " " + state);
    }

    /**
     * Picks the string from the current checked field.
     */
    private String getStateTalkbackDescription() {
        if (isChecked()) {
            return ConfigStore2.getString(getContext(), Ids2.switchStateChecked);
        }
        return ConfigStore2.getString(getContext(), Ids2.switchStateUnchecked);
    }

    /**
     * Notified only from toggle, after checked changes; setChecked does not call it.
     */
    public interface OnCheckedChangeListener {
        /**
         * Called when the checked state of the switch has changed.
         *
         * @param view The switch view whose state has changed.
         * @param isChecked The new checked state of the view.
         */
        void onCheckedChanged(View view, boolean isChecked);
    }
}
