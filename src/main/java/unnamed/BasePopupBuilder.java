/*
 * Builds and shows an Android PopupWindow anchored to a view, with fluent setters that return the
 * concrete subclass through self(). create() makes or reuses the window, installs and sizes the
 * content view in preparePopupWindow, and then hands it to the subclass's apply(). It also sets
 * the animation, the transitions and this object as the dismiss listener. Each show method stores
 * its placement arguments in the fields and turns the gravity codes into pixel offsets. A one-shot
 * global layout listener later copies the laid-out size into width and height, reports it to the
 * PositionListener and repositions a showing popup with update().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.transition.Transition;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * T is the concrete builder type, so every setter can return it without a cast; self() does an
 * unchecked cast, so a subclass must pass its own type as T.
 */
public abstract class BasePopupBuilder<T extends BasePopupBuilder> implements PopupWindow.OnDismissListener {

    public View contentView;
    public Context context;
    public Transition enterTransition;
    public Transition exitTransition;
    public PopupWindow popupWindow;
    public View anchorView;

    public PopupWindow.OnDismissListener onDismissListener;
    /**
     * Starts as WRAP_CONTENT. measureContentView replaces any value of zero or below with the
     * measured size, and the layout listener later overwrites it with the laid-out size, so
     * offsets are usually computed from real pixels.
     */
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    // Vertical placement: 0 centered on the anchor, 1 above it, 3 aligned to its top, 4 aligned to its bottom, otherwise below it
    public int verticalGravity = 2;
    // Horizontal placement: 0 centered on the anchor, 1 left of it, 2 right of it, 4 aligned to its right edge, otherwise aligned to its left edge
    public int horizontalGravity = 1;
    public int xOffset;
    public int yOffset;
    public int animationStyle;
    /**
     * Both input modes are passed unchanged to the PopupWindow at the end of preparePopupWindow.
     */
    public int inputMethodMode = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE;
    public int softInputMode = 1;
    /**
     * This flag is not handed to the PopupWindow. The show methods only use it to register an
     * extra layout listener, and that listener sets it back to false after its first layout pass.
     */
    public boolean focusable = false;
    public PositionListener positionListener;


    /**
     * Called once per registered layout listener, after the content view's first layout. It
     * receives the laid-out popup size and the anchor size, which is 0 by 0 when no anchor is set.
     */
    public interface PositionListener {

        void onPositionChanged(BasePopupBuilder builder, int popupWidth, int popupHeight, int anchorWidth, int anchorHeight);
    }

    public BasePopupBuilder() {
    }

    public T setAnchorView(View anchorView){
        this.anchorView = anchorView;
        return self();
    }

    public T setAnimationStyle(@androidx.annotation.StyleRes int resId){
        this.animationStyle = resId;
        return self();
    }

    public T setContentView(View view){
        this.contentView = view;
        return self();
    }

    /**
     * Positive width and height skip the measuring in measureContentView only when both are
     * positive; a size of zero or below is later replaced by the measured size.
     */
    public T setContentViewWithSize(View view, int width, int height){
        this.contentView = view;
        this.width = width;
        this.height = height;
        return self();
    }

    public T setContext(Context context){
        this.context = context;
        return self();
    }

    /**
     * Stored here and applied by create() only when non-null, so setting the transition after
     * create() has no effect until create() runs again.
     */
    @RequiresApi(api = 23)
    public T setEnterTransition(Transition enterTransition){
        this.enterTransition = enterTransition;
        return self();
    }

    @RequiresApi(api = 23)
    public T setExitTransition(Transition exitTransition){
        this.exitTransition = exitTransition;
        return self();
    }

    public T setHeight(int height){
        this.height = height;
        return self();
    }

    public T setFocusable(boolean focusable) {
        this.focusable = focusable;
        return self();
    }

    public T setXOffset(int xOffset){
        this.xOffset = xOffset;
        return self();
    }

    public T setYOffset(int yOffset){
        this.yOffset = yOffset;
        return self();
    }

    public T setOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
        this.onDismissListener = onDismissListener;
        return self();
    }

    public T setPositionListener(PositionListener positionListener){
        this.positionListener = positionListener;
        return self();
    }

    public T setWidth(int width){
        this.width = width;
        return self();
    }

    public T setHorizontalGravity(int gravity){
        this.horizontalGravity = gravity;
        return self();
    }

    public T setVerticalGravity(int gravity){
        this.verticalGravity = gravity;
        return self();
    }

    /**
     * Does nothing until an anchor has been set. Otherwise it reuses the stored gravities and
     * offsets.
     */
    public void showAsDropDown(){
        if(this.anchorView == null){
            return;
        }

        showAsDropDown(this.anchorView, this.verticalGravity, this.horizontalGravity);
    }

    public void showAsDropDown(@NonNull View anchor, int vGravity, int hGravity){
        showAsDropDown(anchor, vGravity, hGravity, this.xOffset, this.yOffset);
    }

    /**
     * The arguments are written back into the fields so that the layout listener's later update()
     * uses the same placement. Offsets are relative to the anchor's bottom-left corner. Example:
     * anchor width 200, popup width 100, hGravity 0, xOffset 0 gives 200/2 - 100/2 + 0 = 50, which
     * centres the popup. Any exception thrown while showing is caught here, so a failed show
     * returns normally.
     */
    public void showAsDropDown(@NonNull View anchor, int vGravity, int hGravity, int xOffset, int yOffset){
        ensurePopupWindow();
        this.anchorView = anchor;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.verticalGravity = vGravity;
        this.horizontalGravity = hGravity;
        int offsetX = calculateHorizontalOffset(anchor, this.horizontalGravity, this.width, this.xOffset);
        int offsetY = calculateVerticalOffset(anchor, this.verticalGravity, this.height, this.yOffset);
        if (this.focusable) {
            registerLayoutListener();
        }
        try {
            // getActivity reads the Activity from the content view's context and returns null when
            // that context is not an Activity; ActivityUtils.isAlive decides from that value
            // whether the popup is shown.
            if (isActivityAlive()) {
                this.popupWindow.showAsDropDown(anchor, offsetX, offsetY, 0);
            }
        } catch (Exception e) {

        }
    }

    public void showAtLocation(){
        if(this.anchorView == null){
            return;
        }

        showAtLocation(this.anchorView, this.verticalGravity, this.horizontalGravity);
    }

    public void showAtLocation(@NonNull View anchor, int vGravity, int hGravity){
        showAtLocation(anchor, vGravity, hGravity, this.xOffset, this.yOffset);
    }

    /**
     * Places the popup in screen coordinates: the anchor's on-screen position plus its height, so
     * the vertical offset again counts from the anchor's bottom edge. Example: anchor at screen y
     * 300 with height 50, vGravity 1, popup height 120 and yOffset 0 give offsetY = -(50 + 120) =
     * -170 and y = 300 + 50 - 170 = 180. The popup's bottom then sits at 300, the anchor's top.
     */
    public void showAtLocation(@NonNull View anchor, int vGravity, int hGravity, int xOffset, int yOffset){
        ensurePopupWindow();
        this.anchorView = anchor;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.verticalGravity = vGravity;
        this.horizontalGravity = hGravity;
        int offsetX = calculateHorizontalOffset(anchor, this.horizontalGravity, this.width, this.xOffset);
        int offsetY = calculateVerticalOffset(anchor, this.verticalGravity, this.height, this.yOffset);
        if (this.focusable) {
            registerLayoutListener();
        }
        try {
            if (isActivityAlive()) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // With the FeatureFlags5 gate on, getViewHeight falls back to the measured height
                // while the anchor has not yet been laid out.
                int anchorHeight = FeatureFlags5.getInstance().isGateK()?getViewHeight(anchor):anchor.getHeight();
                this.popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + offsetX, location[1] + anchorHeight + offsetY);
            }
        } catch (Exception e) {

        }
    }

    public void onCreated() {
    }

    /**
     * Called from initPopup during create(), after the window exists and has its content view and
     * size, with this builder as the controller.
     */
    public abstract void apply(View contentView,T controller);

    /**
     * Returns without doing anything before create(). It recomputes anchor-relative offsets from
     * the given size and moves and resizes the showing window with PopupWindow.update.
     */
    public final void update(int width, int height, @NonNull View anchor,int vGravity, int hGravity, int xOffset, int yOffset) {
        if (popupWindow == null) {
            return;
        }
        int offsetX = calculateHorizontalOffset(anchor, hGravity, width, xOffset);
        int offsetY = calculateVerticalOffset(anchor, vGravity, height, yOffset);
        this.popupWindow.update(anchor, offsetX, offsetY, width, height);
    }

    /**
     * An existing window is reused. Otherwise the global PopupWindowFactory provider supplies one,
     * or a plain PopupWindow is made. Each call re-runs the whole setup, including apply(), and
     * throws IllegalArgumentException when no content view is set.
     */
    public T create(){
        if(this.popupWindow == null) {
            PopupWindowFactory.Provider provider = PopupWindowFactory.provider;
            if (provider != null) {
                this.popupWindow = provider.create();
            } else {
                this.popupWindow = new PopupWindow();
            }
        }
        preparePopupWindow();
        initPopup(this.contentView);
        if(this.animationStyle != 0){
            this.popupWindow.setAnimationStyle(this.animationStyle);
        }
        // Registering this object routes every dismissal through onDismiss, which forwards it to
        // the user's listener.
        this.popupWindow.setOnDismissListener(this);
        if(this.enterTransition != null){
            popupWindow.setEnterTransition(this.enterTransition);
        }
        if(this.exitTransition != null){
            popupWindow.setExitTransition(this.exitTransition);
        }

        return self();
    }

    /**
     * Returns the x offset from the anchor's left edge for the given popup width; case 1 puts the
     * popup's right edge at the anchor's left edge.
     */
    public final int calculateHorizontalOffset(View anchorView, int hGravity, int width, int xOffset) {
        int offsetX = 0;
        switch (hGravity) {
            case 0:
                // Each half is truncated separately. Example: anchor width 101 and popup width 51
                // give 50 - 25 = 25.
                offsetX = (FeatureFlags5.getInstance().isGateK()?getViewWidth(anchorView):anchorView.getWidth()) / 2 - width / 2 + xOffset;
                break;
            case 1:
                offsetX = -width + xOffset;
                break;
            case 2:
                offsetX = (FeatureFlags5.getInstance().isGateK()?getViewWidth(anchorView):anchorView.getWidth()) + xOffset;
                break;
            // Right edges are aligned, then shifted by xOffset. Example: anchor width 200, popup
            // width 80 and xOffset 10 give 200 - 70 = 130, so the popup spans 130 to 210.
            case 4:
                offsetX = (FeatureFlags5.getInstance().isGateK()?getViewWidth(anchorView):anchorView.getWidth()) - (width - xOffset);
                break;
            default:
                offsetX = xOffset;
                break;
        }
        return offsetX;
    }

    /**
     * Returns the y offset from the anchor's bottom edge. Example for case 0: anchor height 40 and
     * popup height 100 give -(50 + 20) = -70, so the popup's centre (-20) meets the anchor's
     * centre.
     */
    public final int calculateVerticalOffset(View anchorView, int vGravity, int height, int yOffset) {
        int offsetY = 0;
        switch (vGravity) {
            case 0:
                offsetY = yOffset - (height / 2 + (FeatureFlags5.getInstance().isGateK()?getViewHeight(anchorView):anchorView.getHeight()) / 2);
                break;
            case 1:
                offsetY = yOffset - ((FeatureFlags5.getInstance().isGateK()?getViewHeight(anchorView):anchorView.getHeight()) + height);
                break;
            case 3:
                offsetY = yOffset - (FeatureFlags5.getInstance().isGateK()?getViewHeight(anchorView):anchorView.getHeight());
                break;
            case 4:
                offsetY = -height + yOffset;
                break;
            default:{
                offsetY = yOffset;
                break;
            }
        }
        return offsetY;
    }

    /**
     * Lets a show call on a builder that was never created still go through the full setup,
     * including apply().
     */
    public final void ensurePopupWindow() {
        if (popupWindow == null) {
            create();
        }
    }

    /**
     * A view that has not been laid out reports a height of 0; the measured height from
     * measureContentView or a parent measure is used instead.
     */
    public final int getViewHeight(@NonNull View view) {
        int actualHeight = view.getHeight();
        int measuredHeight = view.getMeasuredHeight();
        if (actualHeight > 0) {
            return actualHeight;
        }
        return measuredHeight;
    }

    public final int getViewWidth(@NonNull View view) {
        int actualWidth = view.getWidth();
        int measuredWidth = view.getMeasuredWidth();
        if (actualWidth > 0) {
            return actualWidth;
        }
        return measuredWidth;
    }

    /**
     * Dismisses only a window that is showing. Exceptions are printed and not rethrown.
     */
    public void dismiss() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read from the window's content view, so this returns null before create().
     */
    public final Activity getActivity() {
        View contentView = getContentView();
        if (contentView != null) {
            Context context = contentView.getContext();
            if (context != null && context instanceof Activity) {
                return (Activity) context;
            }
        }

        return null;
    }

    /**
     * The user's listener is told first. The following dismiss() acts only if the window still
     * reports that it is showing.
     */
    @Override
    public  void onDismiss(){
        if(onDismissListener != null){
            onDismissListener.onDismiss();
        }
        dismiss();
    }

    public View getContentView(){
        if(popupWindow != null){
            return popupWindow.getContentView();
        }else{
            return null;
        }
    }

    public PopupWindow getPopupWindow(){
        return this.popupWindow;
    }

    /**
     * The content view must be set on the window before measureContentView, which reads it back
     * through getContentView().
     */
    public final void preparePopupWindow() {
        if (this.contentView == null) {
            throw new IllegalArgumentException("The content view is null,context=" + this.context);
        }
        this.popupWindow.setContentView(this.contentView);
        // Zero and negative values other than WRAP_CONTENT and MATCH_PARENT fall back to
        // WRAP_CONTENT on the window. The field keeps its value: width -5 stays -5 until
        // measureContentView replaces it with the measured width.
        boolean invalidWidth = this.width <= 0 && this.width != ViewGroup.LayoutParams.WRAP_CONTENT && this.width != ViewGroup.LayoutParams.MATCH_PARENT;
        if (invalidWidth) {
            this.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            this.popupWindow.setWidth(this.width);
        }
        boolean invalidHeight = this.height <= 0 && this.height != ViewGroup.LayoutParams.WRAP_CONTENT && this.height != ViewGroup.LayoutParams.MATCH_PARENT;
        if (invalidHeight) {
            this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            this.popupWindow.setHeight(this.height);
        }
        measureContentView();
        registerLayoutListener();
        this.popupWindow.setInputMethodMode(this.inputMethodMode);
        this.popupWindow.setSoftInputMode(this.softInputMode);
    }

    public final boolean isActivityAlive() {
        Activity activity = getActivity();
        return ActivityUtils.isAlive(activity);
    }

    public boolean isShowing(){
        return this.popupWindow != null && this.popupWindow.isShowing();
    }

    /**
     * Skipped only when both sizes are already positive. Otherwise the view is measured with no
     * constraints, and only the non-positive fields take the measured values. Example: width
     * MATCH_PARENT and height 300 leave the height at 300 but store the measured width, while the
     * window itself stays MATCH_PARENT.
     */
    public final void measureContentView() {
        View contentView = getContentView();

        if (contentView == null) {
            return;
        }
        boolean hasPeformMeasure = this.width > 0 && this.height > 0;
        if (hasPeformMeasure) {
            return;
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (this.width <= 0) {
            this.width = contentView.getMeasuredWidth();
        }
        if (this.height <= 0) {
            this.height = contentView.getMeasuredHeight();
        }
    }

    public void initPopup(View contentView){
        apply(contentView, self());
    }

    /**
     * The listener removes itself on its first callback, so each registration fires once.
     * preparePopupWindow and the focusable show path each register one.
     */
    public final void registerLayoutListener() {
        View view = getContentView();
        if (view == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                width = view.getWidth();
                height = view.getHeight();
                // Clearing the flag stops later show calls from registering another listener.
                focusable = false;
                if(positionListener != null){
                    positionListener.onPositionChanged(BasePopupBuilder.this, width, height, anchorView == null ? 0 : anchorView.getWidth(), anchorView == null ? 0 : anchorView.getHeight());
                }
                boolean shown = isShowing();
                // Before the popup is shown, a layout pass only records the size; once it is
                // showing, update() re-places it using the current gravities and offsets and the
                // real size.
                if (shown) {
                    update(width, height, anchorView, verticalGravity, horizontalGravity, xOffset, yOffset);
                }
            }
        });
    }

    /**
     * An unchecked cast that is correct only when T is this object's own class.
     */
    public T self() {
        return (T) this;
    }
}
