/*
 * A RecyclerView that hands each touch event it dispatches to an optional callback, after the list
 * itself has processed the event; the constructors all chain down to the three-argument
 * RecyclerView constructor.
 */
package com.obtaren.qwnote.saas.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;

public final class AudioMemoGalleryRecyclerView extends RecyclerView {
    /**
     * Null means no observer; it can be replaced or cleared at any time through the setter.
     */
    @Nullable
    public Function1<? super MotionEvent, Unit> dispatchedTouchObserver;

    @JvmOverloads
    public AudioMemoGalleryRecyclerView(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so both the attribute set and the style attribute take their
        // defaults, null and 0.
        this(context, null, 0, 6, null);
    }

    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent event) {
        // The observer sees the event only after the view has handled it.
        boolean dispatched = super.dispatchTouchEvent(event);
        // Reads the field once, so the null check and the call use the same value.
        Function1<? super MotionEvent, Unit> observer = this.dispatchedTouchObserver;
        if (observer != null) {
            observer.invoke(event);
        }
        // Returns the view's own result, so the observer cannot change whether the event counts as
        // consumed.
        return dispatched;
    }

    @Nullable
    public final Function1<MotionEvent, Unit> getDispatchedTouchObserver() {
        return (Function1<MotionEvent, Unit>) dispatchedTouchObserver;
    }

    public final void setDispatchedTouchObserver(@Nullable Function1<? super MotionEvent, Unit> dispatchedTouchObserver) {
        this.dispatchedTouchObserver = dispatchedTouchObserver;
    }

    @JvmOverloads
    public AudioMemoGalleryRecyclerView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Mask 4 defaults only the style attribute, to 0.
        this(context, attributeSet, 0, 4, null);
    }

    // Default-argument constructor: bit 2 defaults the attribute set, bit 4 the style attribute.
    public AudioMemoGalleryRecyclerView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    @JvmOverloads
    public AudioMemoGalleryRecyclerView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
