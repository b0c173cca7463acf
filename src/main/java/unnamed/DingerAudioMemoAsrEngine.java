/*
 * Runs one speech-recognition task for a DingerSession and turns its event stream into a growing
 * transcript. execute claims the engine and asks the requester for a task; on success it marks the
 * engine ready and passes the returned URL to the session, with an AsrEventForwarder that routes
 * each event into handleAsrEvent. Flags, listener and transcript are touched only under lock, and
 * every callback runs outside it. Once onEvent, cancel or a task error sets stopped, the engine
 * never runs again.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SourceDebugExtension({"SMAP\nAudioMemoAsrEngine.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoAsrEngine.kt\ncom/obtaren/qwnote/dinger/audiomemo/DingerAudioMemoAsrEngine\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,325:1\n1#2:326\n*E\n"})
public final class DingerAudioMemoAsrEngine implements AsrEngine {
    @Deprecated
    @NonNull
    public static final String TAG = "DingerAudioMemoAsr";
    @Deprecated
    @NonNull
    public static final String ERROR_INVALID_TASK = "audio_memo_dinger_asr_invalid_task";
    @Deprecated
    @NonNull
    public static final String ERROR_INVALID_TASK_MESSAGE = "Dinger audio memo ASR task is invalid or already started";
    @Deprecated
    @NonNull
    public static final String SENTENCE_KEY = "sentence";
    @Deprecated
    @NonNull
    public static final String TEXT_KEY = "text";
    @Deprecated
    @NonNull
    public static final String NAME_KEY = "name";
    @Deprecated
    @NonNull
    public static final String PAYLOAD_KEY = "payload";
    @Deprecated
    @NonNull
    public static final String EVENT_SENTENCE_BEGIN = "SentenceBegin";
    @Deprecated
    @NonNull
    public static final String EVENT_TRANSCRIPTION_CHANGED = "TranscriptionResultChanged";
    @Deprecated
    @NonNull
    public static final String EVENT_SENTENCE_END = "SentenceEnd";
    @NonNull
    public final DingerSession session;
    @NonNull
    public final DingerAudioMemoAsrTaskRequester requester;
    // Guards the three flags, listener, sentences and currentSentence.
    @NonNull
    public final Object lock = new Object();
    // Set by execute and cleared on error, onEvent and cancel; that is how handleAsrEvent detects
    // an event from a finished run.
    @Nullable
    public AsrListener listener;
    // Finished sentences in arrival order; nothing clears them, so the transcript only grows.
    @NonNull
    public final ArrayList<String> sentences = new ArrayList();
    // Latest partial text of the sentence in progress, emptied at each sentence start and end.
    @NonNull
    public String currentSentence = "";
    // started means execute claimed the engine, stopped is terminal, and ready means the URL was
    // handed to the session. Events count only while started and ready.
    public boolean started;
    public boolean stopped;
    public boolean ready;
    @NonNull
    public static final Companion companion = new Companion(null);

    public DingerAudioMemoAsrEngine(@NonNull DingerSession dingerSession, @NonNull DingerAudioMemoAsrTaskRequester dingerAudioMemoAsrTaskRequester) {
        super();
        Intrinsics.checkNotNullParameter(dingerSession, "dingerSession");
        Intrinsics.checkNotNullParameter(dingerAudioMemoAsrTaskRequester, "requester");
        this.session = dingerSession;
        this.requester = dingerAudioMemoAsrTaskRequester;
    }

    @Override
    public void execute(@NonNull AsrRequest asrRequest, @NonNull final AsrListener listener, @NonNull final AsrStartCallback callback) {
        Intrinsics.checkNotNullParameter(asrRequest, "request");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean z = true;
        // Checked and set in one locked step, so of two racing execute calls only one starts; the
        // other, or any call after a stop, gets ERROR_INVALID_TASK.
        synchronized (this.lock) {
            if (this.stopped || this.started) {
                z = false;
            } else {
                this.listener = listener;
                this.started = true;
            }
        }
        if (!z) {
            callback.onNotify(ERROR_INVALID_TASK, ERROR_INVALID_TASK_MESSAGE);
        } else {
            // Both callbacks recheck the flags under lock because onEvent or cancel may run before
            // the requester answers.
            this.requester.requestTranslateTask(asrRequest, new AsrTaskCallback() {
                @Override
                public void onSuccess(@NonNull String str) {
                    Intrinsics.checkNotNullParameter(str, "wssUrl");
                    synchronized (lock) {
                        // A stop that got in first wins: the URL is dropped and onStarted is never
                        // called.
                        if (stopped || !started) {
                            return;
                        }
                        ready = true;
                    }
                    // ready is already true, so events that arrive as soon as the session starts
                    // are accepted.
                    session.sendMessage(str, new AsrEventForwarder(DingerAudioMemoAsrEngine.this));
                    callback.onStarted();
                }

                @Override
                public void onError(@NonNull String str, @NonNull String errorMessage) {
                    Intrinsics.checkNotNullParameter(str, "code");
                    Intrinsics.checkNotNullParameter(errorMessage, "message");
                    boolean z;
                    synchronized (lock) {
                        // After a stop the error is swallowed; otherwise the engine becomes
                        // terminal and reports the error once.
                        if (stopped || !started) {
                            z = false;
                        } else {
                            started = false;
                            z = true;
                            stopped = true;
                            DingerAudioMemoAsrEngine.this.listener = null;
                        }
                    }
                    if (z) {
                        callback.onNotify(str, errorMessage);
                    }
                }
            });
        }
    }

    @Override
    public void onEvent(@NonNull StopListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean ready;
        // ready is read in the same locked step that clears it, so at most one of onEvent and
        // cancel sees true and calls session.connect.
        synchronized (this.lock) {
            ready = this.ready;
            this.started = false;
            this.ready = false;
            this.stopped = true;
            this.listener = null;
        }
        if (ready) {
            session.connect();
        }
        // Runs even if execute never ran or the engine was already stopped.
        callback.onStopped();
    }

    @Override
    public void cancel() {
        // Same teardown as onEvent, with no completion callback.
        boolean ready;
        synchronized (this.lock) {
            ready = this.ready;
            this.started = false;
            this.ready = false;
            this.stopped = true;
            this.listener = null;
        }
        if (ready) {
            session.connect();
        }
    }

    // Parses one ASR event and reports the accumulated transcript to the current listener.
    public final void handleAsrEvent(String message) {
        AsrListener current;
        String text;
        synchronized (this.lock) {
            current = this.listener;
            text = null;
            // The listener is captured so that, after parsing outside the lock, a cleared listener
            // can be detected.
            if (current == null || !started || !ready) {
                current = null;
            }
        }
        if (current != null) {
            try {
                // A message with no payload object is dropped silently; text that is not valid
                // JSON is logged and dropped.
                JSONObject payload = new JSONObject(message).optJSONObject(PAYLOAD_KEY);
                if (payload != null) {
                    String name = payload.optString(NAME_KEY);
                    JSONObject sentence = payload.optJSONObject(SENTENCE_KEY);
                    if (sentence != null) {
                        text = sentence.optString(TEXT_KEY);
                    }
                    if (text == null) {
                        text = "";
                    }
                    String fullText;
                    synchronized (this.lock) {
                        // Rechecked because onEvent, cancel or an error may have run during
                        // parsing.
                        if (!started || !ready || this.listener != current || name == null) {
                            return;
                        }
                        switch (name) {
                            case EVENT_SENTENCE_BEGIN:
                                currentSentence = "";
                                break;
                            // An end event with blank text commits the last partial instead: after
                            // partial "hello", an empty SentenceEnd stores "hello". Blank results
                            // are never stored.
                            case EVENT_SENTENCE_END:
                                if (StringsKt.isBlank(text)) {
                                    text = currentSentence;
                                }
                                if (!StringsKt.isBlank(text)) {
                                    sentences.add(text);
                                }
                                currentSentence = "";
                                break;
                            // Partials replace rather than append: "he" then "hello" leaves
                            // "hello".
                            case EVENT_TRANSCRIPTION_CHANGED:
                                currentSentence = text;
                                break;
                            default:
                                return;
                        }
                        // Joins finished sentences with no separator and appends the partial:
                        // ["Hi.", "Ok."] plus "so" gives "Hi.Ok.so".
                        fullText = CollectionsKt.joinToString$default(sentences, "", null, null, 0, null, null, 62, null) + currentSentence;
                    }
                    // Called outside the lock, using the text built inside it.
                    current.onTextChanged(fullText);
                }
            } catch (JSONException e) {
                AppLog.log(TAG, "[handleAsrEvent] invalid payload: " + e.getMessage());
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
