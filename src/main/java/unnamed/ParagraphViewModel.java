/*
 * Drives a transcript reader: it turns a file id and task detail into a ReaderState published on
 * pageState. Chapters, transcript pages, feedback tags and translated chapters load through the
 * callback classes in this document. Each kind of load bumps its own generation counter, and its
 * callbacks carry that value, so replies from a superseded load are dropped. applyDetail builds a
 * snapshot, and applySnapshot picks which loads to start. buildContent combines paragraphs,
 * chapters, translation and playback position. Integer LiveData triggers are compared with the
 * last seen value, and stateLock guards the tag maps.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailPageTabModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.rpc.auth.idl.MinutesUserInfoModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nMinutesTranscriptViewModel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesTranscriptViewModel.kt\ncom/obtaren/qwnote/saas/detail/transcript/MinutesTranscriptViewModel\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,1741:1\n1#2:1742\n766#3:1743\n857#3,2:1744\n288#3,2:1746\n288#3,2:1748\n*S KotlinDebug\n*F\n+ 1 MinutesTranscriptViewModel.kt\ncom/obtaren/qwnote/saas/detail/transcript/MinutesTranscriptViewModel\n*L\n362#1:1743\n362#1:1744,2\n1384#1:1746,2\n532#1:1748,2\n*E\n"})
public final class ParagraphViewModel extends BaseViewModel {
    // Set when a speaker-list or voiceprint trigger arrives during editing.
    // reloadPendingTranscript consumes it after editing ends; a file or mode change or a
    // re-transcribe clears it.
    public boolean pendingReload;
    // Recomputed from the task's policy id on every applyDetail; isPlaybackReady needs it to be
    // true.
    public boolean policyAllowed;
    @Nullable
    public DetailState detail;
    // The last snapshot applied; an equal snapshot makes applyDetail stop early. It is cleared on
    // re-transcribe, so the next detail is applied again.
    @Nullable
    public TranscriptSnapshot lastSnapshot;
    // Generation counters: callbacks carrying an older value are stale and ignored.
    public int paragraphGeneration;
    // True from startTranscriptLoad until clearFilteredParagraphs runs. While true,
    // currentParagraphs returns filteredParagraphs, the pages loaded so far, and edit requests
    // become pendingEditCounter bumps.
    public boolean filterActive;
    public int chapterGeneration;
    public int tagGeneration;
    // Translated chapters for languageCode, or null when none are held. buildContent prefers it
    // over chapters when the selection is non-Chinese or there are no paragraphs.
    @Nullable
    public List<MeetingBriefItem> chapterCache;
    public int translationGeneration;
    // The latest seek event. buildContent centres the window on it until a position update, a word
    // tap or a reset clears it.
    @Nullable
    public SeekEvent pendingRequest;
    // Time key of the last word tap. The next position update with that key is skipped once, as
    // the echo of the seek.
    @Nullable
    public Long lastSeekTarget;
    public int speakerGeneration;
    @NotNull
    public final MinutesDetailGateway gateway;
    @NotNull
    public final MinutesItemViewModel itemViewModel;
    @NotNull
    public final MinutesTextData textData;
    @NotNull
    public final PlaybackController playback;
    @NotNull
    public final LiveData<Integer> editRequest;
    @NotNull
    public final LiveData<Integer> editExitRequest;
    @NotNull
    public final LiveData<Integer> reTranscribeStartRequest;
    @NotNull
    public final LiveData<Integer> voicePrintIdentifyCompletedRequest;
    @NotNull
    public final LiveData<Integer> speakerListUpdatedRequest;
    @NotNull
    public final LiveData<String> selectedTabId;
    @NotNull
    public final LiveData<MinutesTranslateSelection> translateSelection;
    @NotNull
    public final Function1<MinutesTranslateSelection, Unit> rollbackTranslateSelection;
    @NotNull
    public final Function1<Boolean, Unit> onTranslatingChanged;
    @NotNull
    public final Function1<Boolean, Unit> onEditingChanged;
    @NotNull
    public final MutableLiveData<ReaderState> pageState;
    @NotNull
    public final Observer<Long> positionObserver;
    @NotNull
    public final Observer<SeekEvent> seekRequestObserver;
    @NotNull
    public final Observer<Integer> editRequestObserver;
    @NotNull
    public final Observer<Integer> editExitObserver;
    @NotNull
    public final Observer<Integer> reTranscribeObserver;
    @NotNull
    public final Observer<Integer> voicePrintObserver;
    @NotNull
    public final Observer<Integer> speakerListObserver;
    @NotNull
    public final Observer<MinutesTranslateSelection> translateSelectionObserver;
    @NotNull
    public final Observer<Boolean> editingObserver;
    @NotNull
    public String currentFileId;
    @NotNull
    public HistoryMode mode;
    @NotNull
    public List<MinutesParagraph> filteredParagraphs;
    // Guards tagSelections and tagRequestCounts, which gateway callbacks also read and replace.
    @NotNull
    public final Object stateLock;
    /**
     * Each change assigns a new map instead of editing the current one, so a published
     * WordsState.Loaded keeps the map it was built with.
     */
    @NotNull
    public Map<FeedbackTarget, TagSelection> tagSelections;
    // Per-target count of submitted feedback requests. The current count is the id of the only
    // reply allowed to update that target. Cleared whenever tag loading restarts or the file
    // changes.
    @NotNull
    public final Map<FeedbackTarget, Integer> tagRequestCounts;
    @NotNull
    public List<MeetingBriefItem> chapters;
    // Language of chapterCache; "zh" means no translated chapters are held.
    @NotNull
    public String languageCode;
    // Rebuilt by each buildContent from the shown paragraphs, and reset to empty when a load
    // yields nothing. Window calculations use it together with searchFilter.
    @NotNull
    public ParagraphFilter paragraphFilter;
    @NotNull
    public SearchFilter searchFilter;
    @NotNull
    public final ParagraphRepository repository;
    @NotNull
    public final MutableLiveData<Integer> chapterRefreshCounter;
    @NotNull
    public final LiveData<Integer> chapterRefreshSignal;
    @NotNull
    public final MutableLiveData<MinutesTranslateSelection> translateSelectionState;
    @NotNull
    public final LiveData<MinutesTranslateSelection> translateSelectionLive;
    @NotNull
    public final MutableLiveData<Integer> translateFailures;
    @NotNull
    public final LiveData<Integer> translateFailuresLive;
    @NotNull
    public final MutableLiveData<Integer> translationCounter;
    @NotNull
    public final LiveData<Integer> translationCounterLive;
    @NotNull
    public final MutableLiveData<Integer> pendingEditCounter;
    @NotNull
    public final LiveData<Integer> editSignal;
    @NotNull
    public final MutableLiveData<Integer> translateApplyCounter;
    @NotNull
    public final LiveData<Integer> translateApplyLive;
    @NotNull
    public final LiveData<ReaderState> pageStateLive;
    @NotNull
    public final MutableLiveData<LocateRequest> selectedParagraphState;
    @NotNull
    public final SeekValidator seekValidator;
    @NotNull
    public final LiveData<LocateRequest> selectedParagraphLive;
    @NotNull
    public final LiveData<Integer> playbackFlagLive;
    @NotNull
    public final MutableLiveData<WordsState> tagState;
    @NotNull
    public final LiveData<WordsState> tagStateLive;
    // Last seen values of the integer trigger LiveData. A handler acts only when the current value
    // differs, and the constructor seeds these before observing.
    public int lastEditRequest;
    public int lastEditExit;
    public int lastReTranscribe;
    public int lastVoicePrint;
    public int lastSpeakerUpdate;

    // Defaulting constructor. Bit 0x1000 of mask swaps in the no-op translating callback and bit
    // 0x2000 the no-op editing callback. Every other argument passes through as given.
    public ParagraphViewModel(MinutesDetailGateway gateway, MinutesItemViewModel itemViewModel, MinutesTextData textData,
            PlaybackController playback, LiveData editRequest, LiveData editExitRequest, LiveData reTranscribeStartRequest,
            LiveData voicePrintIdentifyCompletedRequest, LiveData speakerListUpdatedRequest, LiveData selectedTabId,
            LiveData translateSelection, Function1 rollbackTranslateSelection, Function1 onTranslatingChanged,
            Function1 onEditingChanged, int mask, DefaultsMarker marker) {
        this(gateway, itemViewModel, textData, playback, editRequest, editExitRequest, reTranscribeStartRequest,
                voicePrintIdentifyCompletedRequest, speakerListUpdatedRequest, selectedTabId, translateSelection,
                rollbackTranslateSelection, (mask & 0x1000) != 0 ? IgnoreFlagChangeA.INSTANCE : onTranslatingChanged,
                (mask & 0x2000) != 0 ? IgnoreFlagChangeB.INSTANCE : onEditingChanged);
    }

    // The forward methods and the observer lambda methods are thin bridges. Each checks that the
    // view model is non-null and calls its handler. The integer triggers' delivered value is
    // ignored, because the handler rereads the LiveData itself.
    public static void forwardVoicePrint(ParagraphViewModel viewModel, int value) {
        voicePrintObserver$lambda$5(viewModel, value);
    }

    public static final void editRequestObserver$lambda$2(ParagraphViewModel this$0, int it) {
        Checks.checkParameter(this$0, "this$0");
        this$0.onEditRequest();
    }

    public static void forwardPosition(ParagraphViewModel viewModel, long position) {
        positionObserver$lambda$0(viewModel, position);
    }

    public static final void editingObserver$lambda$8(ParagraphViewModel this$0, boolean editing) {
        Checks.checkParameter(this$0, "this$0");
        this$0.onEditingChanged.invoke(editing);
    }

    public static final void reTranscribeObserver$lambda$4(ParagraphViewModel this$0, int it) {
        Checks.checkParameter(this$0, "this$0");
        this$0.onReTranscribeChanged();
    }

    // This and the other access methods forward straight to the named member or field, with no
    // checks of their own.
    public static final void access$applyTranslateSelection(ParagraphViewModel viewModel) {
        viewModel.applyTranslateSelection();
    }

    public static final boolean access$canShowParagraphs(ParagraphViewModel viewModel) {
        return viewModel.canShowParagraphs();
    }

    public static final List access$currentParagraphs(ParagraphViewModel viewModel) {
        return viewModel.currentParagraphs();
    }

    public static final void access$clearFilteredParagraphs(ParagraphViewModel viewModel) {
        viewModel.clearFilteredParagraphs();
    }

    public static final void access$finishParagraphLoad(ParagraphViewModel viewModel, List paragraphs) {
        viewModel.finishParagraphLoad(paragraphs);
    }

    public static final void speakerListObserver$lambda$6(ParagraphViewModel this$0, int it) {
        Checks.checkParameter(this$0, "this$0");
        this$0.onSpeakerListChanged();
    }

    public static final int access$getChapterGeneration$p(ParagraphViewModel viewModel) {
        return viewModel.chapterGeneration;
    }

    public static final int access$getTranslationGeneration$p(ParagraphViewModel viewModel) {
        return viewModel.translationGeneration;
    }

    public static final List access$getChapters$p(ParagraphViewModel viewModel) {
        return viewModel.chapters;
    }

    public static final HistoryMode access$getMode$p(ParagraphViewModel viewModel) {
        return viewModel.mode;
    }

    public static final void translateSelectionObserver$lambda$7(ParagraphViewModel this$0, MinutesTranslateSelection it) {
        Checks.checkParameter(this$0, "this$0");
        Checks.checkParameter(it, "it");
        this$0.applyTranslateSelection();
    }

    public static final int access$getTagGeneration$p(ParagraphViewModel viewModel) {
        return viewModel.tagGeneration;
    }

    public static final Object access$getStateLock$p(ParagraphViewModel viewModel) {
        return viewModel.stateLock;
    }

    public static final int access$getParagraphGeneration$p(ParagraphViewModel viewModel) {
        return viewModel.paragraphGeneration;
    }

    public static final MutableLiveData access$getChapterRefreshCounter$p(ParagraphViewModel viewModel) {
        return viewModel.chapterRefreshCounter;
    }

    public static final MutableLiveData access$getPageState$p(ParagraphViewModel viewModel) {
        return viewModel.pageState;
    }

    public static final void voicePrintObserver$lambda$5(ParagraphViewModel this$0, int it) {
        Checks.checkParameter(this$0, "this$0");
        this$0.onVoicePrintChanged();
    }

    public static final MutableLiveData access$getTranslateApplyCounter$p(ParagraphViewModel viewModel) {
        return viewModel.translateApplyCounter;
    }

    public static final MutableLiveData access$getTranslateFailures$p(ParagraphViewModel viewModel) {
        return viewModel.translateFailures;
    }

    public static final Function1 access$getRollbackTranslateSelection$p(ParagraphViewModel viewModel) {
        return viewModel.rollbackTranslateSelection;
    }

    public static final ParagraphRepository access$getRepository$p(ParagraphViewModel viewModel) {
        return viewModel.repository;
    }

    public static final String access$getCurrentFileId$p(ParagraphViewModel viewModel) {
        return viewModel.currentFileId;
    }

    public static final MinutesTextData access$getTextData$p(ParagraphViewModel viewModel) {
        return viewModel.textData;
    }

    public static final void access$loadTagsPage(ParagraphViewModel viewModel, String fileId, int generation, List targets,
            int index, LinkedHashMap loaded) {
        viewModel.loadTagsPage(fileId, generation, targets, index, loaded);
    }

    public static final void access$loadParagraphPage(ParagraphViewModel viewModel, String fileId, int generation,
            ArrayList loaded, Long cursor, long startTime, Set seenCursors) {
        viewModel.loadParagraphPage(fileId, generation, loaded, cursor, startTime, seenCursors);
    }

    public static void restartTagLoad$default(ParagraphViewModel viewModel, String fileId, List targets, int mask,
            Object unused) {
        // Bit 2 of mask replaces targets with every FeedbackTarget value; history-mode loads use
        // this to request tags for all targets.
        viewModel.restartTagLoad(fileId, (mask & 2) != 0 ? ArraysKt.toList(FeedbackTarget.values()) : targets);
    }

    public static final void access$loadSpeakerDetails$requestMarkedSpeakers(int generation, ParagraphViewModel viewModel,
            String speakerId, Function3 onReady, MinutesParagraph paragraph, SpeakerAudioPreview profile) {
        loadSpeakerDetails$requestMarkedSpeakers(generation, viewModel, speakerId, onReady, paragraph, profile);
    }

    public static final void access$loadSpeakerDetails$deliverResult(int generation, ParagraphViewModel viewModel,
            String speakerId, Function3 onReady, SpeakerAudioPreview profile, MinutesParagraph paragraph,
            List markedSpeakers) {
        loadSpeakerDetails$deliverResult(generation, viewModel, speakerId, onReady, profile, paragraph, markedSpeakers);
    }

    public static final void access$pushParagraphs(ParagraphViewModel viewModel, List paragraphs) {
        viewModel.pushParagraphs(paragraphs);
    }

    public static final void access$refreshVisibleParagraphs(ParagraphViewModel viewModel) {
        viewModel.refreshVisibleParagraphs();
    }

    public static final void access$publishParagraphs(ParagraphViewModel viewModel, List paragraphs) {
        viewModel.publishParagraphs(paragraphs);
    }

    public static final void seekRequestObserver$lambda$1(ParagraphViewModel this$0, SeekEvent request) {
        Checks.checkParameter(this$0, "this$0");
        Checks.checkParameter(request, "request");
        this$0.onSeekRequest(request);
    }

    public static final void access$publishTagState(ParagraphViewModel viewModel) {
        viewModel.publishTagState();
    }

    public static final void access$applyTagUpdate(ParagraphViewModel viewModel, int generation, int requestId,
            String fileId, FeedbackTarget target, Feedback feedback) {
        viewModel.applyTagUpdate(generation, requestId, fileId, target, feedback);
    }

    public static final void access$appendParagraphs(ParagraphViewModel viewModel, List paragraphs) {
        viewModel.appendParagraphs(paragraphs);
    }

    public static final void access$reloadPendingTranscript(ParagraphViewModel viewModel) {
        viewModel.reloadPendingTranscript();
    }

    public static final void access$setChapters$p(ParagraphViewModel viewModel, List chapters) {
        viewModel.chapters = chapters;
    }

    public static final void access$setTagSelections$p(ParagraphViewModel viewModel, Map tagSelections) {
        viewModel.tagSelections = tagSelections;
    }

    public static final void access$setLanguageCode$p(ParagraphViewModel viewModel, String languageCode) {
        viewModel.languageCode = languageCode;
    }

    public static final void access$setChapterCache$p(ParagraphViewModel viewModel, List chapterCache) {
        viewModel.chapterCache = chapterCache;
    }

    public static final void access$publishTranslateSelection(ParagraphViewModel viewModel, MinutesTranslateSelection selection) {
        viewModel.publishTranslateSelection(selection);
    }

    // Second step of loadSpeakerDetails, after the profile reply. It stops if a newer lookup has
    // bumped speakerGeneration. Otherwise it fetches the marked speaker list, and a failure is
    // passed on as an empty list so onReady can still run.
    public static final void loadSpeakerDetails$requestMarkedSpeakers(int generation, ParagraphViewModel viewModel,
            String speakerId, Function3<? super MinutesParagraph, ? super SpeakerAudioPreview, ? super List<String>, Unit> onReady,
            MinutesParagraph paragraph, SpeakerAudioPreview profile) {
        if (generation != viewModel.speakerGeneration) {
            return;
        }
        viewModel.fetchSpeakerList((ResultCallback) new ResultCallback() {
            @Override
            public void onError(@NotNull ServiceError error) {
                Checks.checkParameter(error, "error");
                ParagraphViewModel.loadSpeakerDetails$deliverResult(generation, viewModel, speakerId, onReady, profile,
                        paragraph, CollectionsKt.emptyList());
            }

            public void onSuccess(@NotNull List<String> value) {
                Checks.checkParameter(value, "value");
                ParagraphViewModel.loadSpeakerDetails$deliverResult(generation, viewModel, speakerId, onReady, profile,
                        paragraph, value);
            }

            @Override
            public void onSuccess(Object value) {
                onSuccess((List) value);
            }
        });
    }

    // Last step. The paragraph is looked up again by id in textData.items, first match only, since
    // the list may have been reloaded meanwhile. Nothing is delivered if the lookup is stale, the
    // view model is no longer ready, or the paragraph is gone. onReady receives the fresh
    // paragraph, not the one passed in.
    public static final void loadSpeakerDetails$deliverResult(int generation, ParagraphViewModel viewModel,
            String speakerId, Function3<? super MinutesParagraph, ? super SpeakerAudioPreview, ? super List<String>, Unit> onReady,
            SpeakerAudioPreview profile, MinutesParagraph paragraph, List<String> markedSpeakers) {
        if (generation == viewModel.speakerGeneration && viewModel.isPlaybackReady()) {
            Iterator iterator = ((Iterable) viewModel.textData.items).iterator();
            String currentSpeakerId;
            Object candidate;
            do {
                boolean hasNext = iterator.hasNext();
                currentSpeakerId = null;
                if (!hasNext) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!Checks.isEqual(((MinutesParagraph) candidate).id, paragraph.id));
            MinutesParagraph current = (MinutesParagraph) candidate;
            if (current == null) {
                return;
            }
            MinutesParagraphModel model = current.model;
            if (model != null) {
                currentSpeakerId = model.speakerId;
            }
            // Drop the result if the paragraph's speaker changed meanwhile.
            if (!(currentSpeakerId == null ? "" : currentSpeakerId).equals(speakerId)) {
                return;
            }
            onReady.invoke(current, profile, markedSpeakers);
            return;
        }
    }

    public static final void positionObserver$lambda$0(ParagraphViewModel this$0, long position) {
        Checks.checkParameter(this$0, "this$0");
        this$0.onPlaybackPosition(position);
    }

    public static void forwardSeekRequest(ParagraphViewModel viewModel, SeekEvent request) {
        seekRequestObserver$lambda$1(viewModel, request);
    }

    public static void forwardTranslateSelection(ParagraphViewModel viewModel, MinutesTranslateSelection selection) {
        translateSelectionObserver$lambda$7(viewModel, selection);
    }

    public static void forwardEditRequest(ParagraphViewModel viewModel, int value) {
        editRequestObserver$lambda$2(viewModel, value);
    }

    public static void forwardEditExit(ParagraphViewModel viewModel, int value) {
        editExitObserver$lambda$3(viewModel, value);
    }

    public static void forwardReTranscribe(ParagraphViewModel viewModel, int value) {
        reTranscribeObserver$lambda$4(viewModel, value);
    }

    public static void forwardEditing(ParagraphViewModel viewModel, boolean editing) {
        editingObserver$lambda$8(viewModel, editing);
    }

    public static void forwardSpeakerList(ParagraphViewModel viewModel, int value) {
        speakerListObserver$lambda$6(viewModel, value);
    }

    public static final void editExitObserver$lambda$3(ParagraphViewModel this$0, int it) {
        Checks.checkParameter(this$0, "this$0");
        this$0.onEditExitChanged();
    }

    // Shows the pages loaded so far during paging. The growing list is copied first; the copy
    // becomes filteredParagraphs and is handed to the edit presenter. Nothing happens for an empty
    // list, a mode without history, or a state other than Idle or Content.
    public final void appendParagraphs(List<MinutesParagraph> paragraphs) {
        if (!paragraphs.isEmpty() && canLoadSpeakers()) {
            List next = CollectionsKt.toList((Iterable) paragraphs);
            filteredParagraphs = next;
            repository.editPresenter.restoreParagraphs(next);
            pushParagraphs(next);
        }
    }

    // currentParagraphs goes back to returning textData.items.
    public final void clearFilteredParagraphs() {
        filterActive = false;
        filteredParagraphs = CollectionsKt.emptyList();
    }

    /**
     * Only republishes when content is already shown. Loading, Empty and Failed stay as they are.
     * Set at once (callers are on the main thread): a posted copy could land after, and undo, a
     * transcript page set in between.
     */
    public final void refreshParagraphs() {
        if (pageState.getValue() instanceof ReaderState.Content) {
            pushParagraphs(textData.items);
        }
    }

    // The edit presenter calls back with the paragraphs after editing. They are posted only while
    // a file is bound, and a reload deferred during editing runs afterwards in either case.
    public final void exitEditMode() {
        final class ExitEditingCallback extends LambdaBase implements Function1 {
            public ExitEditingCallback() {
                super(1);
            }

            public final void onExited(@NotNull List<MinutesParagraph> paragraphs) {
                Checks.checkParameter(paragraphs, "paragraphs");
                if (!StringsKt.isBlank(ParagraphViewModel.this.currentFileId)) {
                    ParagraphViewModel.this.publishParagraphs(paragraphs);
                }
                ParagraphViewModel.this.reloadPendingTranscript();
            }

            @Override
            public Object invoke(Object value) {
                onExited((List) value);
                return Unit.INSTANCE;
            }
        }
        repository.editPresenter.exitEditing(new ExitEditingCallback());
    }

    // The flag is cleared before the checks. A deferred reload that no longer applies (no file,
    // another mode, transcript not finished) is dropped rather than kept.
    public final void reloadPendingTranscript() {
        if (pendingReload) {
            pendingReload = false;
            String fileId = currentFileId;
            if (!StringsKt.isBlank(fileId) && mode.recordsHistory && itemViewModel.isFinished()) {
                startTranscriptLoad(fileId);
            }
        }
    }

    // Final step of paging. Example: zero paragraphs and zero chapters give Loading, while zero
    // paragraphs with some chapters give a Content holding only chapters. Filters are reset here
    // because the Loading path never calls buildContent. The translation selection is applied
    // afterwards in every case.
    public final void finishParagraphLoad(List<MinutesParagraph> paragraphs) {
        clearFilteredParagraphs();
        repository.editPresenter.setParagraphsAndMarkPending(paragraphs);
        if (paragraphs.isEmpty()) {
            List empty = CollectionsKt.emptyList();
            paragraphFilter = new ParagraphFilter(empty, false, 2, null);
            searchFilter = new SearchFilter(empty, false, 2, null);
            if (chapters.isEmpty()) {
                pageState.setValue(ReaderState.Loading.INSTANCE);
            } else {
                pushParagraphs(empty);
            }
        } else {
            pushParagraphs(paragraphs);
        }
        applyTranslateSelection();
    }

    // Reloads whatever currentFileId names. In history mode it loads chapters, the transcript and
    // tags for every target. Otherwise it loads chapters and only the CHAPTER tags. A blank file
    // id does nothing.
    public final void loadCurrentDocument() {
        if (!StringsKt.isBlank(currentFileId)) {
            loadChapterList(currentFileId);
            if (mode.recordsHistory) {
                startTranscriptLoad(currentFileId);
                restartTagLoad$default(this, currentFileId, null, 2, null);
                return;
            }
            restartTagLoad(currentFileId, CollectionsKt.listOf(FeedbackTarget.CHAPTER));
        }
    }

    @NotNull
    public final LiveData<Integer> getChapterRefreshSignal() {
        return chapterRefreshSignal;
    }

    public final void seekPlaybackTo(long time) {
        playback.seek(time, true);
    }

    @NotNull
    public final TranscriptEditPresenter getEditPresenter() {
        return repository.editPresenter;
    }

    @NotNull
    public final LiveData<WordsState> getTagStateLive() {
        return tagStateLive;
    }

    // Sends a dislike with the tags whose key is in selectedTagKeys, in the selection's tag order;
    // unknown keys are ignored. Nothing is sent if the target has no selection, a request is
    // already loading, or no file is bound. The previous feedback is the fallback restored on
    // error.
    public final void dislikeTagWithRemarks(@NotNull FeedbackTarget target, @NotNull Set<String> selectedTagKeys,
            @NotNull String remarks, boolean shareChecked) {
        Checks.checkParameter(target, "target");
        Checks.checkParameter(selectedTagKeys, "selectedTagKeys");
        Checks.checkParameter(remarks, "remarks");
        TagSelection selection;
        synchronized (stateLock) {
            selection = tagSelections.get(target);
        }
        if (selection != null && (!selection.loading && !StringsKt.isBlank(currentFileId))) {
            Iterable<FeedbackTag> tags = (Iterable) selection.tags;
            ArrayList selected = new ArrayList<>();
            for (Object element : tags) {
                FeedbackTag tag = (FeedbackTag) element;
                if (selectedTagKeys.contains(tag.key)) {
                    selected.add(element);
                }
            }
            submitTagFeedback(target, new MinutesFeedbackSubmission(Feedback.DISLIKE, selected,
                    StringsKt.trim((CharSequence) remarks).toString(), shareChecked), selection.feedback);
        }
    }

    @NotNull
    public final LiveData<Integer> getEditSignal() {
        return editSignal;
    }

    // Each call numbers itself per target. With one earlier request the count goes from 1 to 2,
    // and only the reply carrying 2 is accepted by applyTagUpdate. The target is marked loading
    // under the lock. fileId and tagGeneration are captured now, so a reply after a file change or
    // restart is dropped.
    public final void submitTagFeedback(FeedbackTarget target, MinutesFeedbackSubmission submission, Feedback fallback) {
        String fileId = currentFileId;
        int generation = tagGeneration;
        int requestId;
        synchronized (stateLock) {
            Integer count = tagRequestCounts.get(target);
            requestId = (count != null ? count.intValue() : 0) + 1;
            Integer next = requestId;
            tagRequestCounts.put(target, next);
            updateTagSelection(target, LoadingMarker.INSTANCE);
        }
        gateway.submitFeedback(fileId, target, submission, new ResultCallback<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit value) {
                Checks.checkParameter(value, "value");
                ParagraphViewModel.this.applyTagUpdate(generation, requestId, fileId, target, submission.feedback);
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                Checks.checkParameter(error, "error");
                ParagraphViewModel.this.applyTagUpdate(generation, requestId, fileId, target, fallback);
            }
        });
    }

    @NotNull
    public final LiveData<LocateRequest> getSelectedParagraphLive() {
        return selectedParagraphLive;
    }

    public final boolean isStandardMode() {
        return mode.recordsHistory;
    }

    @NotNull
    public final LiveData<Integer> getPlaybackFlagLive() {
        return playbackFlagLive;
    }

    @NotNull
    public final TranscriptSearchService getSearchService() {
        return repository.searchService;
    }

    // Replaces tagSelections with a new map holding the updated entry, then publishes it. A target
    // with no entry is left alone. Both callers in this class hold stateLock around it.
    public final void updateTagSelection(FeedbackTarget target, Function1<? super TagSelection, TagSelection> update) {
        TagSelection selection = tagSelections.get(target);
        if (selection == null) {
            return;
        }
        Map<FeedbackTarget, TagSelection> current = tagSelections;
        TagSelection updated = update.invoke(selection);
        tagSelections = MapsKt.plus(current, new Pair<>(target, updated));
        publishTagState();
    }

    @NotNull
    public final LiveData<ReaderState> getPageStateLive() {
        return pageStateLive;
    }

    // The request is stored before the state check, so when no Content is shown yet the next
    // buildContent still centres on it. With Content, the matching paragraph is an anchor only for
    // user seeks. Its id, or null when none matches, is posted with the request's seq, and the
    // window is posted only if it changed.
    public final void onSeekRequest(SeekEvent request) {
        this.pendingRequest = request;
        Object state = pageState.getValue();
        boolean isContent = state instanceof ReaderState.Content;
        String fallbackId = null;
        ReaderState.Content content;
        if (isContent) {
            content = (ReaderState.Content) state;
        } else {
            content = null;
        }
        if (content == null) {
            return;
        }
        MinutesParagraph target = ParagraphHelper.findParagraph(content.paragraphs, request.positionMs, request.fromUser);
        long position = request.positionMs;
        ParagraphFilter filter = paragraphFilter;
        SearchFilter search = searchFilter;
        String anchorId;
        if (target == null || (anchorId = target.id) == null || !request.fromUser) {
            anchorId = null;
        }
        VisibleWindow window = ParagraphHelper.computeWindow(position, filter, search, anchorId);
        selectedParagraphState.postValue(new LocateRequest(request.seq, target != null ? target.id : fallbackId));
        replaceStateIfChanged(content, window);
    }

    @NotNull
    public final LiveData<Integer> getTranslateApplyLive() {
        return translateApplyLive;
    }

    // Moves the visible window with playback while Content is shown. After a word tap stores key
    // K, the first position with key K is skipped and clears K. After playback ends, the window
    // jumps to the end. Otherwise it follows only on the content tab with no editing or
    // translating running, and following drops any pending seek.
    public final void onPlaybackPosition(long position) {
        Long lastTarget = this.lastSeekTarget;
        long timeKey = ParagraphHelper.toTimeKey(position);
        // A position matching the last user seek is the echo of that seek and is skipped once.
        if (lastTarget == null || lastTarget.longValue() != timeKey) {
            Object state = pageState.getValue();
            ReaderState.Content content;
            if (state instanceof ReaderState.Content) {
                content = (ReaderState.Content) state;
            } else {
                content = null;
            }
            if (content != null) {
                if (playback.state == PlayerState.Ended.INSTANCE) {
                    pendingRequest = null;
                    pushStateIfChanged(content, searchFilter.endWindow());
                    return;
                }
                if (isContentTabSelected() && !repository.editPresenter.isEditing() && !repository.translator.translating) {
                    pendingRequest = null;
                    pushStateIfChanged(content, ParagraphHelper.computeWindow$default(position, paragraphFilter, searchFilter, null, 8, null));
                }
            }
            return;
        }
        this.lastSeekTarget = null;
    }

    @NotNull
    public final LiveData<MinutesTranslateSelection> getTranslateSelectionLive() {
        return translateSelectionLive;
    }

    // Posts the selection and, only when Content is shown, posts a rebuilt Content from
    // currentParagraphs. Other states are left for the load in progress.
    public final void publishTranslateSelection(MinutesTranslateSelection selection) {
        translateSelectionState.postValue(selection);
        if (pageState.getValue() instanceof ReaderState.Content) {
            publishParagraphs(currentParagraphs());
        }
    }

    @NotNull
    public final LiveData<Integer> getTranslationCounterLive() {
        return translationCounterLive;
    }

    @NotNull
    public final LiveData<Integer> getTranslateFailuresLive() {
        return translateFailuresLive;
    }

    // Delegates to seekValidator, which holds the rule.
    public final boolean canSeekTo(long position) {
        return seekValidator.canSeekTo(position);
    }

    // True only for a non-Chinese, non-bilingual selection; a missing selection gives false.
    public final boolean hasTranslateSelection() {
        MinutesTranslateSelection selection = translateSelectionState.getValue();
        return selection != null && selection.isNonChinese() && !selection.bilingual;
    }

    // A null or blank tab id, or no tab list, counts as the content tab. Otherwise the selected id
    // must appear among the detail's tabs and equal "content". An id missing from the list gives
    // false.
    public final boolean isContentTabSelected() {
        String tabId = selectedTabId.getValue();
        if (tabId == null) {
            tabId = "";
        }
        DetailState current = detail;
        String missingId = null;
        List tabs;
        if (current != null) {
            tabs = current.tabs;
        } else {
            tabs = null;
        }
        if (tabs == null) {
            tabs = CollectionsKt.emptyList();
        }
        if (!StringsKt.isBlank(tabId) && !tabs.isEmpty()) {
            Iterator iterator = ((Iterable) tabs).iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!Checks.isEqual(((MinutesDetailPageTabModel) candidate).tabId, tabId));
            MinutesDetailPageTabModel model = (MinutesDetailPageTabModel) candidate;
            return Checks.isEqual(model != null ? model.tabId : missingId, "content");
        }
        return true;
    }

    // Starts a fresh paged load from a null cursor and start time 0. Bumping paragraphGeneration
    // first makes any page callback still in flight return early. The translator and local
    // selection return to their defaults. An existing Content stays shown while pages arrive; any
    // other state becomes Idle.
    public final void startTranscriptLoad(String fileId) {
        int generation = ++paragraphGeneration;
        repository.translator.reset();
        translateSelectionState.setValue(new MinutesTranslateSelection(null, false, 3, null));
        filterActive = true;
        filteredParagraphs = CollectionsKt.emptyList();
        if (!(pageState.getValue() instanceof ReaderState.Content)) {
            pageState.setValue(ReaderState.Idle.INSTANCE);
        }
        loadParagraphPage(fileId, generation, new ArrayList<>(), null, 0L, new HashSet<>());
    }

    // Each call supersedes earlier chapter requests through chapterGeneration.
    public final void loadChapterList(String fileId) {
        int generation = ++chapterGeneration;
        gateway.loadMeetingBriefItems(fileId, (ResultCallback) new ChapterListCallback(generation, this, fileId));
    }

    // Bumps tagGeneration, so the previous chain and pending feedback replies are dropped. It then
    // empties both tag maps under the lock, publishes Empty and starts the chain at the first
    // target.
    public final void restartTagLoad(String fileId, List<? extends FeedbackTarget> targets) {
        int generation = ++tagGeneration;
        synchronized (stateLock) {
            tagSelections = MapsKt.emptyMap();
            tagRequestCounts.clear();
        }
        tagState.setValue(WordsState.Empty.INSTANCE);
        loadTagsPage(fileId, generation, targets, 0, new LinkedHashMap<>());
    }

    // One step of a sequential chain: one target is requested at a time, and its callback calls
    // back here with index + 1. Example with targets [A, B]: index 0 loads A, index 1 loads B, and
    // index 2 finds no target and publishes the collected map. A changed generation or file id
    // ends the chain silently.
    public final void loadTagsPage(String fileId, int generation, List<? extends FeedbackTarget> targets, int index,
            LinkedHashMap<FeedbackTarget, TagSelection> loaded) {
        if (generation == tagGeneration && Checks.isEqual(fileId, currentFileId)) {
            FeedbackTarget target = CollectionsKt.getOrNull(targets, index);
            if (target == null) {
                synchronized (stateLock) {
                    tagSelections = MapsKt.toMap(loaded);
                    publishTagState();
                }
                return;
            }
            gateway.loadFeedback(fileId, target, new FeedbackLoadCallback(generation, this, fileId, loaded, target, targets, index));
        }
    }

    // Uses the task id and creator uid from the current detail. With no detail or task, the id is
    // null and the uid is an empty string.
    public final void fetchSpeakerList(@NotNull ResultCallback<List<String>> callback) {
        Checks.checkParameter(callback, "callback");
        DetailState current = detail;
        String creatorId = null;
        PortalTaskModel task;
        if (current != null) {
            task = current.task;
        } else {
            task = null;
        }
        MinutesTranscriptSpeakerService speakerService = repository.speakerService;
        Long taskId = task != null ? task.taskId : null;
        if (task != null) {
            MinutesUserInfoModel creator = task.creator;
            if (creator != null) {
                creatorId = creator.uid;
            }
        }
        speakerService.loadMarkedSpeakers(taskId, creatorId == null ? "" : creatorId, callback);
    }

    // Requests one page of PAGE_SIZE paragraphs. The callback either continues paging through this
    // method or finishes the load.
    public final void loadParagraphPage(String fileId, int generation, ArrayList<MinutesParagraph> loaded, Long cursor,
            long startTime, Set<Long> seenCursors) {
        gateway.loadTranscript(fileId, cursor, startTime, MinutesParagraphRepository.PAGE_SIZE,
                new ParagraphPageCallback(generation, this, loaded, startTime, seenCursors, fileId));
    }

    public final void fetchSpeakerProfile(@NotNull String speakerUniqueId, @NotNull ResultCallback<SpeakerAudioPreview> callback) {
        Checks.checkParameter(speakerUniqueId, "speakerUniqueId");
        Checks.checkParameter(callback, "callback");
        repository.speakerService.loadSpeaker(speakerUniqueId, callback);
    }

    // Ignored in modes that do not allow sync; otherwise playback moves to the chapter's start
    // time.
    public final void seekToChapter(@NotNull MeetingBriefItem chapter) {
        Checks.checkParameter(chapter, "chapter");
        if (!mode.allowsSync) {
            return;
        }
        PlaybackController.seekDefault(playback, chapter.startTime, false, 2, null);
    }

    // Keeps the detail for refreshDetail and for the tab, task and speaker lookups, then applies
    // it.
    public final void setDetail(@NotNull DetailState detail) {
        Checks.checkParameter(detail, "detail");
        this.detail = detail;
        applyDetail(detail);
    }

    // Acts only on a new exit-trigger value, and exits only while editing. The value is recorded
    // even when nothing was being edited.
    public final void onEditExitChanged() {
        Number number = editExitRequest.getValue();
        int value = (number == null ? Integer.valueOf(0) : number).intValue();
        if (value != lastEditExit) {
            lastEditExit = value;
            if (repository.editPresenter.isEditing()) {
                exitEditMode();
            }
        }
    }

    // A new edit-trigger value is ignored unless isPlaybackReady. While a transcript load runs,
    // pendingEditCounter is bumped instead. While a non-Chinese, non-bilingual translation is
    // active, translationCounter is bumped. Otherwise saveOrRun gets a callback that bumps
    // chapterRefreshCounter. Counters are posted, so observers see them on the main thread.
    public final void onEditRequest() {
        Number number = editRequest.getValue();
        Integer zero = 0;
        int value = (number == null ? zero : number).intValue();
        if (value != lastEditRequest) {
            lastEditRequest = value;
            if (isPlaybackReady()) {
                if (filterActive) {
                    MutableLiveData<Integer> counter = pendingEditCounter;
                    Integer current = counter.getValue();
                    counter.postValue((current != null ? current : zero).intValue() + 1);
                    return;
                }
                PageTranslator translator = repository.translator;
                if (!Checks.isEqual(translator.targetLanguage, "zh") && !translator.bilingual) {
                    MutableLiveData<Integer> counter = this.translationCounter;
                    Integer current = counter.getValue();
                    counter.postValue((current != null ? current : zero).intValue() + 1);
                    return;
                }
                final class EditEnteredCallback extends LambdaBase implements Function0 {
                    public EditEnteredCallback() {
                        super(0);
                    }

                    public final void onEntered() {
                        MutableLiveData<Integer> counter = ParagraphViewModel.this.chapterRefreshCounter;
                        Integer current = counter.getValue();
                        counter.postValue((current == null ? Integer.valueOf(0) : current).intValue() + 1);
                    }

                    @Override
                    public Object invoke() {
                        onEntered();
                        return Unit.INSTANCE;
                    }
                }
                repository.editPresenter.saveOrRun(new EditEnteredCallback());
            }
        }
    }

    // Toggles feedback for a target. With current X and X pressed it sends NONE; with current NONE
    // and X pressed it sends X; with current DISLIKE and DISLIKE pressed it sends NONE. Only a
    // first dislike returns a FeedbackRequest carrying the tags to choose from, which
    // dislikeTagWithRemarks can send. Nothing is sent when the selection is missing, loading, or
    // no file is bound.
    @Nullable
    public final FeedbackRequest applyTagFeedback(@NotNull FeedbackTarget target, @NotNull Feedback feedback) {
        Checks.checkParameter(target, "target");
        Checks.checkParameter(feedback, "feedback");
        TagSelection selection;
        synchronized (stateLock) {
            selection = tagSelections.get(target);
        }
        if (selection == null) {
            return null;
        }
        if (!selection.loading && !StringsKt.isBlank(currentFileId)) {
            Feedback dislike = Feedback.DISLIKE;
            // A new dislike needs tag selection first, so hand back the request.
            if (feedback == dislike && selection.feedback != dislike) {
                return new FeedbackRequest(target, selection.tags);
            }
            Feedback next = selection.feedback == feedback ? Feedback.NONE : feedback;
            submitTagFeedback(target, new MinutesFeedbackSubmission(next, null, null, false, 14, null), selection.feedback);
        }
        return null;
    }

    // Reapplies the stored detail; does nothing before setDetail.
    public final void refreshDetail() {
        DetailState current = detail;
        if (current != null) {
            applyDetail(current);
        }
    }

    // A new re-transcribe value throws away everything loaded. Every generation except
    // speakerGeneration is bumped, so in-flight replies are dropped. Chapters, translations,
    // filters, tags, edit state and the last snapshot are reset, and the page is posted as Idle.
    // Clearing lastSnapshot lets the next applyDetail with the same detail start loading again.
    public final void onReTranscribeChanged() {
        Number number = reTranscribeStartRequest.getValue();
        int value = (number == null ? Integer.valueOf(0) : number).intValue();
        if (value == lastReTranscribe) {
            return;
        }
        lastReTranscribe = value;
        pendingReload = false;
        paragraphGeneration++;
        chapterGeneration++;
        translationGeneration++;
        tagGeneration++;
        clearFilteredParagraphs();
        List empty = CollectionsKt.emptyList();
        chapters = empty;
        chapterCache = null;
        languageCode = "zh";
        paragraphFilter = new ParagraphFilter(empty, false, 2, null);
        searchFilter = new SearchFilter(empty, false, 2, null);
        pendingRequest = null;
        synchronized (stateLock) {
            tagSelections = MapsKt.emptyMap();
            tagRequestCounts.clear();
        }
        tagState.postValue(WordsState.Empty.INSTANCE);
        repository.translator.reset();
        translateSelectionState.postValue(new MinutesTranslateSelection(null, false, 3, null));
        repository.editPresenter.reset();
        lastSnapshot = null;
        pageState.postValue(ReaderState.Idle.INSTANCE);
    }

    // Starts a three-step lookup: the profile by the paragraph's original speaker id, then the
    // marked speakers, then delivery to onReady. speakerGeneration is bumped before the ready
    // check, so even a call that returns early cancels earlier lookups. The current speaker id,
    // with null read as empty, is captured to detect a change later.
    public final void loadSpeakerDetails(@NotNull MinutesParagraph paragraph,
            @NotNull Function3<? super MinutesParagraph, ? super SpeakerAudioPreview, ? super List<String>, Unit> onReady) {
        Checks.checkParameter(paragraph, "paragraph");
        Checks.checkParameter(onReady, "onReady");
        int generation = ++speakerGeneration;
        if (!isPlaybackReady()) {
            return;
        }
        MinutesParagraphModel model = paragraph.model;
        String originalSpeakerId = null;
        String speakerId;
        if (model != null) {
            speakerId = model.speakerId;
        } else {
            speakerId = null;
        }
        if (speakerId == null) {
            speakerId = "";
        }
        if (model != null) {
            originalSpeakerId = model.originalSpeakerId;
        }
        fetchSpeakerProfile(originalSpeakerId == null ? "" : originalSpeakerId,
                new SpeakerProfileCallback(generation, this, speakerId, onReady, paragraph));
    }

    // "zh" drops the cache and shows the original chapters. The same language with a cache present
    // reuses it, and both of these paths refresh the page at once. Otherwise, with a file bound, a
    // new request replaces earlier ones through translationGeneration, and its reply fills
    // chapterCache.
    public final void loadTranslatedChapters(String language) {
        boolean chinese = Checks.isEqual(language, "zh");
        String summaryKey = null;
        if (chinese) {
            chapterCache = null;
            languageCode = "zh";
            refreshVisibleParagraphs();
            return;
        }
        if (Checks.isEqual(language, languageCode) && chapterCache != null) {
            refreshVisibleParagraphs();
            return;
        }
        String fileId = currentFileId;
        if (StringsKt.isBlank(fileId)) {
            return;
        }
        int generation = ++translationGeneration;
        DetailState current = detail;
        if (current != null) {
            PortalTaskModel task = current.task;
            if (task != null) {
                summaryKey = task.summaryKey;
            }
        }
        MinutesDetailGateway.DefaultImpls.loadTranslatedChapters$default(gateway, fileId, language, null, summaryKey,
                new TranslatedChaptersCallback(generation, this, fileId, language), 4, null);
    }

    // Applies the externally selected translation; a null selection does nothing. While paragraphs
    // are loading or none exist, only the chapters are translated. If the language or the
    // bilingual flag differs from the translator's, chapters are requested and the paragraphs
    // translated. If nothing differs and no translation runs, paragraphs are shown unless Content
    // already is.
    public final void applyTranslateSelection() {
        MinutesTranslateSelection selection = translateSelection.getValue();
        if (selection != null) {
            if (filterActive) {
                loadTranslatedChapters(selection.selectLan);
                return;
            }
            if (textData.items.isEmpty()) {
                loadTranslatedChapters(selection.selectLan);
                return;
            }
            PageTranslator translator = repository.translator;
            if (!Checks.isEqual(selection.selectLan, translator.targetLanguage) || selection.bilingual != translator.bilingual) {
                // Captured before loadTranslatedChapters changes them, so a failed translation can
                // restore them.
                List previousChapters = chapterCache;
                String previousLanguage = languageCode;
                loadTranslatedChapters(selection.selectLan);
                final class TranslationAppliedCallback extends LambdaBase implements Function0 {
                    public TranslationAppliedCallback() {
                        super(0);
                    }

                    /**
                     * Runs once the translator has applied the translation. The selection is
                     * republished and translateApplyCounter is bumped. The items are posted unless
                     * the shown Content already holds as many paragraphs as textData.items.
                     */
                    public final void onApplied() {
                        ParagraphViewModel.this.publishTranslateSelection(new MinutesTranslateSelection(translator.targetLanguage, translator.bilingual));
                        MutableLiveData<Integer> counter = ParagraphViewModel.this.translateApplyCounter;
                        Integer current = counter.getValue();
                        counter.postValue((current == null ? Integer.valueOf(0) : current).intValue() + 1);
                        ReaderState state = ParagraphViewModel.this.pageState.getValue();
                        if (state instanceof ReaderState.Content
                                && ((ReaderState.Content) state).paragraphs.size() == ParagraphViewModel.this.textData.items.size()) {
                            return;
                        }
                        ParagraphViewModel viewModel = ParagraphViewModel.this;
                        viewModel.publishParagraphs(viewModel.textData.items);
                    }

                    @Override
                    public Object invoke() {
                        onApplied();
                        return Unit.INSTANCE;
                    }
                }
                final class TranslationResultCallback extends LambdaBase implements Function1 {
                    public TranslationResultCallback() {
                        super(1);
                    }

                    /**
                     * NOT_READY returns before the final check, so nothing is republished. FAILED
                     * rolls the external selection back to what the translator still holds,
                     * restores the chapter cache and language, and bumps translateFailures. For
                     * the other results, once no translation runs and Content is not shown, the
                     * items are posted.
                     */
                    public final void onResult(@NotNull ApplyResult result) {
                        Checks.checkParameter(result, "result");
                        switch (result) {
                            case NOT_READY:
                                return;
                            case APPLIED:
                                {
                                    ParagraphViewModel.this.publishTranslateSelection(new MinutesTranslateSelection(translator.targetLanguage, translator.bilingual));
                                    break;
                                }
                            case FAILED:
                                {
                                    // Roll the selection and the chapter cache back to what was shown before.
                                    ParagraphViewModel.this.rollbackTranslateSelection.invoke(new MinutesTranslateSelection(translator.targetLanguage, translator.bilingual));
                                    ParagraphViewModel.this.publishTranslateSelection(new MinutesTranslateSelection(translator.targetLanguage, translator.bilingual));
                                    ParagraphViewModel viewModel = ParagraphViewModel.this;
                                    viewModel.chapterCache = previousChapters;
                                    viewModel.languageCode = previousLanguage;
                                    MutableLiveData<Integer> counter = viewModel.translateFailures;
                                    Integer current = counter.getValue();
                                    counter.postValue((current == null ? Integer.valueOf(0) : current).intValue() + 1);
                                    break;
                                }
                            default:
                                break;
                        }
                        if (!translator.translating && !(ParagraphViewModel.this.pageState.getValue() instanceof ReaderState.Content)) {
                            ParagraphViewModel viewModel = ParagraphViewModel.this;
                            viewModel.publishParagraphs(viewModel.textData.items);
                        }
                    }

                    @Override
                    public Object invoke(Object value) {
                        onResult((ApplyResult) value);
                        return Unit.INSTANCE;
                    }
                }
                translator.translate(selection.selectLan, selection.bilingual, new TranslationAppliedCallback(), new TranslationResultCallback());
                return;
            }
            if (!translator.translating && !(pageState.getValue() instanceof ReaderState.Content)) {
                pushParagraphs(textData.items);
            }
        }
    }

    // A new speaker-list value reloads the transcript of a finished history-mode file. During
    // editing, the reload is deferred through pendingReload.
    public final void onSpeakerListChanged() {
        Number number = speakerListUpdatedRequest.getValue();
        int value = (number == null ? Integer.valueOf(0) : number).intValue();
        if (value != lastSpeakerUpdate) {
            lastSpeakerUpdate = value;
            String fileId = currentFileId;
            if (!StringsKt.isBlank(fileId) && mode.recordsHistory && itemViewModel.isFinished()) {
                // While editing, the reload waits until editing ends.
                if (repository.editPresenter.isEditing()) {
                    pendingReload = true;
                    return;
                }
                startTranscriptLoad(fileId);
            }
        }
    }

    // Resolves the file id, refreshes policyAllowed and binds the repository file on every call.
    // Only the snapshot step is skipped, for example when a detail arrives twice with the same
    // stage and mode.
    public final void applyDetail(DetailState detailState) {
        String fileId = itemViewModel.getFileId();
        // A minutes recorded in the app has no recorder file; the gateway asks for
        // its transcript, chapters and tags by the task's own uuid.
        if (StringsKt.isBlank(fileId) && detailState.task.uuid != null) {
            fileId = detailState.task.uuid;
        }
        policyAllowed = PolicyChecker.INSTANCE.isAllowed(detailState.task.policyId);
        repository.bindFile(fileId);
        TranscriptSnapshot snapshot = new TranscriptSnapshot(fileId, itemViewModel.isWaiting(), itemViewModel.isTranscribing(),
                itemViewModel.isFinished(), itemViewModel.isSummaryReady(), DetailModes.modeOf(detailState));
        if (Checks.isEqual(lastSnapshot, snapshot)) {
            return;
        }
        lastSnapshot = snapshot;
        applySnapshot(snapshot);
    }

    public final void exitEditingIfActive() {
        if (repository.editPresenter.isEditing()) {
            exitEditMode();
        }
    }

    // On a new file id or mode, chapters, the translation cache, the pending seek and tags are
    // reset, and the page becomes Idle first. When the mode does not record history, paragraphs
    // are not loaded. With history, the stage decides: waiting gives Idle, transcribing gives
    // Complete, finished loads everything, failed gives an Error, and anything else gives Idle.
    public final void applySnapshot(TranscriptSnapshot snapshot) {
        String fileId = snapshot.fileId;
        HistoryMode previousMode = mode;
        HistoryMode nextMode = snapshot.mode;
        boolean modeChanged = previousMode != nextMode;
        mode = nextMode;
        if (!Checks.isEqual(currentFileId, fileId) || modeChanged) {
            pendingReload = false;
            chapters = CollectionsKt.emptyList();
            chapterCache = null;
            languageCode = "zh";
            pendingRequest = null;
            synchronized (stateLock) {
                tagSelections = MapsKt.emptyMap();
                tagRequestCounts.clear();
            }
            tagState.setValue(WordsState.Empty.INSTANCE);
            pageState.setValue(ReaderState.Idle.INSTANCE);
        }
        currentFileId = fileId;
        clearFilteredParagraphs();
        if (!mode.recordsHistory) {
            // These bumps cancel any transcript or translated-chapter load still running from
            // before.
            paragraphGeneration++;
            translationGeneration++;
            repository.translator.reset();
            translateSelectionState.setValue(new MinutesTranslateSelection(null, false, 3, null));
            // A blank file id shows an empty Content; otherwise chapters and CHAPTER tags load.
            if (StringsKt.isBlank(fileId)) {
                pushParagraphs(CollectionsKt.emptyList());
                return;
            }
            pageState.setValue(ReaderState.Idle.INSTANCE);
            loadChapterList(fileId);
            restartTagLoad(fileId, CollectionsKt.listOf(FeedbackTarget.CHAPTER));
            return;
        }
        if (snapshot.waiting) {
            pageState.setValue(ReaderState.Idle.INSTANCE);
            return;
        }
        if (snapshot.transcribing) {
            pageState.setValue(ReaderState.Complete.INSTANCE);
            return;
        }
        if (snapshot.finished) {
            loadChapterList(fileId);
            startTranscriptLoad(fileId);
            restartTagLoad$default(this, fileId, null, 2, null);
            return;
        }
        if (snapshot.failed) {
            pageState.setValue(new ReaderState.Error(new ServiceError("-1", "transcript generation failed", null, 4, null)));
            return;
        }
        pageState.setValue(ReaderState.Idle.INSTANCE);
    }

    // Same rule as onSpeakerListChanged, applied to the voicePrintIdentifyCompletedRequest
    // trigger.
    public final void onVoicePrintChanged() {
        Number number = voicePrintIdentifyCompletedRequest.getValue();
        int value = (number == null ? Integer.valueOf(0) : number).intValue();
        if (value != lastVoicePrint) {
            lastVoicePrint = value;
            String fileId = currentFileId;
            if (!StringsKt.isBlank(fileId) && mode.recordsHistory && itemViewModel.isFinished()) {
                if (repository.editPresenter.isEditing()) {
                    pendingReload = true;
                    return;
                }
                startTranscriptLoad(fileId);
            }
        }
    }

    /**
     * Also rebuilds paragraphFilter and searchFilter from paragraphs. A missing selection is
     * treated as the default MinutesTranslateSelection. The window follows the pending seek first, then the end
     * of playback, then the current position.
     */
    public final ReaderState.Content buildContent(List<MinutesParagraph> paragraphs) {
        MinutesTranslateSelection selection = translateSelectionState.getValue();
        String anchorId = null;
        if (selection == null) {
            selection = new MinutesTranslateSelection(null, false, 3, null);
        }
        // Both filters get the translated-only flag when the selection is non-Chinese and not
        // bilingual.
        paragraphFilter = new ParagraphFilter(paragraphs, selection.isNonChinese() && !selection.bilingual);
        searchFilter = new SearchFilter(paragraphs, selection.isNonChinese() && !selection.bilingual);
        SeekEvent request = this.pendingRequest;
        VisibleWindow window;
        if (request != null) {
            MinutesParagraph target = ParagraphHelper.findParagraph(paragraphs, request.positionMs, request.fromUser);
            if (target != null) {
                String id = target.id;
                if (id != null && request.fromUser) {
                    anchorId = id;
                }
            }
            window = ParagraphHelper.computeWindow(request.positionMs, paragraphFilter, searchFilter, anchorId);
        } else if (playback.state == PlayerState.Ended.INSTANCE) {
            window = searchFilter.endWindow();
        } else {
            window = ParagraphHelper.computeWindow$default(playback.position, paragraphFilter, searchFilter, null, 8, null);
        }
        // A Chinese selection with paragraphs shows the original chapters. Otherwise the
        // translated chapterCache is shown if present, else the originals. For example, a
        // non-Chinese selection shows the originals until the translated reply arrives.
        List<MeetingBriefItem> shownChapters;
        if (!selection.isNonChinese() && !paragraphs.isEmpty()) {
            shownChapters = chapters;
        } else {
            shownChapters = chapterCache;
            if (shownChapters == null) {
                shownChapters = chapters;
            }
        }
        return new ReaderState.Content(shownChapters, CollectionsKt.toList((Iterable) paragraphs), window.highlight,
                window.focus, window.scroll, filterActive);
    }

    // Tapping a word drops any pending seek and posts the window for that word. It records the
    // word's time key so the echo position update is skipped, then seeks playback to the word's
    // start.
    public final void onWordSelected(@NotNull TimedWord word) {
        Checks.checkParameter(word, "word");
        ReaderState.Content content = null;
        pendingRequest = null;
        Object state = pageState.getValue();
        if (state instanceof ReaderState.Content) {
            content = (ReaderState.Content) state;
        }
        if (content != null) {
            replaceStateIfChanged(content, searchFilter.windowFor(word));
        }
        lastSeekTarget = ParagraphHelper.toTimeKey(word.startTime);
        playback.seek(word.startTime, true);
    }

    // Bumps every generation so replies arriving after clearing are ignored. It removes each
    // observer the constructor registered with observeForever, reports translating and editing as
    // off, and clears the repository.
    @Override
    public void onCleared() {
        bumpSpeakerGeneration();
        paragraphGeneration++;
        chapterGeneration++;
        translationGeneration++;
        tagGeneration++;
        playback.positionLiveData.removeObserver(positionObserver);
        playback.progressLiveData.removeObserver(seekRequestObserver);
        editRequest.removeObserver(editRequestObserver);
        editExitRequest.removeObserver(editExitObserver);
        reTranscribeStartRequest.removeObserver(reTranscribeObserver);
        voicePrintIdentifyCompletedRequest.removeObserver(voicePrintObserver);
        speakerListUpdatedRequest.removeObserver(speakerListObserver);
        translateSelection.removeObserver(translateSelectionObserver);
        repository.editPresenter.editingLiveData.removeObserver(editingObserver);
        Function1<Boolean, Unit> onTranslating = this.onTranslatingChanged;
        Boolean off = Boolean.FALSE;
        onTranslating.invoke(off);
        onEditingChanged.invoke(off);
        repository.clear();
    }

    // True only in history mode with policyAllowed and a non-blank file id; speaker lookups and
    // edit requests need it.
    public final boolean isPlaybackReady() {
        return mode.recordsHistory && policyAllowed && !StringsKt.isBlank(currentFileId);
    }

    public final void releasePlayback() {
        playback.clear();
    }

    // Needs history mode, chapters loaded, and a page that is Idle or Content.
    public final boolean canShowParagraphs() {
        if (mode.recordsHistory && !chapters.isEmpty()) {
            ReaderState state = pageState.getValue();
            if (Checks.isEqual(state, ReaderState.Idle.INSTANCE)) {
                return true;
            }
            return state instanceof ReaderState.Content;
        }
        return false;
    }

    // Same as canShowParagraphs without needing chapters; gates appendParagraphs.
    public final boolean canLoadSpeakers() {
        if (!mode.recordsHistory) {
            return false;
        }
        ReaderState state = pageState.getValue();
        if (Checks.isEqual(state, ReaderState.Idle.INSTANCE)) {
            return true;
        }
        return state instanceof ReaderState.Content;
    }

    // Uses setValue, so callers must be on the main thread; publishParagraphs is the posted
    // variant.
    public final void pushParagraphs(List<MinutesParagraph> paragraphs) {
        pageState.setValue(buildContent(paragraphs));
    }

    // Ready, and the translator still targets "zh", so no translation is applied.
    public final boolean isTranslatable() {
        return isPlaybackReady() && Checks.isEqual(repository.translator.targetLanguage, "zh");
    }

    // Rebuilds Content from currentParagraphs after chapters or chapter translations change. An
    // Idle page is filled only when canShowParagraphs allows; other states are left alone.
    public final void refreshVisibleParagraphs() {
        ReaderState state = pageState.getValue();
        if (state instanceof ReaderState.Content) {
            pushParagraphs(currentParagraphs());
            return;
        }
        if (Checks.isEqual(state, ReaderState.Idle.INSTANCE) && canShowParagraphs()) {
            pushParagraphs(currentParagraphs());
        }
    }

    public final void bumpSpeakerGeneration() {
        speakerGeneration++;
    }

    public final void publishParagraphs(List<MinutesParagraph> paragraphs) {
        pageState.postValue(buildContent(paragraphs));
    }

    // A batch rename during a transcript load bumps pendingEditCounter instead of calling the
    // service, and onResult is not invoked. Single renames go straight to the service.
    public final void updateNickname(long speakerId, @NotNull String nickName, boolean isBatch,
            @NotNull Function2<? super Boolean, ? super List<Long>, Unit> onResult) {
        Checks.checkParameter(nickName, "nickName");
        Checks.checkParameter(onResult, "onResult");
        if (isBatch && filterActive) {
            MutableLiveData<Integer> counter = pendingEditCounter;
            Integer current = counter.getValue();
            counter.postValue((current == null ? Integer.valueOf(0) : current).intValue() + 1);
            return;
        }
        repository.speakerService.updateParagraphNickName(speakerId, nickName, isBatch, onResult);
    }

    // An empty map publishes Empty rather than a Loaded state with no entries.
    public final void publishTagState() {
        tagState.setValue(tagSelections.isEmpty() ? WordsState.Empty.INSTANCE : new WordsState.Loaded(tagSelections));
    }

    public final boolean isSeekable(long position) {
        return seekValidator.isSeekable(position);
    }

    // Example: two quick submissions on one target get ids 1 and 2. Whichever order the replies
    // arrive in, only reply 2 updates the selection, and reply 1 leaves it loading until then.
    public final void applyTagUpdate(int generation, int requestId, String fileId, FeedbackTarget target, Feedback feedback) {
        synchronized (stateLock) {
            // Only the latest request for this target may change its selection.
            if (generation == tagGeneration && Checks.isEqual(fileId, currentFileId)) {
                Integer count = tagRequestCounts.get(target);
                if (count != null && count.intValue() == requestId) {
                    updateTagSelection(target, new TagFeedbackUpdate(feedback));
                    return;
                }
            }
            return;
        }
    }

    // The in-progress page list while filterActive is true, else the full items.
    public final List<MinutesParagraph> currentParagraphs() {
        if (filterActive) {
            return filteredParagraphs;
        }
        return textData.items;
    }

    // Writes only when highlight, focus or scroll differs from the shown Content, so unchanged
    // positions cause no update. It sets at once, while replaceStateIfChanged does the same check
    // but posts.
    public final void pushStateIfChanged(ReaderState.Content content, VisibleWindow window) {
        if (Checks.isEqual(content.currentWordId, window.highlight) && Checks.isEqual(content.currentParagraphId, window.focus)
                && Checks.isEqual(content.highlightedWordIds, window.scroll)) {
            return;
        }
        pageState.setValue(ParagraphHelper.withWindow(content, window));
    }

    public final void replaceStateIfChanged(ReaderState.Content content, VisibleWindow window) {
        if (Checks.isEqual(content.currentWordId, window.highlight) && Checks.isEqual(content.currentParagraphId, window.focus)
                && Checks.isEqual(content.highlightedWordIds, window.scroll)) {
            return;
        }
        pageState.postValue(ParagraphHelper.withWindow(content, window));
    }

    // The page starts Idle with no file, and the repository is built from textData and the
    // gateway. The exposed LiveData fields point at the mutable ones created here. Each trigger's
    // current value is recorded before observeForever, because registration delivers that value at
    // once and it must not count as new.
    public ParagraphViewModel(@NotNull MinutesDetailGateway gateway, @NotNull MinutesItemViewModel itemViewModel,
            @NotNull MinutesTextData textData, @NotNull PlaybackController playback,
            @NotNull LiveData<Integer> editRequest, @NotNull LiveData<Integer> editExitRequest,
            @NotNull LiveData<Integer> reTranscribeStartRequest, @NotNull LiveData<Integer> voicePrintIdentifyCompletedRequest,
            @NotNull LiveData<Integer> speakerListUpdatedRequest, @NotNull LiveData<String> selectedTabId,
            @NotNull LiveData<MinutesTranslateSelection> translateSelection,
            @NotNull Function1<? super MinutesTranslateSelection, Unit> rollbackTranslateSelection,
            @NotNull Function1<? super Boolean, Unit> onTranslatingChanged,
            @NotNull Function1<? super Boolean, Unit> onEditingChanged) {
        super();
        Checks.checkParameter(gateway, "gateway");
        Checks.checkParameter(itemViewModel, "itemViewModel");
        Checks.checkParameter(textData, "textData");
        Checks.checkParameter(playback, "playback");
        Checks.checkParameter(editRequest, "editRequest");
        Checks.checkParameter(editExitRequest, "editExitRequest");
        Checks.checkParameter(reTranscribeStartRequest, "reTranscribeStartRequest");
        Checks.checkParameter(voicePrintIdentifyCompletedRequest, "voicePrintIdentifyCompletedRequest");
        Checks.checkParameter(speakerListUpdatedRequest, "speakerListUpdatedRequest");
        Checks.checkParameter(selectedTabId, "selectedTabId");
        Checks.checkParameter(translateSelection, "translateSelection");
        Checks.checkParameter(rollbackTranslateSelection, "rollbackTranslateSelection");
        Checks.checkParameter(onTranslatingChanged, "onTranslatingChanged");
        Checks.checkParameter(onEditingChanged, "onEditingChanged");
        this.gateway = gateway;
        this.itemViewModel = itemViewModel;
        this.textData = textData;
        this.playback = playback;
        this.editRequest = editRequest;
        this.editExitRequest = editExitRequest;
        this.reTranscribeStartRequest = reTranscribeStartRequest;
        this.voicePrintIdentifyCompletedRequest = voicePrintIdentifyCompletedRequest;
        this.speakerListUpdatedRequest = speakerListUpdatedRequest;
        this.selectedTabId = selectedTabId;
        this.translateSelection = translateSelection;
        this.rollbackTranslateSelection = (Function1<MinutesTranslateSelection, Unit>) rollbackTranslateSelection;
        this.onTranslatingChanged = (Function1<Boolean, Unit>) onTranslatingChanged;
        this.onEditingChanged = (Function1<Boolean, Unit>) onEditingChanged;
        this.pageState = new MutableLiveData<>(ReaderState.Idle.INSTANCE);
        this.positionObserver = value -> positionObserver$lambda$0(this, value);
        this.seekRequestObserver = value -> seekRequestObserver$lambda$1(this, value);
        this.editRequestObserver = value -> editRequestObserver$lambda$2(this, value);
        this.editExitObserver = value -> editExitObserver$lambda$3(this, value);
        this.reTranscribeObserver = value -> reTranscribeObserver$lambda$4(this, value);
        this.voicePrintObserver = value -> voicePrintObserver$lambda$5(this, value);
        this.speakerListObserver = value -> speakerListObserver$lambda$6(this, value);
        this.translateSelectionObserver = value -> translateSelectionObserver$lambda$7(this, value);
        this.editingObserver = value -> editingObserver$lambda$8(this, value);
        this.currentFileId = "";
        this.mode = HistoryMode.STANDARD;
        List empty = CollectionsKt.emptyList();
        this.filteredParagraphs = empty;
        this.stateLock = new Object();
        this.tagSelections = MapsKt.emptyMap();
        this.tagRequestCounts = new LinkedHashMap<>();
        this.chapters = empty;
        this.languageCode = "zh";
        this.paragraphFilter = new ParagraphFilter(empty, false, 2, null);
        this.searchFilter = new SearchFilter(empty, false, 2, null);
        this.repository = new ParagraphRepository(textData, gateway);
        this.chapterRefreshCounter = new MutableLiveData<>(Integer.valueOf(0));
        this.chapterRefreshSignal = this.chapterRefreshCounter;
        this.translateSelectionState = new MutableLiveData<>(new MinutesTranslateSelection(null, false, 3, null));
        this.translateSelectionLive = this.translateSelectionState;
        this.translateFailures = new MutableLiveData<>(Integer.valueOf(0));
        this.translateFailuresLive = this.translateFailures;
        this.translationCounter = new MutableLiveData<>(Integer.valueOf(0));
        this.translationCounterLive = this.translationCounter;
        this.pendingEditCounter = new MutableLiveData<>(Integer.valueOf(0));
        this.editSignal = this.pendingEditCounter;
        this.translateApplyCounter = new MutableLiveData<>(Integer.valueOf(0));
        this.translateApplyLive = this.translateApplyCounter;
        this.pageStateLive = this.pageState;
        this.selectedParagraphState = new MutableLiveData<>();
        this.seekValidator = new SeekValidator();
        this.selectedParagraphLive = this.selectedParagraphState;
        this.playbackFlagLive = playback.countLiveData;
        this.tagState = new MutableLiveData<>(WordsState.Empty.INSTANCE);
        this.tagStateLive = this.tagState;
        playback.positionLiveData.observeForever(positionObserver);
        playback.progressLiveData.observeForever(seekRequestObserver);
        Integer currentValue = editRequest.getValue();
        lastEditRequest = currentValue == null ? 0 : currentValue.intValue();
        editRequest.observeForever(editRequestObserver);
        Integer currentValue2 = editExitRequest.getValue();
        lastEditExit = currentValue2 == null ? 0 : currentValue2.intValue();
        editExitRequest.observeForever(editExitObserver);
        Integer currentValue3 = reTranscribeStartRequest.getValue();
        lastReTranscribe = currentValue3 == null ? 0 : currentValue3.intValue();
        reTranscribeStartRequest.observeForever(reTranscribeObserver);
        Integer currentValue4 = voicePrintIdentifyCompletedRequest.getValue();
        lastVoicePrint = currentValue4 == null ? 0 : currentValue4.intValue();
        voicePrintIdentifyCompletedRequest.observeForever(voicePrintObserver);
        Integer currentValue5 = speakerListUpdatedRequest.getValue();
        lastSpeakerUpdate = currentValue5 != null ? currentValue5.intValue() : 0;
        speakerListUpdatedRequest.observeForever(speakerListObserver);
        translateSelection.observeForever(translateSelectionObserver);
        // The translator reports translation start and end through the same callback that
        // onCleared calls with false.
        repository.translator.onTranslatingChanged = onTranslatingChanged;
        repository.editPresenter.editingLiveData.observeForever(editingObserver);
    }

    /** The locate requests the transcript already scrolled to (LiveData gives its last one again to a new view). */
    public final java.util.Set<Long> handledLocates = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    // Adding an id already present has no effect; the set is synchronized, so concurrent callers
    // do not corrupt it.
    public final void markLocated(long id) {
        handledLocates.add(id);
    }

    /** Leaving a minutes that is still being transcribed refreshes the home list, so its row shows the progress. */
    public final void refreshIfTranscribing() {
        if (itemViewModel.isTranscribing()) {
            AppState.INSTANCE.refreshTaskList();
        }
    }
}
