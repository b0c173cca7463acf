/*
 * Drives an activity's action bar home button from a DrawerLayout. It listens to drawer events and
 * slides an indicator drawable sideways as the drawer opens or closes. It swaps the button's
 * content description to match, and opens or closes the drawer when the home item is selected.
 * Action bar updates go through a ToggleDelegate when the activity supplies one via
 * DelegateProvider, and otherwise go straight to the platform ActionBar. When the indicator is
 * disabled, the theme's up indicator or a custom drawable is shown instead. syncState re-reads the
 * drawer's open state and reapplies offset and icon; onConfigurationChanged reloads drawables and
 * then calls it.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Method;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;

@Deprecated
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    public static final String tag = "ActionBarDrawerToggle";

    /**
     * The fraction of the indicator's width it slides when fully open, used as the slide position
     * for apps targeting below 21; e.g. a 96px-wide indicator moves 32px.
     */
    public static final float ARROW_OFFSET = (1f / 3f);
    public static final int HOME_ID = android.R.id.home;
    /**
     * The single attribute read from the action bar style to get the theme's up indicator; it is
     * index 0 in the styled array read by getThemeUpIndicatorLegacy.
     */
    public static final int[] THEME_ATTRS = new int[] {
            android.R.attr.homeAsUpIndicator
    };
    /**
     * Null unless the activity implements DelegateProvider; when set, every action bar read and
     * write goes through it instead of the legacy ActionBar paths.
     */
    public final ToggleDelegate delegate;
    public final Activity activity;
    public ActionBarIndicatorHelper actionBarHelper;
    public final DrawerLayout drawerLayout;
    /**
     * Shown while the drawer indicator is disabled: the theme's up indicator, or a custom drawable
     * when hasCustomIndicator is true.
     */
    public Drawable themeUpIndicator;
    /**
     * While false, drawer events still move the offset, but descriptions and the up icon are left
     * alone.
     */
    public boolean enabled = true;
    public ToggleDrawable arrowDrawable;
    /**
     * Description used while the drawer is open, since a tap then closes it; openDescRes is used
     * while it is closed.
     */
    public final int closeDescRes;
    public final int openDescRes;
    public boolean hasCustomIndicator;
    public final int indicatorRes;
    public Drawable drawerIndicator;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, @DrawableRes int i10, @StringRes int i11, @StringRes int i12) {
        // The slide position is ARROW_OFFSET only when the target SDK is below 21; at 21 and above
        // the position is 0, so the indicator never moves.
        this(activity, drawerLayout, !isSdk21OrHigher(activity), i10, i11, i12);
    }

    /**
     * 判断应用的 targetSdkVersion 是否不低于 21
     */
    public static boolean isSdk21OrHigher(Context context) {
        if (context.getApplicationInfo().targetSdkVersion >= 21) {
            return true;
        }
        return false;
    }

    /**
     * Prefers the delegate; without one, the drawable comes from the activity's action bar theme
     * attributes.
     */
    private Drawable getThemeUpIndicator() {
        ToggleDelegate toggleDelegate = this.delegate;
        if (toggleDelegate != null) {
            return toggleDelegate.getThemeUpIndicator();
        }
        return getThemeUpIndicatorLegacy();
    }

    private void setActionBarDescription(int contentDescRes) {
        ToggleDelegate toggleDelegate = this.delegate;
        if (toggleDelegate != null) {
            toggleDelegate.setActionBarDescription(contentDescRes);
        } else {
            setActionBarDescriptionLegacy(contentDescRes);
        }
    }

    private void setActionBarUpIndicator(Drawable drawable, int contentDescRes) {
        ToggleDelegate toggleDelegate = this.delegate;
        if (toggleDelegate != null) {
            toggleDelegate.setActionBarUpIndicator(drawable, contentDescRes);
        } else {
            setActionBarUpIndicatorLegacy(drawable, contentDescRes);
        }
    }

    /**
     * Snaps to the fully slid position, then offers the close description, since the next tap
     * closes the drawer.
     */
    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public void onDrawerOpened(View view) {
        this.arrowDrawable.setOffset(1f);
        if (this.enabled) {
            setActionBarDescription(this.closeDescRes);
        }
    }

    /**
     * Does the reverse of onDrawerOpened: sets zero offset and the open description.
     */
    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public void onDrawerClosed(View view) {
        this.arrowDrawable.setOffset(0f);
        if (this.enabled) {
            setActionBarDescription(this.openDescRes);
        }
    }

    /**
     * Drag-state changes need no action; only slide, open and close move the indicator.
     */
    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public void onDrawerStateChanged(int i10) {
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public void onDrawerSlide(View view, float f10) {
        // Past halfway the offset may only grow, mapping 0.5..1 onto 0..1; at or below halfway it
        // may only shrink, mapping 0..0.5 onto 0..1. E.g. f10 0.75 with offset 0.2 gives max(0.2,
        // 0.5) = 0.5; f10 0.3 with offset 0.2 keeps min(0.2, 0.6) = 0.2.
        float offset = this.arrowDrawable.getOffset();
        if (f10 > 0.5f) {
            offset = Math.max(offset, Math.max(0.f, f10 - 0.5f) * 2);
        } else {
            offset = Math.min(offset, f10 * 2);
        }
        this.arrowDrawable.setOffset(offset);
    }

    public boolean isDrawerIndicatorEnabled() {
        return this.enabled;
    }

    /**
     * The fallback up indicator is reloaded only when no custom one was set, so a drawable passed
     * to setDrawerIndicatorDrawable survives configuration changes.
     */
    public void onConfigurationChanged(Configuration configuration) {
        if (!this.hasCustomIndicator) {
            this.themeUpIndicator = getThemeUpIndicator();
        }
        this.drawerIndicator = ColorCompat.DrawableResolver.getDrawable(this.activity, this.indicatorRes);
        syncState();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item, and only while enabled, is handled.
        // Returns true whichever drawer branch runs.
        if (item != null && item.getItemId() == HOME_ID && this.enabled) {
            if (this.drawerLayout.isDrawerVisible(Gravity.START)) {
                this.drawerLayout.closeDrawer(Gravity.START);
            } else {
                this.drawerLayout.openDrawer(Gravity.START);
            }
            return true;
        }
        return false;
    }

    /**
     * Acts only when the value changes. Enabling shows the sliding drawable with the description
     * that fits the drawer's open state; disabling shows themeUpIndicator with description 0.
     */
    public void setDrawerIndicatorEnabled(boolean z10) {
        if (z10 != this.enabled) {
            if (z10) {
                setActionBarUpIndicator(this.arrowDrawable, this.drawerLayout.isDrawerOpen(8388611) ? this.closeDescRes : this.openDescRes);
            } else {
                setActionBarUpIndicator(this.themeUpIndicator, 0);
            }
            this.enabled = z10;
        }
    }

    /**
     * A resource id of 0 clears the custom indicator, which restores the theme's up indicator
     * through setDrawerIndicatorDrawable.
     */
    public void setDrawerIndicatorResource(int resId) {
        Drawable drawable;
        if (resId != 0) {
            drawable = ColorCompat.DrawableResolver.getDrawable(this.activity, resId);
        } else {
            drawable = null;
        }
        setDrawerIndicatorDrawable(drawable);
    }

    /**
     * The new drawable reaches the action bar at once only while the drawer indicator is disabled;
     * while enabled, it is kept for the next disable.
     */
    public void setDrawerIndicatorDrawable(Drawable drawable) {
        if (drawable == null) {
            this.themeUpIndicator = getThemeUpIndicator();
            this.hasCustomIndicator = false;
        } else {
            this.themeUpIndicator = drawable;
            this.hasCustomIndicator = true;
        }
        if (!this.enabled) {
            setActionBarUpIndicator(this.themeUpIndicator, 0);
        }
    }

    /**
     * Sets the offset to the drawer's current state with no animation and, if enabled, reinstalls
     * the sliding drawable with the matching description.
     */
    public void syncState() {
        if (this.drawerLayout.isDrawerOpen(8388611)) {
            this.arrowDrawable.setOffset(1f);
        } else {
            this.arrowDrawable.setOffset(0f);
        }
        if (this.enabled) {
            setActionBarUpIndicator(this.arrowDrawable, this.drawerLayout.isDrawerOpen(8388611) ? this.closeDescRes : this.openDescRes);
        }
    }

    /**
     * An activity implements this to route action bar updates through its own ToggleDelegate; the
     * constructor detects it with instanceof.
     */
    @Deprecated
    public interface DelegateProvider {
        @Nullable
        ToggleDelegate getDrawerToggleDelegate();
    }

    /**
     * z10 picks the slide position: true uses ARROW_OFFSET, false keeps the indicator fixed.
     * activity and delegate are assigned before getThemeUpIndicator runs because that method reads
     * both.
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, boolean z10, @DrawableRes int i10, @StringRes int i11, @StringRes int i12) {
        this.activity = activity;
        if (activity instanceof DelegateProvider) {
            this.delegate = ((DelegateProvider) activity).getDrawerToggleDelegate();
        } else {
            this.delegate = null;
        }
        this.drawerLayout = drawerLayout;
        this.indicatorRes = i10;
        this.openDescRes = i11;
        this.closeDescRes = i12;
        this.themeUpIndicator = getThemeUpIndicator();
        this.drawerIndicator = ColorCompat.DrawableResolver.getDrawable(activity, i10);
        ToggleDrawable toggleDrawable = new ToggleDrawable(this.drawerIndicator);
        this.arrowDrawable = toggleDrawable;
        toggleDrawable.setPosition(z10 ? ARROW_OFFSET : 0f);
    }

    /**
     * Uses the action bar's themed context when there is an action bar and the activity otherwise.
     * Index 0 is read before recycle, because the TypedArray must not be used after it is
     * recycled.
     */
    private Drawable getThemeUpIndicatorLegacy() {
        TypedArray obtainStyledAttributes;
        ActionBar actionBar = this.activity.getActionBar();
        if (actionBar != null) {
            obtainStyledAttributes = actionBar.getThemedContext().obtainStyledAttributes(null, THEME_ATTRS, android.R.attr.actionBarStyle, 0);
        } else {
            obtainStyledAttributes = this.activity.obtainStyledAttributes(null, THEME_ATTRS, android.R.attr.actionBarStyle, 0);
        }
        Drawable ThemeUpIndicator = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
        return ThemeUpIndicator;
    }

    /**
     * With no action bar, both legacy setters do nothing.
     */
    private void setActionBarDescriptionLegacy(int contentDescRes) {
        ActionBar actionBar = this.activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescRes);
        }
    }

    private void setActionBarUpIndicatorLegacy(Drawable drawable, int contentDescRes) {
        ActionBar actionBar = this.activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeActionContentDescription(contentDescRes);
        }
    }

    /**
     * Looks up the two ActionBar setters by reflection. If either lookup throws
     * NoSuchMethodException, it falls back to finding the up-indicator ImageView beside the home
     * view, and gives up silently when there is no home view.
     */
    public static class ActionBarIndicatorHelper {
        public Method setHomeAsUpIndicatorMethod;
        public Method setHomeActionContentDescriptionMethod;
        public ImageView upIndicatorView;

        public ActionBarIndicatorHelper(Activity activity) {
            View view;
            try {
                Class<?>[] clsArr = {Drawable.class};
                this.setHomeAsUpIndicatorMethod = ActionBar.class.getDeclaredMethod("setHomeAsUpIndicator", clsArr);
                Class<?>[] clsArr2 = {Integer.TYPE};
                this.setHomeActionContentDescriptionMethod = ActionBar.class.getDeclaredMethod("setHomeActionContentDescription", clsArr2);
            } catch (NoSuchMethodException unused) {
                View findViewById = activity.findViewById(android.R.id.home);
                if (findViewById == null) {
                    return;
                }
                ViewGroup viewGroup = (ViewGroup) findViewById.getParent();
                // Only a parent with exactly two children is searched: the child that is not the
                // home view is taken, and kept only if it is an ImageView.
                if (viewGroup.getChildCount() == 2) {
                    view = viewGroup.getChildAt(0);
                    if (view.getId() == android.R.id.home) {
                        view = viewGroup.getChildAt(1);
                    }
                    if (view instanceof ImageView) {
                        this.upIndicatorView = (ImageView) view;
                    }
                }
            }
        }
    }

    /**
     * Host-supplied replacement for the three action bar operations; getThemeUpIndicator may
     * return null.
     */
    @Deprecated
    public interface ToggleDelegate {
        @Nullable
        Drawable getThemeUpIndicator();

        void setActionBarDescription(@StringRes int contentDescRes);

        void setActionBarUpIndicator(Drawable upDrawable, @StringRes int contentDescRes);
    }

    /**
     * Wraps the indicator with zero inset and, when drawn, shifts it sideways by position times
     * width times offset; each setter invalidates so the next frame shows the new shift.
     */
    public class ToggleDrawable extends InsetDrawable implements Drawable.Callback {
        public final boolean mirrorForRtl;
        public final Rect bounds;
        public float offset;
        public float position;

        public ToggleDrawable(Drawable drawable) {
            super(drawable, 0);
            this.mirrorForRtl = true;
            this.bounds = new Rect();
        }

        public float getOffset() {
            return this.offset;
        }

        public void setPosition(float f10) {
            this.position = f10;
            invalidateSelf();
        }

        public void setOffset(float f10) {
            this.offset = f10;
            invalidateSelf();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Bounds go into the reused Rect, so drawing allocates no new one; save and restore
            // keep the translation from reaching later drawing on the canvas.
            copyBounds(this.bounds);
            canvas.save();

            // 布局方向为 RTL 时反向平移
            boolean z10 = ViewCompat.getLayoutDirection(ActionBarDrawerToggle.this.activity.getWindow().getDecorView()) == 1;
            // The sign flips in RTL so the shift goes the other way: with position 1/3, width 90
            // and offset 1, the translation is -30 in LTR and +30 in RTL.
            int i10 = z10 ? -1 : 1;
            canvas.translate((-this.position) * this.bounds.width() * this.offset * i10, 0f);
            if (z10 && !this.mirrorForRtl) {
                canvas.translate(this.bounds.width(), 0f);
                canvas.scale(-1f, 1f);
            }
            super.draw(canvas);
            canvas.restore();
        }
    }
}
