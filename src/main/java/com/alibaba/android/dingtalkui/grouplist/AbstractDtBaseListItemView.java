/*
 * A ConstraintLayout list row built from three inflated regions: an optional checkbox or radio
 * selector, a content area and an action area. Their constraints, margins, horizontal weights and
 * rounded background are rebuilt from the fields below. The constructor reads XML attributes and
 * inflates one of two layouts, chosen by FeatureFlags5. It then runs relayout and setCornerMode so
 * the selector, the weights and the corner background match those attributes. Margins flow from
 * applyCornerMode through applyMargins into startMargin and endMargin, and from there either
 * applyAvatarMargins or layoutSelectorByPosition writes them into the children's layout params.
 * The GroupListItem methods let a containing group push a corner state and read the horizontal
 * offsets of alignment views.
 */
package com.alibaba.android.dingtalkui.grouplist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.dingtalkui.widget.checkbox.DtIconfontCheckbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ConfigStore2;
import unnamed.FeatureFlags5;
import unnamed.ResourceIds3;
import unnamed.ViewUtils;
import androidx.core.view.ViewCompat;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

/**
 * Subclasses supply view ids inside this item's inflated hierarchy for the two alignment getters,
 * because the offset helpers look them up with findViewById on this view.
 */
public abstract class AbstractDtBaseListItemView extends ConstraintLayout implements GroupListItem {
    public static final int AVATAR_TYPE_NONE = 0;
    public static final int AVATAR_TYPE_NORMAL = 1;
    /**
     * setRoundedBackground gives ALL (4) and NONE (0) the same default background, while
     * hasCornerMode treats any non-zero cornerMode, ALL included, as cornered for margin purposes.
     */
    public static final int CORNER_MODE_ALL = 4;
    public static final int CORNER_MODE_BOTTOM = 3;
    public static final int CORNER_MODE_MIDDLE = 2;
    public static final int CORNER_MODE_NONE = 0;
    public static final int CORNER_MODE_TOP = 1;
    /**
     * layoutSelectorByPosition shows the selector only for LEFT and RIGHT; every other value,
     * including out-of-range ones, hides it with GONE.
     */
    public static final int SELECTOR_POSITION_NONE = 0;
    public static final int SELECTOR_POSITION_LEFT = 1;
    public static final int SELECTOR_POSITION_RIGHT = 2;
    /**
     * applySelectorStyle handles only these two values; any other type leaves the checkbox styles
     * as they were.
     */
    public static final int SELECTOR_TYPE_CHECKBOX = 0;
    public static final int SELECTOR_TYPE_RADIO = 1;
    /**
     * Written into the action view's ConstraintLayout horizontalWeight. The attribute default is
     * 1.0 against 4.0 for content. ConstraintLayout applies these weights only to views in a
     * horizontal chain with match-constraint width, so their effect depends on the inflated
     * layout.
     */
    public float actionLayoutWeight;
    /**
     * A value of 1, or reversedLayout being true, makes both offset helpers report x relative to
     * this item instead of relative to the window.
     */
    public int alignMode;
    public int avatarType;
    /**
     * Read once from a dimension resource. avatarSizeForType returns it for every type, and
     * applyMargins uses it as the start margin whenever the row is cornered.
     */
    public final int avatarSize;
    public float contentLayoutWeight;
    /**
     * The item's own corner mode. getCornerMode returns it only while cornerInGroupEnabled is
     * false; otherwise the group's cornerModeInGroup wins.
     */
    public int cornerMode;
    public boolean cornerInGroupEnabled;
    public int cornerModeInGroup;
    public Context context;
    public final int defaultMargin;
    /**
     * Current outer margins kept as floats from dimension resources and truncated to int each time
     * they are written into layout params. applyMargins rewrites both on every corner-state
     * change.
     */
    public float endMargin;
    public float startMargin;
    /**
     * The isCorner value last applied by applyCornerMode. A call carrying the same value does
     * nothing unless forced, so repeated group updates don't rewrite layout params.
     */
    public boolean isLastCornerState;
    /**
     * Set once from FeatureFlags5 at construction and never changed in this class; when true it
     * forces item-relative offsets just as alignMode 1 does.
     */
    public boolean reversedLayout;
    public boolean selectorChecked;
    public OnSelectorCheckedChangeListener selectorCheckedListener;
    public boolean selectorEnabled;
    public OnSelectorStateChangeListener selectorStateListener;
    public int selectorPosition;
    public int selectorType;
    public final int cornerSpacing;
    /**
     * Corner mode whose background was last applied. It starts at 0, so an initial
     * setRoundedBackground(0) returns early and keeps the background the constructor chose, compat
     * variant included.
     */
    public int roundedBackgroundMode;
    /**
     * Bound by inflateLayout through findViewById, so each may be null if the inflated layout
     * lacks the id; most methods below null-check before use.
     */
    public RelativeLayout contentView;
    public FrameLayout actionView;
    public DtIconfontCheckbox selectView;

    /**
     * Notified from setSelectorChecked on every call, even when the value is unchanged, and from
     * the checkbox's own change callback only when the value actually differs.
     */
    public interface OnSelectorCheckedChangeListener {
        void onSelectorChecked(DtIconfontCheckbox selectView, boolean isChecked);
    }

    /**
     * Notified on every setSelectorEnable call, whether or not the enabled state changed.
     */
    public interface OnSelectorStateChangeListener {
        void onSelectorStateChanged(DtIconfontCheckbox selectView, boolean isEnabled);
    }

    /**
     * Static accessors let the anonymous Runnable and listener classes below read these fields
     * through the outer instance.
     */
    public static OnSelectorCheckedChangeListener checkedListenerOf(AbstractDtBaseListItemView self) {
        return self.selectorCheckedListener;
    }

    public static boolean isReversedLayout(AbstractDtBaseListItemView self) {
        return self.reversedLayout;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CornerModeValue {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AvatarTypeValue {
    }

    public abstract void onAvatarTypeChanged();

    /**
     * Looked up by removeSizeListener each time it is called. If no view has this id there, the
     * listener receives 0 at once.
     */
    @IdRes
    public abstract int getAlignContentViewId();

    /**
     * addSizeListener checks only that this view exists; the position it reports comes from
     * contentView.
     */
    @IdRes
    public abstract int getAlignHeaderViewId();

    public abstract void onCornerModeChanged();

    /**
     * Both selector hooks run from syncCheckboxEnable, which the base constructor reaches through
     * relayout. That first call happens before a subclass constructor body runs, so subclass
     * fields are still at their Java defaults then.
     */
    public abstract void onSelectorDisabled();

    public abstract void onSelectorEnabled();

    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectorTypeValue {
    }

    /**
     * With null attrs, obtainStyledAttributes yields a TypedArray of defaults, so every attribute
     * read below falls back to its literal default.
     */
    public AbstractDtBaseListItemView(Context context) {
        this(context, null);
    }

    public AbstractDtBaseListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters here. Fields and the background are set first, then the dimensions and
     * attributes are read, then the layout is inflated. Only after that can relayout and
     * setCornerMode touch the children's params, because inflation is what binds the child views.
     */
    public AbstractDtBaseListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cornerMode = 0;
        this.cornerInGroupEnabled = false;
        this.cornerModeInGroup = 0;
        this.isLastCornerState = false;
        this.avatarType = 0;
        this.roundedBackgroundMode = 0;
        this.context = context;
        // Read once at construction; changing the flag later does not affect existing items.
        this.reversedLayout = FeatureFlags5.getInstance().isFixDtListAlignEnabled();
        setClickable(true);
        setFocusable(true);
        // This is the item's starting background. Later corner changes go through
        // setRoundedBackground, which uses the non-compat default drawable for modes 0 and 4.
        if (FeatureFlags5.getInstance().useCompatBackground()) {
            ViewCompat.setBackground(this, ContextCompat.getDrawable(context, ResourceIds3.LayoutIds.defaultBackgroundCompat));
        } else {
            ViewCompat.setBackground(this, ContextCompat.getDrawable(context, ResourceIds3.LayoutIds.defaultBackground));
        }
        // startMargin, endMargin and defaultMargin all start at the same dimension. Only
        // startMargin and endMargin change later, and defaultMargin is the value applyMargins
        // falls back to.
        this.startMargin = this.context.getResources().getDimension(ResourceIds3.ResourceIds2.defaultMarginDimen);
        this.endMargin = this.context.getResources().getDimension(ResourceIds3.ResourceIds2.defaultMarginDimen);
        this.defaultMargin = (int) this.context.getResources().getDimension(ResourceIds3.ResourceIds2.defaultMarginDimen);
        this.avatarSize = (int) this.context.getResources().getDimension(ResourceIds3.ResourceIds2.avatarSizeDimen);
        this.cornerSpacing = (int) this.context.getResources().getDimension(ResourceIds3.ResourceIds2.cornerSpacingDimen);
        if (FeatureFlags5.getInstance().isNewStyleEnabled()) {
            setMinHeight((int) context.getResources().getDimension(ResourceIds3.ResourceIds2.minHeightNew));
        } else {
            setMinHeight((int) context.getResources().getDimension(ResourceIds3.ResourceIds2.minHeightLegacy));
        }
        // Defaults when an attribute is absent: content weight 4.0, action weight 1.0, unchecked,
        // enabled, checkbox type, no selector, alignMode 0 and corner mode 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds3.Styleable.pagerAttrs);
        this.contentLayoutWeight = ta.getFloat(ResourceIds3.Styleable.contentWeightAttr, 4.0f);
        this.actionLayoutWeight = ta.getFloat(ResourceIds3.Styleable.actionWeightAttr, 1.0f);
        this.selectorChecked = ta.getBoolean(ResourceIds3.Styleable.selectorCheckedAttr, false);
        this.selectorEnabled = ta.getBoolean(ResourceIds3.Styleable.selectorEnabledAttr, true);
        this.selectorType = ta.getInteger(ResourceIds3.Styleable.selectorTypeAttr, 0);
        this.selectorPosition = ta.getInteger(ResourceIds3.Styleable.selectorPositionAttr, 0);
        this.alignMode = ta.getInteger(ResourceIds3.Styleable.alignModeAttr, 0);
        // The corner mode is kept in a local and applied through setCornerMode after inflation.
        // When FeatureFlags5 disables corner mode, the field stays 0 and this attribute has no
        // effect.
        int cornerMode = ta.getInteger(ResourceIds3.Styleable.cornerModeAttr, 0);
        // The avatar type comes from a second styleable set; readAvatarType opens and recycles its
        // own TypedArray.
        this.avatarType = readAvatarType(attrs);
        // The TypedArray must be recycled once and not read afterwards, so every value is copied
        // out above first.
        ta.recycle();
        inflateLayout();
        relayout();
        setCornerMode(cornerMode);
    }

    /**
     * Any exception while reading is swallowed and the type falls back to 0, so a failing
     * attribute lookup never aborts construction.
     */
    public int readAvatarType(AttributeSet attrs) {
        int avatarType = 0;
        try {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds3.Styleable.groupAttrs);
            if (ta != null) {
                avatarType = ta.getInt(ResourceIds3.Styleable.avatarTypeAttr, 0);
                ta.recycle();
            }
        } catch (Exception ignored) {
        }
        return avatarType;
    }

    /**
     * The layout is inflated with this item as the attached parent, so its views become direct
     * children of this ConstraintLayout. That is what lets the layout params below be cast to
     * ConstraintLayout.LayoutParams.
     */
    public final void inflateLayout() {
        if (FeatureFlags5.getInstance().isNewStyleEnabled()) {
            LayoutInflater.from(this.context).inflate(ResourceIds3.Layouts.itemLayoutNew, this);
        } else {
            LayoutInflater.from(this.context).inflate(ResourceIds3.Layouts.itemLayout, this);
        }
        this.selectView = (DtIconfontCheckbox) findViewById(ResourceIds3.DrawableIds.selectViewId);
        this.contentView = (RelativeLayout) findViewById(ResourceIds3.DrawableIds.contentViewId);
        this.actionView = (FrameLayout) findViewById(ResourceIds3.DrawableIds.actionViewId);
    }

    /**
     * Replaces everything inside contentView with the given layout; nothing happens if the
     * inflated row has no content view.
     */
    public void inflateContentView(int layoutId) {
        if (this.contentView != null) {
            this.contentView.removeAllViews();
            LayoutInflater.from(this.context).inflate(layoutId, this.contentView, true);
        }
    }

    /**
     * Same replacement for the action area; existing action children are removed first.
     */
    public void inflateActionView(int layoutId) {
        if (this.actionView != null) {
            this.actionView.removeAllViews();
            LayoutInflater.from(this.context).inflate(layoutId, this.actionView, true);
        }
    }

    /**
     * Applies the weights first, then the selector's style, constraints, checked state and enabled
     * state.
     */
    private void relayout() {
        updateContentLayoutParams();
        refreshSelector();
    }

    /**
     * The style is applied before the checked and enabled sync so the checkbox redraws with the
     * right icons. The enabled sync comes last because it calls the subclass hooks.
     */
    public final void refreshSelector() {
        applySelectorStyle();
        layoutSelectorByPosition();
        syncCheckbox();
        syncCheckboxEnable();
    }

    /**
     * Each set of params is passed back through setLayoutParams so the view requests a new layout;
     * mutating the params alone would not trigger one.
     */
    public final void updateContentLayoutParams() {
        ConstraintLayout.LayoutParams contentViewParams;
        ConstraintLayout.LayoutParams actionViewParams;
        if (this.contentView != null && (this.contentView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            contentViewParams = (ConstraintLayout.LayoutParams) this.contentView.getLayoutParams();
            contentViewParams.horizontalWeight = this.contentLayoutWeight;
            this.contentView.setLayoutParams(contentViewParams);
        }
        if (this.actionView != null && (this.actionView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            actionViewParams = (ConstraintLayout.LayoutParams) this.actionView.getLayoutParams();
            actionViewParams.horizontalWeight = this.actionLayoutWeight;
            this.actionView.setLayoutParams(actionViewParams);
        }
    }

    /**
     * The branch is chosen by the stored position; for example, 2 rebuilds a right-side chain and
     * then makes the selector visible.
     */
    public final void layoutSelectorByPosition() {
        switch (this.selectorPosition) {
            case 1:
                layoutSelectorLeft();
                ViewUtils.setVisibility(this.selectView, View.VISIBLE);
                return;
            case 2:
                layoutSelectorRight();
                ViewUtils.setVisibility(this.selectView, View.VISIBLE);
                return;
            default:
                ViewUtils.setVisibility(this.selectView, View.GONE);
                return;
        }
    }

    /**
     * Builds a parent, selector, content, action, parent ordering. A value of -1 clears a
     * constraint and 0 means the parent, as ConstraintLayout defines them. The gone margins keep
     * the outer insets when a neighbour is GONE: if the selector is hidden, content still starts
     * startMargin from the edge through goneLeftMargin.
     */
    public final void layoutSelectorLeft() {
        ConstraintLayout.LayoutParams selectViewParams;
        ConstraintLayout.LayoutParams contentViewParams;
        ConstraintLayout.LayoutParams actionViewParams;
        if (this.selectView != null && (this.selectView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            selectViewParams = (ConstraintLayout.LayoutParams) this.selectView.getLayoutParams();
            selectViewParams.leftMargin = (int) this.startMargin;
            selectViewParams.rightMargin = (int) this.context.getResources().getDimension(ResourceIds3.ResourceIds2.edgeMargin);
            selectViewParams.rightToLeft = ResourceIds3.DrawableIds.contentViewId;
            selectViewParams.rightToRight = -1;
            selectViewParams.leftToRight = -1;
            selectViewParams.leftToLeft = 0;
            selectViewParams.goneRightMargin = (int) this.endMargin;
            selectViewParams.goneLeftMargin = 0;
            this.selectView.setLayoutParams(selectViewParams);
        }
        if (this.contentView != null && (this.contentView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            contentViewParams = (ConstraintLayout.LayoutParams) this.contentView.getLayoutParams();
            contentViewParams.leftMargin = 0;
            contentViewParams.rightMargin = 0;
            contentViewParams.leftToLeft = -1;
            contentViewParams.leftToRight = ResourceIds3.DrawableIds.selectViewId;
            contentViewParams.rightToLeft = ResourceIds3.DrawableIds.actionViewId;
            contentViewParams.rightToRight = -1;
            contentViewParams.goneLeftMargin = (int) this.startMargin;
            contentViewParams.goneRightMargin = (int) this.endMargin;
            this.contentView.setLayoutParams(contentViewParams);
        }
        if (this.actionView != null && (this.actionView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            actionViewParams = (ConstraintLayout.LayoutParams) this.actionView.getLayoutParams();
            actionViewParams.leftMargin = (int) this.context.getResources().getDimension(ResourceIds3.ResourceIds2.edgeMargin);
            actionViewParams.rightMargin = (int) this.endMargin;
            actionViewParams.leftToLeft = -1;
            actionViewParams.leftToRight = ResourceIds3.DrawableIds.contentViewId;
            actionViewParams.rightToLeft = -1;
            actionViewParams.rightToRight = 0;
            actionViewParams.goneLeftMargin = (int) this.startMargin;
            actionViewParams.goneRightMargin = 0;
            this.actionView.setLayoutParams(actionViewParams);
        }
    }

    /**
     * Builds a parent, content, action, selector, parent ordering, the mirror of the left layout.
     * Here content takes startMargin directly, and the selector takes endMargin against the
     * parent's right edge.
     */
    public final void layoutSelectorRight() {
        ConstraintLayout.LayoutParams contentViewParams;
        ConstraintLayout.LayoutParams actionViewParams;
        ConstraintLayout.LayoutParams selectViewParams;
        if (this.contentView != null && (this.contentView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            contentViewParams = (ConstraintLayout.LayoutParams) this.contentView.getLayoutParams();
            contentViewParams.leftMargin = (int) this.startMargin;
            contentViewParams.rightMargin = 0;
            contentViewParams.leftToLeft = 0;
            contentViewParams.leftToRight = -1;
            contentViewParams.rightToLeft = ResourceIds3.DrawableIds.actionViewId;
            contentViewParams.rightToRight = -1;
            contentViewParams.goneLeftMargin = 0;
            contentViewParams.goneRightMargin = (int) this.endMargin;
            this.contentView.setLayoutParams(contentViewParams);
        }
        if (this.actionView != null && (this.actionView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            actionViewParams = (ConstraintLayout.LayoutParams) this.actionView.getLayoutParams();
            actionViewParams.leftMargin = (int) this.context.getResources().getDimension(ResourceIds3.ResourceIds2.edgeMargin);
            actionViewParams.rightMargin = 0;
            actionViewParams.leftToLeft = -1;
            actionViewParams.leftToRight = ResourceIds3.DrawableIds.contentViewId;
            actionViewParams.rightToLeft = ResourceIds3.DrawableIds.selectViewId;
            actionViewParams.rightToRight = -1;
            actionViewParams.goneLeftMargin = (int) this.startMargin;
            actionViewParams.goneRightMargin = (int) this.endMargin;
            this.actionView.setLayoutParams(actionViewParams);
        }
        if (this.selectView != null && (this.selectView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            selectViewParams = (ConstraintLayout.LayoutParams) this.selectView.getLayoutParams();
            selectViewParams.leftMargin = (int) this.context.getResources().getDimension(ResourceIds3.ResourceIds2.edgeMargin);
            selectViewParams.rightMargin = (int) this.endMargin;
            selectViewParams.leftToLeft = -1;
            selectViewParams.leftToRight = ResourceIds3.DrawableIds.actionViewId;
            selectViewParams.rightToLeft = -1;
            selectViewParams.rightToRight = 0;
            selectViewParams.goneLeftMargin = (int) this.startMargin;
            selectViewParams.goneRightMargin = 0;
            this.selectView.setLayoutParams(selectViewParams);
        }
    }

    @Override // com.alibaba.android.dingtalkui.grouplist.GroupListItem
    public View getEndDivider() {
        // Returns null when the inflated layout has no view with this id.
        return findViewById(ResourceIds3.DrawableIds.endDividerId);
    }

    @Override // com.alibaba.android.dingtalkui.grouplist.GroupListItem
    public View getBeginDivider() {
        return findViewById(ResourceIds3.DrawableIds.beginDividerId);
    }

    /**
     * Reports the window x, or the item-relative x, of the subclass's align-content view. The
     * measurement is posted so it runs after the view has been laid out and has a real position.
     * For example, with alignMode 1, a view at window x 120 and the item at x 20, the listener
     * receives 100. A missing view yields 0 synchronously instead.
     */
    @Override // com.alibaba.android.dingtalkui.grouplist.GroupListItem
    public void removeSizeListener(final GroupListItem.FloatListener listener) {
        final View alignContentView = findViewById(getAlignContentViewId());
        if (alignContentView == null) {
            listener.onValueChanged(0.0f);
        } else {
            alignContentView.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    int left;
                    int[] alignViewLocation = new int[2];
                    int[] itemLocation = new int[2];
                    alignContentView.getLocationInWindow(alignViewLocation);
                    // Report the offset relative to this item instead of the window when requested
                    if (AbstractDtBaseListItemView.this.alignMode == 1 || AbstractDtBaseListItemView.isReversedLayout(AbstractDtBaseListItemView.this)) {
                        AbstractDtBaseListItemView.this.getLocationInWindow(itemLocation);
                        left = alignViewLocation[0] - itemLocation[0];
                    } else {
                        left = alignViewLocation[0];
                    }
                    if (listener != null) {
                        listener.onValueChanged(left);
                    }
                }
            });
        }
    }

    /**
     * Same measurement as above but for contentView, gated only on the header view existing. The
     * runnable is posted on contentView, so that view must have been bound by inflateLayout.
     */
    @Override // com.alibaba.android.dingtalkui.grouplist.GroupListItem
    public void addSizeListener(final GroupListItem.FloatListener listener) {
        View headerView = findViewById(getAlignHeaderViewId());
        if (headerView == null) {
            listener.onValueChanged(0.0f);
        } else {
            this.contentView.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    int left;
                    int[] contentLocation = new int[2];
                    int[] itemLocation = new int[2];
                    AbstractDtBaseListItemView.this.contentView.getLocationInWindow(contentLocation);
                    if (AbstractDtBaseListItemView.this.alignMode == 1 || AbstractDtBaseListItemView.isReversedLayout(AbstractDtBaseListItemView.this)) {
                        AbstractDtBaseListItemView.this.getLocationInWindow(itemLocation);
                        left = contentLocation[0] - itemLocation[0];
                    } else {
                        left = contentLocation[0];
                    }
                    if (listener != null) {
                        listener.onValueChanged(left);
                    }
                }
            });
        }
    }

    /**
     * Skips redundant drawable work when the mode is unchanged. A mode outside 0 to 4 leaves the
     * current background in place but is still recorded.
     */
    private void setRoundedBackground(int cornerMode) {
        if (cornerMode == this.roundedBackgroundMode) {
            return;
        }
        switch (cornerMode) {
            case 0:
                ViewCompat.setBackground(this, ContextCompat.getDrawable(getContext(), ResourceIds3.LayoutIds.defaultBackground));
                break;
            case 1:
                ViewCompat.setBackground(this, ContextCompat.getDrawable(getContext(), ResourceIds3.LayoutIds.topCornerBackground));
                break;
            case 2:
                ViewCompat.setBackground(this, ContextCompat.getDrawable(getContext(), ResourceIds3.LayoutIds.middleCornerBackground));
                break;
            case 3:
                ViewCompat.setBackground(this, ContextCompat.getDrawable(getContext(), ResourceIds3.LayoutIds.bottomCornerBackground));
                break;
            case 4:
                ViewCompat.setBackground(this, ContextCompat.getDrawable(getContext(), ResourceIds3.LayoutIds.defaultBackground));
                break;
        }
        this.roundedBackgroundMode = cornerMode;
    }

    /**
     * Under the corner-mode flag, the visibility value is stored as cornerInGroupEnabled. Margins
     * are then recomputed without forcing, so they change only when the cornered state differs
     * from the last one applied. The background is not touched here.
     */
    @Override // com.alibaba.android.dingtalkui.grouplist.GroupListItem
    public void setDividerVisible(boolean isVisible) {
        if (!FeatureFlags5.getInstance().isCornerModeEnabled()) {
            return;
        }
        if (this.cornerInGroupEnabled != isVisible) {
            this.cornerInGroupEnabled = isVisible;
        }
        applyCornerMode(hasCornerMode(), false);
    }

    @Override // com.alibaba.android.dingtalkui.grouplist.GroupListItem
    public int getCornerModeInGroup() {
        return this.cornerModeInGroup;
    }

    @Override // com.alibaba.android.dingtalkui.grouplist.GroupListItem
    public int getItemVisibility() {
        return getVisibility();
    }

    /**
     * Only the background follows the new group mode. Margins stay as they were until a later
     * applyCornerMode call, such as updateCorners or setDividerVisible, sees the changed cornered
     * state.
     */
    @Override // com.alibaba.android.dingtalkui.grouplist.GroupListItem
    public void updateCornerMode(boolean newIsCorner, int newCornerMode) {
        if (!FeatureFlags5.getInstance().isCornerModeEnabled()) {
            return;
        }
        this.cornerInGroupEnabled = newIsCorner;
        this.cornerModeInGroup = newCornerMode;
        setRoundedBackground(getCornerMode());
    }

    /**
     * Forces margin recomputation even when the cornered state matches the last one applied, for
     * example after avatarSizeForType would now return a different value.
     */
    public void updateCorners() {
        applyCornerMode(hasCornerMode(), true);
    }

    public int getAvatarType() {
        return this.avatarType;
    }

    /**
     * An overridable hook; the base version ignores the type and returns the fixed dimension.
     */
    public float avatarSizeForType(int type) {
        return this.avatarSize;
    }

    /**
     * Used when there is no selector. It writes only margin values and leaves constraints as the
     * XML or the last layoutSelector call set them.
     */
    public final void applyAvatarMargins() {
        ConstraintLayout.LayoutParams contentViewParams;
        ConstraintLayout.LayoutParams actionViewParams;
        ConstraintLayout.LayoutParams selectViewParams;
        if (this.selectView != null && (this.selectView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            selectViewParams = (ConstraintLayout.LayoutParams) this.selectView.getLayoutParams();
            selectViewParams.leftMargin = (int) this.startMargin;
            selectViewParams.goneRightMargin = (int) this.endMargin;
            this.selectView.setLayoutParams(selectViewParams);
        }
        if (this.contentView != null && (this.contentView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            contentViewParams = (ConstraintLayout.LayoutParams) this.contentView.getLayoutParams();
            contentViewParams.leftMargin = (int) this.startMargin;
            contentViewParams.goneLeftMargin = (int) this.startMargin;
            contentViewParams.goneRightMargin = (int) this.endMargin;
            this.contentView.setLayoutParams(contentViewParams);
        }
        if (this.actionView != null && (this.actionView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            actionViewParams = (ConstraintLayout.LayoutParams) this.actionView.getLayoutParams();
            actionViewParams.rightMargin = (int) this.endMargin;
            this.actionView.setLayoutParams(actionViewParams);
        }
    }

    /**
     * For a cornered row, startMargin becomes avatarSizeForType and endMargin becomes
     * cornerSpacing; otherwise both fall back to defaultMargin. For example, with an avatar size
     * of 40 and a cornerSpacing of 12, a cornered row gets margins of 40.0 and 12.0.
     */
    public final void applyMargins(boolean isCorner) {
        int i;
        this.startMargin = isCorner ? avatarSizeForType(getAvatarType()) : this.defaultMargin;
        if (isCorner) {
            i = this.cornerSpacing;
        } else {
            i = this.defaultMargin;
        }
        this.endMargin = i;
    }

    /**
     * Nothing happens while FeatureFlags5 disables corner mode. With a selector present, the whole
     * selector layout is rebuilt so the new margins land in its constraints as well as in the
     * margins.
     */
    public final void applyCornerMode(boolean isCorner, boolean isForce) {
        if (!FeatureFlags5.getInstance().isCornerModeEnabled()) {
            return;
        }
        if (isCorner != this.isLastCornerState || isForce) {
            applyMargins(isCorner);
            if (this.selectorPosition == 0) {
                applyAvatarMargins();
            } else {
                layoutSelectorByPosition();
            }
            this.isLastCornerState = isCorner;
        }
    }

    /**
     * Setting either weight immediately rewrites both children's params through
     * updateContentLayoutParams.
     */
    public void setActionLayoutWeight(float weight) {
        this.actionLayoutWeight = weight;
        updateContentLayoutParams();
    }

    public float getActionLayoutWeight() {
        return this.actionLayoutWeight;
    }

    public void setContentLayoutWeight(float weight) {
        this.contentLayoutWeight = weight;
        updateContentLayoutParams();
    }

    public float getContentLayoutWeight() {
        return this.contentLayoutWeight;
    }

    public int getSelectorPosition() {
        return this.selectorPosition;
    }

    public int getSelectorType() {
        return this.selectorType;
    }

    /**
     * Only restyles the checkbox; position, visibility and checked state are untouched.
     */
    public void setSelectorType(int selectorType) {
        this.selectorType = selectorType;
        applySelectorStyle();
    }

    public boolean isSelectorChecked() {
        return this.selectorChecked;
    }

    /**
     * Calling setChecked here can fire the checkbox listener installed by
     * setOnSelectorCheckedChangeListener. That listener sees selectorChecked already equal to the
     * new value and returns, so the outer listener is notified exactly once, by the explicit call
     * below.
     */
    public void setSelectorChecked(boolean checked) {
        this.selectorChecked = checked;
        syncCheckbox();
        if (this.selectorCheckedListener != null) {
            this.selectorCheckedListener.onSelectorChecked(this.selectView, this.selectorChecked);
        }
    }

    public boolean isSelectorEnabled() {
        return this.selectorEnabled;
    }

    /**
     * The checkbox is synced and a subclass hook runs before the state listener is told.
     */
    public void setSelectorEnable(boolean enable) {
        this.selectorEnabled = enable;
        syncCheckboxEnable();
        if (this.selectorStateListener != null) {
            this.selectorStateListener.onSelectorStateChanged(this.selectView, this.selectorEnabled);
        }
    }

    public DtIconfontCheckbox getSelectView() {
        return this.selectView;
    }

    public int getCornerMode() {
        // Group state has priority: while cornerInGroupEnabled is true, cornerModeInGroup is
        // returned even if it is 0.
        return this.cornerInGroupEnabled ? this.cornerModeInGroup : this.cornerMode;
    }

    /**
     * Nothing happens while the flag is off. Otherwise the background follows the effective mode
     * from getCornerMode, and the margins follow hasCornerMode.
     */
    public void setCornerMode(int cornerMode) {
        if (!FeatureFlags5.getInstance().isCornerModeEnabled()) {
            return;
        }
        if (cornerMode != this.cornerMode) {
            this.cornerMode = cornerMode;
        }
        setRoundedBackground(getCornerMode());
        applyCornerMode(hasCornerMode(), false);
    }

    public RelativeLayout getContentView() {
        return this.contentView;
    }

    public FrameLayout getActionView() {
        return this.actionView;
    }

    /**
     * Only the constraints and visibility are rebuilt. Switching to NONE hides the selector but
     * leaves its last constraints in place, and margins are not recomputed.
     */
    public void setSelectorPosition(int selectorPosition) {
        this.selectorPosition = selectorPosition;
        layoutSelectorByPosition();
    }

    /**
     * The checkbox listener mirrors user toggles into selectorChecked and ignores callbacks whose
     * value already matches. That match check is what stops setSelectorChecked from producing a
     * second notification.
     */
    public void setOnSelectorCheckedChangeListener(OnSelectorCheckedChangeListener listener) {
        this.selectorCheckedListener = listener;
        this.selectView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == AbstractDtBaseListItemView.this.selectorChecked) {
                    return;
                }
                AbstractDtBaseListItemView.this.selectorChecked = isChecked;
                if (AbstractDtBaseListItemView.checkedListenerOf(AbstractDtBaseListItemView.this) != null) {
                    AbstractDtBaseListItemView.this.selectorCheckedListener.onSelectorChecked(AbstractDtBaseListItemView.this.selectView, isChecked);
                }
            }
        });
    }

    public void setOnSelectorStateChangeListener(OnSelectorStateChangeListener listener) {
        this.selectorStateListener = listener;
    }

    /**
     * Both private setters tolerate a missing selector view.
     */
    private void setCheckboxChecked(boolean checked) {
        if (this.selectView != null) {
            this.selectView.setChecked(checked);
        }
    }

    private void setCheckboxEnable(boolean isEnabled) {
        if (this.selectView != null) {
            this.selectView.setEnabled(isEnabled);
        }
    }

    public final void syncCheckbox() {
        setCheckboxChecked(this.selectorChecked);
    }

    /**
     * Exactly one of the two subclass hooks runs on each sync, chosen by the stored enabled flag.
     */
    public final void syncCheckboxEnable() {
        setCheckboxEnable(this.selectorEnabled);
        if (this.selectorEnabled) {
            onSelectorEnabled();
        } else {
            onSelectorDisabled();
        }
    }

    /**
     * The group's corner flag alone counts as cornered, even when cornerModeInGroup is 0.
     */
    public final boolean hasCornerMode() {
        return this.cornerInGroupEnabled || this.cornerMode != 0;
    }

    /**
     * Each style call takes an icon string and two colours from ConfigStore2. The new-style branch
     * resolves through a Context and the legacy branch does not. Without a selector view nothing
     * is applied.
     */
    public final void applySelectorStyle() {
        if (this.selectView != null) {
            switch (this.selectorType) {
                case 0:
                    if (FeatureFlags5.getInstance().isNewStyleEnabled()) {
                        this.selectView.setPrimaryStyle(ConfigStore2.getString(getContext(), ResourceIds3.Ids2.checkboxIconNew), ConfigStore2.getColor(ResourceIds3.ResourceIds.unselectedTintNew), ConfigStore2.getColor(ResourceIds3.ResourceIds.selectedTintNew));
                        this.selectView.setSecondaryStyle(ConfigStore2.getString(getContext(), ResourceIds3.Ids2.checkboxIcon), ConfigStore2.getColor(ResourceIds3.ResourceIds.disabledTint), ConfigStore2.getColor(ResourceIds3.ResourceIds.disabledTint));
                        return;
                    }
                    this.selectView.setPrimaryStyle(ConfigStore2.getString(ResourceIds3.Ids2.checkboxIcon), ConfigStore2.getColor(ResourceIds3.ResourceIds.selectedTintLegacy), ConfigStore2.getColor(ResourceIds3.ResourceIds.disabledTint));
                    this.selectView.setSecondaryStyle(ConfigStore2.getString(ResourceIds3.Ids2.checkboxIcon), ConfigStore2.getColor(ResourceIds3.ResourceIds.disabledTint), ConfigStore2.getColor(ResourceIds3.ResourceIds.disabledTint));
                    return;
                case 1:
                    if (FeatureFlags5.getInstance().isNewStyleEnabled()) {
                        this.selectView.setPrimaryStyle(ConfigStore2.getString(getContext(), ResourceIds3.Ids2.radioIconNew), ConfigStore2.getColor(getContext(), ResourceIds3.ResourceIds.unselectedTintNew), ConfigStore2.getColor(getContext(), ResourceIds3.ResourceIds.selectedTintNew));
                        this.selectView.setSecondaryStyle(ConfigStore2.getString(getContext(), ResourceIds3.Ids2.radioIconCheckedNew), ConfigStore2.getColor(getContext(), ResourceIds3.ResourceIds.radioTintNew), ConfigStore2.getColor(getContext(), ResourceIds3.ResourceIds.radioTintNewChecked));
                        return;
                    }
                    this.selectView.setPrimaryStyle(ConfigStore2.getString(ResourceIds3.Ids2.radioIconLegacy), ConfigStore2.getColor(ResourceIds3.ResourceIds.selectedTintLegacy), ConfigStore2.getColor(ResourceIds3.ResourceIds.unselectedTintLegacy));
                    this.selectView.setSecondaryStyle(ConfigStore2.getString(ResourceIds3.Ids2.radioIconCheckedLegacy), ConfigStore2.getColor(ResourceIds3.ResourceIds.radioTintLegacy), ConfigStore2.getColor(ResourceIds3.ResourceIds.radioTintLegacyChecked));
                    return;
                default:
                    return;
            }
        }
    }
}
