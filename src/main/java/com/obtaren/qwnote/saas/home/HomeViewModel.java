/*
 * Drives a home-screen sync indicator from a per-account pending flag. Calling load reads the
 * account id once and asks the store for its state. If the state is PENDING, a progress timer
 * runs, and each tick publishes a Syncing percentage clamped to 0..100. When the timer finishes,
 * the pending flag is cleared for that account, the state becomes Idle and a one-shot Event is
 * posted on the events stream. The timer handle is kept so onCleared can cancel it, and
 * dismissError moves Idle back to Done. Companion.create supplies a factory that wires the store,
 * the account id lookup and a ProgressTicker.
 */
package com.obtaren.qwnote.saas.home;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;

import unnamed.AccountService2;
import unnamed.BaseViewModel;
import unnamed.Cancellable;
import unnamed.Event;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ProgressTicker;
import unnamed.PendingPromptStore;
import unnamed.ProgressTimer;
import kotlin.Unit;

public final class HomeViewModel extends BaseViewModel {

    /**
     * Upper bound for timer ticks, which are coerced into 0..MAX_PROGRESS, so a tick of 150
     * becomes 100 and -5 becomes 0.
     */
    public static final int MAX_PROGRESS = 100;

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private final PendingPromptStore store;
    @NotNull
    private final Function0<String> accountIdProvider;
    @NotNull
    private final ProgressTimer timer;
    @NotNull
    private final MutableLiveData<SyncState> mutableState;
    @NotNull
    private final MutableLiveData<Event<Unit>> mutableEvent;
    /**
     * Handle of the running timer, or null when none runs; startTimer sets it, and both the finish
     * callback and onCleared reset it.
     */
    @Nullable
    private Cancellable pendingRequest;
    /**
     * Empty until load fills it from accountIdProvider; startTimer's finish callback clears the
     * pending flag under whatever id is held here.
     */
    @NotNull
    private String accountId;
    /**
     * Guards load so the account lookup and store check run once per view model, even if load is
     * called on every screen start.
     */
    private boolean started;

    @NotNull
    private final LiveData<SyncState> state;
    @NotNull
    private final LiveData<Event<Unit>> events;

    public HomeViewModel(@NotNull PendingPromptStore store, @NotNull Function0<String> accountIdProvider, @NotNull ProgressTimer timer) {
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(accountIdProvider, "accountIdProvider");
        Intrinsics.checkNotNullParameter(timer, "timer");
        this.store = store;
        this.accountIdProvider = accountIdProvider;
        this.timer = timer;
        // Starts in Done so observers see a settled state before load runs.
        this.mutableState = new MutableLiveData<>(SyncState.Done.INSTANCE);
        this.mutableEvent = new MutableLiveData<>();
        this.accountId = "";
        // Exposed as read-only LiveData so only this class can set values.
        this.state = mutableState;
        this.events = mutableEvent;
    }

    @NotNull
    public final LiveData<SyncState> getState() {
        return state;
    }

    public final void load() {
        if (!started) {
            started = true;
            accountId = accountIdProvider.invoke();
            // Only PENDING starts work; HIDDEN sets Done, and any other state leaves the current
            // value.
            switch (store.getState(accountId)) {
                case PENDING:
                    startTimer();
                    break;
                case HIDDEN:
                    mutableState.setValue(SyncState.Done.INSTANCE);
                    break;
                default:
                    break;
            }
        }
    }

    public final void startTimer() {
        // setValue publishes 0 at once on the calling thread, before the first tick arrives.
        mutableState.setValue(new SyncState.Syncing(0));
        pendingRequest = timer.start((progress) -> {
            // The callbacks use postValue, which LiveData delivers on the main thread and which
            // may merge fast ticks so that only the latest is seen.
            mutableState.postValue(new SyncState.Syncing(RangesKt.coerceIn(((Number) progress).intValue(), 0, MAX_PROGRESS)));
            return Unit.INSTANCE;
        }, () -> {
            // On finish, the handle is dropped and the store's pending flag is cleared for this
            // account before Idle and the one-shot event are published.
            pendingRequest = null;
            store.clearPending(accountId);
            mutableState.postValue(SyncState.Idle.INSTANCE);
            mutableEvent.postValue(new Event<>(Unit.INSTANCE));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onCleared() {
        // Cancels a timer still running when the view model is destroyed; when the timer has
        // already finished the handle is null and nothing is cancelled.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = null;
    }

    public final void dismissError() {
        // Only Idle, the state set when the timer finishes, moves to Done; Syncing and Done are
        // left unchanged.
        if (Intrinsics.areEqual(mutableState.getValue(), SyncState.Idle.INSTANCE)) {
            mutableState.setValue(SyncState.Done.INSTANCE);
        }
    }

    @NotNull
    public final LiveData<Event<Unit>> getEvents() {
        return events;
    }

    public static final class Companion {

        private Companion() {
        }

        @NotNull
        public final ViewModelProvider.Factory create(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new ViewModelFactory(context);
        }

        private static final class ViewModelFactory implements ViewModelProvider.Factory {

            private final Context context;

            ViewModelFactory(Context context) {
                this.context = context;
            }

            @Override
            @NotNull
            public <T extends ViewModel> T create(@NotNull Class<T> modelClass, @NotNull CreationExtras extras) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(extras, "extras");
                // Each create builds a fresh ProgressTicker and a store from the captured context;
                // the account id is read only later, when load invokes AccountIdProvider.
                return (T) new HomeViewModel(PendingStore.Companion.from(context), AccountIdProvider.INSTANCE, new ProgressTicker());
            }

            private static final class AccountIdProvider extends LambdaBase<String> implements Function0<String> {

                /**
                 * Stateless singleton; each invoke asks AccountService2 for the account id at that
                 * moment.
                 */
                public static final AccountIdProvider INSTANCE = new AccountIdProvider();

                private AccountIdProvider() {
                    super(0);
                }

                @Override
                @NotNull
                public final String invoke() {
                    return AccountService2.getInstance().getAccountId();
                }

            }

        }

    }

}
