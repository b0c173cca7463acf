/*
 * Drives a bottom sheet inside its host activity through Material's BottomSheetBehavior, and keeps
 * its own SheetState beside the behavior's integer state. The constructor finds the views, starts
 * the sheet hidden, sizes it for NORMAL and asks for EXPANDED 200 ms later. Every state request
 * goes through requestState, which posts to the main thread until the first layout has happened.
 * expandToNormal and expandToMax animate the sheet height; when the animation ends, they update
 * the header, corners, mask, dragging, content height and state. When the behavior reports HIDDEN,
 * the mask is hidden, state becomes CLOSE and a live activity is finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalkui.activity.BaseUIActivity;
import com.alibaba.android.dingtalkui.widget.corner.RoundedFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomSheetPanel implements BottomSheetHost {
    /**
     * Supplies dragLock, maskAlpha, showBackdrop, toolbarHook, lockAtMax and normalHeightRatio;
     * config is read on each use, never copied.
     */
    public final BottomSheetConfig config;

    @Nullable
    public BaseUIActivity activity; // 宿主 Activity（可置空）

    // UI 组件
    public final LinearLayout sheetView;
    public final RoundedFrameLayout roundedLayout;
    public final View mask;
    public final View backdrop;
    public final BottomSheetBehavior<LinearLayout> behavior;

    // 布局与外部回调
    public boolean laidOut = false;
    public final boolean draggable = true;
    /**
     * Only onSlide is forwarded to it; state changes are handled here and are not passed on.
     */
    public BottomSheetBehavior.BottomSheetCallback externalCallback = null;

    /**
     * Read once, at construction. When true, a HIDDEN request turns dragging back on, and
     * setHeaderColor's transparent mode hides the backdrop.
     */
    public boolean fullScreen = FeatureFlags5.getInstance().isGateA();

    // 当前状态
    public SheetState state = SheetState.UNKNOWN;

    @SuppressLint("ClickableViewAccessibility")
    public BottomSheetPanel(@NonNull BaseUIActivity host, @NonNull BottomSheetConfig config) {
        this.config = config;
        this.activity = host;

        // 取重要视图
        this.backdrop = activity.findViewById(activity.getTopBarId()); // 顶部栏区域
        // The content container must be a RoundedFrameLayout, or this cast throws.
        this.roundedLayout =
                (RoundedFrameLayout) activity.findViewById(activity.getContentContainerId());
        this.sheetView = activity.findViewById(ResourceIds3.DrawableIds.bottom_sheet_container);

        // 初始化圆角（仅顶部两个角）
        roundedLayout.setRadii(12f, 12f, 0f, 0f);

        // 配置 BottomSheetBehavior
        this.behavior = BottomSheetBehavior.from(sheetView);
        behavior.addBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        if (externalCallback != null) {
                            externalCallback.onSlide(bottomSheet, slideOffset);
                        }
                    }

                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Runs for every route to HIDDEN (swipe, mask click, dismiss), so all of
                        // them leave state as CLOSE.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            ViewUtils.setVisibility(mask, View.GONE);
                            state = SheetState.CLOSE;
                        }
                        // 拖动时强制回到展开状态
                        if (!behavior.isDraggable() && (newState == BottomSheetBehavior.STATE_DRAGGING)) {
                            requestState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                        if (config.dragLock.isLocked() && (newState == BottomSheetBehavior.STATE_DRAGGING)) {
                            requestState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                        // The null check is needed because clearActivity can clear the field
                        // before this callback runs.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN
                                && activity != null
                                && ActivityUtils.isAlive(activity)) {
                            activity.finish();
                        }
                    }
                });
        behavior.setDraggable(draggable);

        // 监听首次布局完成，避免 setState 过早调用
        sheetView.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(
                            View v,
                            int left,
                            int top,
                            int right,
                            int bottom,
                            int oldLeft,
                            int oldTop,
                            int oldRight,
                            int oldBottom) {
                        laidOut = true;
                        // The listener removes itself, so only the first layout sets laidOut.
                        sheetView.removeOnLayoutChangeListener(this);
                    }
                });

        // 遮罩层
        mask = activity.findViewById(ResourceIds3.DrawableIds.bottom_sheet_mask);
        // Starting hidden means the delayed EXPANDED request at the end of the constructor moves
        // the sheet up from hidden.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // 可选遮罩透明度
        if (config.maskAlpha != null) {
            // maskAlpha is a percentage scaled to 0–255; for example, 40 gives 40 * 255 / 100 =
            // 102.
            mask.setBackgroundColor(ColorUtils.withAlpha(Color.BLACK, (int)(config.maskAlpha * 255 / 100f)));
        }

        mask.setOnClickListener(
                v -> {
                    // Dragging is turned back on before hiding, and state is set to CLOSE at once,
                    // without waiting for the HIDDEN callback.
                    if (!behavior.isDraggable()) {
                        setDraggable(true);
                    }
                    hideKeyboard();
                    requestState(BottomSheetBehavior.STATE_HIDDEN);
                    state = SheetState.CLOSE;
                });

        // 拦截触摸，避免穿透到下层
        sheetView.setOnTouchListener((v, e) -> true);

        // 默认使用 NORMAL 状态高度
        state = SheetState.NORMAL;
        // getHeightForState returns the screen height, so a 2000 px screen with a ratio of 0.6
        // gives 1200 px.
        setSheetHeight((int) (getHeightForState(state) * config.normalHeightRatio));
        // Passing true gives the transparent backdrop mode, the same one animateSheetHeight uses
        // when it returns to NORMAL.
        setHeaderColor(ColorCompat.ColorHelper.getColor(activity, ResourceIds3.ResourceIds.bottom_sheet_status_bar), true);

        // 延迟展开
        MainThreadHandler.getInstance()
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                requestState(BottomSheetBehavior.STATE_EXPANDED);
                            }
                        },
                        200);
    }

    public void setDraggable(boolean enabled) {
        behavior.setDraggable(enabled);
    }

    public void setExternalCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        this.externalCallback = callback;
    }

    /**
     * The parameter shadows the state field; it is a BottomSheetBehavior constant, not a
     * SheetState. Before layout, the request is posted once and runs later without checking
     * laidOut again.
     */
    public void requestState(int state) {
        if (laidOut) {
            applyBehaviorState(state);
        } else {
            // 尚未完成布局时投递到主线程执行
            MainThreadHandler.getInstance().post(() -> applyBehaviorState(state));
        }
    }

    public final void applyBehaviorState(int bsState) {
        // In fullScreen mode, dragging is turned back on before any hide.
        if (fullScreen && bsState == BottomSheetBehavior.STATE_HIDDEN) {
            setDraggable(true);
        }
        behavior.setState(bsState);
    }

    // =================== 实现细节 ===================

    public final void setHeaderColor(@ColorValue int color, boolean keepTransparentIfNeeded) {
        if (activity == null) {
            return;
        }
        activity.setStatusBarColorAuto(color);

        if (backdrop == null) {
            return;
        }
        if (keepTransparentIfNeeded) {
            backdrop.setBackgroundColor(
                    ColorCompat.ColorHelper.getColor(activity, android.R.color.transparent));
            if (config.showBackdrop) {
                backdrop.setVisibility(View.VISIBLE);
            }
            if (fullScreen) {
                backdrop.setVisibility(View.GONE);
            }
        } else {
            if (config.showBackdrop) {
                backdrop.setVisibility(View.GONE);
            } else if (fullScreen) {
                backdrop.setVisibility(View.VISIBLE);
            }
            backdrop.setBackgroundColor(color);
        }
    }

    public void setSheetHeight(int heightPx) {
        final ViewGroup.LayoutParams lp = sheetView.getLayoutParams();
        // Every state maps to the screen height, so any height equal to the screen height, such as
        // the MAX target, becomes MATCH_PARENT for both the layout height and the peek height.
        boolean isMax = (heightPx == getHeightForState(SheetState.MAX));
        lp.height = isMax ? ViewGroup.LayoutParams.MATCH_PARENT : heightPx;
        sheetView.setLayoutParams(lp);
        behavior.setPeekHeight(isMax ? ViewGroup.LayoutParams.MATCH_PARENT : heightPx);
    }

    /**
     * Does nothing unless the content container sits in a LinearLayout.
     */
    public final void setContentHeight(int contentHeightPx) {
        if (activity == null) {
            return;
        }
        final View content = activity.getContentContainer();
        if (content == null) {
            return;
        }
        final ViewGroup.LayoutParams rawLp = content.getLayoutParams();
        if (rawLp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rawLp;
            lp.height = contentHeightPx;
            content.setLayoutParams(lp);
        }
    }

    public final void applyNormalOffset(SheetState targetState, int deltaPx) {
        // Only a NORMAL target changes anything: the content height is collapsed to 0 once the
        // animation ends.
        if (targetState == SheetState.NORMAL) {
            // NORMAL 状态下内容高度设为 0
            setContentHeight(0);
        }
    }

    public final void applyMaxOffset(SheetState targetState, int contentHeightPx, int deltaPx) {
        // Called at animation start, so for a MAX target the content already has its full height
        // while the sheet grows.
        if (targetState == SheetState.MAX) {
            setContentHeight(contentHeightPx);
        }
    }

    /**
     * Animates from the current measured height to toHeightPx over 200 ms. state changes only in
     * onAnimationEnd, so while the animation runs, getState still returns the previous state.
     */
    public final void animateSheetHeight(final int toHeightPx, final SheetState toState) {
        final int fromHeight = getSheetHeight();
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeightPx);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator anim) {
                        int currentHeight = (Integer) anim.getAnimatedValue();
                        // Frames are skipped once the activity is no longer alive, but the end
                        // listener still runs.
                        if (ActivityUtils.isAlive(activity)) {
                            setSheetHeight(currentHeight);
                        }
                        if (config.toolbarHook != null && activity != null) {
                            anim.getAnimatedFraction();
                        }
                    }
                });

        animator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The NORMAL styling (status bar color, visible mask, rounded top corners)
                        // is applied when the animation starts; the MAX styling is applied when it
                        // ends.
                        if (toState == SheetState.NORMAL) {
                            setHeaderColor(ConfigStore2.getColor(activity, ResourceIds3.ResourceIds.bottom_sheet_status_bar), true);
                            setMaskAlpha(View.VISIBLE);
                            roundedLayout.setRadii(12f, 12f, 0f, 0f);
                        }
                        applyMaxOffset(toState, toHeightPx, toHeightPx - fromHeight);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (toState == SheetState.MAX) {
                            ActivityToolbarHook t = config.toolbarHook;
                            if (t != null && activity != null) {
                                setHeaderColor(t.getToolbarTitleRes(activity), false);
                            }
                            roundedLayout.setRadii(0f, 0f, 0f, 0f);
                            setMaskAlpha(View.GONE);
                            // At MAX, lockAtMax decides what is passed to setDraggable; every other target
                            // passes true.
                            behavior.setDraggable(!config.lockAtMax);
                        } else {
                            behavior.setDraggable(true);
                        }
                        applyNormalOffset(toState, toHeightPx - fromHeight);
                        state = toState;
                    }
                });
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public void setMaskAlpha(int visibility) {
        ViewUtils.setVisibility(mask, visibility);
    }

    public void clearActivity() {
        activity = null;
    }

    /**
     * The argument is ignored and the screen height is returned for every state; NORMAL callers
     * scale the result by normalHeightRatio.
     */
    public int getHeightForState(SheetState state) {
        return ActivityUtils.getScreenHeight(activity);
    }

    @Nullable
    public View getExtraView() {
        // Returns null when there is no toolbarHook or the activity has been cleared.
        if (config != null && config.toolbarHook != null && activity != null) {
            return config.toolbarHook.getToolbarView(activity);
        }
        return null;
    }

    public int getSheetHeight() {
        return sheetView.getHeight();
    }

    public final void hideKeyboard() {
        // Both checks are needed because the window token comes from the focused view.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public final boolean isLandscape() {
        // Any exception, or a cleared activity, makes this return false.
        try {
            if (activity != null) {
                return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public boolean isDismissible() {
        DragLock dragLock = config.dragLock;
        // Returns false for every config.
        return false;
    }

    // =================== BottomSheetHost 业务接口实现 ===================

    @Override
    public boolean isExpanded() {
        // UNKNOWN and CLOSE both count as not expanded.
        return state == SheetState.MAX || state == SheetState.NORMAL;
    }

    @Override
    public void expandToNormal() {
        // Because state changes only when the animation ends, a second call during an animation
        // toward NORMAL starts another one.
        if (getState() == SheetState.NORMAL) {
            return;
        }
        requestState(BottomSheetBehavior.STATE_EXPANDED);
        int toHeight = (int) (getHeightForState(SheetState.NORMAL) * config.normalHeightRatio);
        animateSheetHeight(toHeight, SheetState.NORMAL);
    }

    @Override
    public void expandToMax() {
        if (getState() == SheetState.MAX) {
            return;
        }
        requestState(BottomSheetBehavior.STATE_EXPANDED);
        int toHeight = getHeightForState(SheetState.MAX);
        animateSheetHeight(toHeight, SheetState.MAX);
    }

    public void refreshHeight() {
        // In NORMAL, both sheet and content get the scaled height; in other states they get the
        // full screen height, which setSheetHeight turns into MATCH_PARENT.
        int h = state == SheetState.NORMAL ? (int) (getHeightForState(state) * config.normalHeightRatio) : getHeightForState(state);
        setSheetHeight(h);
        setContentHeight(h);
    }

    @Override
    public SheetState getState() {
        return state;
    }

    @Override
    public void dismiss() {
        // Dragging is turned on first; as with the mask click, state becomes CLOSE before the
        // behavior reports HIDDEN.
        setDraggable(true);
        requestState(BottomSheetBehavior.STATE_HIDDEN);
        state = SheetState.CLOSE;
    }
}
