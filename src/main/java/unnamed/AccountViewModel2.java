package unnamed;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Exposes loading state and one-shot errors around an account service call.
 */
public final class AccountViewModel2 extends BaseViewModel {
    @ye8
    public final xj4<AccountService2> accountServiceProvider;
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
    public AccountViewModel2(xj4 accountServiceProvider, int mask, uj2 marker) {
        this((mask & 1) != 0 ? DefaultAccountProvider.INSTANCE : accountServiceProvider);
    }

    public AccountViewModel2(@ye8 xj4<? extends AccountService2> accountServiceProvider) {
        bn5.p(accountServiceProvider, "accountServiceProvider");
        this.accountServiceProvider = (xj4<AccountService2>) accountServiceProvider;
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
        ResultCallback20<rqc> callback = new ResultCallback20<rqc>() {
            @Override
            public void onError(@ye8 ServiceError error) {
                bn5.p(error, "error");
                // The flag is cleared in both callbacks. If neither callback arrives, every later
                // call is dropped.
                AccountViewModel2.this.refreshing.set(false);
                AccountViewModel2.this.loadingState.update(Boolean.FALSE);
                AccountViewModel2.this.errorEvent.update(new OneShotHolder<>(error));
            }

            @Override
            public void onSuccess(@ye8 rqc value) {
                bn5.p(value, "value");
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
