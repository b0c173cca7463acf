package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailPageTabModel;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The minutes detail screen's state (MinutesDetailFragment's view model). It
 * loads the detail of the entry it was opened with through the gateway AppState.start installs,
 * and holds the load state, the loaded detail, the selected tab and the edit mode.
 */
public final class MinutesDetailViewModel extends ViewModel {
    /** Task status "completed" (PortalTaskModel.status): nothing changes on the server any more. */
    private static final int STATUS_COMPLETED = 14;

    @NotNull
    public final DetailEntry entry;
    @Nullable
    public final PortalTaskModel portalTask;
    @NotNull
    public String selectedTabId;
    /** The last detail loaded; null until the first load succeeds. */
    @Nullable
    public volatile DetailState detail;

    private final MutableLiveData<DetailState> detailMutable = new MutableLiveData<>();
    private final MutableLiveData<LoadState> loadStateMutable = new MutableLiveData<>();
    private final MutableLiveData<String> selectedTabMutable = new MutableLiveData<>();
    private final MutableLiveData<Boolean> editingMutable = new MutableLiveData<>(Boolean.FALSE);

    @NotNull
    public final LiveData<DetailState> detailLive = detailMutable;
    @NotNull
    public final LiveData<LoadState> loadStateLive = loadStateMutable;
    @NotNull
    public final LiveData<String> selectedTab = selectedTabMutable;
    @NotNull
    public final LiveData<Boolean> isEditing = editingMutable;

    /** The shown task's processing state (transcribing, summary ready ...), over the device part's CloudFileService. */
    @NotNull
    public final MinutesItemViewModel taskStore = new MinutesItemViewModel(() -> AppState.cloudFileService);
    /** The transcript page's name for taskStore. */
    public final MinutesItemViewModel itemViewModel = taskStore;
    /** The page's playback position and state, shared by its transcript, summary and audio screens. */
    @NotNull
    public final PlaybackController tracker = new PlaybackController();
    /** Set while the summary page reports that its summary is being generated. */
    public volatile boolean transcribing;

    private final MutableLiveData<Integer> translateCountMutable = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> summaryFlagMutable = new MutableLiveData<>(Boolean.FALSE);
    private final MutableLiveData<MinutesTranslateSelection> languageStateMutable = new MutableLiveData<>();
    /** How many times the title bar asked for the page's search-and-translate panel. */
    @NotNull
    public final LiveData<Integer> translateCountLive = translateCountMutable;
    /** Whether the title bar's subtitle mode is on (its action group then hides). */
    @NotNull
    public final LiveData<Boolean> summaryFlagLive = summaryFlagMutable;
    /** The transcript's translation language, as the translate dialog last chose it. */
    @NotNull
    public final LiveData<MinutesTranslateSelection> languageStateLive = languageStateMutable;
    /** The same language, under the name the transcript page reads. */
    @NotNull
    public final LiveData<MinutesTranslateSelection> translateSelection = languageStateMutable;
    private final MutableLiveData<PreviewMode> modeStateMutable = new MutableLiveData<>(PreviewMode.ALL);
    /** Which of the title bar's buttons the summary page lets show (its setNavButtons call). */
    @NotNull
    public final LiveData<PreviewMode> modeStateLive = modeStateMutable;
    private final MutableLiveData<Integer> editRequestMutable = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> editExitRequestMutable = new MutableLiveData<>(0);
    /** Requests to the transcript reader, each a count bumped per request: edit, leave editing. */
    @NotNull
    public final LiveData<Integer> editRequestLive = editRequestMutable;
    @NotNull
    public final LiveData<Integer> editExitRequestLive = editExitRequestMutable;
    /** Counts of a re-transcription started, a voiceprint identification done and a speaker list changed. */
    @NotNull
    public final MutableLiveData<Integer> reTranscribeStartLive = new MutableLiveData<>(0);
    @NotNull
    public final MutableLiveData<Integer> voicePrintIdentifiedLive = new MutableLiveData<>(0);
    @NotNull
    public final MutableLiveData<Integer> speakerListUpdatedLive = new MutableLiveData<>(0);
    /** The translate count the page last acted on; a view that comes back does not act again. */
    private int handledTranslateCount;

    /** Bumped by every load, so that the answer of an older one is dropped. */
    private int loadSeq;

    public MinutesDetailViewModel(@NotNull DetailEntry entry, @NotNull String selectedTabId, @Nullable PortalTaskModel portalTask) {
        this.entry = entry;
        this.selectedTabId = selectedTabId;
        this.portalTask = portalTask;
        if (!selectedTabId.isEmpty()) {
            selectedTabMutable.setValue(selectedTabId);
        }
        // A task handed over by the list shows at once; the load below brings the full detail.
        if (portalTask != null) {
            MinutesDetailGateway gateway = AppState.minutesDetailGateway;
            if (gateway != null) {
                setDetail(gateway.toDetailState(portalTask));
            }
        }
        loadDetail();
    }

    /** The uuid of the task shown: the loaded one, else the one the screen was opened with. */
    @NotNull
    public final String getTaskUuid() {
        DetailState current = detail;
        String uuid = current != null ? current.task.uuid : null;
        return uuid != null ? uuid : entry.taskUuid;
    }

    public final void loadDetail() {
        final int seq = ++loadSeq;
        loadStateMutable.setValue(detail == null ? LoadState.LOADING : LoadState.CONTENT);
        MinutesDetailGateway gateway = AppState.minutesDetailGateway;
        if (gateway == null) {
            loadStateMutable.setValue(LoadState.RETRYABLE_ERROR);
            return;
        }
        gateway.loadDetail(entry, new ResultCallback<DetailState>() {
            @Override
            public void onSuccess(@NotNull DetailState value) {
                MainThreadRunner.runOnMainThread(() -> {
                    if (seq == loadSeq) {
                        setDetail(value);
                        loadStateMutable.setValue(LoadState.CONTENT);
                    }
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                MainThreadRunner.runOnMainThread(() -> {
                    if (seq != loadSeq) {
                        return Unit.INSTANCE;
                    }
                    // An entry with nothing to load cannot get better by retrying; a detail already
                    // shown stays on screen.
                    if ("-3".equals(error.code)) {
                        loadStateMutable.setValue(LoadState.FATAL_ERROR);
                    } else if (detail == null) {
                        loadStateMutable.setValue(LoadState.RETRYABLE_ERROR);
                    }
                    return Unit.INSTANCE;
                });
            }
        }, null);
    }

    /** On coming back to the screen: loads again after a failed load or while the task is still being processed. */
    public final void reloadIfNeeded() {
        LoadState state = loadStateMutable.getValue();
        DetailState current = detail;
        Integer status = current != null ? current.task.status : null;
        if (state == LoadState.RETRYABLE_ERROR || (current != null && status != null && status != STATUS_COMPLETED)) {
            loadDetail();
        }
    }

    public final void selectTab(@NotNull String tabId) {
        selectedTabId = tabId;
        if (!tabId.equals(selectedTabMutable.getValue())) {
            selectedTabMutable.setValue(tabId);
        }
    }

    public final void enterEditMode() {
        editingMutable.setValue(Boolean.TRUE);
        bump(editRequestMutable);
    }

    public final void finishEditing() {
        editingMutable.setValue(Boolean.FALSE);
        bump(editExitRequestMutable);
    }

    /** The transcript reader reports that it entered or left editing. */
    public final void onEditingChanged(boolean editing) {
        if (!Boolean.valueOf(editing).equals(editingMutable.getValue())) {
            editingMutable.setValue(editing);
        }
    }

    private static void bump(MutableLiveData<Integer> counter) {
        Integer count = counter.getValue();
        counter.setValue((count == null ? 0 : count) + 1);
    }

    public final void bumpTranslateCount() {
        Integer count = translateCountMutable.getValue();
        translateCountMutable.setValue((count == null ? 0 : count) + 1);
    }

    /** True once for each new request of bumpTranslateCount. */
    public final boolean translateCountChanged() {
        Integer count = translateCountMutable.getValue();
        int value = count == null ? 0 : count;
        if (value == handledTranslateCount) {
            return false;
        }
        handledTranslateCount = value;
        return true;
    }

    public final void updateMode(@NotNull PreviewMode mode) {
        modeStateMutable.setValue(mode);
    }

    public final void updateSummaryFlag(boolean on) {
        summaryFlagMutable.setValue(on);
    }

    public final void updateLanguage(@NotNull MinutesTranslateSelection selection) {
        languageStateMutable.setValue(selection);
    }

    private void setDetail(DetailState value) {
        detail = value;
        // The first detail picks the tab, unless one was restored: the transcript, else the first.
        if (selectedTabId.isEmpty() && value.tabs != null && !value.tabs.isEmpty()) {
            String tabId = value.tabs.get(0).tabId;
            for (MinutesDetailPageTabModel tab : value.tabs) {
                if (MinutesDetailModelsKt.TAB_CONTENT.equals(tab.tabId)) {
                    tabId = tab.tabId;
                }
            }
            if (tabId != null) {
                selectTab(tabId);
            }
        }
        MinutesItem item = taskStore.minutesItem;
        if (item == null) {
            taskStore.attach(new MinutesItem(value.task));
        } else {
            item.update(value.task);
        }
        detailMutable.setValue(value);
    }

    @Override
    protected void onCleared() {
        taskStore.detach();
        if (audioViewModel != null) {
            audioViewModel.onCleared();
        }
    }

    /** The transcript page's export entry: the shown minutes' transcript, in the page's translate selection. */
    public final void startExport() {
        DetailState current = detail;
        if (current != null) {
            MinutesViewActionHelper.instance.exportTranscript(AppState.application, current.task, languageStateMutable.getValue());
        }
    }

    private MinutesAudioViewModel audioViewModel;

    /** The page's one audio player, shared by the transcript tab and its player; made on first use. */
    public final synchronized MinutesAudioViewModel audioViewModel() {
        if (audioViewModel == null) {
            audioViewModel = new MinutesAudioViewModel(tracker, taskStore, this::requestFollow);
        }
        return audioViewModel;
    }

    /** Deletes the shown minutes on the server (the missing-device-file prompt). */
    public final void deleteCurrentTask(ResultCallback<Unit> callback) {
        DetailState current = detail;
        PortalTaskModel task = current != null ? current.task : null;
        AppState.installMinutesDetailGateway();
        AppState.minutesDetailGateway.deleteTask(getTaskUuid(), task != null ? task.taskId : null, task != null ? task.businessType : null, callback);
    }

    private final MutableLiveData<Integer> followRequests = new MutableLiveData<>(0);
    /** Bumped when the page's audio starts playing; the transcript then follows the played paragraph. */
    public final LiveData<Integer> cache = followRequests;
    private int followRequestsSeen;

    public final void requestFollow() {
        Integer count = followRequests.getValue();
        followRequests.setValue((count == null ? 0 : count) + 1);
    }

    /** True once for each new follow request (not for the value a new observer is given again). */
    public final boolean retryCountChanged() {
        Integer count = followRequests.getValue();
        int value = count == null ? 0 : count;
        if (value == followRequestsSeen) {
            return false;
        }
        followRequestsSeen = value;
        return true;
    }

    private final MutableLiveData<NoteState> noteStateMutable = new MutableLiveData<>();
    /** The moments the page jumps to (the summary page's currentTimeChange, by onSeek). */
    public final LiveData<NoteState> noteStateLive = noteStateMutable;
    private long lastNoteTimestamp = Long.MIN_VALUE;

    /** The player moves to the time given; with isJumpTranscribeText the transcript page opens there. */
    public final void onSeek(@NotNull FlashSeekParams seek) {
        Long time = seek.currentTimeMs;
        noteStateMutable.setValue(new NoteState(Math.max(System.currentTimeMillis(), lastNoteTimestamp + 1),
                seek.isJumpTranscribeText, time == null ? null : time.intValue(), null));
    }

    /** True for a note state newer than the last one accepted (LiveData gives the last one again to a new view). */
    public final boolean acceptTimestamp(long timestamp) {
        if (timestamp <= lastNoteTimestamp) {
            return false;
        }
        lastNoteTimestamp = timestamp;
        return true;
    }
}
