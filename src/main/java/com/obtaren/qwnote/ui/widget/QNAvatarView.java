/*
 * Shows a circular avatar as either a loaded image or text initials, over a colored circle or a
 * placeholder background. Two stacked image views take turns: frontImage holds what is on screen,
 * and when a fade is chosen backImage receives the new load, after which swapImage exchanges the
 * two fields. currentKey and keyPending decide whether loadImage starts a new request, and the
 * load callback compares its own key with currentKey so that results for a replaced key are
 * ignored. setAvatarTextAnimated sets the initials and content description first, then either
 * resets or loads the normalized image key, and onMeasure keeps the view square.
 */
package com.obtaren.qwnote.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ExperimentalApi;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AvatarUtils;
import unnamed.KeyUtils;
import org.jetbrains.annotations.Nullable;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import unnamed.ResourceIds16;
import kotlin.Unit;
import kotlin.text.StringsKt;
import unnamed.LambdaBase;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.ColorRes;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import androidx.appcompat.content.res.AppCompatResources;

public final class QNAvatarView extends FrameLayout {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Twelve color resources; setAvatarPaletteIndex picks one by index modulo the array length.
     */
    @NotNull
    public static final int[] avatarPalette = {
            ResourceIds16.color.avatar_palette_1, ResourceIds16.color.avatar_palette_2,
            ResourceIds16.color.avatar_palette_3, ResourceIds16.color.avatar_palette_4,
            ResourceIds16.color.avatar_palette_5, ResourceIds16.color.avatar_palette_6,
            ResourceIds16.color.avatar_palette_7, ResourceIds16.color.avatar_palette_8,
            ResourceIds16.color.avatar_palette_9, ResourceIds16.color.avatar_palette_10,
            ResourceIds16.color.avatar_palette_11, ResourceIds16.color.avatar_palette_12};
    /**
     * Normalized key of the last requested remote image, or null after reset or after a local
     * drawable is set; read by loadImage and by the load callback.
     */
    @Nullable
    public String currentKey;
    // Set when the last load for currentKey failed, so the same key may be loaded again
    public boolean keyPending;
    /**
     * Oval drawable shared by the avatarColor path and setAvatarColor; its color is changed in
     * place rather than replaced.
     */
    @NotNull
    public final GradientDrawable circleBackground;
    /**
     * Not final because swapImage exchanges it with backImage after a successful faded load, so
     * the field may point at either child over time.
     */
    @NotNull
    public QNImageView frontImage;
    @NotNull
    public QNImageView backImage;
    @NotNull
    public final AppCompatTextView initialsView;
    /**
     * Pixel size for initials of at most one code point; the avatarTextSize attribute overrides
     * the dimension resource.
     */
    public float singleTextSize;
    /**
     * Pixel size for initials of more than one code point; no attribute overrides it.
     */
    public final float multiTextSize;

    @ExperimentalApi
    public QNAvatarView(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    @ExperimentalApi
    public QNAvatarView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 keeps attrs and only replaces defStyleAttr with 0.
        this(context, attrs, 0, 4, null);
    }

    // Default-argument constructor: bit 2 of mask drops attrs, bit 4 drops defStyleAttr
    public QNAvatarView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @ExperimentalApi
    public QNAvatarView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable circleBg = new GradientDrawable();
        circleBg.setShape(GradientDrawable.OVAL);
        this.circleBackground = circleBg;
        this.frontImage = createImageView();
        this.backImage = createImageView();
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setMaxLines(1);
        textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.initialsView = textView;
        this.singleTextSize = getResources().getDimension(ResourceIds16.dimen.avatar_text_size_single);
        this.multiTextSize = getResources().getDimension(ResourceIds16.dimen.avatar_text_size_multi);
        // Attributes are read after the default sizes are set, so avatarTextSize falls back to
        // singleTextSize when it is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds16.styleable.QNAvatarView, defStyleAttr, 0);
        Drawable drawable = typedArray.getDrawable(ResourceIds16.styleable.QNAvatarView_avatarBackground);
        boolean hasColor = typedArray.hasValue(ResourceIds16.styleable.QNAvatarView_avatarColor);
        int backgroundColor = typedArray.getColor(ResourceIds16.styleable.QNAvatarView_avatarColor,
                ContextCompat.getColor(context, ResourceIds16.color.avatar_background));
        int colorResolved = typedArray.getColor(ResourceIds16.styleable.QNAvatarView_avatarTextColor,
                ContextCompat.getColor(context, ResourceIds16.color.avatar_text));
        this.singleTextSize = typedArray.getDimension(ResourceIds16.styleable.QNAvatarView_avatarTextSize, this.singleTextSize);
        typedArray.recycle();
        // The circle gets its color even when another background is chosen, so a later
        // setBackground(circleBackground) shows the right color.
        this.circleBackground.setColor(backgroundColor);
        // An explicit avatarBackground drawable wins; without one, the colored circle is used if
        // avatarColor was given, and the placeholder drawable otherwise.
        if (drawable == null) {
            drawable = !hasColor ? AppCompatResources.getDrawable(context, ResourceIds16.drawable.avatar_placeholder) : circleBg;
        }
        setBackground(drawable);
        // The outline follows the background's shape, and clipping to it keeps the center-cropped
        // images inside that shape.
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        setClipToOutline(true);
        this.initialsView.setTextColor(colorResolved);
        this.initialsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.singleTextSize);
        // Initials are added last, so they draw above both image views.
        addView(this.frontImage);
        addView(this.backImage);
        addView(this.initialsView);
    }

    public final void updateVisibility(boolean showImage) {
        // backImage is always hidden here, and
        // initials show only when no image does.
        this.frontImage.setVisibility(showImage ? View.VISIBLE : View.INVISIBLE);
        this.backImage.setVisibility(View.INVISIBLE);
        this.initialsView.setVisibility(showImage ? View.GONE : View.VISIBLE);
    }

    public final void setInitialsText(String initials) {
        this.initialsView.setText(initials);
        // Counts code points rather than chars, so a character stored as a surrogate pair still
        // counts as one. For example, "A" gets the single size, "AB" gets the multi size, and an
        // empty string gets the single size.
        float size = initials.codePointCount(0, initials.length()) > 1 ? this.multiTextSize : this.singleTextSize;
        this.initialsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public final void clearImages() {
        this.frontImage.reset();
        this.backImage.reset();
    }

    /**
     * Clearing both the key and the pending flag means the next loadImage call with any key starts
     * a fresh request.
     */
    public final void reset() {
        this.currentKey = null;
        this.keyPending = false;
        clearImages();
        updateVisibility(false);
    }

    /**
     * Each image view starts invisible and hidden from accessibility; the avatar's content
     * description carries the name instead.
     */
    public final QNImageView createImageView() {
        Context context = getContext();
        QNImageView imageView = new QNImageView(context, null, 0, 6, null);
        imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        return imageView;
    }

    /**
     * When the loaded view is already frontImage, which is the case when no fade was chosen, only
     * visibility is refreshed. Otherwise the loaded back view becomes the front, and the old front
     * is cleared and becomes the back.
     */
    public final void swapImage(QNImageView imageView) {
        if (imageView != this.frontImage) {
            imageView.setVisibility(View.VISIBLE);
            this.frontImage.setVisibility(View.INVISIBLE);
            this.frontImage.reset();
            QNImageView previous = this.frontImage;
            this.frontImage = imageView;
            this.backImage = previous;
        }
        updateVisibility(true);
    }

    public final void loadImage(final String key, final boolean animated) {
        // Returns early for the key already shown or loading. A new key, or the same key after a
        // failed load, goes through; for example, loading "a" twice returns early the second time
        // unless the first load failed.
        if (Intrinsics.areEqual(this.currentKey, key) && !this.keyPending) {
            return;
        }
        // shouldFade is told whether a non-empty front image is visible right now; its result
        // decides which view receives the load.
        boolean shouldFade = AvatarUtils.shouldFade(animated, this.frontImage.getVisibility() == View.VISIBLE && this.frontImage.getDrawable() != null);
        this.currentKey = key;
        this.keyPending = false;
        // With a fade, the old front image stays visible while the hidden backImage loads. Without
        // one, the initials show until the load finishes.
        updateVisibility(shouldFade);
        // Captured by the callback so that, on success, the same view is passed to swapImage.
        final QNImageView target = shouldFade ? this.backImage : this.frontImage;
        if (shouldFade) {
            this.backImage.reset();
            this.backImage.setVisibility(View.INVISIBLE);
        } else {
            this.backImage.reset();
        }
        final class LoadCallback extends LambdaBase implements Function1 {
            public LoadCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                onLoaded((Boolean) p1);
                return Unit.INSTANCE;
            }

            public final void onLoaded(boolean success) {
                // Ignore results for a key that has since been replaced
                if (Intrinsics.areEqual(QNAvatarView.this.currentKey, key)) {
                    QNAvatarView qNAvatarView = QNAvatarView.this;
                    // A failure keeps the key pending, so a later loadImage with the same key
                    // retries it instead of returning early.
                    qNAvatarView.keyPending = !success;
                    if (success) {
                        qNAvatarView.swapImage(target);
                        return;
                    }
                    // On failure both images are cleared and the initials are shown.
                    qNAvatarView.clearImages();
                    QNAvatarView.this.updateVisibility(false);
                }
            }
        }
        // The callback receives a Boolean success flag, which invoke unboxes and passes to
        // onLoaded.
        target.setRemoteImageUrlWithCallback(key, new LoadCallback());
    }

    public final void clearAvatarImage() {
        setAvatarImage(null);
    }

    public final void setAvatar(@Nullable CharSequence name) {
        setAvatarTextAnimated(name, null, false);
    }

    public final void setAvatarColor(@ColorRes int colorRes) {
        this.circleBackground.setColor(colorRes);
        // Replaces any custom or placeholder background with the shared circle.
        setBackground(this.circleBackground);
    }

    /**
     * Dropping currentKey means that a later loadImage call for the previous remote key loads
     * again; a null drawable leaves the initials showing.
     */
    public final void setAvatarImage(@Nullable Drawable drawable) {
        this.currentKey = null;
        this.keyPending = false;
        this.backImage.reset();
        this.frontImage.reset();
        this.frontImage.setImageDrawable(drawable);
        updateVisibility(drawable != null);
    }

    public final void setAvatarImageResource(@DrawableRes int drawableRes) {
        // Resource id 0 is treated as no image.
        setAvatarImage(drawableRes == 0 ? null : AppCompatResources.getDrawable(getContext(), drawableRes));
    }

    public final void setAvatarImageUrl(@Nullable String url) {
        // A null normalized key clears everything back to initials; otherwise the image loads
        // without a fade.
        String normalize = KeyUtils.normalize(url);
        if (normalize == null) {
            reset();
        } else {
            loadImage(normalize, false);
        }
    }

    public final void setAvatarText(@Nullable CharSequence name, @Nullable String imageKey) {
        setAvatarTextAnimated(name, imageKey, false);
    }

    public final void setAvatarTextAnimated(@Nullable CharSequence name, @Nullable String imageKey, boolean animated) {
        String text = name != null ? name.toString() : null;
        // A null name becomes an empty string, so initials and content description are still set.
        activityInstrument(text == null ? "" : text, imageKey, animated);
    }

    public final void activityInstrument(String text, String imageKey, boolean animated) {
        // Initials are set before any image work, so they are ready if the load fails or no key is
        // given.
        setInitialsText(AvatarUtils.initialsOf(text));
        setContentDescription(StringsKt.trim((CharSequence) text).toString());
        String normalize = KeyUtils.normalize(imageKey);
        if (normalize == null) {
            reset();
            return;
        }
        loadImage(normalize, animated);
    }

    // Re-measures as a square using the smaller of the measured sides
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // A second pass runs only when the first gave a non-square size; for example, 120x80 is
        // remeasured exactly as 80x80. A zero side skips it.
        if (min > 0 && (getMeasuredWidth() != min || getMeasuredHeight() != min)) {
            int spec = View.MeasureSpec.makeMeasureSpec(min, View.MeasureSpec.EXACTLY);
            super.onMeasure(spec, spec);
        }
    }

    public final void setAvatarPaletteIndex(int index) {
        int[] palette = avatarPalette;
        // Negative indexes map to 0 and larger ones wrap; for example, 13 % 12 = 1 selects the
        // second palette color.
        setAvatarColor(ContextCompat.getColor(getContext(), palette[(index < 0 ? 0 : index) % palette.length]));
    }

    public static final class Companion {
        public Companion() {}

        @NotNull
        public final int[] getAvatarPalette() {
            // Returns the static array itself, so changes made by a caller affect every avatar.
            return avatarPalette;
        }

        public Companion(DefaultConstructorMarker marker) {}
    }
}
