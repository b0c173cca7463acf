package com.obtaren.qwnote.saas.recordui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.JvmOverloads;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.Unit;

/**
 * 会议录音控制容器手势层。
 *
 * <p>此容器不拦截子 View 的事件，而是在分发时窥探事件流，用 {@link GestureDetector}
 * 识别轻点；当 {@link #shouldRevealNavigationOnTap} 返回 true 时，轻点会触发
 * {@link #onRevealNavigationTap} 回调。</p>
 *
 * <h3>两个关键布尔值</h3>
 * <ul>
 *   <li>{@link #gestureArmed gestureArmed} —— 在 {@code ACTION_DOWN} 时按
 *       {@link #shouldRevealNavigationOnTap} 的结果设置；在 {@code ACTION_UP} 或
 *       {@code ACTION_CANCEL} 时清除。为 {@code false} 时事件不会交给 GestureDetector，
 *       {@code onTouchEvent} 也直接交给父类处理。</li>
 *   <li>{@link #revealPending revealPending} —— 当 {@link GestureDetector} 回调
 *       {@code onSingleTapUp} 时设置，由 {@link #performClick()} 清除。</li>
 * </ul>
 *
 * <h3>事件流</h3>
 * <pre>
 * dispatchTouchEvent() [ACTION_DOWN]
 *   ├─ gestureArmed = shouldRevealNavigationOnTap()
 *   └─ gestureArmed 时 → 分发到 GestureDetector
 *
 * gestureDetector.onTouchEvent() → onSingleTapUp()
 *   → revealPending = true
 *
 * super.dispatchTouchEvent() 之后
 *   → 若 revealPending 为 true → performClick()
 *     → gestureArmed 且条件仍满足时 → 触发 onRevealNavigationTap 回调
 *
 * [ACTION_UP] / [ACTION_CANCEL]
 *   → 清除所有标志
 * </pre>
 */
public final class MinutesRealtimeGestureLayout extends FrameLayout {
    /** 为 true 时事件会被分发到 GestureDetector；为 false 时直接透传到子 View。 */
    public boolean gestureArmed;
    /** 当 GestureDetector 检测到 onSingleTapUp 后设置，由 performClick() 消费。 */
    public boolean revealPending;
    /** 返回 true 时，轻点容器会触发 {@link #onRevealNavigationTap}。 */
    @NonNull
    public Function0<Boolean> shouldRevealNavigationOnTap = DefaultRevealCondition.INSTANCE;
    /** 用户轻点应触发导航重新显示时调用。 */
    @NonNull
    public Function0<Unit> onRevealNavigationTap = NoOpTapAction.INSTANCE;

    /** 只关注按下与轻点抬起的手势检测器。 */
    @NonNull
    public final GestureDetector gestureDetector;

    @JvmOverloads
    public MinutesRealtimeGestureLayout(@NonNull Context context) {
        // Mask 6 sets bits 2 and 4, so this becomes (context, null, 0).
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public MinutesRealtimeGestureLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 resets only defStyleAttr to 0 and passes attrs through.
        this(context, attrs, 0, 4, null);
    }

    public MinutesRealtimeGestureLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. For example, mask
        // 6 gives (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * 构造 [GestureDetector]：
     * <ul>
     *   <li>{@code onSingleTapUp(MotionEvent)}：满足条件时设置 {@link #revealPending} 并返回 true。</li>
     *   <li>{@code onDown(MotionEvent)}：返回 true，GestureDetector 才会继续识别后续手势。</li>
     * </ul>
     */
    @JvmOverloads
    public MinutesRealtimeGestureLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector =
            new GestureDetector(
                context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(@NonNull MotionEvent event) {
                        // The condition is checked again at tap-up, so if it turned false after
                        // ACTION_DOWN the tap is ignored.
                        if (gestureArmed && getShouldRevealNavigationOnTap().invoke().booleanValue()) {
                            revealPending = true;
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onDown(@NonNull MotionEvent event) {
                        // Without a true result here the detector drops the rest of the stream and
                        // never reports a tap.
                        return true;
                    }
                });
    }

    /**
     * 事件分发。
     *
     * <h3>执行顺序</h3>
     * <ol>
     *   <li>ACTION_DOWN 时：评估 [shouldRevealNavigationOnTap] 并设置 gestureArmed，清除 revealPending。</li>
     *   <li>将事件喂给 GestureDetector（若 gestureArmed = true），其 onSingleTapUp 会设置 revealPending。</li>
     *   <li>调用 super.dispatchTouchEvent() — 子 View 正常接收事件。</li>
     *   <li>若 revealPending 已被设置，调用 performClick()。</li>
     *   <li>ACTION_UP 或 ACTION_CANCEL 时：清除 gestureArmed 和 revealPending。</li>
     * </ol>
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        // Each gesture re-arms from the condition as it is now. A revealPending left over from an
        // earlier gesture cannot fire in this one.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            gestureArmed = shouldRevealNavigationOnTap.invoke().booleanValue();
            revealPending = false;
        }
        if (gestureArmed) {
            // Arming only happens on ACTION_DOWN. If a gesture starts unarmed, the detector never
            // sees it, even if the condition turns true halfway through.
            gestureDetector.onTouchEvent(event);
        }
        // Children get every event whether or not the layout is armed. The result comes from the
        // normal dispatch.
        boolean handled = super.dispatchTouchEvent(event);
        // This runs after super so children handle ACTION_UP first. If onTouchEvent already
        // clicked during super, the flag is cleared and nothing fires twice.
        if (revealPending) {
            performClick();
        }
        // Flags are cleared only after the click above, so performClick still sees gestureArmed as
        // true on the final ACTION_UP.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            gestureArmed = false;
            revealPending = false;
        }
        return handled;
    }

    @NonNull
    public final Function0<Unit> getOnRevealNavigationTap() {
        return onRevealNavigationTap;
    }

    @NonNull
    public final Function0<Boolean> getShouldRevealNavigationOnTap() {
        return shouldRevealNavigationOnTap;
    }

    /** 手势已激活时消费全部事件，并在 ACTION_UP 且 revealPending 时执行点击。 */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // While armed, every event is claimed so the stream keeps arriving when no child consumes
        // ACTION_DOWN.
        if (!gestureArmed) {
            return super.onTouchEvent(event);
        }
        // onSingleTapUp has already set revealPending during this same ACTION_UP.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && revealPending) {
            performClick();
        }
        return true;
    }

    /**
     * 清除 [revealPending]；仅当 gestureArmed 且 [shouldRevealNavigationOnTap] 仍为 true 时
     * 触发 [onRevealNavigationTap]。
     */
    @Override
    public boolean performClick() {
        // Click listeners and accessibility handling run first. Their result is ignored, and this
        // always returns true.
        super.performClick();

        // Cleared before the callback so a later check in dispatchTouchEvent does not click again.
        revealPending = false;
        if (gestureArmed && shouldRevealNavigationOnTap.invoke().booleanValue()) {
            onRevealNavigationTap.invoke();
        }
        return true;
    }

    public final void setOnRevealNavigationTap(@NonNull Function0<Unit> onRevealNavigationTap) {
        this.onRevealNavigationTap = onRevealNavigationTap;
    }

    public final void setShouldRevealNavigationOnTap(@NonNull Function0<Boolean> shouldRevealNavigationOnTap) {
        this.shouldRevealNavigationOnTap = shouldRevealNavigationOnTap;
    }
}
