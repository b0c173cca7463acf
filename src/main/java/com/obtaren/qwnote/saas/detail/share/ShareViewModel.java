/*
 * Manages whether a task is shared publicly or privately. loadTask fetches the share scope through
 * gateway.saveDraft, and applyVisibility writes changes through gateway.save; observers see state
 * and one-shot prompts through LiveData. requestId is the shared guard: loadTask and reset bump
 * it, and every callback captures a snapshot and drops its result if the id has moved on. Every
 * callback goes through mainThreadDispatcher before it calls setValue, which LiveData allows only
 * on the main thread. Visibility changes do nothing until a load has succeeded and set
 * currentTask.
 */
package com.obtaren.qwnote.saas.detail.share;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ServiceError;
import unnamed.ResultCallback20;
import unnamed.CopyMode;
import unnamed.ErrorEvent;
import unnamed.NoteSaver;
import unnamed.OnceAction;
import unnamed.OnceTarget;
import unnamed.ShareState;
import unnamed.ShareScope;
import unnamed.Visibility2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;

public final class ShareViewModel extends ViewModel {
    @NotNull
    public final NoteSaver gateway;
    @NotNull
    public final Function1<Function0<Unit>, Unit> mainThreadDispatcher;
    @NotNull
    public final MutableLiveData<ShareState> stateMutable;
    /**
     * Latest failure from a load or save; loadTask clears it to null.
     */
    @NotNull
    public final MutableLiveData<ErrorEvent> errorEventMutable;
    /**
     * Non-null while a public-to-private change waits for the user to confirm it.
     */
    @NotNull
    public final MutableLiveData<OnceTarget> visibilityPromptMutable;
    /**
     * Non-null while an action on a task that is not public waits for the user to agree to make
     * the task public.
     */
    @NotNull
    public final MutableLiveData<OnceAction> pendingConfirmMutable;
    /**
     * Set when an action may go ahead because the task is public, or has just been made public.
     */
    @NotNull
    public final MutableLiveData<OnceAction> actionConfirmMutable;
    /**
     * Read-only views of the mutable fields above, so observers cannot post values.
     */
    @NotNull
    public final LiveData<ShareState> state;
    @NotNull
    public final LiveData<ErrorEvent> errorEvent;
    @NotNull
    public final LiveData<OnceTarget> visibilityPrompt;
    @NotNull
    public final LiveData<OnceAction> pendingConfirm;
    @NotNull
    public final LiveData<OnceAction> actionConfirm;
    // Bumped on every load and reset so that late callbacks can tell they are stale.
    public int requestId;
    /**
     * Uuid passed to the last loadTask, empty until then; save is called with it.
     */
    @NotNull
    public String taskUuid;
    /**
     * Scope from the last successful load or save; it is null before that and after reset, and
     * applyVisibility does nothing while it is null.
     */
    @Nullable
    public ShareScope currentTask;
    /**
     * Target held while the visibility prompt is open; while it is set, changeVisibility and
     * requestAction do nothing.
     */
    @Nullable
    public Visibility2 pendingVisibility;
    @NotNull
    public static final ShareViewModel.Companion Companion;

    // Bit 2 of mask selects the default main-thread dispatcher.
    public ShareViewModel(NoteSaver gateway, Function1 mainThreadDispatcher, int mask, DefaultConstructorMarker marker) {
        this(gateway, (mask & 2) != 0 ? DispatchToMainThread.INSTANCE : mainThreadDispatcher);
    }

    public ShareViewModel(@NotNull NoteSaver gateway, @NotNull Function1<? super Function0<Unit>, Unit> mainThreadDispatcher) {
        super();
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        Intrinsics.checkNotNullParameter(mainThreadDispatcher, "mainThreadDispatcher");
        this.gateway = gateway;
        this.mainThreadDispatcher = (Function1<Function0<Unit>, Unit>) (Function1) mainThreadDispatcher;
        // Mask 7 leaves all three ShareState arguments at their defaults.
        this.stateMutable = new MutableLiveData<>(new ShareState(null, false, false, 7, null));
        this.errorEventMutable = new MutableLiveData<>();
        this.visibilityPromptMutable = new MutableLiveData<>();
        this.pendingConfirmMutable = new MutableLiveData<>();
        this.actionConfirmMutable = new MutableLiveData<>();
        this.taskUuid = "";
        this.state = this.stateMutable;
        this.errorEvent = this.errorEventMutable;
        this.visibilityPrompt = this.visibilityPromptMutable;
        this.pendingConfirm = this.pendingConfirmMutable;
        this.actionConfirm = this.actionConfirmMutable;
    }

    @NotNull
    public final LiveData<OnceTarget> getVisibilityPrompt() {
        return this.visibilityPrompt;
    }

    @NotNull
    public final LiveData<ErrorEvent> getError() {
        return this.errorEvent;
    }

    @NotNull
    public final LiveData<OnceAction> getPendingConfirm() {
        return this.pendingConfirm;
    }

    @NotNull
    public final LiveData<OnceAction> getActionConfirm() {
        return this.actionConfirm;
    }

    @NotNull
    public final LiveData<ShareState> getState() {
        return this.state;
    }

    public final void loadTask(@NotNull String targetTaskUuid) {
        Intrinsics.checkNotNullParameter(targetTaskUuid, "targetTaskUuid");
        // The incremented id is captured here; callbacks act only if no later load or reset has
        // bumped it.
        final int requestSnapshot = ++this.requestId;
        this.taskUuid = targetTaskUuid;
        this.currentTask = null;
        this.pendingVisibility = null;
        // Clears every one-shot event, so observers do not replay those left from the previous
        // task.
        this.errorEventMutable.setValue(null);
        this.visibilityPromptMutable.setValue(null);
        this.pendingConfirmMutable.setValue(null);
        this.actionConfirmMutable.setValue(null);
        this.stateMutable.setValue(new ShareState(null, false, false, 7, null));
        this.gateway.saveDraft(targetTaskUuid, new ResultCallback20<ShareScope>() {
            @Override
            public void onSuccess(@NotNull final ShareScope value) {
                Intrinsics.checkNotNullParameter(value, "value");
                // Moves to the main thread before touching any state.
                ShareViewModel.access$getMainThreadDispatcher$p(ShareViewModel.this).invoke(new Function0<Unit>() {
                    public final void deliver() {
                        if (requestSnapshot == ShareViewModel.access$getRequestId$p(ShareViewModel.this)) {
                            ShareViewModel.access$setCurrentTask$p(ShareViewModel.this, value);
                            // Mask 4 defaults only the third ShareState argument, while setting
                            // the loaded visibility and the second value to true.
                            ShareViewModel.access$getStateMutable$p(ShareViewModel.this).setValue(new ShareState(value.visibility, true, false, 4, null));
                        }

                    }

                    @Override
                    public Unit invoke() {
                        this.deliver();
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public void onError(@NotNull final ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                ShareViewModel.access$getMainThreadDispatcher$p(ShareViewModel.this).invoke(new Function0<Unit>() {
                    public final void deliver() {
                        if (requestSnapshot == ShareViewModel.access$getRequestId$p(ShareViewModel.this)) {
                            // A failed load goes back to the empty initial state and publishes the
                            // error.
                            ShareViewModel.access$getStateMutable$p(ShareViewModel.this).setValue(new ShareState(null, false, false, 7, null));
                            ShareViewModel.access$getErrorEventMutable$p(ShareViewModel.this).setValue(new ErrorEvent(error));
                        }

                    }

                    @Override
                    public Unit invoke() {
                        this.deliver();
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    public final void changeVisibility(@NotNull Visibility2 target) {
        Intrinsics.checkNotNullParameter(target, "target");
        ShareState currentState = this.stateMutable.getValue();
        // Ignored when nothing is loaded, when canChange refuses, when the target equals the
        // current visibility, or while another prompt is open.
        if (currentState != null && currentState.canChange() && currentState.visibility != target && this.pendingVisibility == null && this.pendingConfirmMutable.getValue() == null) {
            // Going from public to private asks the user first.
            if (currentState.visibility == Visibility2.PUBLIC && target == Visibility2.PRIVATE) {
                this.pendingVisibility = target;
                this.visibilityPromptMutable.setValue(new OnceTarget(target));
            } else {
                // Any other change is applied at once, with no follow-up action.
                applyVisibility$default(this, target, null, 2, null);
            }
        }

    }

    public final void requestAction(@NotNull CopyMode action) {
        Intrinsics.checkNotNullParameter(action, "action");
        ShareState currentState = this.stateMutable.getValue();
        if (currentState != null && currentState.canChange() && this.pendingVisibility == null && this.pendingConfirmMutable.getValue() == null) {
            // On a public task the action is confirmed directly. Otherwise it waits in
            // pendingConfirm until confirmPublicAction makes the task public.
            if (currentState.visibility == Visibility2.PUBLIC) {
                this.actionConfirmMutable.setValue(new OnceAction(action));
            } else {
                this.pendingConfirmMutable.setValue(new OnceAction(action));
            }
        }

    }

    /**
     * Applies the target held by changeVisibility once the user agrees. With nothing pending it
     * returns early, so confirming twice has no further effect.
     */
    public final void confirmPendingVisibility() {
        Visibility2 target = this.pendingVisibility;
        if (target == null) {
            return;
        }

        this.pendingVisibility = null;
        this.visibilityPromptMutable.setValue(null);
        applyVisibility$default(this, target, null, 2, null);
    }

    /**
     * Drops the held target without saving, leaving visibility as it was.
     */
    public final void resetPendingVisibility() {
        this.pendingVisibility = null;
        this.visibilityPromptMutable.setValue(null);
    }

    /**
     * Matches by identity, so only the confirmation now pending is honoured and an older
     * OnceAction is ignored. Example: on a private task, requestAction(A) sets pendingConfirm;
     * confirming it saves PUBLIC, and when the save comes back public, actionConfirm carries A.
     */
    public final void confirmPublicAction(@NotNull OnceAction confirmation) {
        Intrinsics.checkNotNullParameter(confirmation, "confirmation");
        if (this.pendingConfirmMutable.getValue() == confirmation) {
            this.pendingConfirmMutable.setValue(null);
            this.applyVisibility(Visibility2.PUBLIC, confirmation.action);
        }
    }

    /**
     * Uses the same identity check, so dismissing a stale confirmation cannot clear a newer one.
     */
    public final void clearConfirmation(@NotNull OnceAction confirmation) {
        Intrinsics.checkNotNullParameter(confirmation, "confirmation");
        if (this.pendingConfirmMutable.getValue() == confirmation) {
            this.pendingConfirmMutable.setValue(null);
        }
    }

    /**
     * Bumping requestId makes any load or save still in flight discard its result. Unlike
     * loadTask, this keeps taskUuid and the error event.
     */
    public final void reset() {
        ++this.requestId;
        this.pendingVisibility = null;
        this.visibilityPromptMutable.setValue(null);
        this.pendingConfirmMutable.setValue(null);
        this.actionConfirmMutable.setValue(null);
        this.currentTask = null;
        this.stateMutable.setValue(new ShareState(null, false, false, 7, null));
    }

    /**
     * Runs reset, so results that arrive after the view model is cleared change nothing.
     */
    @Override
    protected void onCleared() {
        this.reset();
    }

    /**
     * Needs a loaded task, canChange and a visibility that differs from the target; otherwise
     * nothing happens. The snapshot is the current id rather than a new one, so only a later load
     * or reset makes this save stale.
     */
    public final void applyVisibility(final Visibility2 target, final CopyMode action) {
        ShareState currentState = this.stateMutable.getValue();
        if (currentState != null) {
            final ShareScope task = this.currentTask;
            if (task != null && currentState.canChange() && currentState.visibility != target) {
                final int requestSnapshot = this.requestId;
                // Shows the target at once with the third value set to true while the save runs;
                // mask 2 keeps the current second value.
                this.stateMutable.setValue(ShareState.copy$default(currentState, target, false, true, 2, null));
                this.gateway.save(this.taskUuid, task, target, null, new ResultCallback20<ShareScope>() {
                    @Override
                    public void onSuccess(@NotNull final ShareScope value) {
                        Intrinsics.checkNotNullParameter(value, "value");
                        ShareViewModel.access$getMainThreadDispatcher$p(ShareViewModel.this).invoke(new Function0<Unit>() {
                            public final void deliver() {
                                if (requestSnapshot == ShareViewModel.access$getRequestId$p(ShareViewModel.this)) {
                                    ShareViewModel.access$setCurrentTask$p(ShareViewModel.this, value);
                                    ShareViewModel.access$getStateMutable$p(ShareViewModel.this).setValue(new ShareState(value.visibility, true, false, 4, null));
                                    CopyMode confirmedAction = action;
                                    // The action is released only if the saved scope really came
                                    // back public.
                                    if (confirmedAction != null && value.visibility == Visibility2.PUBLIC) {
                                        ShareViewModel.access$getActionConfirmMutable$p(ShareViewModel.this).setValue(new OnceAction(confirmedAction));
                                    }
                                }

                            }

                            @Override
                            public Unit invoke() {
                                this.deliver();
                                return Unit.INSTANCE;
                            }
                        });
                    }

                    @Override
                    public void onError(@NotNull final ServiceError error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        ShareViewModel.access$getMainThreadDispatcher$p(ShareViewModel.this).invoke(new Function0<Unit>() {
                            public final void deliver() {
                                if (requestSnapshot == ShareViewModel.access$getRequestId$p(ShareViewModel.this)) {
                                    // On failure the state goes back to the visibility of the task
                                    // captured before the save, undoing the change shown at once.
                                    ShareViewModel.access$getStateMutable$p(ShareViewModel.this).setValue(new ShareState(task.visibility, true, false, 4, null));
                                    ShareViewModel.access$getErrorEventMutable$p(ShareViewModel.this).setValue(new ErrorEvent(error));
                                }

                            }

                            @Override
                            public Unit invoke() {
                                this.deliver();
                                return Unit.INSTANCE;
                            }
                        });
                    }
                });
            }
        }

    }

    /**
     * Bit 2 of mask sets the action to null, so no confirmation follows the save.
     */
    public static void applyVisibility$default(ShareViewModel viewModel, Visibility2 target, CopyMode action, int mask, Object marker) {
        viewModel.applyVisibility(target, (mask & 2) != 0 ? null : action);
    }

    /**
     * Static accessors the callbacks use to reach this view model's fields.
     */
    public static final void access$setCurrentTask$p(ShareViewModel viewModel, ShareScope task) {
        viewModel.currentTask = task;
    }

    public static final Function1 access$getMainThreadDispatcher$p(ShareViewModel viewModel) {
        return viewModel.mainThreadDispatcher;
    }

    public static final MutableLiveData access$getErrorEventMutable$p(ShareViewModel viewModel) {
        return viewModel.errorEventMutable;
    }

    public static final MutableLiveData access$getActionConfirmMutable$p(ShareViewModel viewModel) {
        return viewModel.actionConfirmMutable;
    }

    public static final MutableLiveData access$getStateMutable$p(ShareViewModel viewModel) {
        return viewModel.stateMutable;
    }

    public static final int access$getRequestId$p(ShareViewModel viewModel) {
        return viewModel.requestId;
    }

    static {
        Companion = new ShareViewModel.Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final ViewModelProvider.Factory createFactory() {
            // Each call returns a new factory.
            return new ShareViewModelFactory();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
