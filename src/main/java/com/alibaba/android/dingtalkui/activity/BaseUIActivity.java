/*
 * Wraps a subclass's layout in a frame chosen by the theme, then sets up a toolbar, top and bottom
 * bars, status and navigation bar styling, window insets and an optional bottom sheet panel. Theme
 * attributes read through obtainStyledAttributes pick the base layout, view ids, colors and flags,
 * and each lookup falls back to 0 or false when the attribute is unset. The setContentView
 * variants run setup in a fixed order: navigation bar, then the base layout choice (which also
 * reads bottom sheet mode from the launching Intent), then toolbar and bars, then status bar and
 * bottom sheet creation, then the onContentUpdated hook. Skin colors follow SkinManager through a
 * listener that is registered in onStart and removed in onStop.
 */
package com.alibaba.android.dingtalkui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import android.view.WindowManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.dingtalkui.actionbar.DtToolbar;

import java.lang.reflect.Method;

import unnamed.ActivityUtils;
import unnamed.BottomSheetConfig;
import unnamed.BottomSheetHost;
import unnamed.BottomSheetPanel;
import unnamed.ColorCompat;
import unnamed.DeviceUtils4;
import unnamed.FeatureFlags5;
import unnamed.MenuItemColorizer;
import unnamed.MenuItemHelper;
import androidx.annotation.Nullable;
import unnamed.ResourceIds3;
import unnamed.ScanListener;
import unnamed.SkinAware;
import unnamed.SkinManager;
import unnamed.SkinSupportHost;
import unnamed.StatusBarUtils;
import unnamed.WindowInsetsAnimationWrapper;
import androidx.annotation.NonNull;
import androidx.annotation.ColorInt;

/**
 * Subclasses supply layouts through setContentView and can override the public getters and hooks
 * to change ids, visibility, colors or bottom sheet behaviour. The skin interfaces let SkinManager
 * push color changes and let callers turn skinning off.
 */
public class BaseUIActivity extends AppCompatActivity implements SkinAware, SkinSupportHost {

   public static final int DEFAULT_WIDTH_DP = 600;
   public static final int DEFAULT_HEIGHT_DP = 480;
   public static final int ANDROID_O_MR1_SDK = 27;
   /**
    * Sends clicks from colorized menu items back into onOptionsItemSelected, so those items behave
    * like plain action bar items.
    */
   public Toolbar.OnMenuItemClickListener menuItemClickListener;
   @Nullable
   public BottomSheetPanel bottomSheet;
   public View bottomBarView;
   /**
    * Set from the launching Intent by readBottomSheetModeExtra while getLayoutResId runs. It picks
    * the bottom sheet layout, makes the window translucent, routes back presses to the panel and
    * changes how insets are handled.
    */
   public boolean bottomSheetMode;
   /**
    * Assigned by setContentViewWithBar and addContentViewToContainer from the theme's container
    * id. It stays null until one of them runs, or when no view has that id.
    */
   public ViewGroup contentContainer;
   /**
    * Read once from FeatureFlags5 when the activity is constructed, so later flag changes do not
    * affect this instance.
    */
   public final boolean insetsEnabled;
   public boolean skinSupported;
   /**
    * Set only in setupStatusBar, after the window has been switched to draw under the status bar.
    * setStatusBarColorWithStyle does nothing until it is true.
    */
   public boolean statusBarTinted;
   public boolean extraFlag;
   public int extraValue;
   public int extraState;
   public View topBarView;
   public DtToolbar toolbar;


   public BaseUIActivity() {
      this.statusBarTinted = false;
      this.skinSupported = true;
      this.extraFlag = false;
      this.extraValue = 0;
      this.extraState = 0;
      this.insetsEnabled = FeatureFlags5.getInstance().isInsetsAnimationEnabled();
      this.bottomSheet = null;
      this.menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
    	  @Override
    	  public boolean onMenuItemClick(MenuItem item) {
             return BaseUIActivity.this.onOptionsItemSelected(item);
    	  }
      };
   }
   
   /**
    * Compares the lowercased Build.BRAND with a fixed brand name. Any exception, including one
    * from a null brand, gives false.
    */
   public static boolean isMeizu() {
      try {
         String brand = Build.BRAND;
         boolean matches = brand.toLowerCase().equals("meizu");
         return matches;
      } catch (Throwable e) {
         return false;
      }
   }
   
   /**
    * Same brand check as isMeizu, against a different fixed name.
    */
   public static boolean isXiaomi() {
      try {
         String brand = Build.BRAND;
         boolean matches = brand.toLowerCase().equals("xiaomi");
         return matches;
      } catch (Throwable e) {
         return false;
      }
   }

	public static void setStatusBarDarkMode(Activity activity, boolean dark) {
		StatusBarUtils.setMeizuDarkMode(activity, dark);
	}

	/**
	 * Uses reflection to read a vendor flag constant and to call the window's setExtraFlags(value,
	 * mask). Returns true only when the class, field and method lookups and the call all succeed.
	 * A null window, or any missing class, field or method, returns false.
	 */
	public static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
		if(window != null) {
			Class windowClass = window.getClass();

			try {
				Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
				Class[] parameterTypes = new Class[]{Integer.TYPE, Integer.TYPE};
				Method setExtraFlags = windowClass.getMethod("setExtraFlags", parameterTypes);
				// The flag is the mask in both branches, so only that bit changes: a value equal
				// to the flag sets the bit, and 0 clears it.
				if(dark) {
					setExtraFlags.invoke(window, new Object[]{Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag)});
				} else {
					setExtraFlags.invoke(window, new Object[]{Integer.valueOf(0), Integer.valueOf(darkModeFlag)});
				}

				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Returns false only for a null window or an exception. A result of true means the flag was
	 * written, not that the system honoured it.
	 */
	public static boolean setLightStatusBarFlag(Window window, boolean light) {
		if(window != null) {
			try {
				View decorView = window.getDecorView();
				int visibility = decorView.getSystemUiVisibility();
				if(light) {
					visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				} else {
					// -8193 is the bitwise complement of SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (8192),
					// so only that bit is cleared; for example, 8208 becomes 16.
					visibility &= -8193;
				}

				decorView.setSystemUiVisibility(visibility);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
	}
   
   /**
    * Reads the field directly, so overriding isBottomSheetModeActive does not change what the
    * insets listener sees through this method.
    */
   public static boolean isBottomSheetModeOf(BaseUIActivity activity) {
      return activity.bottomSheetMode;
   }
   
   /**
    * Measures the HSV distance from pure white (saturation 0, value 1) and counts colors closer
    * than 0.5 as light. White gives 0 and is light. Pure red has saturation 1 and value 1, so its
    * distance is 1 and it is dark. A gray with value 0.7 gives 0.3 and is light.
    */
   public static boolean isLightColor(int color) {
      float[] hsv = new float[3];
      Color.colorToHSV(color, hsv);
      double valueDistance = Math.pow((double)(1.0F - hsv[2]), 2.0D);
      double saturation = Math.pow((double)hsv[1], 2.0D);
      return Math.sqrt(saturation + valueDistance) < 0.5D;
   }
   
   public boolean hasToolbar() {
      boolean result;
      if(this.toolbar != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
   
   /**
    * Converts the fixed 480 dp height to pixels with ActivityUtils.dipToPx for this activity.
    */
   public int getBottomSheetHeightPx() {
      return ActivityUtils.dipToPx(this, 480.0F);
   }

	/**
	 * Used by setupStatusBar to decide whether the status bar placeholder view is shown and sized,
	 * or hidden.
	 */
	public boolean isStatusBarTranslucent() {
		TypedArray array = this.getTheme().obtainStyledAttributes(new int[] { ResourceIds3.ValueIds.statusBarViewEnabled });
		if(array != null) {
			try {
				return array.getBoolean(0, false);
			} finally {
				array.recycle();
			}
		}
		return false;
	}
   
   public final boolean isBottomSheetModeFlag() {
      return this.bottomSheetMode;
   }
   
   public final boolean isBottomSheetModeEnabled() {
      return this.bottomSheetMode;
   }
   
   /**
    * Returns false for two specific manufacturer strings, which makes setupStatusBar skip all
    * status bar styling on those devices.
    */
   public final boolean isStatusBarSupported() {
      boolean supported;
      if("Everest".equals(Build.MANUFACTURER)) {
    	  supported = false;
      } else {
    	  supported = !"HTC".equals(Build.MANUFACTURER);
      }

      return supported;
   }
   
   public boolean isSkinEnabled() {
      return true;
   }
   
   @Override
   public void onSkinChanged() {
      if(this.isSkinSupported() && this.toolbar != null) {
         int color = SkinManager.SingletonHolder.INSTANCE.getToolbarFgColor(1);
         DtToolbar dtToolbar = this.toolbar;
         ColorStateList colors;
         // A result of 1, the same value passed as the argument, becomes null instead of a
         // one-color list.
         if(color == 1) {
            colors = null;
         } else {
            colors = ColorStateList.valueOf(color);
         }

         dtToolbar.setForegroundSkinColor(colors);
         // Menu icons are colorized in onPrepareOptionsMenu, so the menu has to be rebuilt to take
         // on the new foreground color.
         this.supportInvalidateOptionsMenu();
      }

   }
   
   public void setContentBackgroundColor(@ColorInt int color) {
      this.getWindow().getDecorView().setBackgroundColor(color);
   }
   
   /**
    * With withBar true, the layout is inflated into the theme's base layout, or straight into
    * android.R.id.content when the theme names none, and full setup runs. With withBar false, it
    * goes through the overridden setContentView instead.
    */
   public void setContentViewWithBar(int layoutResId, boolean withBar) {
      if(withBar) {
         int baseLayoutId = this.getLayoutResId();
         if(baseLayoutId > 0) {
            super.setContentView(baseLayoutId);
            this.setupToolbar();
            this.contentContainer = (ViewGroup)this.findViewById(this.getContentContainerId());
            this.getLayoutInflater().inflate(layoutResId, this.contentContainer);
         } else {
            // On this branch no toolbar setup runs, so the toolbar and bar view fields keep their
            // previous values.
            this.getLayoutInflater().inflate(layoutResId, (ViewGroup)this.findViewById(android.R.id.content));
         }

         this.setupNavigationBar();
         this.setupSystemUi();
         this.onContentUpdated();
      } else {
         this.setContentView(layoutResId);
      }

   }
   
   /**
    * With setUp false, only navigation bar styling and onContentUpdated run. There is no base
    * layout lookup, toolbar, status bar or bottom sheet setup, so bottomSheetMode is not read from
    * the Intent on this path.
    */
   public void setContentViewWithFlags(int layoutResId, boolean withBar, boolean setUp) {
      if(setUp) {
         this.setContentViewWithBar(layoutResId, withBar);
      } else {
         this.setupNavigationBar();
         if(withBar) {
            // Inflating into android.R.id.content adds the layout next to any content already
            // there instead of replacing it.
            this.getLayoutInflater().inflate(layoutResId, (ViewGroup)this.findViewById(android.R.id.content));
         } else {
            super.setContentView(layoutResId);
         }

         this.onContentUpdated();
      }

   }

	@Override
	@Nullable
	public BottomSheetHost getBottomSheet() {
		return this.bottomSheet;
	}

	/**
	 * A light background color requests the light status bar style, which the platform draws with
	 * dark icons.
	 */
	public void setStatusBarColorAuto(int color) {
		if(isLightColor(color)) {
			this.setStatusBarColorWithStyle(color, true);
		} else {
			this.setStatusBarColorWithStyle(color, false);
		}

	}
   
	/**
	 * Has no effect until setupStatusBar has set statusBarTinted. The color goes onto the view
	 * found by getTopBarId, which setupSystemUi also uses as the status bar placeholder, because
	 * the window's own status bar color is left transparent.
	 */
	public void setStatusBarColorWithStyle(int color, boolean light) {
		if(this.statusBarTinted) {
			View topBar = this.findViewById(this.getTopBarId());
			if(topBar != null) {
				topBar.setBackgroundColor(color);
			}

			setLightStatusBarFlag(this.getWindow(), light);
			if(isXiaomi()) {
				setMiuiStatusBarDarkMode(this.getWindow(), light);
			} else if(isMeizu()) {
				setStatusBarDarkMode(this, light);
			}
		}

	}
   
	public void setBackIconColor(@ColorInt int color) {
		if(this.toolbar != null) {
			this.toolbar.setBackIconColor(ColorStateList.valueOf(color));
		}

	}
   
	public void setToolbarSkinColor(int color) {
		if(this.toolbar != null) {
			this.toolbar.setForegroundSkinColor(ColorStateList.valueOf(color));
		}

	}
   
	public void setToolbarTitleColor(@ColorInt int color) {
		if(this.toolbar != null) {
			this.toolbar.setTitleTextColor(color);
		}

	}
   
	/**
	 * Needs bottomSheetMode to be set already, which getLayoutResId does; setupSystemUi calls this
	 * after the layout has been chosen. Each call in bottom sheet mode replaces bottomSheet with a
	 * new panel built from createBottomSheetConfig.
	 */
	public final void initBottomSheet() {
		if(this.bottomSheetMode) {
			BottomSheetConfig config = this.createBottomSheetConfig();
			this.bottomSheet = new BottomSheetPanel(this, config);
		}
	}
   
   public void addContentViewToContainer(View view) {
      this.contentContainer = (ViewGroup)this.findViewById(this.getContentContainerId());
      if(this.contentContainer != null) {
         // If the theme names no container, or the view is not found, the view is not added.
         view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
         this.contentContainer.addView(view);
      }

   }
   
   public boolean isFullScreenEnabled() {
      return false;
   }
   
   /**
    * Must run after the base layout is in place, because the status bar view is looked up by id
    * and the bottom sheet depends on bottomSheetMode having been read.
    */
   public void setupSystemUi() {
      this.setupStatusBarView(this.getTopBarId());
      this.initBottomSheet();
   }
   
   /**
    * Empty hook, called at the end of each setup path and after configuration changes.
    */
   public void onContentUpdated() {
   }
   
   public void setupStatusBarView(int viewId) {
      this.setupStatusBar(this.findViewById(viewId));
   }
   
   /**
    * On API 30 and above, with the feature flag on and bottom sheet mode active, the sheet view
    * follows the keyboard animation by moving by the reported offset. Otherwise the content
    * container gets an insets listener instead.
    */
   public void setupInsetsListener() {
      if(this.shouldAdjustInsets() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
         this.getWindow().getDecorView().setWindowInsetsAnimationCallback(new WindowInsetsAnimationWrapper(new ScanListener() {
        	 @Override
        	 public void onIndexChanged(int index) {
        	 }
        	  
        	 @Override
        	 public void onDone() {
        	 }
        	  
        	 @Override
        	 public void onRangeChanged(int start, int offset) {
        		 // The mode is checked when the callback fires, not when the callback is
        		 // installed.
        		 if(isBottomSheetModeActive()) {
        			View sheetView = BaseUIActivity.this.getBottomSheetView();
        			if(sheetView != null) {
        				sheetView.setTranslationY((float)offset);
        			}
        		 }

        	 }
         }));
      } else {
         View container = this.findViewById(this.getContentContainerId());
         if(container != null) {
            container.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
               WindowInsets bottomInsets;
               applied: {
                  // Keeps only the bottom system inset and zeroes top, left and right, because the
                  // status bar area is covered by the placeholder view.
                  bottomInsets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
                  if(BaseUIActivity.isBottomSheetModeOf(BaseUIActivity.this)) {
                     View sheetView = BaseUIActivity.this.getBottomSheetView();
                     if(sheetView != null) {
                        // The view's default inset handling applies padding only when
                        // fitsSystemWindows is true, so the flag is set before the insets are
                        // passed on.
                        if(!sheetView.getFitsSystemWindows()) {
                           sheetView.setFitsSystemWindows(true);
                        }

                        sheetView.onApplyWindowInsets(bottomInsets);
                        // Skips giving the insets to the container when the sheet view has taken
                        // them, so the bottom inset is not applied twice.
                        break applied;
                     }
                  }

                  view.onApplyWindowInsets(bottomInsets);
               }

               // Both branches return the reduced insets, so child views see only the bottom
               // inset.
               return bottomInsets;
            }
         });
         }
      }

   }
   
   /**
    * Does nothing unless the theme enables status bar styling and the device is not excluded.
    * tinted records whether the window should then be switched to draw under the status bar.
    */
   public void setupStatusBar(View statusBarView) {
      if(this.hasStatusBarStyle() && this.isStatusBarSupported()) {
         boolean tinted;
         if(this.isStatusBarLightStyle()) {
            tinted = setLightStatusBarFlag(this.getWindow(), true);
            if(isXiaomi()) {
            	setMiuiStatusBarDarkMode(this.getWindow(), true);
            } else if(isMeizu()) {
            	setStatusBarDarkMode(this, true);
            }
         } else if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != ANDROID_O_MR1_SDK) {
            tinted = true;
         } else {
            tinted = setLightStatusBarFlag(this.getWindow(), false);
            if(isXiaomi()) {
            	setMiuiStatusBarDarkMode(this.getWindow(), false);
            } else if(isMeizu()) {
            	setStatusBarDarkMode(this, false);
            }
         }

         if(tinted) {
            this.statusBarTinted = true;
            if(this.getWindow() != null && this.getWindow().getDecorView() != null) {
               if(this.bottomSheetMode) {
                  ActivityUtils.makeWindowTranslucent(this);
                  this.getWindow().setBackgroundDrawable(new ColorDrawable(ColorCompat.ColorHelper.getColor(this, android.R.color.transparent)));
               } else {
                  // FLAG_TRANSLUCENT_STATUS must be cleared, because while it is
                  // set the window's status bar color is ignored.
                  this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
               }

               // The window has to draw
               // the bar background itself for the transparent status bar color on the next lines
               // to take effect.
               this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
               // With SYSTEM_UI_FLAG_LAYOUT_STABLE plus SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
               // content is laid out under the status bar. That is why the status bar
               // view and the insets listener below are needed.
               this.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
               // The bar itself is transparent; the visible color comes from the placeholder view
               // below, sized to the status bar height.
               this.getWindow().setStatusBarColor(0);
               if(statusBarView != null) {
                  // A non-null placeholder is always either shown or hidden here. When shown, it
                  // takes the theme's status bar color and the height from getStatusBarHeight,
                  // which can be 0 if the lookup fails.
                  if(this.isStatusBarTranslucent()) {
                     statusBarView.setVisibility(View.VISIBLE);
                     statusBarView.setBackgroundColor(this.getStatusBarColor());
                     ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                     layoutParams.height = this.getStatusBarHeight();
                     statusBarView.setLayoutParams(layoutParams);
                  } else {
                     statusBarView.setVisibility(View.GONE);
                  }
               }

               // Installed only when the window has been switched to lay out under the status bar.
               this.setupInsetsListener();
            }
         }

      }
   }
   
   /**
    * Returns null when there is no toolbar or theme array. With the alternative toolbar style flag
    * on, the icon name comes from a string resource instead of the theme attribute, and the array
    * is still recycled.
    */
   public Drawable getNavigationIcon() {
      Drawable icon;
      if(this.toolbar == null) {
         icon = null;
      } else {
         TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{ResourceIds3.ValueIds.navigationIcon});
         if(array == null) {
            icon = null;
         } else {
            try {
               if(FeatureFlags5.getInstance().useAlternativeToolbarStyle()) {
                  DtToolbar dtToolbar = this.toolbar;
                  String iconName = this.getResources().getString(ResourceIds3.StringIds.navigationIconAlt);
                  icon = dtToolbar.getIconDrawable(iconName);
               } else {
                  icon = this.toolbar.getIconDrawable(array.getString(0));
               }
            } finally {
               array.recycle();
            }
         }
      }

      return icon;
   }
   
   /**
    * From API 26 on, sets or clears SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR (16) depending on dark
    * mode and applies the navigation bar color resource. Older API levels are left unchanged.
    */
   public final void setupNavigationBar() {
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         int visibility = this.getWindow().getDecorView().getSystemUiVisibility();
         int newVisibility;
         if(this.isNavigationBarDark()) {
            // -17 is the complement of 16, so only the light navigation bar bit is cleared; for
            // example, 8208 becomes 8192.
            newVisibility = visibility & -17;
         } else {
            newVisibility = visibility | 16;
         }

         this.getWindow().getDecorView().setSystemUiVisibility(newVisibility);
         Window window = this.getWindow();
         int navigationBarColor = this.getResources().getColor(ResourceIds3.ResourceIds.navigationBarColor);
         window.setNavigationBarColor(navigationBarColor);
      }

   }
   
   public Drawable getOverflowIcon() {
      Drawable icon;
      if(this.toolbar == null) {
         icon = null;
      } else {
         TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{ResourceIds3.ValueIds.overflowIcon});
         if(array == null) {
            icon = null;
         } else {
            try {
               icon = this.toolbar.getIconDrawable(array.getString(0));
            } finally {
               array.recycle();
            }
         }
      }

      return icon;
   }
   
   /**
    * Must run after the base layout is set, because every view is looked up by a theme-supplied
    * id. Views that are not found leave the fields null, and the show and hide calls then do
    * nothing.
    */
   public final void setupToolbar() {
      this.topBarView = this.findViewById(this.getTopBarViewId());
      if(this.isTopBarVisible()) {
         this.showTopBar();
      } else {
         this.hideTopBar();
      }

      this.toolbar = (DtToolbar)this.findViewById(this.getToolbarId());
      if(this.toolbar != null) {
         this.onSkinChanged();
         this.toolbar.setNavigationIcon(this.getNavigationIcon());
         this.toolbar.setNavigationContentDescription(this.getNavigationDescription());
         this.toolbar.setOverflowIcon(this.getOverflowIcon());
         // From here on the toolbar is the support action bar, so the home button and menu
         // callbacks go through the activity.
         this.setSupportActionBar(this.toolbar);
         this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         if(FeatureFlags5.getInstance().useAlternativeToolbarStyle() && this.toolbar.getTitleTextViewInner() != null) {
        	 this.toolbar.getTitleTextViewInner().setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(ResourceIds3.ResourceIds2.toolbarTitleTextSize));
         }
      }

      this.bottomBarView = this.findViewById(this.getBottomBarViewId());
      if(this.isBottomBarVisible()) {
         this.showBottomBar();
      } else {
         this.hideBottomBar();
      }

   }
   
   /**
    * Chooses the branch in setupInsetsListener; both the flag read at construction and the
    * overridable mode check must hold.
    */
   public boolean shouldAdjustInsets() {
      return this.insetsEnabled && this.isBottomSheetModeActive();
   }
   
   public void showTopBar() {
      if(this.topBarView != null) {
         this.topBarView.setVisibility(View.VISIBLE);
      }

   }
   
   public ViewGroup getContentContainer() {
      return this.contentContainer;
   }
   
   public void showBottomBar() {
      if(this.bottomBarView != null) {
         this.bottomBarView.setVisibility(View.VISIBLE);
      }

   }
   
   /**
    * This lookup and the ones like it below return 0 when the attribute is unset.
    * setContentViewForSetUp and setContentViewWithBar use a base layout only when the id is above
    * 0.
    */
   public int getContentContainerId() {
      TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{ResourceIds3.ValueIds.contentContainerId});
      int resId;
      if(array == null) {
         resId = 0;
      } else {
         try {
            resId = array.getResourceId(0, 0);
         } finally {
            array.recycle();
         }
      }

      return resId;
   }
   
   public boolean isBottomSheetModeActive() {
      return this.bottomSheetMode;
   }
   
   /**
    * 0 is fully transparent, so an unset attribute leaves the placeholder see-through.
    */
   public int getStatusBarColor() {
      TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{ResourceIds3.ValueIds.statusBarColor});
      int color;
      if(array == null) {
         color = 0;
      } else {
         try {
            color = array.getColor(0, 0);
         } finally {
            array.recycle();
         }
      }

      return color;
   }
   
   /**
    * Dark mode also forces the dark status bar style in isStatusBarLightStyle.
    */
   public boolean isNavigationBarDark() {
      return DeviceUtils4.isDarkMode();
   }
   
   /**
    * Names the status bar placeholder view, which is a different attribute from the top bar view
    * returned by getTopBarViewId.
    */
   public int getTopBarId() {
      TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{ResourceIds3.ValueIds.topBarId});
      int resId;
      if(array != null) {
         try {
            resId = array.getResourceId(0, 0);
         } finally {
            array.recycle();
         }
      } else {
         resId = 0;
      }

      return resId;
   }
   
   @Override
   public boolean isSkinSupported() {
      boolean active;
      if(this.skinSupported && SkinManager.SingletonHolder.INSTANCE.isReady()) {
         active = true;
      } else {
         active = false;
      }

      return active;
   }
   
   public boolean isStatusBarTinted() {
      return this.statusBarTinted;
   }
   
   public View getBottomSheetView() {
      View view;
      if(this.bottomSheet == null) {
         view = null;
      } else {
         view = this.bottomSheet.getExtraView();
      }

      return view;
   }
   
   /**
    * Empty when there is no toolbar or theme array. Otherwise the array's getString result is
    * returned as it is, which can be null for an unset attribute.
    */
   public final String getNavigationDescription() {
      String description;
      if(this.toolbar == null) {
         description = "";
      } else {
         TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{ResourceIds3.ValueIds.navigationDescription});
         if(array != null) {
            try {
               description = array.getString(0);
               return description;
            } finally {
               array.recycle();
            }
         }

         description = "";
      }

      return description;
   }
   
   /**
    * Has a side effect: when bottom sheet mode is off, it reads the mode from the Intent again,
    * which is why setup calls this before setupSystemUi. It returns the bottom sheet or normal
    * base layout from the theme, or 0 if unset.
    */
   public int getLayoutResId() {
      if(!this.isBottomSheetModeEnabled()) {
         this.readBottomSheetModeExtra();
      }

      int attr;
      if(this.isBottomSheetModeFlag()) {
         attr = ResourceIds3.ValueIds.bottomSheetLayout;
      } else {
         attr = ResourceIds3.ValueIds.baseLayout;
      }

      TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{attr});
      int resId;
      if(array == null) {
         resId = 0;
      } else {
         try {
            resId = array.getResourceId(0, 0);
         } finally {
            array.recycle();
         }
      }

      return resId;
   }
   
   /**
    * On API 30 and above with the feature flag on, uses the public identifier lookup; otherwise it
    * reads the internal dimen field by reflection. Any failure returns 0.
    */
   public int getStatusBarHeight() {
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && FeatureFlags5.getInstance().isStatusBarHeightByIdentifier()) {
         return this.getStatusBarHeightFromResources();
      }

      try {
         Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
         Object dimen = dimenClass.newInstance();
         int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
         return this.getResources().getDimensionPixelSize(resId);
      } catch (Exception e) {
         e.printStackTrace();
         return 0;
      }
   }
   
   public int getStatusBarHeightFromResources() {
      int height = 0;

      try {
         // getIdentifier returns 0 when nothing matches, and the height then stays 0.
         int identifier = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
         if(identifier > 0) {
            height = this.getResources().getDimensionPixelSize(identifier);
         }
      } catch (Exception e) {
         // falls back to 0
      }

      return height;
   }
   
   public int getTopBarViewId() {
      TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{ResourceIds3.ValueIds.topBarViewId});
      int resId;
      if(array == null) {
         resId = 0;
      } else {
         try {
            resId = array.getResourceId(0, 0);
         } finally {
            array.recycle();
         }
      }

      return resId;
   }
   
   public int getBottomBarViewId() {
      TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{ResourceIds3.ValueIds.bottomBarViewId});
      int resId;
      if(array == null) {
         resId = 0;
      } else {
         try {
            resId = array.getResourceId(0, 0);
         } finally {
            array.recycle();
         }
      }

      return resId;
   }
   
   public int getToolbarId() {
      TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{ResourceIds3.ValueIds.toolbarId});
      int resId;
      if(array == null) {
         resId = 0;
      } else {
         try {
            resId = array.getResourceId(0, 0);
         } finally {
            array.recycle();
         }
      }

      return resId;
   }
   
   /**
    * Requires a toolbar; with none, this throws.
    */
   public ColorStateList getToolbarForegroundColor() {
      return this.toolbar.getForgroundColor();
   }
   
   public boolean hasStatusBarStyle() {
      TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{ResourceIds3.ValueIds.statusBarStyleEnabled});
      boolean enabled;
      if(array == null) {
         enabled = false;
      } else {
         try {
            enabled = array.getBoolean(0, false);
         } finally {
            array.recycle();
         }
      }

      return enabled;
   }
   
   /**
    * Dark mode forces false, whatever the theme says.
    */
   public boolean isStatusBarLightStyle() {
      boolean light;
      if(this.isNavigationBarDark()) {
         light = false;
      } else {
         TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{ResourceIds3.ValueIds.statusBarLightStyle});
         if(array == null) {
            light = false;
         } else {
            try {
               light = array.getBoolean(0, false);
            } finally {
               array.recycle();
            }
         }
      }

      return light;
   }
   
   public boolean isTopBarVisible() {
      TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{ResourceIds3.ValueIds.topBarVisible});
      boolean visible;
      if(array == null) {
         visible = false;
      } else {
         try {
            visible = array.getBoolean(0, false);
         } finally {
            array.recycle();
         }
      }

      return visible;
   }
   
   @Override
   public void onBackPressed() {
      if(this.bottomSheetMode && this.bottomSheet != null) {
         if(!this.bottomSheet.isDismissible()) {
            this.bottomSheet.dismiss();
         }
      } else {
         super.onBackPressed();
      }

   }
   
   @Override
   public void onConfigurationChanged(@NonNull Configuration configuration) {
      super.onConfigurationChanged(configuration);
      this.onContentUpdated();
      // Runs the content update hook first, then lets the sheet recompute its height for the new
      // configuration.
      if(this.bottomSheetMode && this.bottomSheet != null) {
         this.bottomSheet.refreshHeight();
      }

   }
   
   @Override
   public void onDestroy() {
      // Clears the panel's link to the activity before the activity is torn down.
      if(this.bottomSheet != null) {
         this.bottomSheet.clearActivity();
      }

      super.onDestroy();
   }
   
   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
      try {
         if(!SkinManager.SingletonHolder.INSTANCE.isReady()) {
            return super.onPrepareOptionsMenu(menu);
         }

         if(menu != null) {
            int size = menu.size();

            for(int i = 0; i < size; ++i) {
               MenuItem item = menu.getItem(i);
               // Items with an action view draw themselves and are left as they are.
               if(item != null && item.getActionView() == null) {
                  MenuItemColorizer colorizer = new MenuItemColorizer(this, item, this.toolbar.getForgroundColor());
                  MenuItemHelper.bind(item, colorizer);
                  colorizer.clickListener = this.menuItemClickListener;       // will result in onOptionsItemSelected being called
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         return super.onPrepareOptionsMenu(menu);
      }

      return super.onPrepareOptionsMenu(menu);
   }
   
   @Override
   public void onStart() {
      super.onStart();
      SkinManager.SingletonHolder.INSTANCE.addListener(this);
      this.onSkinChanged();
   }
   
   @Override
   public void onStop() {
      // Removed before super.onStop, mirroring the order in onStart.
      SkinManager.SingletonHolder.INSTANCE.removeListener(this);
      super.onStop();
   }
   
   public boolean isBottomBarVisible() {
      TypedArray array = this.getTheme().obtainStyledAttributes(new int[]{ResourceIds3.ValueIds.bottomBarVisible});
      boolean visible;
      if(array == null) {
         visible = false;
      } else {
         try {
            visible = array.getBoolean(0, false);
         } finally {
            array.recycle();
         }
      }

      return visible;
   }
   
   public void hideTopBar() {
      if(this.topBarView != null) {
         this.topBarView.setVisibility(View.GONE);
      }

   }
   
   /**
    * Uses INVISIBLE rather than GONE, so the bottom bar keeps its layout space, while a hidden top
    * bar gives its space up.
    */
   public void hideBottomBar() {
      if(this.bottomBarView != null) {
         this.bottomBarView.setVisibility(View.INVISIBLE);
      }

   }
   
   /**
    * The boolean extra takes priority; the URI query parameter is read only when the extra is
    * absent or false.
    */
   public final void readBottomSheetModeExtra() {
      Intent intent = this.getIntent();
      if(intent != null) {
         this.bottomSheetMode = intent.getBooleanExtra("mIsBottomSheetMode", false);
         if(!this.bottomSheetMode && intent.getData() != null) {
            try {
               // getBooleanQueryParameter treats "false" and "0" as false and any other present
               // value as true. It throws for non-hierarchical URIs, which the catch covers.
               this.bottomSheetMode = intent.getData().getBooleanQueryParameter("mIsBottomSheetMode", false);
            } catch (Throwable e) {
               // keeps bottom sheet mode off
            }
         }
      }

   }
   
   @Override
   public void setContentView(int layoutResId) {
      // Inflating with a null parent drops the root's own layout params. On the base layout path,
      // addContentViewToContainer then gives it MATCH_PARENT in both directions.
      this.setContentViewForSetUp(this.getLayoutInflater().inflate(layoutResId, (ViewGroup)null));
   }
   
   /**
    * The order matters: getLayoutResId reads bottom sheet mode before setupToolbar and
    * setupSystemUi use it, and the container must exist before the view is added. Without a theme
    * base layout, the view becomes the whole content and toolbar setup is skipped.
    */
   public void setContentViewForSetUp(View view) {
      this.setupNavigationBar();
      int baseLayoutId = this.getLayoutResId();
      if(baseLayoutId > 0) {
         super.setContentView(baseLayoutId);
         this.setupToolbar();
         this.addContentViewToContainer(view);
      } else {
         super.setContentView(view);
      }

      this.setupSystemUi();
      this.onContentUpdated();
   }
   
   @Override
   public void setSupportSkin(boolean supported) {
      this.skinSupported = supported;
   }
   
   /**
    * Default panel settings; override this to change the sheet that initBottomSheet builds.
    */
   public BottomSheetConfig createBottomSheetConfig() {
        return new BottomSheetConfig.Builder(this).build();
   }
}
