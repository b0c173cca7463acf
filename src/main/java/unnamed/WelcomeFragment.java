/*
 * Shows the welcome screen with an intro animation and a start button. The intro plays only the
 * first time: motionPlayed records that and is saved to and restored from instance state under
 * WELCOME_MOTION_PLAYED_KEY, so a recreated fragment jumps to the finished animation. The start
 * button goes on to login when privacy consent has been given and to the privacy screen otherwise.
 * Animations stop on pause, and the view reference is dropped when the view is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.app.privacy.QNLauncherPrivacyActivity;
import com.obtaren.qwnote.app.welcome.QNWelcomeAnimationView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WelcomeFragment extends Fragment {
   @NotNull
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   @NotNull
   public static final String WELCOME_MOTION_PLAYED_KEY = "welcome_motion_played";
   @Nullable
   public QNWelcomeAnimationView animationView;
   public boolean motionPlayed;

   public WelcomeFragment() {
      super(R.layout.fragment_welcome);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      boolean played;
      // A missing bundle or key means a fresh start, so the intro will play.
      if (savedInstanceState != null && savedInstanceState.getBoolean("welcome_motion_played")) {
         played = true;
      } else {
         played = false;
      }

      this.motionPlayed = played;
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.animationView = (QNWelcomeAnimationView)view.findViewById(R.id.welcome_animation_view);
      view.findViewById(R.id.welcome_start_button).setOnClickListener((clicked) -> {
         onViewCreated$lambda$0(this, clicked);
      });
   }

   /**
    * The button disables itself so repeated taps are ignored until onResume enables it again, and
    * the animation is jumped to its end first. With consent, the login flow is launched, this
    * activity finishes and the custom transition is applied, though nothing happens if the
    * activity is already finishing. Without consent the privacy activity is started on top and
    * this screen stays.
    */
   public static final void onViewCreated$lambda$0(WelcomeFragment this$0, View v) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      v.setEnabled(false);
      QNWelcomeAnimationView animationView = this$0.animationView;
      if (animationView != null) {
         animationView.finishAnimation();
      }

      PrivacyConsentStore consentStore = PrivacyConsentStore.INSTANCE;
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      if (consentStore.isAgreed(context)) {
         Activity activity = this$0.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         if (!activity.isFinishing()) {
            AppBootstrap.INSTANCE.getLoginNavigator().launch(activity, 0);
            activity.finish();
            activity.overridePendingTransition(R.anim.welcome_enter, R.anim.welcome_exit);
         }
      } else {
         this$0.startActivity(new Intent(this$0.requireContext(), QNLauncherPrivacyActivity.class));
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // Re-enables the button the click handler disabled, e.g. on returning from the privacy
      // screen.
      this.requireView().findViewById(R.id.welcome_start_button).setEnabled(true);

      if (this.motionPlayed) {
         QNWelcomeAnimationView playedView = this.animationView;
         if (playedView != null) {
            playedView.finishAnimation();
         }
      } else {
         // The flag is set before starting, so the intro runs once per saved fragment state and
         // later resumes only call finishAnimation.
         this.motionPlayed = true;
         QNWelcomeAnimationView introView = this.animationView;
         if (introView != null) {
            introView.startIntro();
         }
      }

   }

   @Override
   public void onPause() {
      QNWelcomeAnimationView view = this.animationView;
      if (view != null) {
         view.stopAnimations();
      }

      super.onPause();
   }

   @Override
   public void onDestroyView() {
      QNWelcomeAnimationView view = this.animationView;
      if (view != null) {
         view.stopAnimations();
      }

      // Dropping the reference keeps the destroyed view from being held, and the null checks in
      // the other callbacks then skip it.
      this.animationView = null;
      super.onDestroyView();
   }

   @Override
   public void onSaveInstanceState(@NotNull Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      outState.putBoolean("welcome_motion_played", this.motionPlayed);
      super.onSaveInstanceState(outState);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
