package unnamed;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes loading state and one-shot errors around an account service call.
 */
public final class AccountViewModel2 extends BaseViewModel {
    @ye8
    public final Function0<AccountService2> accountServiceProvider;
    @ye8
    public final AtomicBoolean refreshing;
    @ye8
    public final StateLiveData<Boolean> loadingState;
    @ye8
    public final StateLiveData<OneShotHolder<ServiceError>> errorEvent;
    @ye8
    public final LiveData<Boolean> isLoading;
    @ye8
    public final LiveData<OneShotHolder<ServiceError>> errorEvents;

    public AccountViewModel2() {
        this(null, 1, null);
    }

    /**
     * Bit 0 of mask substitutes DefaultAccountProvider.INSTANCE for the argument; the no-argument
     * constructor passes mask 1. marker is ignored.
     */
    public AccountViewModel2(Function0 accountServiceProvider, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? DefaultAccountProvider.INSTANCE : accountServiceProvider);
    }

    public AccountViewModel2(@ye8 Function0<? extends AccountService2> accountServiceProvider) {
        Intrinsics.checkNotNullParameter(accountServiceProvider, "accountServiceProvider");
        this.accountServiceProvider = (Function0<AccountService2>) accountServiceProvider;
        this.refreshing = new AtomicBoolean(false);
        this.loadingState = new StateLiveData<>(Boolean.FALSE);
        this.errorEvent = new StateLiveData<>();
        // The public LiveData fields are the same objects as the mutable state, exposed read-only.
        this.isLoading = this.loadingState;
        this.errorEvents = this.errorEvent;
    }

    public final void refreshAccount() {
        // Only one call runs at a time. Calls made while one is running return without any
        // callback or state change.
        if (!this.refreshing.compareAndSet(false, true)) {
            return;
        }
        this.loadingState.update(Boolean.TRUE);
        ResultCallback20<Unit> callback = new ResultCallback20<Unit>() {
            @Override
            public void onError(@ye8 ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // The flag is cleared in both callbacks. If neither callback arrives, every later
                // call is dropped.
                AccountViewModel2.this.refreshing.set(false);
                AccountViewModel2.this.loadingState.update(Boolean.FALSE);
                AccountViewModel2.this.errorEvent.update(new OneShotHolder<>(error));
            }

            @Override
            public void onSuccess(@ye8 Unit value) {
                Intrinsics.checkNotNullParameter(value, "value");
                AccountViewModel2.this.refreshing.set(false);
                AccountViewModel2.this.loadingState.update(Boolean.FALSE);
            }
        };
        // The provider is invoked on each call, and the request made is logout.
        this.accountServiceProvider.invoke().logout(callback);
    }

    @ye8
    public final LiveData<Boolean> getLoading() {
        return this.isLoading;
    }

    @ye8
    public final LiveData<OneShotHolder<ServiceError>> getError() {
        return this.errorEvents;
    }
}
