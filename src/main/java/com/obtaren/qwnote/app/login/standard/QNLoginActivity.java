/*
 * Runs the phone login flow: one container holds a phone-entry screen, a verification-code screen
 * or language settings, each found again by its fragment tag. onCreate first sends a user who is
 * already logged in on to the next screen and finishes. Otherwise it sets the layout and the back
 * handling, adds phone entry on a fresh start, and subscribes to three one-shot LiveData streams
 * on the shared view model. A send-code result opens the verification screen, or restarts its
 * timer if that screen is already open. Send and login errors show a toast, and a login error also
 * clears the entered code.
 */
package com.obtaren.qwnote.app.login.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.obtaren.qwnote.app.ResourceIds;
import com.obtaren.qwnote.base.ui.QNBaseActivity;

import unnamed.AccountPhoneNumber;
import unnamed.AppBootstrap;
import unnamed.AppState;
import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorMessages;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import unnamed.LanguageSettingsFragment;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.MinutesAccountViewModel;
import unnamed.MinutesLanguageHost;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.OneShotHolder;
import unnamed.QNPhoneEntryFragment;
import unnamed.SendCodeResult;
import unnamed.ServiceError;
import unnamed.Severity;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.ToastUtils;
import kotlin.Unit;
import kotlin.Lazy;
import unnamed.VerificationCodeReceipt;
import unnamed.WindowInsetsKt;

public final class QNLoginActivity extends QNBaseActivity implements MinutesLanguageHost {
   /**
    * The tags identify each screen in the fragment manager and its back stack; elsewhere the code
    * uses the same strings as literals.
    */
   @NotNull
   public static final String PHONE_ENTRY_TAG = "minutes_account_phone_entry";
   @NotNull
   public static final String VERIFICATION_TAG = "minutes_account_verification";
   @NotNull
   public static final String LANGUAGE_SETTINGS_TAG = "minutes_account_language_settings";
   @NotNull
   public static final QNLoginActivity.Companion Companion = new QNLoginActivity.Companion(null);
   /**
    * Built on first read rather than in the constructor, because the activity isn't yet attached
    * to its application while it is being constructed. NONE does no locking, and all reads happen
    * in lifecycle and LiveData callbacks on the main thread.
    */
   @NotNull
   public final Lazy viewModel;

   public QNLoginActivity() {
      final class ViewModelInitializer extends LambdaBase<MinutesAccountViewModel> implements Function0<MinutesAccountViewModel> {
         @Override
         @NotNull
         public final MinutesAccountViewModel invoke() {
            return (new ViewModelProvider(QNLoginActivity.this)).get(MinutesAccountViewModel.class);
         }

         public ViewModelInitializer() {
            super(0);
         }
      }
      this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer());
   }

   /**
    * Returns null when no fragment carries the verification tag, or when the fragment under that
    * tag has another type.
    */
   public final MinutesVerificationCodeFragment getVerificationFragment() {
      Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("minutes_account_verification");
      Fragment verificationFragment;
      if (fragment instanceof MinutesVerificationCodeFragment) {
         verificationFragment = fragment;
      } else {
         verificationFragment = null;
      }

      return (MinutesVerificationCodeFragment)verificationFragment;
   }

   public final MinutesAccountViewModel getViewModel() {
      return (MinutesAccountViewModel)this.viewModel.getValue();
   }

   private final void setupBackHandler() {
      // Back pops the fragment stack first; on the first screen the task goes to the background.
      this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            if (QNLoginActivity.this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
               QNLoginActivity.this.getSupportFragmentManager().popBackStack();
            } else {
               // The activity is not finished, so when the user returns to the task the same login
               // screen is shown.
               QNLoginActivity.this.moveTaskToBack(true);
            }

         }
      });
   }

   /**
    * Returns true only after it has started the navigator and called finish(); onCreate then skips
    * all of its setup.
    */
   private final boolean redirectIfNeeded() {
      if (!AppState.INSTANCE.isLoggedIn()) {
         return false;
      } else {
         AppBootstrap.INSTANCE.getLoginNavigator().launch(this, 0);
         this.finish();
         return true;
      }
   }

   /**
    * An error whose code is "-account-invalid-verification-code" gets no toast. Every other error
    * code is mapped to a message and shown as a danger toast.
    */
   public final void showError(ServiceError error) {
      if (!Intrinsics.areEqual(error.code, "-account-invalid-verification-code")) {
         ToastUtils.show(this, ErrorMessages.messageOf(error, null), 0, Severity.DANGER, 49);
      }
   }

   /**
    * The tag check stops repeated taps from stacking several settings screens. The back-stack
    * entry lets Back or closeLanguageSettings return to the previous screen.
    */
   public final void showLanguageSettings() {
      if (this.getSupportFragmentManager().findFragmentByTag("minutes_account_language_settings") == null) {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.replace(ResourceIds.DrawableIds2.loginContainer, new LanguageSettingsFragment(), "minutes_account_language_settings");
         transaction.addToBackStack("minutes_account_language_settings");
         transaction.commit();
      }

   }

   /**
    * If the verification screen is already open, for example after a resend, only its timer
    * restarts, and the receipt's code length goes unused. With resendIntervalSeconds 60, the open
    * screen counts from 60 again and no new fragment is created. Otherwise the new screen replaces
    * phone entry and goes on the back stack, so Back returns to phone entry.
    */
   public final void showVerification(AccountPhoneNumber phoneNumber, VerificationCodeReceipt receipt) {
      MinutesVerificationCodeFragment verificationFragment = this.getVerificationFragment();
      if (verificationFragment != null) {
         verificationFragment.restartResendTimer(receipt.resendIntervalSeconds);
      } else {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.replace(ResourceIds.DrawableIds2.loginContainer, MinutesVerificationCodeFragment.Companion.newInstance(phoneNumber, receipt.resendIntervalSeconds, receipt.codeLength), "minutes_account_verification");
         transaction.addToBackStack("minutes_account_verification");
         transaction.commit();
      }

   }

   /**
    * Static forwarders that the observer classes in onCreate call; each one just delegates to the
    * matching instance method.
    */
   public static final MinutesVerificationCodeFragment verificationFragmentOf(QNLoginActivity activity) {
      return activity.getVerificationFragment();
   }

   public static final void showErrorOf(QNLoginActivity activity, ServiceError error) {
      activity.showError(error);
   }

   public static final void showVerificationOf(QNLoginActivity activity, AccountPhoneNumber phoneNumber, VerificationCodeReceipt receipt) {
      activity.showVerification(phoneNumber, receipt);
   }

   @Override
   public void closeLanguageSettings() {
      // Pops at once whichever entry is on top of the back stack, which is the settings screen
      // when it was opened by showLanguageSettings.
      this.getSupportFragmentManager().popBackStackImmediate();
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // When a redirect happened, the activity is finishing, so no layout, fragments or observers
      // are set up.
      if (!this.redirectIfNeeded()) {
         WindowInsetsKt.setupComponentEdgeToEdge(this);
         this.setContentView(ResourceIds.MenuIds.activityLogin);
         this.setupBackHandler();
         // After a recreation the fragment manager restores its own fragments, so replacing here
         // would reset the screen the user was on.
         if (savedInstanceState == null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.replace(ResourceIds.DrawableIds2.loginContainer, new QNPhoneEntryFragment(), "minutes_account_phone_entry");
            transaction.commit();
         }

         // One local variable is reused for each of the three view model streams in turn:
         // send-code results, send-code errors and login errors.
         LiveData events = this.getViewModel().sendCodeResultData;
         final class VerificationResultObserver extends LambdaBase implements Function1 {
            public final void handleResult(OneShotHolder<SendCodeResult> it) {
               // A null from take() means there is nothing to act on, and nothing is shown.
               SendCodeResult result = it.take();
               if (result != null) {
                  QNLoginActivity.showVerificationOf(QNLoginActivity.this, result.phoneNumber, result.receipt);
               }

            }

            @Override
            public Object invoke(Object value) {
               this.handleResult((OneShotHolder)value);
               return Unit.INSTANCE;
            }

            public VerificationResultObserver() {
               super(1);
            }
         }

         VerificationResultObserver resultObserver = new VerificationResultObserver();
         // Bound to this activity's lifecycle, so updates arrive only while it is started and the
         // observer is removed on destroy.
         events.observe(this, new FunctionObserverAdapter(resultObserver));
         events = this.getViewModel().sendCodeErrorData;
         @SourceDebugExtension({"SMAP\nQNLoginActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNLoginActivity.kt\ncom/obtaren/qwnote/app/login/standard/QNLoginActivity$onCreate$2\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,154:1\n1#2:155\n*E\n"})
         final class LoginErrorObserver extends LambdaBase implements Function1 {
            public final void handleError(OneShotHolder<ServiceError> it) {
               ServiceError error = it.take();
               if (error != null) {
                  QNLoginActivity.showErrorOf(QNLoginActivity.this, error);
               }

            }

            @Override
            public Object invoke(Object value) {
               this.handleError((OneShotHolder)value);
               return Unit.INSTANCE;
            }

            public LoginErrorObserver() {
               super(1);
            }
         }

         LoginErrorObserver sendErrorObserver = new LoginErrorObserver();
         events.observe(this, new FunctionObserverAdapter(sendErrorObserver));
         events = this.getViewModel().loginErrorData;
         // Handles the loginErrorData stream: it shows the error and then clears the code typed on
         // the verification screen, if that screen exists.
         final class LoginSuccessObserver extends LambdaBase implements Function1 {
            public final void handleSuccess(OneShotHolder<ServiceError> it) {
               ServiceError error = it.take();
               if (error != null) {
                  QNLoginActivity activity = QNLoginActivity.this;
                  QNLoginActivity.showErrorOf(activity, error);
                  MinutesVerificationCodeFragment verificationFragment = activity.getVerificationFragment();
                  if (verificationFragment != null) {
                     verificationFragment.clearCode();
                  }
               }

            }

            @Override
            public Object invoke(Object value) {
               this.handleSuccess((OneShotHolder)value);
               return Unit.INSTANCE;
            }

            public LoginSuccessObserver() {
               super(1);
            }
         }

         LoginSuccessObserver loginErrorObserver = new LoginSuccessObserver();
         events.observe(this, new FunctionObserverAdapter(loginErrorObserver));
      }
   }

   /**
    * newIntent gives callers an explicit intent for this activity; the constructor that takes a
    * marker does the same as the plain one.
    */
   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final Intent newIntent(@NotNull Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         return new Intent(context, QNLoginActivity.class);
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
      }
   }
}
