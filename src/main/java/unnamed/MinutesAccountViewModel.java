/*
 * ViewModel for phone-number sign-in: sendCode asks the account service for a verification code,
 * and login checks the code's format and then signs in. Both share one AtomicBoolean, sending, so
 * at most one request of either kind is pending; a call made meanwhile returns with no output and
 * no error. Each flow has a loading flag that is raised with setValue when the request starts and
 * lowered with postValue from the callback. Each flow publishes its outcome or failure wrapped in
 * OneShotHolder. Each LiveData field is the same object as its MutableState, exposed under the
 * read-only type.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@kotlin.jvm.internal.SourceDebugExtension("SMAP\nMinutesAccountViewModel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesAccountViewModel.kt\ncom/obtaren/qwnote/app/login/standard/MinutesAccountViewModel\n+ 2 _Strings.kt\nkotlin/text/StringsKt___StringsKt\n*L\n1#1,131:1\n1083#2,2:132\n*S KotlinDebug\n*F\n+ 1 MinutesAccountViewModel.kt\ncom/obtaren/qwnote/app/login/standard/MinutesAccountViewModel\n*L\n87#1:132,2\n*E\n")
public final class MinutesAccountViewModel extends BaseViewModel {
    /**
     * Invoked again for each request, so the service is looked up at call time rather than held.
     */
    @NotNull
    public final Function0<AccountService2> accountServiceProvider;
    @NotNull
    public final MutableState<OneShotHolder<ServiceError>> loginError;
    @NotNull
    public final LiveData<OneShotHolder<ServiceError>> loginErrorData;
    @NotNull
    public final MutableState<Boolean> loginLoading;
    @NotNull
    public final LiveData<Boolean> loginLoadingData;
    @NotNull
    public final MutableState<OneShotHolder<ServiceError>> sendCodeError;
    @NotNull
    public final LiveData<OneShotHolder<ServiceError>> sendCodeErrorData;
    @NotNull
    public final MutableState<Boolean> sendCodeLoading;
    @NotNull
    public final LiveData<Boolean> sendCodeLoadingData;
    @NotNull
    public final MutableState<OneShotHolder<SendCodeResult>> sendCodeResult;
    @NotNull
    public final LiveData<OneShotHolder<SendCodeResult>> sendCodeResultData;
    /**
     * Set by compareAndSet when either request starts, and cleared only in resetSendCodeLoading or
     * resetLoginLoading, which run from the service callbacks.
     */
    @NotNull
    public final AtomicBoolean sending;

    public MinutesAccountViewModel() {
        this(null, 1, null);
    }

    /**
     * Default-argument bridge: when bit 1 of mask is set, the passed function is ignored and
     * AccountServiceFactory.INSTANCE is used. The no-argument constructor passes null with mask 1.
     */
    public MinutesAccountViewModel(Function0 function0, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? AccountServiceFactory.INSTANCE : function0);
    }

    /**
     * Static forwarders that take the instance as an argument; the callbacks in this class call
     * the instance methods directly.
     */
    public static final void invokeResetLoginLoading(MinutesAccountViewModel viewModel) {
        viewModel.resetLoginLoading();
    }

    public static final void invokeResetSendCodeLoading(MinutesAccountViewModel viewModel) {
        viewModel.resetSendCodeLoading();
    }

    public static final MutableState loginErrorOf(MinutesAccountViewModel viewModel) {
        return viewModel.loginError;
    }

    public static final MutableState sendCodeResultOf(MinutesAccountViewModel viewModel) {
        return viewModel.sendCodeResult;
    }

    public static final MutableState sendCodeErrorOf(MinutesAccountViewModel viewModel) {
        return viewModel.sendCodeError;
    }

    @NotNull
    public final LiveData<Boolean> getLoginLoading() {
        return this.loginLoadingData;
    }

    @NotNull
    public final LiveData<OneShotHolder<ServiceError>> getLoginError() {
        return this.loginErrorData;
    }

    @NotNull
    public final LiveData<Boolean> getSendCodeLoading() {
        return this.sendCodeLoadingData;
    }

    @NotNull
    public final LiveData<OneShotHolder<SendCodeResult>> getSendCodeResult() {
        return this.sendCodeResultData;
    }

    @NotNull
    public final LiveData<OneShotHolder<ServiceError>> getSendCodeError() {
        return this.sendCodeErrorData;
    }

    public final void sendCode(@NotNull final AccountPhoneNumber phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        // If a send or a login is already pending, the call is dropped without touching any state.
        if (this.sending.compareAndSet(false, true)) {
            this.sendCodeLoading.setValue(true);
            this.accountServiceProvider.invoke().sendVerificationCode(phoneNumber, new ResultCallback<VerificationCodeReceipt>() {
                @Override
                public void onError(@NotNull ServiceError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    MinutesAccountViewModel.this.resetSendCodeLoading();
                    MinutesAccountViewModel.this.sendCodeError.postValue(new OneShotHolder<>(error));
                }

                @Override
                public void onSuccess(@NotNull VerificationCodeReceipt data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    MinutesAccountViewModel.this.resetSendCodeLoading();
                    // The result pairs the number that was sent with the receipt, so an observer
                    // knows which number the code went to.
                    MinutesAccountViewModel.this.sendCodeResult.postValue(new OneShotHolder<>(new SendCodeResult(phoneNumber, data)));
                }
            });
        }
    }

    public final void login(@NotNull AccountPhoneNumber phoneNumber, @NotNull String verificationCode) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        // The code must be exactly six digits
        boolean isValid = false;
        // Character.isDigit also accepts digits of other scripts, so six Arabic-Indic digits pass.
        // "12345" fails on length, and "12a456" stops at index 2.
        if (verificationCode.length() == 6) {
            isValid = true;
            int i = 0;
            while (true) {
                if (i >= verificationCode.length()) {
                    break;
                } else if (!Character.isDigit(verificationCode.charAt(i))) {
                    isValid = false;
                    break;
                } else {
                    i++;
                }
            }
        }
        if (isValid) {
            // A well-formed code is still ignored while a send or another login is pending.
            if (this.sending.compareAndSet(false, true)) {
                this.loginLoading.setValue(true);
                this.accountServiceProvider.invoke().signInWithCode(phoneNumber, verificationCode, new ResultCallback<AccountLoginResult>() {
                    @Override
                    public void onError(@NotNull ServiceError error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        MinutesAccountViewModel.this.resetLoginLoading();
                        MinutesAccountViewModel.this.loginError.postValue(new OneShotHolder<>(error));
                    }

                    // Success only lowers the loading flag; no state is posted for it.
                    @Override
                    public void onSuccess(@NotNull AccountLoginResult data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        MinutesAccountViewModel.this.resetLoginLoading();
                    }
                });
                return;
            }
            return;
        }
        // A badly formed code is reported at once through setValue, with no service call and no
        // change to sending or loginLoading.
        this.loginError.setValue(new OneShotHolder<>(new ServiceError("-account-invalid-verification-code", "verification code format is invalid", null, 4, null)));
    }

    public final void resetLoginLoading() {
        // sending is cleared before the flag is posted, so by the time an observer sees loading
        // turn false, a new request can start.
        this.sending.set(false);
        this.loginLoading.postValue(false);
    }

    public final void resetSendCodeLoading() {
        this.sending.set(false);
        this.sendCodeLoading.postValue(false);
    }

    /**
     * Starts with both loading flags false and the result and error states without an initial
     * value, and points each LiveData field at its own MutableState.
     */
    public MinutesAccountViewModel(@NotNull Function0<? extends AccountService2> accountServiceProvider) {
        Intrinsics.checkNotNullParameter(accountServiceProvider, "accountServiceProvider");
        this.accountServiceProvider = (Function0<AccountService2>) accountServiceProvider;
        this.sending = new AtomicBoolean(false);
        Boolean bool = Boolean.FALSE;
        this.sendCodeLoading = new MutableState<>(bool);
        this.sendCodeResult = new MutableState<>();
        this.sendCodeError = new MutableState<>();
        this.loginLoading = new MutableState<>(bool);
        this.loginError = new MutableState<>();
        this.sendCodeLoadingData = this.sendCodeLoading;
        this.sendCodeResultData = this.sendCodeResult;
        this.sendCodeErrorData = this.sendCodeError;
        this.loginLoadingData = this.loginLoading;
        this.loginErrorData = this.loginError;
    }
}
