/*
 * Implements a single-line form input whose label rests at one position and animates, translated
 * and scaled, to a top position when the field gains focus; in the normal state it goes back only
 * if the text is empty. setupAnimators turns dimension resources into start and end values for the
 * label and the required-field indicator. Two 100 ms animators then drive one shared fraction into
 * setAnimateFraction. The expanded flag makes expandLabel and collapseLabel act only on a change
 * of position, and hintFloat selects the margin set, with setHint rebuilding everything when it
 * flips. A clear button appears only while the field is focused and non-empty.
 */
package com.alibaba.android.dingtalkui.form.input;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.alibaba.android.dingtalkui.form.privatewidget.FormAlertTextView;
import com.alibaba.android.dingtalkui.form.privatewidget.FormFixedEditText;
import com.alibaba.android.dingtalkui.widget.base.AbstractEditText;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;
import com.alibaba.android.dingtalkui.widget.image.DtDeleteImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obtaren.qwnote.app.R;

public class DtSingleLineInputFormView extends AbstractInputFormView {

    public static final String TAG = "SingleLineInputFormView";

    // 动画相关的字段
    public final int animDuration = 100;
    /**
     * Values at fraction 0 and 1; setupAnimators always sets the start values to translation 0 and
     * scale 1, and setAnimateFraction interpolates toward the end values.
     */
    public float labelTranslationStart;
    public float labelTranslationEnd;
    public float labelScaleStart;
    public float labelScaleEnd;
    /**
     * The end value is chosen so the indicator stays centred on the label once it has moved and
     * scaled.
     */
    public float indicatorTranslationStart;
    public float indicatorTranslationEnd;
    /**
     * Both are replaced on every setupAnimators call, so code holding an old reference would
     * animate with stale values.
     */
    public ValueAnimator shrinkAnimator;
    public ValueAnimator expandAnimator;
    /**
     * Set as soon as an expand or collapse starts, not when its animation ends, so a repeated call
     * during an animation does nothing.
     */
    public boolean expanded = false; // true = 顶部, false 底部

    // 不同状态的文字颜色
    public int hintTextColor = getResources().getColor(R.color.form_text_color);
    /**
     * showNormalState chooses between hintTextColor and this by whether the text is empty;
     * showFocusedState always uses focusedTextColor.
     */
    public int filledTextColor = getResources().getColor(R.color.form_label_filled_color); // 不获焦状态, 已输入内容
    public int focusedTextColor = getResources().getColor(R.color.form_label_focused_color); // 获焦状态

    // 顶部和底部的 margin 尺寸, 单位 px
    public final int labelTopMarginNormal = getResources().getDimensionPixelOffset(R.dimen.form_label_top_margin);
    /**
     * The floated values apply when hintFloat is true, in updateLabelMargins for the label and in
     * updateClearButtonMargins for the clear button.
     */
    public final int labelTopMarginFloated = getResources().getDimensionPixelOffset(R.dimen.form_label_top_margin_float);
    public final int clearButtonBottomMarginNormal
            = getResources().getDimensionPixelOffset(R.dimen.form_clear_button_bottom_margin);
    public final int clearButtonBottomMarginFocused = getResources().getDimensionPixelOffset(R.dimen.form_clear_button_bottom_margin_float);

    // 清除按钮
    public DtDeleteImageButton clearButton;
    /**
     * Cached visibility of clearButton; updateClearButtonVisibility compares against it, so code
     * that shows or hides the button directly must update it too, as showNormalState does.
     */
    public boolean clearVisible = false;

    /**
     * initViews dereferences clearButton, which only findViews assigns, so findViews must have run
     * before super(...) returns. Field initializers run after that, so giving clearButton an
     * initializer would overwrite the found view.
     */
    public DtSingleLineInputFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public DtSingleLineInputFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DtSingleLineInputFormView(@NonNull Context context) {
        super(context);
        initViews();
    }

    @Override
    public void findViews() {
        super.findViews();
        // Base lookups run first, then the clear button is cached; the cast throws
        // ClassCastException if R.id.clear_btn is another view type.
        clearButton = (DtDeleteImageButton) findViewById(R.id.clear_btn);
    }

    public FormAlertTextView getAlert() {
        return (FormAlertTextView) alertView;
    }

    @Override
    public AbstractTextView getLabelViewInParent() {
        // These lookups search this view's hierarchy by id, so the layout from getLayoutId must
        // contain each id with a view of the cast type.
        return (AbstractTextView) findViewById(R.id.label_textview);
    }

    public FormFixedEditText getEditText() {
        return (FormFixedEditText) editText;
    }

    @Override
    public AbstractEditText getEditTextInParent() {
        return (AbstractEditText) findViewById(R.id.edittext);
    }

    @Override
    public AbstractTextView getAlertViewInParent() {
        return (AbstractTextView) findViewById(R.id.alert_textview);
    }

    @Override
    public AbstractImageView getMustFillIndicatorViewInParent() {
        return (AbstractImageView) findViewById(R.id.must_fill_indicator);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_single_line_input;
    }

    /**
     * 初始化
     */
    private void initViews() {
        // 手动调节 label 的位置, 并初始化动画
        updateLabelMargins(hintFloat);
        setupAnimators(hintFloat);
        // In non-floated mode this also hides the edit text until showFocusedState shows it.
        updateClearButtonMargins(hintFloat);

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is emptied before the external callback runs, so the listener already
                // sees an empty field.
                getEditText().setText("");
                // 外部操作回调
                if (mClickClearButtonListener != null) {
                    mClickClearButtonListener.onClick(v);
                }
            }
        });
    }


    /**
     * 修改 label 的 margin
     */
    public final void updateLabelMargins(boolean hintFloat) {
        // 单行输入时不需要算偏移量啦, 按固定值设置
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLabel().getLayoutParams();
        if (hintFloat) {
            lp.topMargin = labelTopMarginFloated;
        } else {
            lp.topMargin = labelTopMarginNormal;
        }
        // Writing the changed params back is what triggers a new layout with the new margin.
        getLabel().setLayoutParams(lp);

        int labelHeight = getResources().getDimensionPixelOffset(R.dimen.form_label_height);
        ViewGroup.MarginLayoutParams indicatorLp = (ViewGroup.MarginLayoutParams) getMustFillIndicator().getLayoutParams();
        int indicatorSize = getResources().getDimensionPixelOffset(R.dimen.form_must_fill_indicator_size);

        // Centres the indicator on the label at rest: label top plus half the height difference.
        // Both halves use integer division, so a 41 px label and a 10 px indicator give 20 - 5 =
        // 15 px.
        indicatorLp.topMargin = lp.topMargin + (int) (labelHeight / 2 - indicatorSize / 2 + 0.5f);
        getMustFillIndicator().setLayoutParams(indicatorLp);
    }

    /**
     * 清除按钮的底部 margin
     */
    public final void updateClearButtonMargins(boolean floated) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) clearButton.getLayoutParams();

        // This also toggles the edit text: VISIBLE in floated mode, GONE otherwise.
        if (floated) {
            getEditText().setVisibility(VISIBLE);
            lp.bottomMargin = clearButtonBottomMarginFocused;
        } else {
            getEditText().setVisibility(GONE);
            lp.bottomMargin = clearButtonBottomMarginNormal;
        }
        clearButton.setLayoutParams(lp);
    }

    /**
     * 设置初始化的动画
     *
     * @param hintFloat 是否为 hint 浮动模式
     */
    public void setupAnimators(boolean hintFloat) {
        // Pixel sizes are held as floats so that the ratio and the halves below keep fractions.
        float labelHeight = getResources().getDimensionPixelOffset(R.dimen.form_label_height);
        float finalTextSize = getResources().getDimensionPixelOffset(R.dimen.form_label_final_text_size);
        float initTextSize = getResources().getDimensionPixelOffset(R.dimen.form_label_init_text_size);

        // 根据 hint 浮动模式决定 label 的 margin
        float topMarginStart = hintFloat ? labelTopMarginFloated : labelTopMarginNormal;
        float topMarginEnd = hintFloat ?
                getResources().getDimensionPixelOffset(R.dimen.form_label_end_top_margin_float) :
                getResources().getDimensionPixelOffset(R.dimen.form_label_end_top_margin);

        labelTranslationStart = 0;
        // Example: start margin 20 px and end margin 4 px give -16 px, an upward move.
        labelTranslationEnd = topMarginEnd - topMarginStart;
        labelScaleStart = 1;
        // Example: an initial size of 12 px and a final size of 16 px give 0.75 at the top
        // position.
        labelScaleEnd = initTextSize / finalTextSize;

        float scaledLabelHeight = labelHeight * labelScaleEnd;

        // A top-left pivot keeps the label's top and start edge fixed while scaling, so its top
        // lands at topMarginEnd and its height becomes scaledLabelHeight.
        getLabel().setPivotX(0);
        getLabel().setPivotY(0);

        float indicatorSize = getResources().getDimensionPixelOffset(R.dimen.form_must_fill_indicator_size);
        indicatorTranslationStart = 0;
        // End centre offset minus start centre offset. With a 40 px label, scale 0.75, a 10 px
        // indicator and margins moving from 20 to 4: (30-10)/2+4 = 14 and (40-10)/2+20 = 35, so
        // -21 px.
        indicatorTranslationEnd = (scaledLabelHeight - indicatorSize) / 2 + topMarginEnd - ((labelHeight - indicatorSize) / 2 + topMarginStart);

        // 缩小变换目标
        PropertyValuesHolder shrinkTarget = PropertyValuesHolder.ofFloat("fraction", 1, 0);
        // Both animators animate one float named fraction and pass each frame through
        // updateAnimateFraction; this one runs it from 1 down to 0.
        shrinkAnimator = ValueAnimator.ofPropertyValuesHolder(shrinkTarget);
        shrinkAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        shrinkAnimator.setDuration(animDuration);
        shrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                updateAnimateFraction(DtSingleLineInputFormView.this, (float) valueAnimator.getAnimatedValue("fraction"));
            }
        });

        // 放大变换目标
        PropertyValuesHolder expandTarget = PropertyValuesHolder.ofFloat("fraction", 0, 1);
        expandAnimator = ValueAnimator.ofPropertyValuesHolder(expandTarget);

        expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        expandAnimator.setDuration(animDuration);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                updateAnimateFraction(DtSingleLineInputFormView.this, (float) valueAnimator.getAnimatedValue("fraction"));
            }
        });
    }

    /**
     * Static bridge for the listeners; it only forwards to the private setAnimateFraction.
     */
    public static void updateAnimateFraction(DtSingleLineInputFormView formView, float fraction) {
        formView.setAnimateFraction(fraction);
    }

    /**
     * 刷新动画进度
     *
     * @param fraction fraction = 1 时为顶部, 0 时为底部
     */
    private void setAnimateFraction(float fraction) {
        // Values outside 0..1 are dropped and leave the views unchanged.
        if (fraction > 1 || fraction < 0)
            return;

        View label = getLabel();
        View indicator = getMustFillIndicator();

        // Linear in fraction: with the example values, 0.5 gives a -8 px translation and a scale
        // of 1 + (0.75 - 1) * 0.5 = 0.875.
        label.setTranslationY((labelTranslationEnd - labelTranslationStart) * (fraction));
        float labelScale = labelScaleStart + (labelScaleEnd - labelScaleStart) * (fraction);
        label.setScaleX(labelScale);
        label.setScaleY(labelScale);

        // Uses the same fraction as the label, so both reach their end values together.
        indicator.setTranslationY((indicatorTranslationEnd - indicatorTranslationStart) * fraction);
    }

    /**
     * 处理 hint 修改
     */
    @Override
    public void setHint(String newHint) {
        // hintFloat is sampled before super.setHint so that a mode change made by the base class
        // can be detected.
        boolean before = hintFloat;
        super.setHint(newHint);
        // hint 浮动模式改变时, 更新布局和动画
        if (before != hintFloat) {
            // Running animators are cancelled before setupAnimators replaces them, so an orphaned
            // animator cannot keep moving the label.
            resetAnimate();

            updateLabelMargins(hintFloat);
            setupAnimators(hintFloat);
            updateClearButtonMargins(hintFloat);
        }
    }

    // ----------------------------------
    //         状态变化函数
    // ----------------------------------

    @Override
    public void showFocusedState(boolean smooth) {
        // The edit text may be GONE from updateClearButtonMargins in non-floated mode, so it is
        // made visible before the base handling and the label expansion.
        getEditText().setVisibility(VISIBLE);
        super.showFocusedState(smooth);
        expandLabel(smooth);
        // 颜色
        labelView.setTextColor(focusedTextColor);

        // 检查是否显示清除按钮
        updateClearButtonVisibility();
    }

    @Override
    public void showNormalState(boolean smooth) {
        super.showNormalState(smooth);
        // With no text the label returns to rest in the hint colour. With text it stays at the top
        // in the filled colour.
        if (getEditText().getText().length() == 0) {
            // 收起动画
            labelView.setTextColor(hintTextColor); // 没有内容
            collapseLabel(smooth);
        } else {
            labelView.setTextColor(filledTextColor); // 有内容正常显示
        }
        // The clear button is always hidden here, and clearVisible is reset with it so the change
        // check in updateClearButtonVisibility stays accurate.
        clearVisible = false;
        clearButton.setVisibility(View.GONE);
    }

    /**
     * 停止所有动画, 恢复到动画开始前的状态
     */
    @Override
    public void resetAnimate() {
        // Each cancelled animator is snapped back to the fraction it started from: 1 for shrink, 0
        // for expand. Only the expand branch also resets expanded.
        if (shrinkAnimator != null && shrinkAnimator.isRunning()) {
            shrinkAnimator.cancel();
            setAnimateFraction(1);
        }
        if (expandAnimator != null && expandAnimator.isRunning()) {
            expandAnimator.cancel();
            setAnimateFraction(0);
            expanded = false;
        }
    }

    /**
     * 文字辅助进入顶行
     *
     * @param smooth 是否使用动画
     */
    @Override
    public void expandLabel(boolean smooth) {
        // Without smoothing it jumps straight to fraction 1; in both cases expanded is set at
        // once.
        if (!expanded) {
            if (smooth) {
                expandAnimator.start();
            } else {
                setAnimateFraction(1);
            }
            expanded = true;
        }
    }

    /**
     * 文字辅助收起到底行
     *
     * @param smooth 是否使用动画
     */
    @Override
    public void collapseLabel(boolean smooth) {
        // Mirror of expandLabel: it acts only when expanded, and either animates down or jumps to
        // fraction 0.
        if (expanded) {
            if (smooth) {
                shrinkAnimator.start();
            } else {
                setAnimateFraction(0);
            }
            expanded = false;
        }
    }

    /**
     * Each text change re-checks the clear button, so it appears with the first character and
     * disappears when the text becomes empty.
     */
    @Override
    public void onInputChanged(Editable editable) {
        super.onInputChanged(editable);
        // 检查是否显示清除按钮
        updateClearButtonVisibility();
    }

    /**
     * 检查是否需要显示清除按钮
     */
    public final void updateClearButtonVisibility() {
        // 需要在输入框有内容, 且获得焦点时显示
        boolean currentValue = (getEditText().hasFocus() && !TextUtils.isEmpty(editText.getText().toString()));

        // Example: typing a second character while focused keeps the value true, so setVisibility
        // is skipped.
        if (currentValue == clearVisible)
            return;
        clearVisible = currentValue;

        if (clearVisible) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * Optional; null means the clear button only empties the text.
     */
    public View.OnClickListener mClickClearButtonListener;

    /**
     * 外部设置点击清除按钮的回调
     */
    public void setOnClearButtonClickListener(View.OnClickListener listener) {
        mClickClearButtonListener = listener;
    }
}
