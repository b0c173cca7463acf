/*
 * Holds observable state for the account screens: email sign-in, ID-token sign-in, email sign-up,
 * registration code confirmation, password reset email and password reset. Each request method
 * claims an AtomicBoolean guard with compareAndSet, raises a loading flag and calls the service
 * from accountServiceProvider. The callback clears the guard and the loading flag, then posts a
 * result or error wrapped in a OneShotHolder. Sign-in, sign-up and code confirmation share
 * signInInProgress, so at most one of them is in flight at a time. Writable MutableState fields
 * are exposed through read-only LiveData fields and getters, and authLoadingMerged ORs authLoading
 * with signInLoading.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class AccountViewModel extends BaseViewModel {
    @NotNull
    public final Function0<AccountService2> accountServiceProvider;
    @NotNull
    public final AtomicBoolean resetInProgress;
    @NotNull
    public final AtomicBoolean signInInProgress;
    @NotNull
    public final MutableState<Boolean> resetLoading;
    @NotNull
    public final MutableState<OneShotHolder<VerificationCodeReceipt>> resetResult;
    @NotNull
    public final MutableState<OneShotHolder<ServiceError>> resetError;
    @NotNull
    public final MutableState<Boolean> signInLoading;
    @NotNull
    public final MutableState<OneShotHolder<ServiceError>> signInError;
    @NotNull
    public final MutableState<OneShotHolder<ServiceError>> generalError;
    @NotNull
    public final MutableState<Boolean> authLoading;
    @NotNull
    public final MutableState<OneShotHolder<RegisterCodeOutcome>> signInResult;
    @NotNull
    public final AtomicBoolean verifyInProgress;
    @NotNull
    public final MutableState<Boolean> verifyLoading;
    @NotNull
    public final MutableState<OneShotHolder<Unit>> verifyResult;
    @NotNull
    public final MutableState<OneShotHolder<ServiceError>> verifyError;
    @NotNull
    public final LiveData<Boolean> resetLoadingLive;
    @NotNull
    public final LiveData<OneShotHolder<VerificationCodeReceipt>> resetResultLive;
    @NotNull
    public final LiveData<OneShotHolder<ServiceError>> resetErrorLive;
    @NotNull
    public final LiveData<Boolean> signInLoadingLive;
    @NotNull
    public final LiveData<OneShotHolder<ServiceError>> signInErrorLive;
    @NotNull
    public final LiveData<OneShotHolder<RegisterCodeOutcome>> signInResultLive;
    @NotNull
    public final LiveData<OneShotHolder<ServiceError>> generalErrorLive;
    /**
     * True while authLoading or signInLoading is true; getAuthLoading returns this rather than the
     * raw authLoading state.
     */
    @NotNull
    public final LiveData<Boolean> authLoadingMerged;
    @NotNull
    public final LiveData<Boolean> verifyLoadingLive;
    @NotNull
    public final LiveData<OneShotHolder<Unit>> verifyResultLive;
    @NotNull
    public final LiveData<OneShotHolder<ServiceError>> verifyErrorLive;

    /**
     * Callback shared by email sign-in, ID-token sign-in and code confirmation; both outcomes
     * release signInInProgress before touching LiveData, so an observer can start a new request as
     * soon as it is notified.
     */
    public final class AuthCallback implements ResultCallback20<AccountLoginResult> {
        public AuthCallback() {
        }

        @Override
        public void onSuccess(@NotNull AccountLoginResult result) {
            // On success only the guard and the loading flag change; the result object is checked
            // for null and goes no further.
            Intrinsics.checkNotNullParameter(result, "value");
            AccountViewModel.this.signInInProgress.set(false);
            AccountViewModel.this.signInLoading.setValue(Boolean.FALSE);
        }

        @Override
        public void onError(@NotNull ServiceError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            AccountViewModel.this.signInInProgress.set(false);
            AccountViewModel.this.signInLoading.setValue(Boolean.FALSE);
            AccountViewModel.this.signInError.setValue(new OneShotHolder<>(error));
        }
    }

    public AccountViewModel() {
        // Mask bit 0 is set, so the delegating constructor substitutes
        // DefaultAccountServiceProvider.INSTANCE for the null provider.
        this(null, 1, null);
    }

    public AccountViewModel(@NotNull Function0<? extends AccountService2> accountServiceProvider) {
        Intrinsics.checkNotNullParameter(accountServiceProvider, "accountServiceProvider");
        // The cast is sound because the provider only produces values, so a producer of a subtype
        // also produces AccountService2.
        this.accountServiceProvider = (Function0<AccountService2>) accountServiceProvider;
        this.resetInProgress = new AtomicBoolean(false);
        this.signInInProgress = new AtomicBoolean(false);
        // Loading flags start at FALSE so observers see false, not null, before any request runs.
        Boolean bool = Boolean.FALSE;
        this.resetLoading = new MutableState<>(bool);
        this.resetResult = new MutableState<>();
        this.resetError = new MutableState<>();
        this.signInLoading = new MutableState<>(bool);
        this.signInError = new MutableState<>();
        this.generalError = new MutableState<>();
        this.authLoading = new MutableState<>(bool);
        this.signInResult = new MutableState<>();
        this.verifyInProgress = new AtomicBoolean(false);
        this.verifyLoading = new MutableState<>(bool);
        this.verifyResult = new MutableState<>();
        this.verifyError = new MutableState<>();
        // The Live fields are the same objects typed as LiveData, whose setValue is protected, so
        // outside code can observe them but not write through them.
        this.resetLoadingLive = this.resetLoading;
        this.resetResultLive = this.resetResult;
        this.resetErrorLive = this.resetError;
        this.signInLoadingLive = this.signInLoading;
        this.signInErrorLive = this.signInError;
        this.signInResultLive = this.signInResult;
        this.generalErrorLive = this.generalError;
        // Merged flag that is true while either authLoading or signInLoading is true
        MediatorLiveData<Boolean> mediatorLiveData = new MediatorLiveData<>();
        // Seeded with FALSE so the merged flag has a value before either source emits.
        mediatorLiveData.setValue(bool);
        // One observer serves both sources; it ignores which one fired and re-reads both flags
        // each time.
        Observer<Boolean> observer = value -> updateAuthLoadingMerged(this, mediatorLiveData, value);
        mediatorLiveData.addSource(this.authLoading, observer);
        mediatorLiveData.addSource(this.signInLoadingLive, observer);
        this.authLoadingMerged = mediatorLiveData;
        this.verifyLoadingLive = this.verifyLoading;
        this.verifyResultLive = this.verifyResult;
        this.verifyErrorLive = this.verifyError;
    }

    public AccountViewModel(Function0 accountServiceProvider, int mask, DefaultConstructorMarker marker) {
        // Default-argument constructor: when bit 0 of mask is set the given provider is replaced,
        // e.g. mask 1 gives DefaultAccountServiceProvider.INSTANCE and mask 0 keeps the argument.
        this((mask & 1) != 0 ? DefaultAccountServiceProvider.INSTANCE : accountServiceProvider);
    }

    public final ResultCallback20<AccountLoginResult> createAuthCallback() {
        return new AuthCallback();
    }

    /**
     * Recomputes the OR of both flags, treating null as false because each is compared with TRUE;
     * e.g. authLoading true and signInLoading null gives true. It writes only on a change, so
     * observers are not notified twice with the same value.
     */
    public static final void updateAuthLoadingMerged(AccountViewModel viewModel, MediatorLiveData merged, boolean value) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(merged, "$this_apply");
        Object boolValue = viewModel.authLoading.getValue();
        Boolean trueVal = Boolean.TRUE;
        boolean isBoolValueTrue = Intrinsics.areEqual(boolValue, trueVal) || Intrinsics.areEqual(viewModel.signInLoading.getValue(), trueVal);
        if (!Intrinsics.areEqual(merged.getValue(), isBoolValueTrue)) {
            merged.setValue(isBoolValueTrue);
        }
    }

    @NotNull
    public final LiveData<Boolean> getAuthLoading() {
        return this.authLoadingMerged;
    }

    @NotNull
    public final LiveData<OneShotHolder<RegisterCodeOutcome>> getSignInResult() {
        return this.signInResultLive;
    }

    @NotNull
    public final LiveData<Boolean> getSignInLoading() {
        return this.signInLoadingLive;
    }

    @NotNull
    public final LiveData<OneShotHolder<ServiceError>> getSignInError() {
        return this.signInErrorLive;
    }

    @NotNull
    public final LiveData<Boolean> getVerifyLoading() {
        return this.verifyLoadingLive;
    }

    @NotNull
    public final LiveData<OneShotHolder<ServiceError>> getVerifyError() {
        return this.verifyErrorLive;
    }

    @NotNull
    public final LiveData<OneShotHolder<Unit>> getVerifyResult() {
        return this.verifyResultLive;
    }

    @NotNull
    public final LiveData<OneShotHolder<ServiceError>> getResetError() {
        return this.resetErrorLive;
    }

    @NotNull
    public final LiveData<Boolean> getResetLoading() {
        return this.resetLoadingLive;
    }

    @NotNull
    public final LiveData<OneShotHolder<VerificationCodeReceipt>> getResetResult() {
        return this.resetResultLive;
    }

    @NotNull
    public final LiveData<OneShotHolder<ServiceError>> getGeneralError() {
        return this.generalErrorLive;
    }

    public final void signInWithEmail(@NotNull String email, @NotNull String password) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        // A second request while one is pending is dropped without posting an error.
        if (!this.signInInProgress.compareAndSet(false, true)) {
            return;
        }
        // Loading is raised before the service call so that a callback that runs synchronously can
        // still set it back to false last.
        this.signInLoading.setValue(Boolean.TRUE);
        this.accountServiceProvider.invoke().loginWithEmail(email, password, createAuthCallback());
    }

    public final void signInWithIdToken(@NotNull IdpProvider provider, @NotNull String token, @Nullable String fullName) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(token, "idToken");
        if (!this.signInInProgress.compareAndSet(false, true)) {
            // Even when the token is dropped, the external loading indicator is switched off.
            this.authLoading.setValue(Boolean.FALSE);
            return;
        }
        this.signInLoading.setValue(Boolean.TRUE);
        // signInLoading becomes true before authLoading becomes false, so the merged flag stays
        // true across the handover: after the first write it is true, and the recomputation after
        // the second still finds signInLoading true.
        this.authLoading.setValue(Boolean.FALSE);
        this.accountServiceProvider.invoke().signInWithCredential(new ThirdPartyCredential(provider, token, fullName), createAuthCallback());
    }

    /**
     * Ends the external loading state and posts the error to generalError; no guard or sign-in
     * state is touched.
     */
    public final void reportError(@NotNull ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.authLoading.setValue(Boolean.FALSE);
        this.generalError.setValue(new OneShotHolder<>(error));
    }

    /**
     * Lets the screen show loading before a sign-in starts, e.g. set to true while an ID token is
     * being obtained, then cleared by signInWithIdToken or reportError.
     */
    public final void setAuthLoading(boolean value) {
        this.authLoading.setValue(value);
    }

    public final void confirmVerificationCode(@NotNull String email, @NotNull String registrationId, @NotNull String verificationCode) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(registrationId, "registrationId");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        if (!this.signInInProgress.compareAndSet(false, true)) {
            return;
        }
        this.signInLoading.setValue(Boolean.TRUE);
        // Goes through AuthCallback, so success and failure are handled as for the sign-in
        // methods.
        this.accountServiceProvider.invoke().verifyRegistration(email, registrationId, verificationCode, createAuthCallback());
    }

    public final void resetPassword(@NotNull String email, @NotNull String verificationCode, @NotNull String newPassword) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        // Uses verifyInProgress, so a password reset can run alongside a sign-in or a reset-email
        // request.
        if (!this.verifyInProgress.compareAndSet(false, true)) {
            return;
        }
        this.verifyLoading.setValue(Boolean.TRUE);
        this.accountServiceProvider.invoke().resetPassword(email, verificationCode, newPassword, new ResultCallback20<Unit>() {

            @Override
            public void onSuccess(@NotNull Unit value) {
                Intrinsics.checkNotNullParameter(value, "value");
                AccountViewModel.this.verifyInProgress.set(false);
                AccountViewModel.this.verifyLoading.setValue(Boolean.FALSE);
                // Success carries no data; Unit in a OneShotHolder only signals that the reset
                // finished.
                AccountViewModel.this.verifyResult.setValue(new OneShotHolder<>(Unit.INSTANCE));
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                AccountViewModel.this.verifyInProgress.set(false);
                AccountViewModel.this.verifyLoading.setValue(Boolean.FALSE);
                AccountViewModel.this.verifyError.setValue(new OneShotHolder<>(error));
            }
        });
    }

    public final void signUpWithEmail(@NotNull String email, @NotNull String password) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        if (!this.signInInProgress.compareAndSet(false, true)) {
            return;
        }
        this.signInLoading.setValue(Boolean.TRUE);
        // The only path that posts to signInResult; the other sign-in methods end through
        // AuthCallback instead.
        this.accountServiceProvider.invoke().sendEmailRegisterCode(email, password, new ResultCallback20<RegisterCodeOutcome>() {

            @Override
            public void onSuccess(@NotNull RegisterCodeOutcome value) {
                Intrinsics.checkNotNullParameter(value, "value");
                // The guard is released before the result is posted, so an observer reacting to
                // signInResult can start another request.
                AccountViewModel.this.signInInProgress.set(false);
                AccountViewModel.this.signInLoading.setValue(Boolean.FALSE);
                AccountViewModel.this.signInResult.setValue(new OneShotHolder<>(value));
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                AccountViewModel.this.signInInProgress.set(false);
                AccountViewModel.this.signInLoading.setValue(Boolean.FALSE);
                AccountViewModel.this.signInError.setValue(new OneShotHolder<>(error));
            }
        });
    }

    public final void sendPasswordResetEmail(@NotNull String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        if (!this.resetInProgress.compareAndSet(false, true)) {
            return;
        }
        this.resetLoading.setValue(Boolean.TRUE);
        // Uses its own resetInProgress guard and reset state fields, separate from the sign-in
        // ones.
        this.accountServiceProvider.invoke().sendPasswordReset(email, new ResultCallback20<VerificationCodeReceipt>() {

            @Override
            public void onSuccess(@NotNull VerificationCodeReceipt value) {
                Intrinsics.checkNotNullParameter(value, "value");
                AccountViewModel.this.resetInProgress.set(false);
                AccountViewModel.this.resetLoading.setValue(Boolean.FALSE);
                AccountViewModel.this.resetResult.setValue(new OneShotHolder<>(value));
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                AccountViewModel.this.resetInProgress.set(false);
                AccountViewModel.this.resetLoading.setValue(Boolean.FALSE);
                AccountViewModel.this.resetError.setValue(new OneShotHolder<>(error));
            }
        });
    }
}
