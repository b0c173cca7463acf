/*
 * Process-wide set of UI-kit on/off switches. Thirteen methods read a boolean key from the
 * "general" namespace of a ConfigStore, each passing its own default, and three of those defaults
 * are true. The remaining switches return false on every call; most of them still call getConfig
 * and drop the result, so the store is created on first use. getInstance shares one lazily built
 * instance, getConfig creates the store on demand, and setConfig can replace it, after which every
 * read goes to the new store.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class FeatureFlags5 {
   /**
    * Volatile so the double-checked getInstance never hands another thread a half-built object.
    */
   public static volatile FeatureFlags5 instance;
   /**
    * Null until getConfig or setConfig runs; access through those two methods is synchronized on
    * this instance.
    */
   public ConfigStore config;
   /**
    * Null means not yet computed; getCachedValueB fills it once and later calls return the stored
    * value.
    */
   public Boolean cachedValueB;
   public Boolean cachedValueC;

   public FeatureFlags5() {
   }

   public FeatureFlags5(int unused) {
   }

   /**
    * The unlocked null test skips the lock once the instance is set, and the second test inside
    * the lock stops two threads that both saw null from each building one. Instances made with new
    * elsewhere are separate and hold their own store.
    */
   public static FeatureFlags5 getInstance() {
      if (instance == null) {
         synchronized (FeatureFlags5.class) {
            if (instance == null) {
               instance = new FeatureFlags5(0);
            }
         }
      }

      return instance;
   }

   public boolean isFixFoldFloatWindowBtn() {
      // Each keyed switch passes namespace, key and default straight to ConfigStore.getBoolean, so
      // its value follows whichever store is current; this one defaults to false, while the
      // list-align, switch-accessibility and bottom-sheet switches default to true.
      return this.getConfig().getBoolean("general", "fix_fold_float_window_btn_android", false);
   }

   public boolean isFixDtTabBgColorEnabled() {
      return this.getConfig().getBoolean("general", "enable_fix_dttab_bgcolor_android", false);
   }

   public boolean isFixDtListAlignEnabled() {
      return this.getConfig().getBoolean("general", "enable_fix_dtlist_align_android", true);
   }

   public boolean isDinguiDarkModeOptEnabled() {
      return this.getConfig().getBoolean("general", "enable_dingui_dark_mode_opt_android", false);
   }

   public boolean isDtSwitch80FeatureEnabled() {
      return this.getConfig().getBoolean("general", "enable_dtswitch_8_0_feature_android", false);
   }

   public boolean isDtTab80FeatureEnabled() {
      return this.getConfig().getBoolean("general", "enable_dttab_8_0_feature_android", false);
   }

   public boolean isListPopupMinWidthEnabled() {
      return this.getConfig().getBoolean("general", "enable_list_popup_window_min_width_android", false);
   }

   public boolean isFixSwitchViewAccessibility() {
      return this.getConfig().getBoolean("general", "fix_switch_view_accessibility_android", true);
   }

   public boolean isFixCalendarFloatWindowDarkBg() {
      return this.getConfig().getBoolean("general", "fix_calendar_float_window_bg_dark_mode_android", false);
   }

   public boolean isFixListPopupContextMismatch() {
      return this.getConfig().getBoolean("general", "fix_list_popup_window_context_not_match_android", false);
   }

   public boolean isFixSystemWindowInsets() {
      return this.getConfig().getBoolean("general", "fix_system_window_insets_android", false);
   }

   public boolean isFixListItemContext() {
      return this.getConfig().getBoolean("general", "fix_list_item_context", false);
   }

   public boolean isBottomSheetDisplayOpt() {
      return this.getConfig().getBoolean("general", "bottom_sheet_display_opt_android", true);
   }

   // DtGroupListView's rounded-corner group style; the code names no config key for it, so it is fixed off
   public boolean isCornerStyleEnabled() {
      return false;
   }

   // NoPaddingTopFrameLayout's insets switch; the code names no config key for it, so
   // it is fixed off like the gates below
   public boolean isInsetsGateEnabled() {
      return false;
   }

   /**
    * The view is never read; the answer is false for every view.
    */
   public boolean isViewFixApplicable(View view) {
      this.getConfig().getClass();
      return false;
   }

   /**
    * Synchronized so two first callers cannot each create a store; the store made here stays until
    * setConfig replaces it.
    */
   public synchronized ConfigStore getConfig() {
      if (this.config == null) {
         this.config = new ConfigStore();
      }

      return this.config;
   }

   /**
    * Passing null makes the next getConfig build a fresh store.
    */
   public synchronized void setConfig(ConfigStore config) {
      this.config = config;
   }

   // The switches below are fixed off; the config is only touched, not read.
   public boolean isGateLowA() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateLowD() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateLowE() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateLowF() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateLowJ() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateLowK() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateA() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateB() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateZ() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateJ() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateK() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateLowS() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateLowT() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateLowV() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateLowW() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateLowX() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateM() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isGateN() {
      this.getConfig().getClass();
      return false;
   }

   /**
    * On the first call it stores Boolean.FALSE, the only value this class writes here, and then
    * returns the stored value.
    */
   public boolean getCachedValueB() {
      if (this.cachedValueB == null) {
         this.getConfig().getClass();
         this.cachedValueB = Boolean.FALSE;
      }

      return this.cachedValueB;
   }

   public boolean getCachedValueC() {
      if (this.cachedValueC == null) {
         this.getConfig().getClass();
         this.cachedValueC = Boolean.FALSE;
      }

      return this.cachedValueC;
   }

   public boolean shouldSkipForSdkAbove33() {
      // TIRAMISU is API 33, so the store is created only above 33, yet the method answers false on
      // every API level.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
         this.getConfig().getClass();
      }

      return false;
   }

   public boolean shouldApplyForSdk30() {
      // R is API 30; from 30 up the store is created, and the result is false either way.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
         this.getConfig().getClass();
      }

      return false;
   }

   /**
    * Creates the config store ahead of the first switch read; initConfig does nothing beyond
    * calling this.
    */
   public final void warmUp() {
      this.getConfig().getClass();
   }

   public void initConfig() {
      this.warmUp();
   }

   // The switches the UI kit's base screen and switch view read; no key of them is
   // known, so they are fixed off like the ones above.
   public boolean isInsetsAnimationEnabled() {
      this.getConfig().getClass();
      return false;
   }

   public boolean useAlternativeToolbarStyle() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isStatusBarHeightByIdentifier() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isNewUiStyle() {
      this.getConfig().getClass();
      return false;
   }

   // The bottom sheets' switch (ListBottomSheetDialog.onDestroy, BottomSheetFragment's
   // panel colour); the code names no config key for it, so it is fixed off like the ones above.
   public boolean isEnabled() {
      this.getConfig().getClass();
      return false;
   }

   // The grouped list row's switches (AbstractDtBaseListItemView, DtCommonListItemView);
   // the code names no config key for them, so they are fixed off like the ones above.
   public boolean useCompatBackground() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isNewStyleEnabled() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isCornerModeEnabled() {
      this.getConfig().getClass();
      return false;
   }

   public boolean isNewDesignEnabled() {
      this.getConfig().getClass();
      return false;
   }
}
