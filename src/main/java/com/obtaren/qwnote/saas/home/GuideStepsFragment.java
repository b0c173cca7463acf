/*
 * Shows a bottom-anchored dialog that can't be cancelled and walks through four fixed guide steps,
 * one at a time. onViewCreated looks up the view references and onDestroyView clears them. In
 * between, showStep renders the step at currentStep into them, and renderTitle turns a %1$s
 * placeholder into a tinted microphone ImageSpan for steps that ask for it. The back and next
 * handlers move currentStep within the list bounds and re-render; next on the last step and the
 * close button both dismiss. Callers go through Companion.show, which skips showing once the host
 * FragmentManager has saved state or been destroyed.
 */
package com.obtaren.qwnote.saas.home;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.DrawableRes;
import unnamed.HashCombiner;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import com.obtaren.qwnote.app.R;
import unnamed.StringBuilders;
import androidx.annotation.StringRes;
import kotlin.text.StringsKt;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * 底部分步引导弹窗：依次展示各步骤的副标题、标题与图片，支持上一步、下一步与关闭。
 */
public final class GuideStepsFragment extends DialogFragment {

    public static final String TAG = "A1GuideStepsFragment";
    /** 标题中 %1$s 替换成的图标占位字符 */
    public static final String PLACEHOLDER = "\uFFFC";
    /**
     * Dimming applied behind the window in onStart, on the 0 (none) to 1 (fully dark) scale that
     * setDimAmount takes.
     */
    public static final float DIM_AMOUNT = 0.2f;
    /** 显示提示并水平偏移图片的步骤索引 */
    public static final int SHIFTED_STEP_INDEX = 1;
    /**
     * Horizontal shift for the step-1 image in dp, converted to pixels in showStep; at density 2
     * it becomes 80 px.
     */
    public static final float IMAGE_SHIFT_DP = 40f;
    /** 图片使用 CENTER_CROP 的步骤索引 */
    public static final int LAST_STEP_INDEX = 3;

    /** 各步骤的副标题、标题、图片及是否在标题中显示麦克风图标。*/
    @NotNull
    public final List<GuideStep> steps = CollectionsKt.listOf(
            new GuideStep(R.string.guide_step_1_subtitle, R.string.guide_step_1_title, R.drawable.guide_step_1, false),
            new GuideStep(R.string.guide_step_2_subtitle, R.string.guide_step_2_title, R.drawable.guide_step_2, false),
            new GuideStep(R.string.guide_step_3_subtitle, R.string.guide_step_3_title, R.drawable.guide_step_3, true),
            new GuideStep(R.string.guide_step_4_subtitle, R.string.guide_step_4_title, R.drawable.guide_step_4, true));

    /** 视图持有（onDestroyView 清空）*/
    @Nullable public TextView subtitleView;
    @Nullable public TextView titleView;
    @Nullable public ImageView imageView;
    @Nullable public TextView hintView;
    @Nullable public TextView backButton;
    @Nullable public TextView nextButton;

    /**
     * Index into steps of the step on screen; it starts at 0, and the back and next handlers keep
     * it within 0 to the last index.
     */
    public int currentStep = 0;

    // -----------------------------------------------------------------------
    //  生命周期
    // -----------------------------------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, and back presses don't cancel the dialog; the only ways out are the close
        // button and Next on the last step.
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(false);
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.a1_guide_steps, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Tapping outside the dialog also never closes it.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        Dialog d = getDialog();
        if (d != null) {
            Window window = d.getWindow();
            if (window != null) {
                // The window fills the screen with a transparent background, so only the inflated
                // layout is drawn above the 0.2 dim applied behind it.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                 ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(DIM_AMOUNT);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // 确保窗口紧贴底部
                WindowManager.LayoutParams params = window.getAttributes();
                // The attributes are changed on a params object and then passed back through
                // setAttributes so that the bottom gravity takes effect.
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subtitleView = view.findViewById(R.id.guide_subtitle);
        titleView = view.findViewById(R.id.guide_title);
        imageView = view.findViewById(R.id.guide_image);
        hintView = view.findViewById(R.id.guide_hint);
        backButton = view.findViewById(R.id.guide_back_text);
        nextButton = view.findViewById(R.id.guide_next_text);

        // The close button is looked up without a null check, so the layout must contain
        // guide_close_btn.
        view.findViewById(R.id.guide_close_btn).setOnClickListener(this::onCloseClick);
        if (backButton != null) {
            backButton.setOnClickListener(this::onBackClick);
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(this::onNextClick);
        }

        // Renders whatever currentStep holds, which is 0 on a fresh fragment.
        showStep(currentStep);
    }

    @Override
    public void onDestroyView() {
        // Releases the views once the view hierarchy is gone; every method that touches them reads
        // a local copy and null-checks it, so calls after this do nothing.
        subtitleView = null;
        titleView = null;
        imageView = null;
        hintView = null;
        backButton = null;
        nextButton = null;
        super.onDestroyView();
    }

    // -----------------------------------------------------------------------
    //  事件处理
    // -----------------------------------------------------------------------

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onBackClick(View v) {
        // Stays at step 0 when already there; showStep also hides the back button on that step.
        if (currentStep > 0) {
            currentStep--;
            showStep(currentStep);
        }
    }

    private void onNextClick(View v) {
        // getLastIndex is size - 1, so with four steps Next advances from 0 up to 3, and a press
        // on step 3 dismisses.
        if (currentStep < CollectionsKt.getLastIndex(steps)) {
            currentStep++;
            showStep(currentStep);
        } else {
            // 已完成所有步骤，关闭引导
            dismiss();
        }
    }

    // -----------------------------------------------------------------------
    //  步骤渲染
    // -----------------------------------------------------------------------

    /** 渲染标题；withMicIcon 为 true 时将 %1$s 替换为麦克风图标。*/
    public void renderTitle(@NotNull GuideStep step) {
        TextView title = titleView;
        if (title == null) return;

        // Reads the string without format arguments, so %1$s stays as literal text for the
        // replacement below.
        String rawTitle = getString(step.titleResId);
        if (!step.withMicIcon) {
            title.setText(rawTitle);
            return;
        }
        // 替换占位符 %1$s（若有）
        String processed = StringsKt.replace(rawTitle, "%1$s", PLACEHOLDER, false);
        // Only the first placeholder gets the icon; any later ones stay as plain placeholder
        // characters.
        int placeholderStart = StringsKt.indexOf(processed, PLACEHOLDER, 0, false);
        Drawable micDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_guide_mic);
        // mutate 后再着色，避免影响共享的 drawable
        if (micDrawable != null) {
            micDrawable = micDrawable.mutate();
        }
        if (placeholderStart < 0 || micDrawable == null) {
            // 占位符不存在或 drawable 取失败时，直接移除占位符文本
            title.setText(StringsKt.replace(processed, PLACEHOLDER, "", false));
            return;
        }
        // 图标颜色取标题当前文字颜色
        DrawableCompat.setTint(micDrawable, title.getCurrentTextColor());
        // 24 dp converted to pixels for this screen, e.g. 72 px at density 3; ImageSpan sizes and
        // draws the drawable from these bounds, so they must be set.
        int size = (int) android.util.TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, getResources().getDisplayMetrics());
        micDrawable.setBounds(0, 0, size, size);
        SpannableString span = new SpannableString(processed);
        // ALIGN_BASELINE puts the icon's bottom on the text baseline rather than on the line's
        // lowest point.
        ImageSpan imageSpan = new ImageSpan(micDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers just the placeholder, from placeholderStart up to but not including
        // placeholderStart + 1, and EXCLUSIVE_EXCLUSIVE keeps it from growing when text is
        // inserted at its edges.
        span.setSpan(imageSpan, placeholderStart, placeholderStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(span);
    }

    public void showStep(int step) {
        // getOrNull returns null for indices outside the list, so a call with -1 or 4 changes
        // nothing.
        final GuideStep config = CollectionsKt.getOrNull(steps, step);
        if (config == null) return;

        // 副标题
        TextView subtitle = subtitleView;
        if (subtitle != null) {
            subtitle.setText(config.subtitleResId);
        }
        // 标题（可能含 ImageSpan 占位符）
        renderTitle(config);

        // 图片：最后一步使用 CENTER_CROP，索引 1 的步骤水平偏移
        ImageView img = imageView;
        if (img != null) {
            img.setImageResource(config.imageResId);
            // The scale type and translation are set on every call because the same ImageView
            // serves all steps; without the else values, leaving step 3 or step 1 would keep its
            // crop or shift.
            img.setScaleType(step == LAST_STEP_INDEX
                    ? ImageView.ScaleType.CENTER_CROP
                    : ImageView.ScaleType.FIT_CENTER);
            // The shift is 40 dp in pixels, taken from the image view's own display metrics.
            img.setTranslationX(step == 1
                    ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            IMAGE_SHIFT_DP,
                            img.getResources().getDisplayMetrics())
                    : 0f);
        }

        // 提示：仅索引 1 的步骤显示
        View hint = hintView;
        if (hint != null) {
            hint.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        }

        // 底部按钮：第一步隐藏“上一步”；最后一步切换按钮文案
        View back = backButton;
        if (back != null) {
            back.setVisibility(step == 0 ? View.GONE : View.VISIBLE);
        }
        TextView next = nextButton;
        if (next != null) {
            // Compares against the list's last index (3 for four steps) rather than
            // LAST_STEP_INDEX, so the Done label follows the list size.
            next.setText(step == CollectionsKt.getLastIndex(steps)
                    ? R.string.guide_done
                    : R.string.guide_next);
        }
    }

    // -----------------------------------------------------------------------
    //  数据模型
    // -----------------------------------------------------------------------

    /** 单步引导配置：副标题 + 标题（含可选图标占位符）+ 主图 + 是否启用图标 ImageSpan */
    public static final class GuideStep {
        public final int subtitleResId;
        public final int titleResId;
        public final int imageResId;
        /** 为 true 时将标题中的 %1$s 替换为麦克风图标 ImageSpan；标题不含占位符时仅移除占位字符。*/
        public final boolean withMicIcon;

        public GuideStep(@StringRes int subtitleResId, @StringRes int titleResId, @DrawableRes int imageResId,
                         boolean withMicIcon) {
            this.subtitleResId = subtitleResId;
            this.titleResId = titleResId;
            this.imageResId = imageResId;
            this.withMicIcon = withMicIcon;
        }

        public GuideStep(int subtitleResId, int titleResId, int imageResId, boolean withMicIcon, int mask,
                         DefaultConstructorMarker marker) {
            // Constructor that takes a mask: bit 8 forces withMicIcon to false whatever the
            // argument is, and the other bits have no effect here; mask 8 with true yields false.
            this(subtitleResId, titleResId, imageResId, (mask & 8) != 0 ? false : withMicIcon);
        }

        /**
         * Copies step, where each set mask bit keeps that field from step: 1 the subtitle, 2 the
         * title, 4 the image, 8 withMicIcon. Mask 15 returns an equal copy whatever the other
         * arguments are.
         */
        public static GuideStep copy$default(GuideStep step, int subtitleResId, int titleResId, int imageResId,
                                             boolean withMicIcon, int mask, Object unused) {
            int newSubtitleResId = (mask & 1) != 0 ? step.subtitleResId : subtitleResId;
            int newTitleResId = (mask & 2) != 0 ? step.titleResId : titleResId;
            int newImageResId = (mask & 4) != 0 ? step.imageResId : imageResId;
            boolean newWithMicIcon = (mask & 8) != 0 ? step.withMicIcon : withMicIcon;
            return new GuideStep(newSubtitleResId, newTitleResId, newImageResId, newWithMicIcon);
        }

        public final int component1() {
            return subtitleResId;
        }

        public final int component2() {
            return titleResId;
        }

        public final int component3() {
            return imageResId;
        }

        public final boolean component4() {
            return withMicIcon;
        }

        @NotNull
        public final GuideStep copy(@StringRes int subtitleResId, @StringRes int titleResId,
                                    @DrawableRes int imageResId, boolean withMicIcon) {
            return new GuideStep(subtitleResId, titleResId, imageResId, withMicIcon);
        }

        public final int getImageResId() {
            return imageResId;
        }

        public final int getSubtitleResId() {
            return subtitleResId;
        }

        @Override
        public int hashCode() {
            // Folds the three resource ids through HashCombiner in declaration order, then adds 1
            // when withMicIcon is set; this fits equals, which compares the same four fields.
            int result = Integer.hashCode(subtitleResId) * 31;
            result = HashCombiner.combine(titleResId, result, 31);
            result = HashCombiner.combine(imageResId, result, 31);
            return result + (withMicIcon ? 1 : 0);
        }

        public final int getTitleResId() {
            return titleResId;
        }

        public final boolean getWithMicIcon() {
            return withMicIcon;
        }

        @Override
        @NotNull
        public String toString() {
            return StringBuilders.finish(new StringBuilder("GuideStep(subtitleResId=").append(subtitleResId)
                    .append(", titleResId=").append(titleResId)
                    .append(", imageResId=").append(imageResId)
                    .append(", withMicIcon="), withMicIcon, ')');
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GuideStep)) {
                return false;
            }
            GuideStep other = (GuideStep) o;
            if (subtitleResId != other.subtitleResId) {
                return false;
            }
            if (titleResId != other.titleResId) {
                return false;
            }
            if (imageResId != other.imageResId) {
                return false;
            }
            return withMicIcon == other.withMicIcon;
        }
    }

    // -----------------------------------------------------------------------
    //  伴随对象：统一创建入口
    // -----------------------------------------------------------------------

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {

        /** 显示引导；宿主 FragmentManager 状态已保存或已销毁时直接返回。*/
        public void show(@NotNull FragmentManager manager) {
            // Showing commits a fragment transaction, which is not allowed once state has been
            // saved, so in that case, and when the manager is destroyed, the call silently does
            // nothing.
            if (manager.isStateSaved() || manager.isDestroyed()) return;
            new GuideStepsFragment().show(manager, TAG);
        }
    }
}
