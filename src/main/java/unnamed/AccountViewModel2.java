/*
 * Runs one account-service request at a time and reports its progress to observers. A call to
 * refreshAccount claims the refreshing flag, sets loading to true, then asks the provided service
 * to deactivate the account. Either callback outcome releases the flag and sets loading to false,
 * and a failure also publishes the error wrapped in an Event. Observers read isLoading and
 * errorEvents, which are the same MutableState objects exposed as LiveData.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AccountViewModel2 extends BaseViewModel {
    @NotNull
    public final Function0<AccountService2> accountServiceProvider;
    @NotNull
    public final AtomicBoolean refreshing;
    @NotNull
    public final MutableState<Boolean> loadingState;
    @NotNull
    public final MutableState<Event<ServiceError>> errorEvent;
    @NotNull
    public final LiveData<Boolean> isLoading;
    @NotNull
    public final LiveData<Event<ServiceError>> errorEvents;

    public AccountViewModel2() {
        this(null, 1, null);
    }

    /**
     * Kotlin default-argument bridge: when bit 1 of mask is set, the passed provider is ignored
     * and DefaultAccountProvider.INSTANCE is used. The no-argument constructor passes mask 1, so
     * it always gets that shared provider.
     */
    public AccountViewModel2(Function0 accountServiceProvider, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? DefaultAccountProvider.INSTANCE : accountServiceProvider);
    }

    public AccountViewModel2(@NotNull Function0<? extends AccountService2> accountServiceProvider) {
        Intrinsics.checkNotNullParameter(accountServiceProvider, "accountServiceProvider");
        // Unchecked cast from the wildcard type; the provider is only invoked to get a service.
        this.accountServiceProvider = (Function0<AccountService2>) accountServiceProvider;
        this.refreshing = new AtomicBoolean(false);
        this.loadingState = new MutableState<>(Boolean.FALSE);
        this.errorEvent = new MutableState<>();
        this.isLoading = this.loadingState;
        this.errorEvents = this.errorEvent;
    }

    public final void refreshAccount() {
        // Only the caller that flips the flag from false to true goes on. A call made while a
        // request is still outstanding returns without touching the loading or error state.
        if (!this.refreshing.compareAndSet(false, true)) {
            return;
        }
        // Set before the request starts, so a callback that runs synchronously inside the service
        // call still leaves loading false at the end.
        this.loadingState.update(Boolean.TRUE);
        ResultCallback20<Unit> callback = new ResultCallback20<Unit>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // The flag is released before loading false is published, so an observer reacting
                // to that change can start a new request at once.
                AccountViewModel2.this.refreshing.set(false);
                AccountViewModel2.this.loadingState.update(Boolean.FALSE);
                AccountViewModel2.this.errorEvent.update(new Event<>(error));
            }

            @Override
            public void onSuccess(@NotNull Unit value) {
                Intrinsics.checkNotNullParameter(value, "value");
                AccountViewModel2.this.refreshing.set(false);
                AccountViewModel2.this.loadingState.update(Boolean.FALSE);
            }
        };
        // The provider is invoked on each call, and the request made is the account deactivation
        // (the settings' deactivation dialog confirms into this; its errors toast "deactivation failed").
        this.accountServiceProvider.invoke().deactivateAccount(callback);
    }

    @NotNull
    public final LiveData<Boolean> getLoading() {
        return this.isLoading;
    }

    @NotNull
    public final LiveData<Event<ServiceError>> getError() {
        return this.errorEvents;
    }
}
