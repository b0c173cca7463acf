/*
 * The owner supplies three callbacks through the setters, and they are consulted only on a
 * gesture's first touch-down. The dismiss callback fires when editing is on and the tap is not
 * reported as landing on an editable paragraph.
 */
package com.obtaren.qwnote.saas.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The transcript page's root (MinutesDetailOriginalFragment): while a paragraph
 * is being edited, a tap that lands outside every editable paragraph ends the editing. The touch
 * still goes on to the views under it.
 */
public class MinutesEditDismissLayout extends LinearLayout {
    /**
     * Asked on each touch-down whether editing is in progress; while it or the dismiss callback is
     * unset, nothing fires.
     */
    private Function0<Boolean> editing;
    /**
     * Gets raw screen coordinates; true means the tap hit an editable paragraph. Left unset, every
     * touch-down counts as outside.
     */
    private Function2<Float, Float, Boolean> tapOnEditableParagraph;
    private Function0<Unit> onTapOutsideEditable;

    public MinutesEditDismissLayout(Context context) {
        super(context);
    }

    public MinutesEditDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditing(Function0<Boolean> editing) {
        this.editing = editing;
    }

    public void setTapOnEditableParagraph(Function2<Float, Float, Boolean> tapOnEditableParagraph) {
        this.tapOnEditableParagraph = tapOnEditableParagraph;
    }

    public void setOnTapOutsideEditable(Function0<Unit> onTapOutsideEditable) {
        this.onTapOutsideEditable = onTapOutsideEditable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN counts, so moves and the lift of the same gesture never fire it again;
        // Boolean.TRUE.equals treats a null answer as false.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && editing != null && onTapOutsideEditable != null
                && Boolean.TRUE.equals(editing.invoke())
                && (tapOnEditableParagraph == null || !Boolean.TRUE.equals(tapOnEditableParagraph.invoke(event.getRawX(), event.getRawY())))) {
            onTapOutsideEditable.invoke();
        }
        // Returns the base class's answer rather than true, so the layout does not claim the
        // gesture itself.
        return super.onInterceptTouchEvent(event);
    }
}
