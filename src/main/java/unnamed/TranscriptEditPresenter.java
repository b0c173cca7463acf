/*
 * Drives editing of transcript paragraphs. Text edits land in a MinutesParagraphEditSession, and
 * saveChanges or syncParagraphs turn them into an update request for the gateway; successful
 * results are committed back into textData and the observable states. saveChanges keeps one
 * request in flight via isSaving and merges callbacks arriving meanwhile into pendingCallback,
 * while each edit restarts a 2000 ms auto-save on the handler. Bulk replacement walks search
 * matches from pendingIndex, pausing to sync whenever 20 paragraphs are modified, and gateway
 * results are posted to the handler before any state changes.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesUpdateParagraphRequestModel;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TranscriptEditPresenter extends BaseTranscriptService {

  @NotNull
  public static final Companion Companion = new Companion(null);

  /**
   * Same value as the 20-paragraph limit written inline in replaceParagraphs.
   */
  @Deprecated
  public static final int MAX_BATCH_SIZE = 20;

  /**
   * Same value as the delay written inline in scheduleAutoSave.
   */
  @Deprecated
  public static final long AUTO_SAVE_DELAY_MS = 2000L;

  /**
   * Holds paragraphs modified locally; buildUpdateRequest turns them into the request sent to the
   * gateway.
   */
  @NotNull
  public final MinutesParagraphEditSession editor = new MinutesParagraphEditSession();

  /**
   * One shared instance, so removeCallbacks can cancel the auto-save that postDelayed queued.
   */
  @NotNull
  public final Runnable autoSaveRunnable = () -> flushSave(this);

  /**
   * True from sending a saveChanges request until its posted result runs; both the success and the
   * error paths clear it.
   */
  public boolean isSaving;

  /**
   * Callbacks that asked to save while a request was in flight, merged in arrival order; they run
   * after a successful save and are dropped on error.
   */
  @Nullable
  public Function0<Unit> pendingCallback;

  /**
   * Set by setParagraphsAndMarkPending and cleared by restoreParagraphs, clearParagraphs and a
   * task change; runPending uses it to choose which callback runs.
   */
  public boolean pendingUpdate;

  @NotNull
  public final MutableState<Boolean> editingState = new MutableState<>(false);

  @NotNull
  public final MutableState<List<MinutesParagraph>> paragraphsState = new MutableState<>(
          EmptyList.INSTANCE);

  @NotNull
  public final LiveData<Boolean> editingLiveData = editingState;

  /**
   * -1 means no batch replacement is active; otherwise this is the index of the next search match
   * to process.
   */
  public int pendingIndex = -1;

  public TranscriptEditPresenter(@NotNull MinutesTextData textData,
      @NotNull MinutesDetailGateway gateway) {
    super(textData, gateway);
    Intrinsics.checkNotNullParameter(textData, "textData");
    Intrinsics.checkNotNullParameter(gateway, "gateway");
  }

  /** Body of the delayed auto-save: saves pending edits without a follow-up callback. */
  public static final void flushSave(TranscriptEditPresenter this$0) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.saveChanges(null);
  }

  @NotNull
  public final LiveData<Boolean> getEditingLiveData() {
    return this.editingLiveData;
  }

  public final boolean isEditing() {
    Boolean current = this.editingState.current();
    // Comparing against true makes a null current value count as not editing.
    return Intrinsics.areEqual(current, true);
  }

  public static void runPendingDefault(TranscriptEditPresenter transcriptEditPresenter,
      Function0<Unit> onIdle, Function0<Unit> onPending, int mask, Object unused) {
    // Bit 0 of mask means the first callback was left out and is taken as null.
    if ((mask & 1) != 0) {
      onIdle = null;
    }
    transcriptEditPresenter.runPending(onIdle, onPending);
  }

  public final void runPending(Function0<Unit> onIdle, Function0<Unit> onPending) {
    // A pending update runs onPending; otherwise onIdle runs if given, so a null onIdle makes the
    // call a no-op.
    if (this.pendingUpdate) {
      onPending.invoke();
    } else if (onIdle != null) {
      onIdle.invoke();
    }
  }

  public final void snapshotParagraphs() {
    // Reloads from textData only when nothing is being edited, so local modifications are never
    // overwritten by the stored items.
    if (!isEditing() && !this.editor.hasModifiedParagraphs()) {
      this.editor.loadParagraphs(this.textData.items);
    }
  }

  public static void saveOrRunDefault(TranscriptEditPresenter transcriptEditPresenter,
      Function0<Unit> saveAction, int mask, Object unused) {
    if ((mask & 1) != 0) {
      saveAction = null;
    }
    transcriptEditPresenter.saveOrRun(saveAction);
  }

  public final void saveOrRun(@Nullable Function0<Unit> saveAction) {
    // With a blank taskUuid, or while already editing, neither saveAction nor the show action
    // runs.
    if (!StringUtils6.isBlank(this.taskUuid) && !isEditing()) {
      final class ShowAction extends Lambda implements Function0 {
        public ShowAction() {
          super(0);
        }

        public final void run() {
          // Reloads, publishes the sorted list, then sets editing to true, so paragraphsState is
          // filled before editingState changes.
          TranscriptEditPresenter.this.editor.loadParagraphs(
              TranscriptEditPresenter.this.textData.items);
          TranscriptEditPresenter transcriptEditPresenter = TranscriptEditPresenter.this;
          transcriptEditPresenter.paragraphsState.update(
              transcriptEditPresenter.editor.getSortedParagraphs());
          TranscriptEditPresenter.this.editingState.update(true);
        }

        @Override
        public Object invoke() {
          run();
          return Unit.INSTANCE;
        }
      }

      runPending(saveAction, new ShowAction());
    }
  }

  public final void exitEditing(@NotNull Function1<? super List<MinutesParagraph>, Unit> onExit) {
    Intrinsics.checkNotNullParameter(onExit, "onExit");
    // Cancels the queued auto-save, since any remaining edits are saved right now.
    this.handler.removeCallbacks(this.autoSaveRunnable);
    // Checking isSaving as well makes exit wait for an in-flight request, because saveChanges then
    // queues ExitAction in pendingCallback.
    if (this.editor.hasModifiedParagraphs() || this.isSaving) {

      final class ExitAction extends Lambda implements Function0 {
        public ExitAction() {
          super(0);
        }

        public final void run() {
          TranscriptEditPresenter.this.editingState.update(false);
          onExit.invoke(TranscriptEditPresenter.this.textData.items);
        }

        @Override
        public Object invoke() {
          run();
          return Unit.INSTANCE;
        }
      }

      // ExitAction runs at once when there is nothing to send, or otherwise after a successful
      // save; if the request fails it is dropped and editing stays on.
      saveChanges(new ExitAction());
    } else {
      this.editingState.update(false);
      onExit.invoke(this.textData.items);
    }
  }

  public final Function0<Unit> combineCallbacks(Function0<Unit> function0,
      Function0<Unit> function02) {

    // Example: (a, b) gives a callback running a then b; (a, null) gives a; (null, null) gives
    // null.
    if (function0 != null && function02 != null) {
      return new CombinedCallback(function0, function02);
    }

    return function0 == null ? function02 : function0;
  }

  public final void insertText(long paragraphId, @NotNull CharSequence text, int location,
      int lengthBefore, int lengthAfter) {
    Intrinsics.checkNotNullParameter(text, "text");
    // Edits arriving outside edit mode are dropped without touching the session.
    if (!isEditing()) {
      return;
    }
    this.editor.onTextChanged(paragraphId, text, location, lengthBefore, lengthAfter);
    // Each edit restarts the timer, so the auto-save fires 2000 ms after the last change.
    scheduleAutoSave();
  }

  public final boolean replaceText(@NotNull String replaceText,
      @NotNull SearchMatch item, @Nullable SearchResult body, int paragraphIndex) {

    Intrinsics.checkNotNullParameter(replaceText, "replaceText");
    Intrinsics.checkNotNullParameter(item, "item");
    // Loads textData into the editor first when there are no local edits and edit mode is off, so
    // the replacement has paragraphs to act on.
    snapshotParagraphs();
    // A failed replacement leaves the remaining matches' offsets unchanged.
    if (!this.editor.replaceText(item.paragraphStartTime, item.offset, item.length, replaceText)) {
      return false;
    }
    if (body != null) {
      List<SearchMatch> matches = body.matches;
      if (matches != null) {
        int listIndex = 0;
        for (Object match : matches) {
          int currentIndex = listIndex + 1;
          if (listIndex < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
          }
          SearchMatch current = (SearchMatch) match;

          // Later matches in the same paragraph shift by the change in length.
          if (listIndex > paragraphIndex && current.paragraphStartTime == item.paragraphStartTime) {
            // paragraphIndex is the list index of the replaced match, so only matches after it
            // shift. Example: replacing 3 characters with 5 moves a later offset of 10 to 10 - 3 +
            // 5 = 12.
            int next = current.offset - item.length;
            current.offset = next + replaceText.length();
          }
          listIndex = currentIndex;
        }
      }
    }
    return true;
  }

  public final void beginReplace(@NotNull String replaceText,
      @Nullable SearchResult body, @NotNull Function1<? super Boolean, Unit> progress) {
    Intrinsics.checkNotNullParameter(replaceText, "replaceText");
    Intrinsics.checkNotNullParameter(progress, "progress");
    snapshotParagraphs();
    // Starts a fresh batch at the first match; replaceParagraphs treats -1 as cancelled.
    this.pendingIndex = 0;
    replaceParagraphs(replaceText, body, progress);
  }

  public final void replaceParagraphs(String replaceText,
      SearchResult body, Function1<? super Boolean, Unit> progress) {
    // -1 here means the batch was cancelled, for example by reset or resetPendingIndex while a
    // sync was running; progress gets false and nothing is replaced.
    if (this.pendingIndex == -1) {
      progress.invoke(false);
      return;
    }

    // With no search result the list is empty and the loop is skipped, so only the final sync
    // runs.
    List data = body != null ? body.matches : null;

    if (data == null) {
      data = EmptyList.INSTANCE;
    }

    int i = this.pendingIndex;
    while (i < data.size()) {
      // At the 20-paragraph limit, a match inside an already modified paragraph still goes
      // through, since it does not enlarge the modified set.
      SearchMatch item = (SearchMatch) data.get(i);
      // Too many paragraphs modified at once: sync them first, then continue from here.
      if (this.editor.modifyParagraphs.size() >= 20
              && !this.editor.isModified(item.paragraphStartTime)) {
        // The true signal goes out only for a pause taken while pendingIndex is still 0, normally
        // the first pause of a batch.
        if (this.pendingIndex == 0) {
          progress.invoke(true);
        }
        // Saving i lets the retry resume at this match instead of repeating earlier replacements.
        this.pendingIndex = i;
        final class RetryReplace extends Lambda implements Function1 {
          public RetryReplace() {
            super(1);
          }

          public final void onResult(boolean ok) {
            // Resumes from pendingIndex after a successful sync. A failed sync has already
            // cleared the editor's edits, so the batch stops there.
            if (!ok) {
              TranscriptEditPresenter.this.pendingIndex = -1;
              progress.invoke(false);
              return;
            }
            replaceParagraphs(replaceText, body, progress);
          }

          @Override
          public Object invoke(Object ok) {
            onResult(((Boolean) ok).booleanValue());
            return Unit.INSTANCE;
          }
        }

        syncParagraphs(new RetryReplace());
        // Returns without the final sync; RetryReplace re-enters this method once the sync
        // completes.
        return;
      }
      // The result is ignored, so a match that fails to replace is simply skipped.
      replaceText(replaceText, item, body, i);
      i++;
    }

    final class FinishReplace extends Lambda implements Function1 {
      public FinishReplace() {
        super(1);
      }

      public final void onResult(boolean ok) {
        // Ends the batch whether or not the final sync succeeded, reporting false in both cases.
        TranscriptEditPresenter.this.pendingIndex = -1;
        progress.invoke(false);
      }

      @Override
      public Object invoke(Object ok) {
        onResult(((Boolean) ok).booleanValue());
        return Unit.INSTANCE;
      }
    }

    syncParagraphs(new FinishReplace());
  }

  public final void saveChanges(@Nullable Function0<Unit> function0) {
    // Every call, including the one from auto-save, cancels the queued auto-save first.
    this.handler.removeCallbacks(this.autoSaveRunnable);
    if (this.isSaving) {
      // While a request is in flight no second one is sent; the callback is chained into
      // pendingCallback to run after it.
      if (function0 != null) {
        this.pendingCallback = combineCallbacks(this.pendingCallback, function0);
        return;
      }
      return;
    }
    MinutesUpdateParagraphRequestModel dataList = this.editor.buildUpdateRequest(this.taskUuid);
    // Null means nothing to send, so the callback runs at once and isSaving stays false.
    if (dataList == null) {
      if (function0 != null) {
        function0.invoke();
        return;
      }
      return;
    }
    // Set before the request, so calls arriving before the result queue up instead of sending
    // overlapping updates.
    this.isSaving = true;

    ResultCallback20<List<MinutesParagraphModel>> callback = new ResultCallback20<List<MinutesParagraphModel>>() {
      public static void failureHelper(TranscriptEditPresenter presenter) {
        clearSaving(presenter);
      }

      public static void successHelper(
              TranscriptEditPresenter presenter, List list, Function0 callback) {
        applyData(presenter, list, callback);
      }

      public static final void clearSaving(TranscriptEditPresenter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.isSaving = false;
        this$0.pendingCallback = null;
      }

      public static final void applyData(
              TranscriptEditPresenter this$0, List data, Function0 callback) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        this$0.isSaving = false;
        // Takes pendingCallback and clears it, since isSaving is already false and the callbacks
        // are run or passed on below.
        Function0 nextCallback = this$0.pendingCallback;
        this$0.pendingCallback = null;
        this$0.editor.commitModifiedParagraphs(data);
        this$0.textData.setItems(this$0.editor.getSortedParagraphs());
        this$0.paragraphsState.update(this$0.textData.items);
        Function0 combined = callback;
        // The save's own callback runs before the queued ones.
        Function0 merged = this$0.combineCallbacks(combined, nextCallback);
        // Edits made during the save are still in the session. With callbacks, they trigger
        // another save that carries those callbacks; without callbacks, an auto-save is scheduled;
        // with no edits left, the callbacks run now. Example: new typing plus an exit requested
        // mid-save leads to a second save before ExitAction runs.
        if (this$0.editor.hasModifiedParagraphs() && merged != null) {
          this$0.saveChanges(merged);
        } else if (this$0.editor.hasModifiedParagraphs()) {
          this$0.scheduleAutoSave();
        } else if (merged != null) {
          merged.invoke();
        }
      }

      @Override
      public void onError(@NotNull ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Clearing drops every queued callback, while the unsaved edits stay in the editor for a
        // later save.
        handler.post(() -> clearSaving(TranscriptEditPresenter.this));
      }

      @Override
      public void onSuccess(@NotNull List<MinutesParagraphModel> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Posts so that state changes run on the handler's thread.
        handler.post(() -> applyData(TranscriptEditPresenter.this, data, function0));
      }
    };

    this.gateway.updateParagraphItems(dataList, callback);
  }

  public final void syncParagraphs(@NotNull Function1<? super Boolean, Unit> onComplete) {
    Intrinsics.checkNotNullParameter(onComplete, "onComplete");
    MinutesUpdateParagraphRequestModel dataList = this.editor.buildUpdateRequest(this.taskUuid);
    if (dataList == null) {
      // Nothing to send counts as success and calls back synchronously.
      onComplete.invoke(true);
      return;
    }

    ResultCallback20<List<MinutesParagraphModel>> callback2 = new ResultCallback20<List<MinutesParagraphModel>>() {
      public static void failureHelper(TranscriptEditPresenter presenter, Function1 callback) {
        finishClear(presenter, callback);
      }

      public static void successHelper(TranscriptEditPresenter presenter, List list, Function1 callback) {
        applyData(presenter, list, callback);
      }

      public static final void finishClear(TranscriptEditPresenter this$0, Function1 callback) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$onComplete");
        // On failure every local edit is discarded and textData is rebuilt from the cleared
        // session before reporting false.
        this$0.editor.clear();
        this$0.textData.setItems(this$0.editor.getSortedParagraphs());
        callback.invoke(false);
      }

      public static final void applyData(TranscriptEditPresenter this$0, List data, Function1 callback) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(callback, "$onComplete");
        // Commits the returned paragraphs into the session and copies the sorted result into
        // textData; paragraphsState is not updated here.
        this$0.editor.commitModifiedParagraphs(data);
        this$0.textData.setItems(this$0.editor.getSortedParagraphs());
        callback.invoke(true);
      }

      @Override
      public void onError(@NotNull ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        handler.post(() -> finishClear(TranscriptEditPresenter.this, onComplete));
      }

      @Override
      public void onSuccess(@NotNull List<MinutesParagraphModel> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        handler.post(() -> applyData(TranscriptEditPresenter.this, data, onComplete));
      }
    };

    this.gateway.updateParagraphItems(dataList, callback2);
  }

  public final void scheduleAutoSave() {
    // Removing first keeps at most one auto-save queued.
    this.handler.removeCallbacks(this.autoSaveRunnable);
    this.handler.postDelayed(this.autoSaveRunnable, 2000L);
  }

  public final void restoreParagraphs(@NotNull List<MinutesParagraph> paragraphs) {
    Intrinsics.checkNotNullParameter(paragraphs, "paragraphs");
    // Ignored while editing, so incoming data cannot replace paragraphs under an active edit.
    if (this.isEditing()) {
      return;
    }
    this.textData.items = paragraphs;
    this.pendingUpdate = false;
  }

  public final void resetPendingIndex() {
    this.pendingIndex = -1;
  }

  public final void setParagraphsAndMarkPending(@NotNull List<MinutesParagraph> paragraphs) {
    Intrinsics.checkNotNullParameter(paragraphs, "paragraphs");
    if (isEditing()) {
      return;
    }
    this.textData.items = paragraphs;
    // Marks the data as pending, which makes saveOrRun run its show action.
    this.pendingUpdate = true;
  }

  public final void clearParagraphs() {
    if (isEditing()) {
      return;
    }
    this.textData.setItems(EmptyList.INSTANCE);
    this.pendingUpdate = false;
  }

  @Override
  public void setTaskUuid(@NotNull String taskUuid) {
    Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
    // Only a different id clears local edits and the pending flag; setting the same id keeps them.
    boolean changed = !Intrinsics.areEqual(this.taskUuid, taskUuid);
    this.taskUuid = taskUuid;
    if (changed) {
      this.pendingUpdate = false;
      this.editor.clear();
    }
  }

  @Override
  public void reset() {
    super.reset();
    // Also drops queued save callbacks and cancels any batch replacement.
    this.pendingCallback = null;
    this.pendingIndex = -1;
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
