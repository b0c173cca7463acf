package com.obtaren.qwnote.saas.home;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import unnamed.AccountService2;
import unnamed.BaseViewModel;
import unnamed.Cancellable;
import unnamed.ContextExtras;
import unnamed.Event;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import unnamed.MathUtils3;
import unnamed.MutableLiveData;
import unnamed.NonNull2;
import unnamed.Nullable3;
import unnamed.ProgressTicker;
import unnamed.RecordStore;
import unnamed.Ticker;
import kotlin.Unit;

/**
 * Home sync state. It starts as Done, becomes Syncing(0..MAX_PROGRESS) while the ticker runs, then
 * becomes Idle with a one-shot event once the account's pending record is cleared.
 */
public final class HomeViewModel extends BaseViewModel {

    public static final int MAX_PROGRESS = 100;

    @NonNull2
    public static final Companion Companion = new Companion();

    @NonNull2
    private final RecordStore store;
    @NonNull2
    private final Function0<String> accountIdProvider;
    @NonNull2
    private final Ticker timer;
    @NonNull2
    private final MutableLiveData<SyncState> mutableState;
    @NonNull2
    private final MutableLiveData<Event<Unit>> mutableEvent;
    @Nullable3
    private Cancellable pendingRequest;
    @NonNull2
    private String accountId;
    private boolean started;

    @NonNull2
    private final LiveData<SyncState> state;
    @NonNull2
    private final LiveData<Event<Unit>> events;

    public HomeViewModel(@NonNull2 RecordStore store, @NonNull2 Function0<String> accountIdProvider, @NonNull2 Ticker timer) {
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(accountIdProvider, "accountIdProvider");
        Intrinsics.checkNotNullParameter(timer, "timer");
        this.store = store;
        this.accountIdProvider = accountIdProvider;
        this.timer = timer;
        // Starts as Done so observers have a value before load() runs.
        this.mutableState = new MutableLiveData<>(SyncState.Done.INSTANCE);
        this.mutableEvent = new MutableLiveData<>();
        // Stays empty until load() reads the provider. The finish callback clears whatever id
        // load() stored here.
        this.accountId = "";
        this.state = mutableState;
        this.events = mutableEvent;
    }

    @NonNull2
    public final LiveData<SyncState> getState() {
        return state;
    }

    /**
     * Runs at most once per instance, so later calls do nothing even if the account changes. Only
     * PENDING starts the timer, and HIDDEN sets Done explicitly.
     */
    public final void load() {
        if (!started) {
            started = true;
            accountId = accountIdProvider.invoke();
            switch (store.stateOf(accountId)) {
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

    /**
     * This is not guarded by started. A second call overwrites pendingRequest, so onCleared can
     * cancel only the latest ticker.
     */
    public final void startTimer() {
        // setValue resets the bar to 0 at once. The callbacks use postValue, which works from any
        // thread.
        mutableState.setValue(new SyncState.Syncing(0));
        pendingRequest = timer.start((progress) -> {
            // Ticks outside 0..100 are clamped. A tick of 120 shows 100, and -5 shows 0.
            mutableState.postValue(new SyncState.Syncing(MathUtils3.clamp(((Number) progress).intValue(), 0, MAX_PROGRESS)));
            return Unit.INSTANCE;
        }, () -> {
            // The handle is dropped first so onCleared does not cancel a finished request. The
            // record is cleared before Idle and the event are posted.
            pendingRequest = null;
            store.clear(accountId);
            mutableState.postValue(SyncState.Idle.INSTANCE);
            mutableEvent.postValue(new Event<>(Unit.INSTANCE));
            return Unit.INSTANCE;
        });
    }

    /**
     * Cancels a running ticker when the view model is destroyed. The handle is null if no ticker
     * was started or it already finished.
     */
    @Override
    public void onCleared() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = null;
    }

    /**
     * Only Idle, a finished sync, goes back to Done. A Syncing state is left unchanged.
     */
    public final void dismissError() {
        if (Intrinsics.areEqual(mutableState.getValue(), SyncState.Idle.INSTANCE)) {
            mutableState.setValue(SyncState.Done.INSTANCE);
        }
    }

    @NonNull2
    public final LiveData<Event<Unit>> getEvents() {
        return events;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The returned factory keeps the given context and builds the store from it.
         */
        @NonNull2
        public final ViewModelProvider.Factory create(@NonNull2 Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new ViewModelFactory(context);
        }

        private static final class ViewModelFactory implements ViewModelProvider.Factory {

            private final Context context;

            ViewModelFactory(Context context) {
                this.context = context;
            }

            @Override
            @NonNull2
            public <T extends BaseViewModel> T create(@NonNull2 Class<T> modelClass, @NonNull2 ContextExtras extras) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(extras, "extras");
                // Always builds a HomeViewModel, whatever modelClass asks for. It is wired to
                // ProgressTicker and the shared account id provider.
                return (T) new HomeViewModel(PendingStore.Companion.create(context), AccountIdProvider.INSTANCE, new ProgressTicker());
            }

            private static final class AccountIdProvider extends LambdaBase<String> implements Function0<String> {

                public static final AccountIdProvider INSTANCE = new AccountIdProvider();

                private AccountIdProvider() {
                    super(0);
                }

                @Override
                @NonNull2
                public final String invoke() {
                    // Reads the id on every invoke. HomeViewModel calls it only once, in load().
                    return AccountService2.companion.clear().getAccountId();
                }

            }

        }

    }

}
