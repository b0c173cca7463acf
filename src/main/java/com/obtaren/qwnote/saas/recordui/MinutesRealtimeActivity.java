/*
 * Hosts MinutesRealtimeFragment in a FrameLayout built in code, and lets that fragment control the
 * window through the RealtimeHost methods: full screen, orientation and finishing. Every newIntent
 * overload ends in Companion.newIntent, which stores the fragment's argument Bundle under
 * FRAGMENT_ARGS_KEY. On first creation, onCreate copies that Bundle into a new fragment.
 * Edge-to-edge drawing is on, so the container's top padding is kept at its original value plus
 * the status bar height.
 */
package com.obtaren.qwnote.saas.recordui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obtaren.qwnote.base.ui.QNBaseActivity;

import java.util.Map;

import unnamed.ContainerInsetsListener;
import unnamed.WindowInsetsHelper;
import unnamed.RealtimeHost;
import unnamed.ResourceIds16;
import kotlin.jvm.JvmOverloads;
import androidx.core.view.WindowInsetsControllerCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import androidx.core.view.ViewCompat;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.Nullable;
import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.view.WindowInsetsCompat;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nMinutesRealtimeActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRealtimeActivity.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeActivity\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,123:1\n1#2:124\n157#3,8:125\n*S KotlinDebug\n*F\n+ 1 MinutesRealtimeActivity.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeActivity\n*L\n79#1:125,8\n*E\n")
public final class MinutesRealtimeActivity extends QNBaseActivity implements RealtimeHost {

   /**
    * Fixed view id for the container. onCreate places the fragment under this id, and after
    * recreation the FragmentManager restores the fragment into the view with the same id, so the
    * value must stay stable.
    */
   public static final int CONTAINER_ID = 1828782084;
   /**
    * onCreate and Companion.newIntent write this key out as a literal; all three must match, or
    * the fragment starts without arguments.
    */
   @NotNull
   public static final String FRAGMENT_ARGS_KEY = "minutes_realtime_fragment_arguments";
   @NotNull
   public static final MinutesRealtimeActivity.Companion Companion = new MinutesRealtimeActivity.Companion(null);

   /**
    * Returns the insets unconsumed, so other views in the window still receive them.
    */
   public static WindowInsetsCompat insetsListener(FrameLayout layout, int paddingTop, View view, WindowInsetsCompat insets) {
      applyContainerInsets(layout, paddingTop, view, insets);
      return insets;
   }

   /**
    * Adds the status bar inset to the top padding captured in setupInsets, not to the current
    * padding, so repeated dispatches don't stack. With a base of 16 px and a 24 px status bar,
    * every call sets 40 px and never 64 px. Type 1 is WindowInsetsCompat.Type.statusBars().
    */
   public static final WindowInsetsCompat applyContainerInsets(FrameLayout container, int topPadding, View view, WindowInsetsCompat insets) {
      Intrinsics.checkNotNullParameter(container, "$container");
      int statusBars = WindowInsetsHelper.checkedInsets(view, "<anonymous parameter 0>", insets, "insets", 1).top;
      container.setPadding(
              container.getPaddingLeft(),
              topPadding + statusBars,
              container.getPaddingRight(),
              container.getPaddingBottom()
      );
      return insets;
   }

   /**
    * Across the overloads, the defaults are a null sessionId, autoStart true, a null createIntent
    * and an empty attribute map.
    */
   @JvmStatic
   @JvmOverloads
   @NotNull
   public static final Intent newIntent(@NotNull Context context) {
      return Companion.newIntent(context);
   }

   @JvmStatic
   @JvmOverloads
   @NotNull
   public static final Intent newIntent(@NotNull Context context, @Nullable String sessionId) {
      return Companion.newIntent(context, sessionId);
   }

   @JvmStatic
   @JvmOverloads
   @NotNull
   public static final Intent newIntent(@NotNull Context context, @Nullable String sessionId, boolean autoStart) {
      return Companion.newIntent(context, sessionId, autoStart);
   }

   @JvmStatic
   @JvmOverloads
   @NotNull
   public static final Intent newIntent(@NotNull Context context, @Nullable String sessionId, boolean autoStart, @Nullable MinutesRealtimeCreateIntent createIntent) {
      return Companion.newIntent(context, sessionId, autoStart, createIntent);
   }

   @JvmStatic
   @JvmOverloads
   @NotNull
   public static final Intent newIntent(@NotNull Context context, @Nullable String sessionId, boolean autoStart, @Nullable MinutesRealtimeCreateIntent createIntent, @NotNull Map<String, String> localSessionAttributes) {
      return Companion.newIntent(context, sessionId, autoStart, createIntent, localSessionAttributes);
   }

   /**
    * The padding is read before the listener is set, so it stays the fixed base.
    * requestApplyInsets asks for a fresh dispatch, so the padding is applied even if insets were
    * already delivered.
    */
   public final void setupInsets(FrameLayout layout) {
      int topPadding = layout.getPaddingTop();
      ViewCompat.setOnApplyWindowInsetsListener(layout, new ContainerInsetsListener(layout, topPadding));
      ViewCompat.requestApplyInsets(layout);
   }

   /**
    * Behavior 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE and type 1 is the status bars, so full
    * screen hides only the status bar, and a swipe shows it briefly. Leaving full screen shows the
    * bar again but keeps the swipe behavior.
    */
   @Override
   public void setFullscreen(boolean fullscreen) {
      Window window = this.getWindow();
      View decorView = this.getWindow().getDecorView();
      WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
      if (fullscreen) {
         controller.setSystemBarsBehavior(2);
         controller.hide(1);
      } else {
         controller.show(1);
      }
   }

   @Override
   public void onCreate(@Nullable Bundle bundle) {
      super.onCreate(bundle);
      // Runs before setContentView, so the content is laid out under the system bars; setupInsets
      // then keeps it clear of the status bar.
      EdgeToEdge.enable(this);
      FrameLayout container = new FrameLayout(this);
      container.setId(CONTAINER_ID);
      container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      container.setBackgroundColor(ContextCompat.getColor(container.getContext(), ResourceIds16.Ids.pageBackground));

      this.setContentView(container);

      this.setupInsets(container);

      // A non-null bundle means the activity is being recreated and the FragmentManager restores
      // the existing fragment. Replacing it here would put a fresh instance in place of the
      // restored one.
      if (bundle == null) {
         FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
         Fragment fragment = new MinutesRealtimeFragment();
         Bundle bundleExtra = this.getIntent().getBundleExtra("minutes_realtime_fragment_arguments");
         // Copies the extra, so the fragment's arguments are not the Intent's own Bundle. An
         // Intent without this extra gives the fragment null arguments.
         fragment.setArguments(bundleExtra != null ? new Bundle(bundleExtra) : null);
         transaction.replace(container.getId(), fragment, null);
         transaction.commit();
      }
   }

   @Override
   public void setLandscape(boolean requestedOrientation) {
      // 4 is SCREEN_ORIENTATION_SENSOR and 1 is SCREEN_ORIENTATION_PORTRAIT, so true lets the
      // sensor choose the orientation while false locks it to portrait.
      int orientation = requestedOrientation ? 4 : 1;
      // Comparing first means repeated calls with the same flag don't request the orientation
      // again.
      if (this.getRequestedOrientation() != orientation) {
         this.setRequestedOrientation(orientation);
      }
   }

   @Override
   public void finishHost() {
      this.finish();
   }

   public static final class Companion {
      public Companion() {
      }

      // Substitutes the default value for every argument whose bit is set in mask.
      public static Intent newIntentWithDefaults(MinutesRealtimeActivity.Companion companion, Context context, String sessionId,
              boolean autoStart, MinutesRealtimeCreateIntent createIntent, Map map, int mask, Object marker) {
         // Bits 2, 4, 8 and 16 stand for sessionId, autoStart, createIntent and the map; context
         // has no default and is always passed through. With mask 24, sessionId and autoStart are
         // kept, while createIntent becomes null and the map becomes empty.
         return companion.newIntent(
                 context,
                 (mask & 2) != 0 ? null : sessionId,
                 (mask & 4) != 0 ? true : autoStart,
                 (mask & 8) != 0 ? null : createIntent,
                 (mask & 16) != 0 ? MapsKt.emptyMap() : map
         );
      }

      @JvmStatic
      @JvmOverloads
      @NotNull
      public final Intent newIntent(@NotNull Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         return newIntent(context, null, true, null, MapsKt.emptyMap());
      }

      @JvmStatic
      @JvmOverloads
      @NotNull
      public final Intent newIntent(@NotNull Context context, @Nullable String sessionId) {
         Intrinsics.checkNotNullParameter(context, "context");
         return newIntent(context, sessionId, true, null, MapsKt.emptyMap());
      }

      @JvmStatic
      @JvmOverloads
      @NotNull
      public final Intent newIntent(@NotNull Context context, @Nullable String sessionId, boolean autoStart) {
         Intrinsics.checkNotNullParameter(context, "context");
         return newIntent(context, sessionId, autoStart, null, MapsKt.emptyMap());
      }

      @JvmStatic
      @JvmOverloads
      @NotNull
      public final Intent newIntent(@NotNull Context context, @Nullable String sessionId, boolean autoStart, @Nullable MinutesRealtimeCreateIntent createIntent) {
         Intrinsics.checkNotNullParameter(context, "context");
         return newIntent(context, sessionId, autoStart, createIntent, MapsKt.emptyMap());
      }

      @JvmStatic
      @JvmOverloads
      @NotNull
      public final Intent newIntent(@NotNull Context context, @Nullable String sessionId, boolean autoStart, @Nullable MinutesRealtimeCreateIntent createIntent, @NotNull Map<String, String> localSessionAttributes) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(localSessionAttributes, "localSessionAttributes");
         // Explicit Intent for this activity. The Bundle from
         // MinutesRealtimeFragment.Companion.buildArguments is what onCreate later copies into the
         // fragment.
         Intent intent = new Intent(context, MinutesRealtimeActivity.class);
         intent.putExtra(
                 "minutes_realtime_fragment_arguments",
                 MinutesRealtimeFragment.Companion.buildArguments(
                         sessionId,
                         autoStart,
                         createIntent,
                         localSessionAttributes
                 )
         );
         return intent;
      }

      /**
       * Ignores the DefaultConstructorMarker; this constructor is what creates the static
       * Companion field.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
