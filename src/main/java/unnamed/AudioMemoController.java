/*
 * Shows a floating transcript view while the current recording session is starting or recording,
 * and hides it otherwise. The service reports session changes to serviceListener, and the
 * controller then moves its state and transcript listeners onto the new session. All three
 * listeners, and the stop-success callback, only post work to the main looper, so session swaps,
 * visibility checks and view updates all run there. After release() every instance method returns
 * without acting.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.obtaren.qwnote.saas.audiomemo.AudioMemoFloatingView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioMemoController {
    @NotNull
    public final FloatingViewManager floatingViewManager;
    @NotNull
    public final Handler mainHandler;
    @NotNull
    public final ConnectionHandler service;
    /**
     * Session whose state and transcript drive the view. It is changed only by setSession and
     * release, and is null when there is none.
     */
    @Nullable
    public DingerAudioMemoSession session;
    @NotNull
    public final TranscriptListener transcriptListener;
    /**
     * Set once by release and never cleared. Each instance method tests it first, so tasks that
     * run after release do nothing.
     */
    public volatile boolean released;
    @NotNull
    public final RecordingStateListener sessionListener;
    @NotNull
    public final AudioMemoSessionCallback serviceListener;

    /**
     * serviceListener is registered last, so a callback arriving during addListener finds the
     * handler and the other listeners already assigned.
     */
    public AudioMemoController(@NotNull Context context, @NotNull ConnectionHandler service) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Builds the floating view for an activity. Stop requests go to requestStopAudioMemo
        // through RequestStopAction, and the view starts with the current session's transcript, or
        // "" when there is no session or no text yet.
        final class ViewFactory extends LambdaBase<View> implements Function1<Activity, View> {
            public ViewFactory() {
                super(1);
            }

            @Override
            @NotNull
            public final View invoke(@NotNull Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                String transcript = null;
                AudioMemoFloatingView audioMemoFloatingView = new AudioMemoFloatingView(activity);
                AudioMemoController audioMemoController = AudioMemoController.this;
                audioMemoFloatingView.setOnStopRequestedListener(new RequestStopAction(audioMemoController));
                DingerAudioMemoSession audioMemoSession = audioMemoController.session;
                if (audioMemoSession != null) {
                    transcript = audioMemoSession.transcript;
                }
                audioMemoFloatingView.setTranscript(transcript == null ? "" : transcript);
                return audioMemoFloatingView;
            }
        }
        this.floatingViewManager = FloatingViewManager.Companion.create(context, new ViewFactory());
        this.sessionListener = recordingState -> onRecordingStateChanged(this, recordingState);
        this.transcriptListener = transcript -> onTranscriptChanged(this, transcript);
        this.serviceListener = audioMemoSession -> onSessionChanged(this, audioMemoSession);
        service.addListener(this.serviceListener);
    }

    /**
     * Posts the work so that setSession runs on the main looper rather than on the thread the
     * service calls from.
     */
    public static final void onSessionChanged(AudioMemoController audioMemoController, DingerAudioMemoSession audioMemoSession) {
        Intrinsics.checkNotNullParameter(audioMemoController, "this$0");
        audioMemoController.mainHandler.post(() -> applySession(audioMemoController, audioMemoSession));
    }

    public static final void applySession(AudioMemoController audioMemoController, DingerAudioMemoSession audioMemoSession) {
        Intrinsics.checkNotNullParameter(audioMemoController, "this$0");
        audioMemoController.setSession(audioMemoSession);
    }

    /**
     * The state value is ignored, because refreshVisibility re-reads session.state when the post
     * runs. If several changes queue up, each run sees the latest state.
     */
    public static final void onRecordingStateChanged(AudioMemoController audioMemoController, RecordingState recordingState) {
        Intrinsics.checkNotNullParameter(audioMemoController, "this$0");
        Intrinsics.checkNotNullParameter(recordingState, "it");
        audioMemoController.mainHandler.post(() -> audioMemoController.refreshVisibility());
    }

    /**
     * Unlike state changes, the text is captured in the posted task. Queued updates are therefore
     * applied in order, each with its own transcript.
     */
    public static final void onTranscriptChanged(AudioMemoController audioMemoController, String transcript) {
        Intrinsics.checkNotNullParameter(audioMemoController, "this$0");
        Intrinsics.checkNotNullParameter(transcript, "transcript");
        audioMemoController.mainHandler.post(() -> applyTranscript(audioMemoController, transcript));
    }

    public static final void applyTranscript(AudioMemoController audioMemoController, String transcript) {
        Intrinsics.checkNotNullParameter(audioMemoController, "this$0");
        Intrinsics.checkNotNullParameter(transcript, "$transcript");
        audioMemoController.updateTranscript(transcript);
    }

    /**
     * Does nothing once released or when the session is unchanged, which keeps listeners from
     * being added twice to one session. Otherwise it detaches both listeners from the old session,
     * assigns and attaches to the new one, then refreshes visibility. Passing null therefore hides
     * the view.
     */
    public final void setSession(DingerAudioMemoSession audioMemoSession) {
        if (!this.released) {
            DingerAudioMemoSession previousSession = this.session;
            if (previousSession != audioMemoSession) {
                if (previousSession != null) {
                    previousSession.removeStateListener(this.sessionListener);
                }
                // This is still the previous session, because the field is reassigned only below,
                // so both removals target the old session.
                DingerAudioMemoSession currentSession = this.session;
                if (currentSession != null) {
                    currentSession.removeTranscriptListener(this.transcriptListener);
                }
                this.session = audioMemoSession;
                if (audioMemoSession != null) {
                    audioMemoSession.addStateListener(this.sessionListener);
                }
                if (audioMemoSession != null) {
                    audioMemoSession.addTranscriptListener(this.transcriptListener);
                }
                refreshVisibility();
            }
        }
    }

    /**
     * Idempotent through the flag. The service listener is removed first so no new session can
     * arrive, and queued tasks are dropped by removeCallbacksAndMessages. Anything posted later
     * stops at the released check.
     */
    public final void release() {
        if (this.released) {
            return;
        }
        this.released = true;
        this.service.removeListener(this.serviceListener);
        DingerAudioMemoSession audioMemoSession = this.session;
        if (audioMemoSession != null) {
            audioMemoSession.removeStateListener(this.sessionListener);
        }
        DingerAudioMemoSession session = this.session;
        if (session != null) {
            session.removeTranscriptListener(this.transcriptListener);
        }
        this.session = null;
        this.mainHandler.removeCallbacksAndMessages(null);
        this.floatingViewManager.release();
    }

    public final void hideFloatingView() {
        if (!this.released) {
            this.floatingViewManager.hide();
        }
    }

    /**
     * Shows the view only for STARTING or RECORDING. Any other state, or no session (the state
     * stays null), hides it.
     */
    public final void refreshVisibility() {
        if (this.released) {
            return;
        }
        DingerAudioMemoSession audioMemoSession = this.session;
        RecordingState recordingState = null;
        if (audioMemoSession != null) {
            recordingState = audioMemoSession.state;
        }
        if (recordingState == RecordingState.STARTING || recordingState == RecordingState.RECORDING) {
            startRecordingView();
        } else {
            hideFloatingView();
        }
    }

    /**
     * Captures the current session and asks it to stop. On success the view is hidden only if the
     * controller is not released and still holds that same session, so a stop that completes after
     * a newer session took over leaves the new view up. A failed stop leaves the view unchanged.
     */
    public final void requestStopAudioMemo() {
        final DingerAudioMemoSession targetSession;
        if (!this.released && (targetSession = this.session) != null) {
            targetSession.requestStop(new Callback5<Unit>() {
                public static final void hideIfStillTarget(AudioMemoController audioMemoController, DingerAudioMemoSession audioMemoSession) {
                    Intrinsics.checkNotNullParameter(audioMemoController, "this$0");
                    Intrinsics.checkNotNullParameter(audioMemoSession, "$targetSession");
                    if (!audioMemoController.released && audioMemoController.session == audioMemoSession) {
                        audioMemoController.floatingViewManager.hide();
                    }
                }

                @Override
                public void onSuccess(@NotNull Unit unit) {
                    Intrinsics.checkNotNullParameter(unit, "t");
                    final AudioMemoController audioMemoController = AudioMemoController.this;
                    // Posted so that the session check and the hide run on the main looper, like
                    // every other view change.
                    audioMemoController.mainHandler.post(() -> hideIfStillTarget(audioMemoController, targetSession));
                }

                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    Intrinsics.checkNotNullParameter(code, "code");
                    Intrinsics.checkNotNullParameter(msg, "msg");
                }
            });
        }
    }

    /**
     * Shows the view and then pushes the current transcript, or "" when there is none, so the view
     * matches the session's text at once.
     */
    public final void startRecordingView() {
        if (this.released) {
            return;
        }
        this.floatingViewManager.show();
        DingerAudioMemoSession audioMemoSession = this.session;
        String transcript;
        if (audioMemoSession != null) {
            transcript = audioMemoSession.transcript;
        } else {
            transcript = null;
        }
        updateTranscript(transcript == null ? "" : transcript);
    }

    /**
     * Wraps the text in an UpdateTranscriptAction for the manager's updateView. That action
     * changes only AudioMemoFloatingView instances.
     */
    public final void updateTranscript(String transcript) {
        if (!this.released) {
            this.floatingViewManager.updateView(new UpdateTranscriptAction(transcript));
        }
    }
}
