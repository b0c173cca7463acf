/*
 * Loads translations of the text in textData page by page through gateway and rolls back to the
 * prior state on failure. translateTo runs on the main looper, or posts itself to handler, and
 * answers without a network call for empty text, the current target, the default language or an
 * already applied language. translate snapshots the old state, clears the text and bumps
 * generation; requestTranslatePage then chains one gateway call per page. Each response is posted
 * to handler and dropped unless taskUuid and generation still match its snapshot, so reset,
 * release or a new task silences in-flight pages. Changes to translating reach
 * onTranslatingChanged.
 */
package unnamed;

import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * [PageTranslator] 负责分页拉取并应用译文。
 * <ul>
 *   <li>{@link #translateTo(String, boolean, Function0, Function1)}：切换语种；若 {@link #translating}
 *   为 true 则通过 {@link #pendingChange} 暂存（仅保留最后一个）；翻译结束后由
 *   {@link #applyPendingChange()} 重新执行最后一次 {@link #translateTo}。</li>
 *   <li>{@link #requestTranslatePage}：逐页请求译文，直到没有下一页；请求失败、结果为空或游标重复时
 *   回滚到翻译前的状态。</li>
 * </ul>
 */
public final class PageTranslator extends BaseTranscriptService {
    /**
     * Empty holder with no members of its own.
     */
    @NonNull
    public static final Companion Companion = new Companion(null);

    // ---- 模块自管状态 ------------------------------------------------------

    @NonNull
    public static final String DEFAULT_LANGUAGE = "zh";
    /**
     * Updated by every accepted translateTo call, including those that return without fetching. It
     * is not restored by revertToPrevious.
     */
    public boolean bilingual;
    /**
     * Set only after the last page of a translation arrives, restored from the snapshot on
     * rollback, and cleared to null by reset.
     */
    @Nullable
    public String appliedLanguage;
    /**
     * Written through setTranslating so listeners hear each change; release writes it directly and
     * gives no notification.
     */
    public boolean translating;
    /**
     * Holds at most one request; a newer one replaces it, and reset or release drop it without
     * calling its onResult.
     */
    @Nullable
    public PendingTranslateChange pendingChange;
    /**
     * Token for the current request chain. A chain started at 3 that meets a reset, which raises
     * the value to 4, discards its later responses because 3 no longer matches.
     */
    public int generation;
    @Nullable
    public Function1<? super Boolean, Unit> onTranslatingChanged;
    /**
     * Set before the first page is requested, so it names the language being loaded as well as the
     * one shown; rollback restores the previous value.
     */
    @NonNull
    public String targetLanguage;

    public final boolean isTranslating() {
        return translating;
    }

    /**
     *   - 续接下一页翻译前通过 `taskUuid` / `generation` 校验，避免上次任务的回包写错
     *   页数据。
     */
    public final void translate(String targetLang, boolean bilingual, Function0<Unit> onPage, Function1<? super ApplyResult, Unit> onResult) {
        // Without a task id nothing can be loaded, so NOT_READY is reported and no state changes.
        if (StringsKt.isBlank(taskUuid)) {
            onResult.invoke(ApplyResult.NOT_READY);
            return;
        }
        // The queued request's onResult hears NOT_READY now and is called again when the request
        // is replayed after this translation ends.
        if (this.translating) {
            this.pendingChange = new PendingTranslateChange(targetLang, bilingual, onPage, onResult);
            onResult.invoke(ApplyResult.NOT_READY);
            return;
        }
        setTranslating(true);
        // The snapshot must be taken before resetAll, which clears the translations that
        // revertToPrevious would restore.
        String previousLan = this.targetLanguage;
        String previousApplied = this.appliedLanguage;
        List<ParagraphView> previousTranslate = this.textData.toTranslations();
        this.textData.resetAll();
        this.targetLanguage =
                targetLang;
        this.bilingual =
                bilingual;
        // The pre-incremented generation and the current taskUuid become this chain's snapshot. A
        // null cursor with start time 0 asks for the first page, and a new empty set tracks the
        // cursors seen.
        requestTranslatePage(targetLang, previousLan, previousApplied, previousTranslate, null, 0L, onPage, taskUuid, ++this.generation,
                new HashSet<>(), onResult);
    }

    public final void requestTranslatePage(String
                                                      targetLang, String previousLan, String previousApplied, List<ParagraphView> previousTranslate,
                                              Long cursor, long startTime, Function0<Unit> onPage, String snapshotTaskUuid, int snapshotGeneration, Set<Long> seenCursors, Function1<? super
                                                      ApplyResult, Unit> onResult) {
        // Both callbacks move to handler before touching state. Every snapshot value travels as an
        // argument, so a continued page keeps the original chain's identity.
        MinutesDetailGateway.DefaultImpls.loadTranslate$default(this.gateway, snapshotTaskUuid, targetLang, cursor, startTime, null, 0, new ResultCallback<MinutesTranslatePage>() {
            @Override
            public void onError(@NonNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                PageTranslator pageTranslator = PageTranslator.this;
                pageTranslator.handler.post(() -> handleError(pageTranslator, snapshotTaskUuid, snapshotGeneration, previousLan, previousApplied, previousTranslate, onResult));
            }

            @Override
            public void onSuccess(@NonNull MinutesTranslatePage data) {
                Intrinsics.checkNotNullParameter(data, "data");
                PageTranslator pageTranslator = PageTranslator.this;
                pageTranslator.handler.post(() -> handleSuccess(pageTranslator, snapshotTaskUuid, snapshotGeneration, data, previousLan, previousApplied, previousTranslate, onResult, onPage, seenCursors, targetLang));
            }

            private static void handleError(PageTranslator translator, String snapshotTaskUuid, int snapshotGeneration, String previousLan, String previousApplied, List<ParagraphView> previousTranslate,
                                                    Function1 onResult) {
                Intrinsics.checkNotNullParameter(translator, "translator");
                Intrinsics.checkNotNullParameter(snapshotTaskUuid, "snapshotTaskUuid");
                Intrinsics.checkNotNullParameter(previousLan, "previousLan");
                Intrinsics.checkNotNullParameter(previousTranslate, "previousTranslate");
                Intrinsics.checkNotNullParameter(onResult, "onResult");
                // A stale response returns without calling onResult, so a superseded caller hears
                // nothing from this chain.
                if (!Intrinsics.areEqual(translator.taskUuid, snapshotTaskUuid) || snapshotGeneration != translator.generation) {
                    return;
                }
                translator.revertToPrevious(previousLan, previousApplied, previousTranslate, onResult);
            }

            private static void handleSuccess(PageTranslator translator, String snapshotTaskUuid, int
                    snapshotGeneration, MinutesTranslatePage data, String previousLan, String previousApplied, List<ParagraphView> previousTranslate, Function1<? super
                                                               ApplyResult, Unit> onResult, Function0<Unit> onPage, Set<Long> seenCursors, String targetLang) {
                Intrinsics.checkNotNullParameter(translator, "translator");
                Intrinsics.checkNotNullParameter(snapshotTaskUuid, "snapshotTaskUuid");
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(previousLan, "previousLan");
                Intrinsics.checkNotNullParameter(previousTranslate, "previousTranslate");
                Intrinsics.checkNotNullParameter(onResult, "onResult");
                Intrinsics.checkNotNullParameter(seenCursors, "seenCursors");
                Intrinsics.checkNotNullParameter(targetLang, "targetLang");

                // Same staleness rule as the error path: both the task id and the generation must
                // still match.
                if (!Intrinsics.areEqual(translator.taskUuid, snapshotTaskUuid) || snapshotGeneration != translator.generation) {
                    return;
                }
                // An empty page counts as failure even after earlier pages merged; rollback
                // discards those pages too.
                if (data.translations.isEmpty()) {
                    translator.revertToPrevious(previousLan, previousApplied, previousTranslate, onResult);
                    return;
                }
                // Each page is merged as it arrives, and onPage fires once per merged page.
                translator.textData.mergeTranslations(data.translations);
                if (onPage != null) {
                    onPage.invoke();
                }
                Long nextCursor = data.nextCursor;
                Long nextStartTimeMs = data.nextStartTimeMs;
                if (data.hasNext) {
                    // Continuing needs both a cursor and a start time, and a cursor not seen
                    // before in this chain; add returns false on a repeat. Cursors 10, 20, 10 thus
                    // roll back on the third page instead of looping.
                    if (nextCursor == null || nextStartTimeMs == null || !seenCursors.add(nextCursor)) {
                        translator.revertToPrevious(previousLan, previousApplied, previousTranslate, onResult);
                        return;
                    }
                    translator.requestTranslatePage(targetLang, previousLan, previousApplied, previousTranslate, nextCursor, nextStartTimeMs, onPage, snapshotTaskUuid, snapshotGeneration, seenCursors, onResult);
                    return;
                }
                // translating is cleared before APPLIED is reported, and the pending change is
                // replayed last, so the replay runs instead of being queued again.
                translator.setTranslating(false);
                translator.appliedLanguage = targetLang;
                onResult.invoke(ApplyResult.APPLIED);
                translator.applyPendingChange();
            }
        }, 48, null);
    }

    public final void reset() {
        // Raising generation first invalidates any in-flight page before the text is cleared and
        // the defaults come back.
        this.generation++;
        setTranslating(false);
        this.pendingChange = null;
        this.targetLanguage = DEFAULT_LANGUAGE;
        this.bilingual = false;
        this.appliedLanguage = null;
        this.textData.resetAll();
    }

    public final void setOnTranslatingChanged(@Nullable Function1<? super Boolean, Unit> function1) {
        this.onTranslatingChanged = function1;
    }

    /**
     * Listeners are told only when the value actually changes; repeated calls with the same value
     * are silent.
     */
    public final void setTranslating(boolean value) {
        if (this.translating != value) {
            this.translating = value;
            Function1<? super Boolean, Unit> function1 = this.onTranslatingChanged;
            if (function1 != null) {
                function1.invoke(value);
            }
        }
    }

    @Override
    public void onTaskUuidChanged(@NonNull String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        // The old id is compared before it is overwritten, so a repeat of the same id keeps all
        // translation state.
        boolean same = Intrinsics.areEqual(this.taskUuid, taskUuid);

        this.taskUuid = taskUuid;
        if (!same) reset();
    }

    @Override
    public void release() {
        // generation is raised so any queued response is dropped once the service is released.
        this.generation++;
        this.translating = false;
        this.pendingChange = null;
        this.onTranslatingChanged = null;

        super.release();
    }

    public final void translateTo(@NonNull String targetLang, boolean bilingual, @Nullable Function0<Unit> onPage, @NonNull final Function1<? super ApplyResult, Unit> onResult) {
        Intrinsics.checkNotNullParameter(targetLang, "targetLang");
        Intrinsics.checkNotNullParameter(onResult, "onResult");

        final class TranslateAction extends Lambda implements Function0 {
            public TranslateAction() {
                super(0);
            }

            public final void apply() {
                // With no text items loaded there is nothing to translate, so NOT_READY is
                // reported.
                if (PageTranslator.this.textData.items.isEmpty()) {
                    onResult.invoke(ApplyResult.NOT_READY);
                    return;
                }
                // Only bilingual changes here. This also answers APPLIED while that language is
                // still loading, because translate sets targetLanguage before its first page.
                if (Intrinsics.areEqual(targetLang, PageTranslator.this.targetLanguage)) {
                    PageTranslator.this.bilingual = bilingual;
                    onResult.invoke(ApplyResult.APPLIED);
                    return;
                }
                // Returning to the default language needs no fetch; appliedLanguage stays put, so
                // a later switch back to it, such as en to zh and back to en, is answered by the
                // next check.
                if (Intrinsics.areEqual(targetLang, PageTranslator.DEFAULT_LANGUAGE)) {
                    PageTranslator.this.targetLanguage = PageTranslator.DEFAULT_LANGUAGE;
                    PageTranslator.this.bilingual = bilingual;
                    onResult.invoke(ApplyResult.APPLIED);
                    return;
                }
                // Loaded translations are reused only when no other translation is running, since
                // a running one has already cleared the text.
                if (Intrinsics.areEqual(targetLang, PageTranslator.this.appliedLanguage) && !PageTranslator.this.translating) {
                    PageTranslator.this.targetLanguage = targetLang;
                    PageTranslator.this.bilingual = bilingual;
                    onResult.invoke(ApplyResult.APPLIED);
                    return;
                }
                // Otherwise a full fetch starts, or the request is queued if a translation is
                // running.
                PageTranslator.this.translate(targetLang, bilingual, onPage, onResult);
            }

            @Override
            public Object invoke() {
                apply();
                return Unit.INSTANCE;
            }
        }

        Function0 action = new TranslateAction();
        // On the main looper the decision runs now; on any other thread it is posted to handler,
        // so state is read there.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            action.invoke();
        } else {
            this.handler.post(() -> action.invoke());
        }
    }

    public final void applyPendingChange() {
        PendingTranslateChange change = this.pendingChange;
        if (change == null) {
            return;
        }
        // The slot is cleared before the replay so the same change cannot run twice, and so the
        // replay may queue a new one.
        this.pendingChange = null;
        // Replaying through translateTo checks the stored request again against the state left by
        // the finished translation.
        translateTo(change.targetLang, change.bilingual, change.onPage, change.onResult);
    }

    public final void revertToPrevious(String previousLan, String previousApplied, List<ParagraphView> previousTranslate, Function1<? super
            ApplyResult, Unit> onResult) {
        // translating is cleared first so the FAILED callback and the replayed change both see an
        // idle translator.
        setTranslating(false);
        this.textData.reloadFrom(previousTranslate);
        this.appliedLanguage = previousApplied;
        this.targetLanguage = previousLan;
        onResult.invoke(ApplyResult.FAILED);
        applyPendingChange();
    }

    public PageTranslator(@NonNull MinutesTextData textData, @NonNull MinutesDetailGateway gateway) {
        // Java requires the super call first, so the null checks on textData and gateway come
        // after it.
        super(textData, gateway);

        Intrinsics.checkNotNullParameter(textData, "textData");
        Intrinsics.checkNotNullParameter(gateway, "gateway");

        this.bilingual = false;
        this.targetLanguage = DEFAULT_LANGUAGE;
    }

    public final boolean isBilingual() {
        return this.bilingual;
    }

    @Nullable
    public final Function1<Boolean, Unit> getOnTranslatingChanged() {
        return (Function1<Boolean, Unit>) this.onTranslatingChanged;
    }

    @NonNull
    public final String getTargetLanguage() {
        return this.targetLanguage;
    }

    // ---- 子类型 ------------------------------------------------------------

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    // ---- 子类型 ------------------------------------------------------------

    /**
     * 翻译进行中收到的语种切换请求，翻译结束后再执行。
     */
    public static final class PendingTranslateChange {
        /**
         * A request saved while a translation runs, replayed field by field through translateTo.
         */
        @NonNull
        public final String targetLang;
        public final boolean bilingual;
        @Nullable
        public final Function0<Unit> onPage;
        @NonNull
        public final Function1<ApplyResult, Unit> onResult;

        public PendingTranslateChange(@NonNull String targetLang, boolean bilingual, @Nullable Function0<Unit> onPage, @NonNull final Function1<? super ApplyResult, Unit> onResult) {
            Intrinsics.checkNotNullParameter(targetLang, "targetLang");
            Intrinsics.checkNotNullParameter(onResult, "onResult");
            this.targetLang = targetLang;
            this.bilingual = bilingual;
            this.onPage = onPage;
            this.onResult = (Function1<ApplyResult, Unit>) onResult;
        }

        /**
         * Mask bits 1, 2, 4 and 8 keep targetLang, bilingual, onPage and onResult from the source;
         * the last parameter is ignored.
         */
        public static PendingTranslateChange copy$default(PendingTranslateChange pendingTranslateChange, String targetLang, boolean bilingual, Function0 onPage, Function1 onResult, int mask, Object unused) {
            if ((mask & 1) != 0) {
                targetLang = pendingTranslateChange.targetLang;
            }
            if ((mask & 2) != 0) {
                bilingual = pendingTranslateChange.bilingual;
            }
            if ((mask & 4) != 0) {
                onPage = pendingTranslateChange.onPage;
            }
            if ((mask & 8) != 0) {
                onResult = pendingTranslateChange.onResult;
            }
            return pendingTranslateChange.copy(targetLang, bilingual, onPage, (Function1<? super ApplyResult, Unit>) onResult);
        }

        @NonNull
        public final String getTargetLang() {
            return this.targetLang;
        }

        public final boolean isBilingual() {
            return this.bilingual;
        }

        @Nullable
        public final Function0<Unit> getOnPage() {
            return this.onPage;
        }

        @NonNull
        public final Function1<ApplyResult, Unit> getOnResult() {
            return this.onResult;
        }

        @NonNull
        public final PendingTranslateChange copy(@NonNull String targetLang, boolean bilingual, @Nullable Function0<Unit> onPage, @NonNull Function1<? super
                ApplyResult, Unit> onResult) {
            Intrinsics.checkNotNullParameter(targetLang, "targetLang");
            Intrinsics.checkNotNullParameter(onResult, "onResult");
            return new PendingTranslateChange(targetLang, bilingual, onPage, (Function1<? super ApplyResult, Unit>) onResult);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PendingTranslateChange)) {
                return false;
            }
            PendingTranslateChange pendingTranslateChange = (PendingTranslateChange) other;
            // Callbacks are compared with their own equals, so two requests for the same language
            // with different callback objects may compare unequal.
            if (!Intrinsics.areEqual(this.targetLang, pendingTranslateChange.targetLang) || this.bilingual != pendingTranslateChange.bilingual || !
                    Intrinsics.areEqual(this.onPage, pendingTranslateChange.onPage) || !Intrinsics.areEqual(this.onResult, pendingTranslateChange.onResult)) {
                return false;
            }
            return true;
        }

        public final boolean getBilingual() {
            return this.bilingual;
        }

        @Nullable
        public final Function0<Unit> getPageAction() {
            return this.onPage;
        }

        @Override
        public int hashCode() {
            int iHashCode = this.targetLang.hashCode() * 31;
            // bilingual adds 1 or 0, and a null onPage contributes 0.
            int iHashCode2 = (iHashCode + (this.bilingual ? 1 : 0)) * 31;
            int iHashCode3 = (iHashCode2 + (this.onPage == null ? 0 : this.onPage.hashCode())) * 31;
            return this.onResult.hashCode() + iHashCode3;
        }

        @NonNull
        public final Function1<ApplyResult, Unit> getResultCallback() {
            return this.onResult;
        }

        @NonNull
        public final String getLanguage() {
            return this.targetLang;
        }

        @Override
        @NonNull
        public String toString() {
            return "PendingTranslateChange(targetLang=" + this.targetLang + ", bilingual=" + this.bilingual + ", onPage=" + this.onPage + ", onResult=" + this.onResult + ')';
        }
    }

}
