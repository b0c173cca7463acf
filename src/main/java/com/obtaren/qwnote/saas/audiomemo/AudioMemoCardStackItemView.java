/*
 * A MaterialCardView subclass with no behaviour of its own: the one- and two-argument constructors
 * pass through the default-argument constructor, which fills in the missing values and reaches the
 * three-argument constructor that hands everything to MaterialCardView.
 */
package com.obtaren.qwnote.saas.audiomemo;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

public final class AudioMemoCardStackItemView extends MaterialCardView {
    @JvmOverloads
    public AudioMemoCardStackItemView(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0, whatever
        // placeholders are passed here.
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public AudioMemoCardStackItemView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 keeps the caller's attrs and replaces only defStyleAttr with 0.
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Default-argument constructor: bits in mask select which arguments fall back to their defaults
    public AudioMemoCardStackItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public AudioMemoCardStackItemView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
