/*
 * Shows a meeting transcript as a RecyclerView of chapters and paragraphs, driven by a
 * ParagraphViewModel and the parent's MinutesDetailViewModel. onViewCreated wires the list, a
 * follow button and many LiveData observers, and page-state changes flow into updateContentState,
 * which feeds the adapter and decides whether to auto-scroll to the current paragraph. Scroll
 * events feed a ThresholdTimer that controls when the follow button appears, and layoutVersion
 * tokens keep stale layout passes from finishing newer manual scrolls. The parent
 * MinutesDetailTranscriptionFragment is told which chapter is on screen, and onDestroyView removes
 * app-bar listeners and the search panel.
 */
package unnamed;

import com.obtaren.qwnote.app.R;
import kotlin.jvm.internal.SourceDebugExtension;
import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.obtaren.qwnote.ui.widget.QNCircularProgressView;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import kotlin.LazyThreadSafetyMode;

@SourceDebugExtension("SMAP\nMinutesTranscriptFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesTranscriptFragment.kt\ncom/obtaren/qwnote/saas/detail/transcript/MinutesTranscriptFragment\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 View.kt\nandroidx/core/view/ViewKt\n+ 4 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,985:1\n1#2:986\n37#3:987\n53#3:988\n1282#4,2:989\n*S KotlinDebug\n*F\n+ 1 MinutesTranscriptFragment.kt\ncom/obtaren/qwnote/saas/detail/transcript/MinutesTranscriptFragment\n*L\n772#1:987\n772#1:988\n110#1:989,2\n*E\n")
public final class MinutesTranscriptFragment extends Fragment {
   @NonNull
   public static final MinutesTranscriptFragment.Companion Companion = new MinutesTranscriptFragment.Companion(null);
   @Deprecated
   public static final int LEGACY_VERSION = 0;
   /**
    * Both delegates use LazyThreadSafetyMode.NONE, so they must only be read on the main thread;
    * the adapter factory reads the view model, so the first adapter access also creates the view
    * model.
    */
   @NonNull
   public final Lazy viewModelLazy$delegate;
   @NonNull
   public final Lazy adapterLazy$delegate;
   /**
    * Paragraph start time and word count stored by onContentDoubleTap before edit mode is entered;
    * setFullscreenMode consumes it once as the adapter's pending focus, and clears it when
    * fullscreen ends.
    */
   @Nullable
   public Pair2<Long, Integer> pendingScroll;
   /**
    * Armed while fullscreen and the IME is shown; the next inset pass with the IME hidden disarms
    * it and finishes editing, so closing the keyboard ends the edit. Cleared on every fullscreen
    * switch.
    */
   public boolean insetsPending;
   /**
    * Derived from each DetailState by DetailModes.modeOf; its allowsSync flag gates chapter clicks
    * and the chapter selection sent to the parent, and it is passed to the adapter with each
    * content update.
    */
   @NonNull
   public HistoryMode scrollMode;
   /**
    * These six fields hold the last seen value of a view-model integer signal. onViewCreated seeds
    * each one from its LiveData's current value, and each observer treats null as 0 and acts only
    * when the value differs, so the delivery that follows subscribing stays silent.
    */
   public int statusFlag;
   public int minuteCount;
   public int highlightCount;
   public int notesCount;
   public int actionCount;
   public int questionCount;
   /**
    * Generation counter bumped by every manual scroll and by onDestroyView; layout listeners
    * compare against it before reporting a settled scroll.
    */
   public long layoutVersion;
   /**
    * False until a Content state has been applied and reset by any non-content state; auto-scroll
    * on a new current paragraph requires it to be true already, so the first content load does not
    * jump.
    */
   public boolean followVisible;
   /**
    * Created in onViewCreated with a pixel threshold, so it is null before then. A user drag
    * starts it, vertical scroll deltas feed it, and follow clicks, playback-flag changes, locate
    * requests and non-content states reset it; its running and triggered flags drive follow button
    * visibility.
    */
   public ThresholdTimer followScrollTracker;
   /**
    * Direction last applied to the follow button icon; compared before each update so the icon
    * resource changes only when the direction flips.
    */
   @NonNull
   public FollowDirection followDirection;
   /**
    * Id of the current paragraph from the latest Content state, or null when there is no content;
    * the follow button and auto-scroll both scroll to it.
    */
   @Nullable
   public String followedKey;
   @Nullable
   public ScrollFollower scrollFollower;
   /**
    * Mirrors the edit presenter's editing LiveData. While true, updateContentState does nothing,
    * the follow button stays hidden, and onPause saves the edit.
    */
   public boolean fullscreenMode;
   @Nullable
   public TranscriptSearchPanel2 searchPanel;
   @Nullable
   public AppBarLayout appBar;
   /**
    * App bar and listener registered by bindStatusContainer, kept as a pair so onDestroyView
    * removes the listener from the same bar it was added to.
    */
   @Nullable
   public AppBarLayout statusAppBar;
   @Nullable
   public AppBarLayout.OnOffsetChangedListener statusScrollListener;
   /**
    * Set when a chapter click must wait for the app bar to collapse; the listener unregisters
    * itself and seeks once the bar is fully collapsed.
    */
   @Nullable
   public AppBarLayout chapterAppBar;
   @Nullable
   public AppBarLayout.OnOffsetChangedListener chapterScrollListener;
   /**
    * Chapter to seek to after the collapse; another click before the collapse completes replaces
    * it, so only the last one is sought.
    */
   @Nullable
   public MeetingBriefItem pendingChapter;
   /**
    * Follow request deferred while the page is Idle or still loading more pages;
    * updateContentState resumes following once loading ends, or drops it with a toast when another
    * non-content state arrives. Cleared on hide and by stopFollowing.
    */
   public boolean pendingPlay;
   /**
    * Last translate selection applied; a different new selection closes an open search panel.
    */
   @Nullable
   public MinutesTranslateSelection highlightState;

   /**
    * Only sets lazy delegates and defaults; views, the tracker and the follower are created in
    * onViewCreated.
    */
   public MinutesTranscriptFragment() {
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
      this.viewModelLazy$delegate = LazyKt.lazy(mode, new ViewModelFactory());
      this.adapterLazy$delegate = LazyKt.lazy(mode, new AdapterFactory());
      this.scrollMode = HistoryMode.STANDARD;
      this.followDirection = FollowDirection.UP;
   }

   /**
    * Reports IME visibility so updatePendingNavigation can end editing when the keyboard closes;
    * the insets are returned unconsumed so child views still receive them.
    */
   public static final WindowInsetsCompat handleInsets(MinutesTranscriptFragment fragment, View view, WindowInsetsCompat insets) {
      // 8 is the IME inset type
      fragment.updatePendingNavigation(insets.isVisible(8));
      return insets;
   }

   /**
    * Behaves exactly like handleInsets and returns the same insets.
    */
   public static WindowInsetsCompat applyInsets(MinutesTranscriptFragment fragment, View view, WindowInsetsCompat insets) {
      handleInsets(fragment, view, insets);
      return insets;
   }

   /**
    * The tracker is reset first so the next drag starts from zero; the scroll uses isAutomatic
    * false, which bumps layoutVersion and resets the follower.
    */
   public static final void onFollowClicked(MinutesTranscriptFragment fragment, MaterialButton followButton, RecyclerView list, View clicked) {
      fragment.followScrollTracker.reset();
      followButton.setVisibility(View.GONE);
      fragment.scrollToCurrentFollow(list, false);
   }

   public static final void onRetryClicked(MinutesTranscriptFragment fragment, View clicked) {
      fragment.getViewModel().loadCurrentDocument();
   }

   /**
    * Posted from updateContentState so the chapter highlight runs on a later main-thread message,
    * after the content update has been handed to the list.
    */
   public static final void onListPosted(MinutesTranscriptFragment fragment, RecyclerView list) {
      fragment.highlightVisibleChapter(list);
   }

   /**
    * Moves the status container up by half of the app bar's remaining visible range; the offset
    * runs from 0 when expanded to minus the range when collapsed. Example: range 200 and offset
    * -50 give -(150)/2 = -75, full collapse gives 0, full expansion -100.
    */
   public static final void onStatusOffsetChanged(View statusContainer, AppBarLayout layout, int verticalOffset) {
      statusContainer.setTranslationY(-(layout.getTotalScrollRange() + verticalOffset) / 2.0F);
   }

   /**
    * Acts only when the offset reaches minus the total scroll range, i.e. full collapse. It
    * unregisters itself and clears the pending fields before seeking, so each parked chapter is
    * sought once even if more offset callbacks follow.
    */
   public static final void onChapterScrollRangeChanged(MinutesTranscriptFragment fragment, AppBarLayout layout, int verticalOffset) {
      if (verticalOffset <= -layout.getTotalScrollRange()) {
         layout.removeOnOffsetChangedListener(fragment.chapterScrollListener);
         fragment.chapterScrollListener = null;
         fragment.chapterAppBar = null;
         MeetingBriefItem pending = fragment.pendingChapter;
         fragment.pendingChapter = null;
         if (pending != null) {
            fragment.getViewModel().seekToChapter(pending);
         }
      }
   }

   /**
    * Handles the feedback sheet's result. The target is matched by enum name against
    * FeedbackTarget values, and a missing or unknown name returns without touching the view model.
    * Missing tag keys become an empty set, duplicate keys collapse in the set, and missing remarks
    * become an empty string.
    */
   public static final void onFeedbackResult(MinutesTranscriptFragment fragment, String requestKey, Bundle result) {
      String targetName = result.getString("minutes_detail_feedback_target");
      String emptyRemarks = "";
      if (targetName == null) {
         targetName = "";
      }

      FeedbackTarget[] targets = FeedbackTarget.values();
      int length = targets.length;
      int index = 0;
      FeedbackTarget target;
      while (true) {
         if (index >= length) {
            target = null;
            break;
         }
         target = targets[index];
         if (Intrinsics.areEqual(target.name(), targetName)) {
            break;
         }
         index++;
      }

      if (target == null) {
         return;
      }

      ParagraphViewModel viewModel = fragment.getViewModel();
      Object tagKeys = result.getStringArrayList("minutes_detail_feedback_selected_tag_keys");
      Set tags = CollectionsKt.toSet((Iterable) (tagKeys == null ? EmptyList.INSTANCE : tagKeys));
      String remarks = result.getString("minutes_detail_feedback_remarks");
      // Bundle.getBoolean returns false when the share key is absent.
      viewModel.dislikeTagWithRemarks(target, tags, remarks != null ? remarks : emptyRemarks, result.getBoolean("minutes_detail_feedback_share_checked"));
   }

   /**
    * The first call creates the view model through ViewModelFactory; later calls return the same
    * instance.
    */
   public final ParagraphViewModel getViewModel() {
      return (ParagraphViewModel)this.viewModelLazy$delegate.getValue();
   }

   public final MinutesTranscriptAdapter getChapterAdapter() {
      return (MinutesTranscriptAdapter)this.adapterLazy$delegate.getValue();
   }

   /**
    * The result listener is tied to the fragment's lifecycle, not its view's, so sheet results are
    * still delivered after a view is recreated, once the fragment is at least started.
    */
   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getParentFragmentManager().setFragmentResultListener("minutes_detail_feedback_result", this, (requestKey, result) -> onFeedbackResult(this, requestKey, result));
   }

   @NonNull
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.i2, container, false);
      return root;
   }

   /**
    * Order matters: the tracker must exist before the scroll listener and observers that reset it
    * are attached, and the adapter is set before ScrollFollower is built around it. Every LiveData
    * is observed with the view lifecycle owner, so observers stop when the view is destroyed.
    */
   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      MinutesDetailViewModel detailViewModel = DetailViewModelAccess.detailViewModelOf(this);
      RecyclerView list = (RecyclerView)view.findViewById(R.id.Y9);
      MaterialButton followButton = (MaterialButton)view.findViewById(R.id.V9);
      this.followDirection = FollowDirection.UP;
      // The threshold is a pixel dimension, so the drag distance needed before the follow button
      // shows scales with screen density.
      int followThreshold = this.getResources().getDimensionPixelSize(R.dimen.wc);
      this.followScrollTracker = new ThresholdTimer(followThreshold);
      Context context = this.requireContext();
      list.setLayoutManager(new LinearLayoutManager(context));
      list.setAdapter(this.getChapterAdapter());
      // With no item animator, frequent content and highlight updates redraw rows in place instead
      // of animating.
      list.setItemAnimator(null);
      MinutesTranscriptAdapter listAdapter = this.getChapterAdapter();
      ScrollFollower follower = new ScrollFollower(list, listAdapter);
      // ScrollFollower is attached as an item decoration and also kept in a field so manual
      // scrolls and teardown can reset it.
      list.addItemDecoration(follower);
      this.scrollFollower = follower;
      ViewCompat.setOnApplyWindowInsetsListener(view, new FragmentInsetsListener(this));
      // Needs the parent's view, because the status container's translation follows the parent's
      // app bar.
      this.bindStatusContainer(view);
      // One listener serves drag tracking, the chapter highlight and collapsing the parent's
      // chapter panel.
      list.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Any non-idle scroll state collapses the parent's chapter panel.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
               Fragment parentFragment = MinutesTranscriptFragment.this.getParentFragment();
               MinutesDetailTranscriptionFragment parent;
               if (parentFragment instanceof MinutesDetailTranscriptionFragment) {
                  parent = (MinutesDetailTranscriptionFragment)parentFragment;
               } else {
                  parent = null;
               }

               if (parent != null) {
                  parent.setChapterPanelExpanded(false);
               }
            }

            // Only a user drag starts tracking, and only while the parent is active. Otherwise
            // tracking is reset.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
               if (MinutesTranscriptFragment.this.isParentActive()) {
                  MinutesTranscriptFragment.this.followScrollTracker.start();
               } else {
                  MinutesTranscriptFragment.this.followScrollTracker.reset();
               }

               // Re-evaluated at drag start, so a reset tracker hides the button at once.
               MinutesTranscriptFragment.this.updateFollowButton(followButton);
            }
         }

         // Every scroll re-evaluates the visible chapter. Vertical distance counts toward the
         // follow threshold only while the search panel is closed and the tracker is running; a
         // zero dy is ignored.
         @Override
         public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            MinutesTranscriptFragment.this.highlightVisibleChapter(recyclerView);
            TranscriptSearchPanel2 panel = MinutesTranscriptFragment.this.searchPanel;
            MinutesDetailTranscriptionFragment parent = null;
            if (panel == null || !panel.open) {
               ThresholdTimer tracker = MinutesTranscriptFragment.this.followScrollTracker;
               if (tracker.running && dy != 0) {
                  tracker.accumulate(dy);
                  MinutesTranscriptFragment.this.updateFollowButton(followButton);
               }
            }

            // Only real movement collapses the chapter panel here; a callback with zero deltas
            // does not.
            if (dx != 0 || dy != 0) {
               Fragment parentFragment = MinutesTranscriptFragment.this.getParentFragment();
               if (parentFragment instanceof MinutesDetailTranscriptionFragment) {
                  parent = (MinutesDetailTranscriptionFragment)parentFragment;
               }

               if (parent != null) {
                  parent.setChapterPanelExpanded(false);
               }
            }
         }
      });
      followButton.setOnClickListener(clicked -> onFollowClicked(this, followButton, list, clicked));
      Integer initialFlag = this.getViewModel().playbackFlagLive.getValue();
      int fallback = 0;
      this.statusFlag = initialFlag == null ? 0 : initialFlag.intValue();
      LiveData playbackFlagLive = this.getViewModel().playbackFlagLive;
      LifecycleOwner owner = this.getViewLifecycleOwner();

      // A changed playback flag cancels drag tracking and hides the follow button; a repeated
      // value does nothing.
      final class PlaybackFlagObserver extends LambdaBase implements Function1 {
         PlaybackFlagObserver() {
            super(1);
         }

         public final void onFlagChanged(Integer value) {
            int flag;
            if (value == null) {
               flag = 0;
            } else {
               flag = value;
            }

            if (flag != MinutesTranscriptFragment.this.statusFlag) {
               MinutesTranscriptFragment.this.statusFlag = flag;
               MinutesTranscriptFragment.this.followScrollTracker.reset();
               followButton.setVisibility(View.GONE);
            }
         }

         @Override
         public Object invoke(Object value) {
            this.onFlagChanged((Integer)value);
            return Unit.INSTANCE;
         }
      }

      playbackFlagLive.observe(owner, new FunctionObserver(new PlaybackFlagObserver()));
      LiveData pageStateLive = this.getViewModel().pageStateLive;
      LifecycleOwner pageStateOwner = this.getViewLifecycleOwner();

      final class PageStateObserver extends LambdaBase implements Function1 {
         PageStateObserver() {
            super(1);
         }

         public final void onStateChanged(ReaderState state) {
            MinutesTranscriptFragment.this.updateContentState(view, state);
         }

         @Override
         public Object invoke(Object state) {
            this.onStateChanged((ReaderState)state);
            return Unit.INSTANCE;
         }
      }

      pageStateLive.observe(pageStateOwner, new FunctionObserver(new PageStateObserver()));
      // The view lifecycle is captured so a locate posted just before the view is destroyed does
      // nothing when it runs.
      Lifecycle lifecycle = this.getViewLifecycleOwner().getLifecycle();
      LiveData selectedParagraphLive = this.getViewModel().selectedParagraphLive;
      LifecycleOwner selectedOwner = this.getViewLifecycleOwner();

      final class SelectedParagraphObserver extends LambdaBase implements Function1 {
         SelectedParagraphObserver() {
            super(1);
         }

         /**
          * Runs after the post. Already handled ids are skipped. With a paragraph key, the request
          * is marked located only if the key is found and the scroll is started; if not, it stays
          * unhandled so a later delivery can retry. A request without a key is marked located at
          * once.
          */
         public static final void locateParagraph(Lifecycle locateViewLifecycle, MinutesTranscriptFragment fragment, LocateRequest request, RecyclerView target) {
            if (locateViewLifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
               ParagraphViewModel viewModel = fragment.getViewModel();
               long id = request.id;
               if (!viewModel.handledLocates.contains(id)) {
                  if (request.paragraphKey != null) {
                     if (!fragment.scrollToFollowKey(target, request.paragraphKey, false)) {
                        return;
                     }
                  }

                  fragment.getViewModel().markLocated(request.id);
               }
            }
         }

         /**
          * Handled ids are checked before posting, so a value LiveData delivers again to a new
          * observer does not reset tracking or scroll again.
          */
         public final void onRequest(LocateRequest request) {
            ParagraphViewModel viewModel = MinutesTranscriptFragment.this.getViewModel();
            long id = request.id;
            if (viewModel.handledLocates.contains(id)) {
               return;
            }

            // A locate cancels drag tracking and hides the follow button before the list jumps.
            MinutesTranscriptFragment.this.followScrollTracker.reset();
            followButton.setVisibility(View.GONE);
            MinutesTranscriptFragment fragment = MinutesTranscriptFragment.this;
            list.post(() -> locateParagraph(lifecycle, fragment, request, list));
         }

         @Override
         public Object invoke(Object request) {
            this.onRequest((LocateRequest)request);
            return Unit.INSTANCE;
         }
      }

      selectedParagraphLive.observe(selectedOwner, new FunctionObserver(new SelectedParagraphObserver()));
      ((Button)view.findViewById(R.id.ba)).setOnClickListener(clicked -> onRetryClicked(this, clicked));
      LiveData detailLive = detailViewModel.detailLive;
      LifecycleOwner detailOwner = this.getViewLifecycleOwner();

      @SourceDebugExtension("SMAP\nMinutesTranscriptFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesTranscriptFragment.kt\ncom/obtaren/qwnote/saas/detail/transcript/MinutesTranscriptFragment$onViewCreated$9\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,985:1\n1#2:986\n*E\n")
      final class DetailObserver extends LambdaBase implements Function1 {
         DetailObserver() {
            super(1);
         }

         public final void onDetailChanged(@Nullable DetailState detail) {
            if (detail != null) {
               MinutesTranscriptFragment fragment = MinutesTranscriptFragment.this;
               fragment.scrollMode = DetailModes.modeOf(detail);
               fragment.getViewModel().applyDetail(detail);
            }

            ReaderState state = MinutesTranscriptFragment.this.getViewModel().pageStateLive.getValue();
            if (state != null) {
               MinutesTranscriptFragment.this.updateContentState(view, state);
            }
         }

         @Override
         public Object invoke(Object detail) {
            this.onDetailChanged((DetailState)detail);
            return Unit.INSTANCE;
         }
      }

      detailLive.observe(detailOwner, new FunctionObserver(new DetailObserver()));
      LiveData taskLive = detailViewModel.taskStore.statusData;
      LifecycleOwner taskOwner = this.getViewLifecycleOwner();

      @SourceDebugExtension("SMAP\nMinutesTranscriptFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesTranscriptFragment.kt\ncom/obtaren/qwnote/saas/detail/transcript/MinutesTranscriptFragment$onViewCreated$10\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,985:1\n1#2:986\n*E\n")
      final class TaskObserver extends LambdaBase implements Function1 {
         TaskObserver() {
            super(1);
         }

         public final void onTaskChanged(DetailUiState task) {
            MinutesTranscriptFragment.this.getViewModel().refreshParagraphs();
            ReaderState state = MinutesTranscriptFragment.this.getViewModel().pageStateLive.getValue();
            if (state != null) {
               MinutesTranscriptFragment.this.updateContentState(view, state);
            }
         }

         @Override
         public Object invoke(Object task) {
            this.onTaskChanged((DetailUiState)task);
            return Unit.INSTANCE;
         }
      }

      taskLive.observe(taskOwner, new FunctionObserver(new TaskObserver()));
      LiveData autoFollowLive = this.getViewModel().repository.editPresenter.getEditingLiveData();
      LifecycleOwner autoFollowOwner = this.getViewLifecycleOwner();

      // Observes the edit presenter's editing flag: only Boolean.TRUE enters fullscreen mode,
      // while false or null leaves it.
      final class AutoFollowObserver extends LambdaBase implements Function1 {
         AutoFollowObserver() {
            super(1);
         }

         public final void onAutoFollowChanged(Boolean enabled) {
            MinutesTranscriptFragment.this.setFullscreenMode(view, Intrinsics.areEqual(enabled, Boolean.TRUE));
         }

         @Override
         public Object invoke(Object enabled) {
            this.onAutoFollowChanged((Boolean)enabled);
            return Unit.INSTANCE;
         }
      }

      autoFollowLive.observe(autoFollowOwner, new FunctionObserver(new AutoFollowObserver()));
      // The app bar and search panel view live in the parent's view, so requireView throws if the
      // parent has no view at this point.
      View rootView = this.requireParentFragment().requireView();
      this.appBar = (AppBarLayout)rootView.findViewById(R.id.ga);
      View searchPanelView = rootView.findViewById(R.id.Ag);
      MinutesTranscriptAdapter searchAdapter = this.getChapterAdapter();
      ParagraphViewModel searchViewModel = this.getViewModel();
      // The search panel reports visibility changes through this observer, which re-evaluates the
      // follow button.
      SearchVisibilityObserver visibilityObserver = new SearchVisibilityObserver(followButton);
      this.searchPanel = new TranscriptSearchPanel(searchPanelView, list, searchAdapter, searchViewModel, visibilityObserver);
      LiveData cacheLive = detailViewModel.cache;
      LifecycleOwner cacheOwner = this.getViewLifecycleOwner();
      // ReadyObserver may call handleFollowAction on any emission of the detail cache.
      ReadyObserver readyObserver = new ReadyObserver(detailViewModel, this);
      cacheLive.observe(cacheOwner, new FunctionObserver(readyObserver));
      LiveData translateSelectionLive = this.getViewModel().translateSelectionLive;
      LifecycleOwner selectionOwner = this.getViewLifecycleOwner();
      translateSelectionLive.observe(selectionOwner, new FunctionObserver(new HighlightObserver()));
      Integer initialApply = this.getViewModel().translateApplyLive.getValue();
      this.highlightCount = initialApply == null ? 0 : initialApply.intValue();
      LiveData translateApplyLive = this.getViewModel().translateApplyLive;
      LifecycleOwner applyOwner = this.getViewLifecycleOwner();
      // A changed translate-apply value makes the adapter refresh its translation display; the
      // four signals after it only show a toast when their value changes.
      translateApplyLive.observe(applyOwner, new FunctionObserver(new HighlightCountObserver()));
      Integer initialFailures = this.getViewModel().translateFailuresLive.getValue();
      this.notesCount = initialFailures == null ? 0 : initialFailures.intValue();
      LiveData translateFailuresLive = this.getViewModel().translateFailuresLive;
      LifecycleOwner failuresOwner = this.getViewLifecycleOwner();
      translateFailuresLive.observe(failuresOwner, new FunctionObserver(new NotesCountObserver()));
      Integer initialCounter = this.getViewModel().translationCounterLive.getValue();
      this.questionCount = initialCounter == null ? 0 : initialCounter.intValue();
      LiveData translationCounterLive = this.getViewModel().translationCounterLive;
      LifecycleOwner counterOwner = this.getViewLifecycleOwner();
      translationCounterLive.observe(counterOwner, new FunctionObserver(new QuestionCountObserver()));
      Integer initialEdit = this.getViewModel().editSignal.getValue();
      this.actionCount = initialEdit == null ? 0 : initialEdit.intValue();
      LiveData editSignal = this.getViewModel().editSignal;
      LifecycleOwner editOwner = this.getViewLifecycleOwner();
      editSignal.observe(editOwner, new FunctionObserver(new ActionCountObserver()));
      Integer initialRefresh = this.getViewModel().chapterRefreshSignal.getValue();
      this.minuteCount = initialRefresh != null ? initialRefresh.intValue() : fallback;
      LiveData chapterRefreshSignal = this.getViewModel().chapterRefreshSignal;
      LifecycleOwner refreshOwner = this.getViewLifecycleOwner();
      chapterRefreshSignal.observe(refreshOwner, new FunctionObserver(new MinuteCountObserver()));
      LiveData tagStateLive = this.getViewModel().tagStateLive;
      LifecycleOwner tagOwner = this.getViewLifecycleOwner();
      // Feedback state for each target is pushed into the adapter so rows can show it.
      tagStateLive.observe(tagOwner, new FunctionObserver(new WordsObserver()));
   }

   /**
    * Bumping layoutVersion stops any layout listener still pending from a manual scroll from
    * reporting a settle. The parent's chapters are cleared, both app-bar listeners are removed
    * from the bars they were added to, and the search panel is closed and then detached before
    * super runs.
    */
   @Override
   public void onDestroyView() {
      this.layoutVersion++;
      ScrollFollower follower = this.scrollFollower;
      if (follower != null) {
         follower.reset();
      }

      this.scrollFollower = null;
      // The speaker generation is bumped here, on hide and on pause, that is whenever the
      // transcript leaves the screen.
      this.getViewModel().bumpSpeakerGeneration();
      Fragment parentFragment = this.getParentFragment();
      MinutesDetailTranscriptionFragment parent;
      if (parentFragment instanceof MinutesDetailTranscriptionFragment) {
         parent = (MinutesDetailTranscriptionFragment)parentFragment;
      } else {
         parent = null;
      }

      if (parent != null) {
         // Clearing the parent's chapter list keeps it from showing chapters of a list that no
         // longer exists.
         parent.setChapters(EmptyList.INSTANCE, null, false);
      }

      AppBarLayout.OnOffsetChangedListener statusListener = this.statusScrollListener;
      if (statusListener != null) {
         AppBarLayout statusBar = this.statusAppBar;
         if (statusBar != null) {
            statusBar.removeOnOffsetChangedListener(statusListener);
         }
      }

      this.statusScrollListener = null;
      this.statusAppBar = null;
      AppBarLayout.OnOffsetChangedListener listener = this.chapterScrollListener;
      if (listener != null) {
         AppBarLayout chapterBar = this.chapterAppBar;
         if (chapterBar != null) {
            chapterBar.removeOnOffsetChangedListener(listener);
         }
      }

      this.chapterScrollListener = null;
      this.chapterAppBar = null;
      this.pendingChapter = null;
      this.appBar = null;
      TranscriptSearchPanel2 panel = this.searchPanel;
      if (panel != null) {
         panel.close();
      }

      panel = this.searchPanel;
      if (panel != null) {
         panel.detach();
      }

      this.searchPanel = null;
      super.onDestroyView();
   }

   /**
    * Only hiding acts: it drops a deferred follow request and closes the search panel; becoming
    * visible again changes nothing here.
    */
   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      if (hidden) {
         this.getViewModel().bumpSpeakerGeneration();
         this.pendingPlay = false;
         TranscriptSearchPanel2 panel = this.searchPanel;
         if (panel != null) {
            panel.close();
         }
      }
   }

   /**
    * When paused in fullscreen, that is while editing, the edit is saved with saveOrRun(null).
    */
   @Override
   public void onPause() {
      this.getViewModel().bumpSpeakerGeneration();
      if (this.fullscreenMode) {
         this.getViewModel().repository.editPresenter.saveOrRun(null);
      }

      super.onPause();
   }

   /**
    * Skipped during a configuration change, since the fragment is recreated; refreshIfTranscribing
    * runs only on a real destroy.
    */
   @Override
   public void onDestroy() {
      if (!this.requireActivity().isChangingConfigurations()) {
         this.getViewModel().refreshIfTranscribing();
      }

      super.onDestroy();
   }

   /**
    * FollowHelper.isFollowVisible combines player visibility, fullscreen, search panel state,
    * tracker running and triggered flags, and whether a followed paragraph exists. When visible
    * the icon direction is refreshed before the button is shown; 0 is View.VISIBLE and 8 is
    * View.GONE.
    */
   public final void updateFollowButton(MaterialButton button) {
      boolean parentActive = this.isParentActive();
      boolean fullscreen = this.fullscreenMode;
      TranscriptSearchPanel2 panel = this.searchPanel;
      int visibility = 0;
      boolean searchOpen = panel != null && panel.open;
      ThresholdTimer tracker = this.followScrollTracker;
      boolean notRunning = !tracker.running;
      if (FollowHelper.isFollowVisible(parentActive, fullscreen, searchOpen, notRunning, tracker.isTriggered(), this.followedKey != null)) {
         this.updateFollowIcon(button);
      } else {
         visibility = 8;
      }

      button.setVisibility(visibility);
   }

   /**
    * Compares the top visible row with the followed paragraph's adapter position, passing the
    * reference line and, when available, the y of the focused word's line to
    * FollowHelper.computeDirection. Does nothing if the view, list, linear layout manager, first
    * visible position or followed paragraph is missing.
    */
   public final void updateFollowIcon(MaterialButton button) {
      View root = this.getView();
      LinearLayoutManager manager = null;
      RecyclerView list;
      if (root != null) {
         list = (RecyclerView)root.findViewById(R.id.Y9);
      } else {
         list = null;
      }

      if (list != null) {
         RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
         if (layoutManager instanceof LinearLayoutManager) {
            manager = (LinearLayoutManager)layoutManager;
         }

         if (manager != null) {
            int position = manager.findFirstVisibleItemPosition();
            int target = this.getChapterAdapter().indexOfParagraphId(this.followedKey);
            if (position != -1 && target >= 0) {
               int paddingTop = list.getPaddingTop();
               // Reference line is the top padding plus the follow offset, the same point
               // scrollToFollowKey places paragraphs at, since scrollToPositionWithOffset measures
               // from the padded edge.
               int followOffset = list.getResources().getDimensionPixelSize(R.dimen.rc) + paddingTop;
               FollowDirection direction = FollowHelper.computeDirection(this.findTopVisibleChildPosition(list, manager, position), target, followOffset, this.computeLineOffset(list, manager, target));
               if (direction != this.followDirection) {
                  this.followDirection = direction;
                  button.setIconResource(direction == FollowDirection.DOWN ? R.drawable.E6 : R.drawable.I6);
               }
            }
         }
      }
   }

   /**
    * Among attached children whose decorated bottom lies below the reference line, returns the
    * adapter position of the one with the smallest decorated top, skipping children without a
    * position. Example: line at 40 and children spanning 0-30, 30-120 and 120-200 give the second
    * child. With no match it returns fallback.
    */
   public final int findTopVisibleChildPosition(RecyclerView list, LinearLayoutManager manager, int fallback) {
      int paddingTop = list.getPaddingTop();
      int threshold = list.getResources().getDimensionPixelSize(R.dimen.rc) + paddingTop;
      int count = list.getChildCount();
      int bestTop = Integer.MAX_VALUE;
      int bestPosition = -1;

      for(int i = 0; i < count; ++i) {
         View child = list.getChildAt(i);
         if (manager.getDecoratedBottom(child) > threshold) {
            int position = list.getChildAdapterPosition(child);
            int top = manager.getDecoratedTop(child);
            if (position != -1 && top < bestTop) {
               bestTop = top;
               bestPosition = position;
            }
         }
      }

      Integer found = bestPosition;
      if (bestPosition == -1) {
         found = null;
      }

      return found != null ? found : fallback;
   }

   /**
    * Returns the list-relative y of the middle of the text line holding the focused word, using
    * focusedWordStartTime's value as a character offset clamped to 0..length-1. Returns null
    * without a focused word, an unbound row, a missing layout or empty text. Example: item top
    * 100, text view top 20, top padding 4 and a line from 30 to 50 give 4 + 120 + 40 = 164.
    */
   public final Integer computeLineOffset(RecyclerView list, LinearLayoutManager manager, int targetPosition) {
      Integer paragraphOffset = this.getChapterAdapter().focusedWordStartTime(targetPosition);
      if (paragraphOffset != null) {
         int offset = paragraphOffset;
         RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(targetPosition);
         if (holder != null) {
            TextView content = (TextView)holder.itemView.findViewById(R.id.eg);
            if (content != null) {
               Layout layout = content.getLayout();
               if (layout != null) {
                  CharSequence text = content.getText();
                  if (text.length() != 0) {
                     int line = layout.getLineForOffset(kotlin.ranges.RangesKt.coerceIn(offset, 0, content.getText().length() - 1));
                     int lineStart = layout.getLineTop(line);
                     int lineCenter = (layout.getLineBottom(line) + lineStart) / 2;
                     int itemTop = manager.getDecoratedTop(holder.itemView);
                     int contentTop = content.getTop() + itemTop;
                     return content.getTotalPaddingTop() + contentTop + lineCenter;
                  }
               }
            }
         }
      }

      return null;
   }

   public final int followOffsetPx(RecyclerView list) {
      return list.getResources().getDimensionPixelSize(R.dimen.rc);
   }

   /**
    * The boolean result is dropped, so a followed key missing from the adapter is silently
    * ignored.
    */
   public final void scrollToCurrentFollow(RecyclerView list, boolean isAutomatic) {
      this.scrollToFollowKey(list, this.followedKey, isAutomatic);
   }

   /**
    * Returns false and does nothing when the key is not in the adapter or the layout manager is
    * not linear. Otherwise it scrolls the paragraph to the follow offset and returns true before
    * that scroll has been laid out.
    */
   public final boolean scrollToFollowKey(RecyclerView list, String key, boolean isAutomatic) {
      int index = this.getChapterAdapter().indexOfParagraphId(key);
      RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
      LinearLayoutManager manager;
      if (layoutManager instanceof LinearLayoutManager) {
         manager = (LinearLayoutManager)layoutManager;
      } else {
         manager = null;
      }

      if (index >= 0 && manager != null) {
         // A manual scroll bumps layoutVersion and resets the follower, dropping any earlier
         // pending settle; automatic scrolls keep the current version.
         if (!isAutomatic) {
            this.layoutVersion += 1L;
            ScrollFollower follower = this.scrollFollower;
            if (follower != null) {
               follower.reset();
            }
         }

         // Token so a stale layout pass does not finish a newer manual scroll
         long token = this.layoutVersion;
         // One-shot listener that removes itself on the first layout change. It does nothing if
         // the fragment's list has since been replaced; otherwise it updates the chapter highlight
         // and, for manual scrolls, reports the settled key to the follower.
         list.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(@NonNull View changed, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
               changed.removeOnLayoutChangeListener(this);
               View root = MinutesTranscriptFragment.this.getView();
               RecyclerView current = root != null ? (RecyclerView)root.findViewById(R.id.Y9) : null;
               if (current == list) {
                  MinutesTranscriptFragment.this.highlightVisibleChapter(list);
                  if (!isAutomatic) {
                     MinutesTranscriptFragment fragment = MinutesTranscriptFragment.this;
                     if (token == fragment.layoutVersion) {
                        ScrollFollower follower = fragment.scrollFollower;
                        if (follower != null) {
                           follower.onScrollSettled(key);
                        }
                     }
                  }
               }
            }
         });
         // The listener is registered before the scroll so the layout the scroll triggers is
         // observed.
         manager.scrollToPositionWithOffset(index, this.followOffsetPx(list));
         return true;
      }

      return false;
   }

   /**
    * Skipped entirely in fullscreen, and setFullscreenMode re-runs it on leaving. Non-content
    * states show the empty container and status text and clear chapters and follow state; Content
    * goes to the adapter, may auto-scroll and schedules a chapter highlight.
    */
   public final void updateContentState(View view, ReaderState state) {
      if (!this.fullscreenMode) {
         RecyclerView list = (RecyclerView)view.findViewById(R.id.Y9);
         View empty = view.findViewById(R.id.ea);
         View loading = (QNCircularProgressView)view.findViewById(R.id.aa);
         TextView status = (TextView)view.findViewById(R.id.da);
         View retry = (Button)view.findViewById(R.id.ba);
         MaterialButton follow = (MaterialButton)view.findViewById(R.id.V9);
         boolean isContent = state instanceof ReaderState.Content;
         ReaderState.Content content;
         if (isContent) {
            content = (ReaderState.Content)state;
         } else {
            content = null;
         }

         list.setVisibility(content == null ? View.GONE : View.VISIBLE);
         empty.setVisibility(content == null ? View.VISIBLE : View.GONE);
         ReaderState.Idle idle = ReaderState.Idle.INSTANCE;
         // The progress indicator shows only for Idle and Complete.
         loading.setVisibility((Intrinsics.areEqual(state, idle) ? true : Intrinsics.areEqual(state, ReaderState.Complete.INSTANCE)) ? 0 : 8);
         boolean isError = state instanceof ReaderState.Error;
         retry.setVisibility(isError ? View.VISIBLE : View.GONE);
         String statusText;
         if (Intrinsics.areEqual(state, idle)) {
            statusText = this.getString(R.string.Ri0);
         } else if (Intrinsics.areEqual(state, ReaderState.Complete.INSTANCE)) {
            statusText = this.getString(R.string.Wi0);
         } else if (Intrinsics.areEqual(state, ReaderState.Loading.INSTANCE)) {
            statusText = this.getString(R.string.Oi0);
         } else if (isError) {
            statusText = ErrorMessages.messageOf(((ReaderState.Error)state).error, this.getString(R.string.Pi0));
         } else {
            // Any state other than Idle, Complete, Loading, Error or Content throws
            // NoWhenBranchMatchedException.
            if (!isContent) {
               throw new NoWhenBranchMatchedException();
            }

            statusText = this.getString(R.string.Ri0);
         }

         status.setText(statusText);
         if (content == null) {
            Fragment parentFragment = this.getParentFragment();
            MinutesDetailTranscriptionFragment parent;
            if (parentFragment instanceof MinutesDetailTranscriptionFragment) {
               parent = (MinutesDetailTranscriptionFragment)parentFragment;
            } else {
               parent = null;
            }

            if (parent != null) {
               parent.setChapters(EmptyList.INSTANCE, null, false);
            }

            this.followScrollTracker.reset();
            this.followedKey = null;
            this.followVisible = false;
            follow.setVisibility(View.GONE);
            // A deferred follow survives Idle, but Loading, Complete or Error drop it with a
            // toast.
            if (this.pendingPlay) {
               if (!(state instanceof ReaderState.Idle)) {
                  this.pendingPlay = false;
                  this.showFollowUnavailableToast();
               }
            }
         } else {
            // The previous key is kept so auto-scroll below fires only when the current paragraph
            // changed.
            String previousKey = this.followedKey;
            this.followedKey = content.currentParagraphId;
            this.getChapterAdapter().setContent(content.chapters, content.paragraphs, content.currentWordId, content.highlightedWordIds, this.scrollMode, content.loadingMore);
            // Runs after followedKey is set, so visibility and icon direction reflect the new
            // paragraph.
            this.updateFollowButton(follow);
            ThresholdTimer tracker = this.followScrollTracker;
            // Auto-scroll needs no drag being tracked, content shown before, and a new current
            // paragraph; isAutomatic true leaves layoutVersion and the follower alone.
            if (!tracker.running && this.followVisible && !Intrinsics.areEqual(previousKey, this.followedKey)) {
               this.scrollToCurrentFollow(list, true);
            }

            this.followVisible = true;
            list.post(() -> onListPosted(this, list));
            // A pending follow resumes once the transcript's pages are loaded (loadingMore ends).
            if (this.pendingPlay && !content.loadingMore) {
               this.pendingPlay = false;
               this.resumeFollowing();
            }
         }
      }
   }

   /**
    * Playback not ready shows the unavailable toast; Content still loading more, or Idle, defers
    * through pendingPlay; fully loaded Content resumes following at once; Loading, Complete, Error
    * or no state show the toast.
    */
   public final void handleFollowAction() {
      if (!this.getViewModel().isPlaybackReady()) {
         this.showFollowUnavailableToast();
         return;
      }

      ReaderState state = this.getViewModel().pageStateLive.getValue();
      if (state instanceof ReaderState.Content) {
         if (((ReaderState.Content)state).loadingMore) {
            this.pendingPlay = true;
            return;
         }

         this.resumeFollowing();
         return;
      }

      if (Intrinsics.areEqual(state, ReaderState.Idle.INSTANCE)) {
         this.pendingPlay = true;
         return;
      }

      this.showFollowUnavailableToast();
   }

   /**
    * In fullscreen, editing is finished first; the search panel is then shown with the view
    * model's isTranslatable result.
    */
   public final void resumeFollowing() {
      if (this.fullscreenMode) {
         DetailViewModelAccess.detailViewModelOf(this).finishEditing();
      }

      TranscriptSearchPanel2 panel = this.searchPanel;
      if (panel != null) {
         panel.show(this.getViewModel().isTranslatable());
      }
   }

   /**
    * Also drops a deferred follow request, so a later Content state does not reopen the panel.
    */
   public final void stopFollowing() {
      this.pendingPlay = false;
      TranscriptSearchPanel2 panel = this.searchPanel;
      if (panel != null) {
         panel.close();
      }
   }

   public final void showFollowUnavailableToast() {
      Context context = this.requireContext();
      ToastUtils.showResourceWithDefaults(context, R.string.Xh0, 0, null, 0, 24, null);
   }

   /**
    * Entering fullscreen hides the follow button, forces the list visible, hands any pendingScroll
    * to the adapter once and turns translation display on. Leaving clears pending inset and scroll
    * state, hides the keyboard, turns translation off and re-renders the current page state, which
    * was skipped while fullscreen.
    */
   public final void setFullscreenMode(View view, boolean fullscreen) {
      this.fullscreenMode = fullscreen;
      View list = (RecyclerView)view.findViewById(R.id.Y9);
      View followButton = (MaterialButton)view.findViewById(R.id.V9);
      if (fullscreen) {
         followButton.setVisibility(View.GONE);
         list.setVisibility(View.VISIBLE);
         this.insetsPending = false;
         Pair2<Long, Integer> pendingFocus = this.pendingScroll;
         this.pendingScroll = null;
         if (pendingFocus != null) {
            long paragraphId = ((Number)pendingFocus.first).longValue();
            int words = ((Number)pendingFocus.second).intValue();
            this.getChapterAdapter().setPendingFocus(paragraphId, words);
         }

         this.getChapterAdapter().setShowTranslation(true);
         return;
      }

      this.insetsPending = false;
      this.pendingScroll = null;
      this.hideKeyboard(view);
      this.getChapterAdapter().setShowTranslation(false);
      ReaderState state = this.getViewModel().pageStateLive.getValue();
      if (state != null) {
         this.updateContentState(view, state);
      }
   }

   /**
    * Uses the view's window token and does nothing when the service lookup does not yield an
    * InputMethodManager.
    */
   public final void hideKeyboard(View view) {
      Object service = view.getContext().getSystemService("input_method");
      InputMethodManager manager;
      if (service instanceof InputMethodManager) {
         manager = (InputMethodManager)service;
      } else {
         manager = null;
      }

      if (manager != null) {
         manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
   }

   /**
    * True only for a MinutesDetailTranscriptionFragment parent whose player is visible; this gates
    * drag tracking and the follow button.
    */
   public final boolean isParentActive() {
      Fragment parentFragment = this.getParentFragment();
      MinutesDetailTranscriptionFragment parent;
      if (parentFragment instanceof MinutesDetailTranscriptionFragment) {
         parent = (MinutesDetailTranscriptionFragment)parentFragment;
      } else {
         parent = null;
      }

      return parent != null && parent.isPlayerVisible();
   }

   /**
    * Ties the status container's vertical translation to the parent's app bar. The starting
    * translation uses the bar's current top in the listener's half-of-remaining-range formula, so
    * the container is placed before the first offset callback.
    */
   public final void bindStatusContainer(View view) {
      View statusContainer = view.findViewById(R.id.ea);
      if (statusContainer != null) {
         Fragment parentFragment = this.getParentFragment();
         AppBarLayout appBarLayout = null;
         Fragment parent;
         if (parentFragment instanceof MinutesDetailTranscriptionFragment) {
            parent = (MinutesDetailTranscriptionFragment)parentFragment;
         } else {
            parent = null;
         }

         if (parent != null) {
            View parentView = parent.getView();
            if (parentView != null) {
               appBarLayout = (AppBarLayout)parentView.findViewById(R.id.ga);
            }
         }

         if (appBarLayout != null) {
            AppBarLayout.OnOffsetChangedListener listener = (layout, verticalOffset) -> onStatusOffsetChanged(statusContainer, layout, verticalOffset);
            appBarLayout.addOnOffsetChangedListener(listener);
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            statusContainer.setTranslationY(-(appBarLayout.getTop() + totalScrollRange) / 2.0F);
            this.statusAppBar = appBarLayout;
            this.statusScrollListener = listener;
         }
      }
   }

   /**
    * Acts only in fullscreen: an IME show arms insetsPending, and the first later pass with the
    * IME hidden disarms it and finishes editing. Passes without the IME and with nothing armed do
    * nothing, so entering fullscreen without the keyboard does not end editing.
    */
   public final void updatePendingNavigation(boolean imeVisible) {
      if (this.fullscreenMode) {
         if (imeVisible) {
            this.insetsPending = true;
            return;
         }

         if (this.insetsPending) {
            this.insetsPending = false;
            DetailViewModelAccess.detailViewModelOf(this).finishEditing();
         }
      }
   }

   /**
    * Ignored in fullscreen, while the search panel is open, or when playback is not ready.
    * Otherwise stores the paragraph start time and word count for setFullscreenMode, then asks the
    * detail view model to enter edit mode.
    */
   public final void onContentDoubleTap(MinutesParagraph paragraph, int words) {
      if (!this.fullscreenMode) {
         TranscriptSearchPanel2 panel = this.searchPanel;
         if (panel != null && panel.open) {
            return;
         }

         if (this.getViewModel().isPlaybackReady()) {
            Long beginTime = paragraph.startTime;
            Integer speakerWords = words;
            this.pendingScroll = new Pair2<>(beginTime, speakerWords);
            DetailViewModelAccess.detailViewModelOf(this).enterEditMode();
         }
      }
   }

   /**
    * Ignored unless scrollMode allows sync. If the app bar can still collapse (nonzero scroll
    * range and bottom above its minimum height), the chapter is parked, a collapse listener is
    * registered once, and the bar collapses without animation; the seek runs when collapse
    * completes. Otherwise it seeks directly.
    */
   public final void onChapterClicked(MeetingBriefItem chapter) {
      if (!this.scrollMode.allowsSync) {
         return;
      }

      AppBarLayout bar = this.appBar;
      if (bar != null && bar.getTotalScrollRange() > 0 && bar.getBottom() > bar.getMinimumHeight()) {
         this.pendingChapter = chapter;
         if (this.chapterScrollListener == null) {
            AppBarLayout.OnOffsetChangedListener listener = this.chapterScrollListener = (layout, verticalOffset) -> onChapterScrollRangeChanged(this, layout, verticalOffset);
            this.chapterAppBar = bar;
            bar.addOnOffsetChangedListener(listener);
         }

         bar.setExpanded(false, false);
         return;
      }

      this.getViewModel().seekToChapter(chapter);
   }

   public final void scrollToChapter(@NonNull MeetingBriefItem chapter) {
      this.onChapterClicked(chapter);
   }

   public final void onSpeakerClicked(MinutesParagraph paragraph) {
      this.getViewModel().loadSpeakerDetails(paragraph, new SpeakerUpdateListener());
   }

   /**
    * A null request ends here. Otherwise the feedback sheet is launched on the parent fragment
    * manager, and its result returns through the listener registered in onCreate to
    * onFeedbackResult.
    */
   public final void onFeedbackClicked(FeedbackTarget target, Feedback feedback) {
      FeedbackRequest request = this.getViewModel().applyTagFeedback(target, feedback);
      if (request == null) {
         return;
      }

      MinutesFeedbackSheetLauncher sheet = MinutesFeedbackSheetLauncher.INSTANCE;
      FragmentManager parentFragmentManager = this.getParentFragmentManager();
      sheet.launch(parentFragmentManager, request.target, request.tags);
   }

   /**
    * Callback for loadSpeakerDetails; the details can arrive after the fragment has left the
    * screen.
    */
   public final class SpeakerUpdateListener extends LambdaBase implements Function3 {
      public SpeakerUpdateListener() {
         super(3);
      }

      @Override
      public Object invoke(Object current, Object preview, Object names) {
         this.onSpeakerUpdate((MinutesParagraph)current, (SpeakerAudioPreview)preview, (List)names);
         return Unit.INSTANCE;
      }

      public final void onSpeakerUpdate(@NonNull MinutesParagraph current, @Nullable SpeakerAudioPreview preview, @NonNull List<String> names) {
         // All four checks must pass, so no dialog opens for a fragment that is removed, has no
         // view, is paused or is hidden.
         if (MinutesTranscriptFragment.this.isAdded() && MinutesTranscriptFragment.this.getView() != null && MinutesTranscriptFragment.this.isResumed() && !MinutesTranscriptFragment.this.isHidden()) {
            MinutesTranscriptFragment.this.showSpeakerEditDialog(current, preview, names);
         }
      }
   }

   /**
    * The paragraph's start time is captured in NickNameSaver and identifies the speaker when the
    * new name is saved.
    */
   public final void showSpeakerEditDialog(MinutesParagraph paragraph, SpeakerAudioPreview preview, List<String> names) {
      long startTime = paragraph.startTime;
      SpeakerChangeDialog speakerChangeDialog = SpeakerChangeDialog.INSTANCE;
      Context context = this.requireContext();
      NickNameSaver nickNameSaver = new NickNameSaver(startTime);
      speakerChangeDialog.showDialog(context, paragraph.speakerName, preview, names, nickNameSaver);
   }

   /**
    * Hiding resets drag tracking first so the button cannot reappear from an earlier drag; in both
    * cases visibility is recomputed when the view exists.
    */
   public final void updateFollowVisibility(boolean visible) {
      if (!visible) {
         this.followScrollTracker.reset();
      }

      View root = this.getView();
      if (root != null) {
         MaterialButton button = (MaterialButton)root.findViewById(R.id.V9);
         if (button != null) {
            this.updateFollowButton(button);
         }
      }
   }

   /**
    * Tells the parent which chapter is at the top. Without Content, a linear layout manager,
    * chapters or sync permission, the parent gets an empty list. Chapters go out with no selection
    * while row 0 may still be on top: it is unbound with first position 0 or -1, its header is
    * missing or hidden, or the header's bottom is below the top padding. Otherwise the chapter for
    * the top visible row through the last visible row is selected.
    */
   public final void highlightVisibleChapter(RecyclerView list) {
      Fragment parentFragment = this.getParentFragment();
      MinutesDetailTranscriptionFragment parent;
      if (parentFragment instanceof MinutesDetailTranscriptionFragment) {
         parent = (MinutesDetailTranscriptionFragment)parentFragment;
      } else {
         parent = null;
      }

      if (parent == null) {
         return;
      }

      Object state = this.getViewModel().pageStateLive.getValue();
      ReaderState.Content content;
      if (state instanceof ReaderState.Content) {
         content = (ReaderState.Content)state;
      } else {
         content = null;
      }

      RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
      LinearLayoutManager manager;
      if (layoutManager instanceof LinearLayoutManager) {
         manager = (LinearLayoutManager)layoutManager;
      } else {
         manager = null;
      }

      if (content != null && manager != null && !content.chapters.isEmpty() && this.scrollMode.allowsSync) {
         int firstIndex = manager.findFirstVisibleItemPosition();
         int lastIndex = manager.findLastVisibleItemPosition();
         RecyclerView.ViewHolder firstHolder = list.findViewHolderForAdapterPosition(0);
         View itemView;
         View header;
         if (firstHolder != null && (itemView = firstHolder.itemView) != null) {
            header = itemView.findViewById(R.id.Y8);
         } else {
            header = null;
         }

         if (firstHolder == null) {
            if (firstIndex <= 0) {
               parent.setChapters(content.chapters, null, false);
               return;
            }
         } else {
            if (header == null || header.getVisibility() != View.VISIBLE) {
               parent.setChapters(content.chapters, null, false);
               return;
            }

            int top = firstHolder.itemView.getTop();
            if (header.getBottom() + top > list.getPaddingTop()) {
               parent.setChapters(content.chapters, null, false);
               return;
            }
         }

         if (lastIndex >= firstIndex) {
            int topPosition = this.findTopVisibleChildPosition(list, manager, firstIndex);
            MeetingBriefItem chapter = this.getChapterAdapter().findChapter(topPosition, lastIndex);
            parent.setChapters(content.chapters, chapter, true);
            return;
         }

         parent.setChapters(content.chapters, null, false);
         return;
      }

      parent.setChapters(EmptyList.INSTANCE, null, false);
   }

   /**
    * Builds the adapter with six callbacks: word clicks go to the view model, text edits to the
    * edit presenter, and chapter, speaker, double-tap and feedback events back to this fragment.
    */
   final class AdapterFactory extends LambdaBase implements Function0 {
      AdapterFactory() {
         super(0);
      }

      @NonNull
      @Override
      public final MinutesTranscriptAdapter invoke() {
         return new MinutesTranscriptAdapter(new WordClickDispatcher(MinutesTranscriptFragment.this.getViewModel()), new ChapterClickDispatcher(MinutesTranscriptFragment.this), new SpeakerClickDispatcher(MinutesTranscriptFragment.this), new ParagraphTextDispatcher(MinutesTranscriptFragment.this.getViewModel().repository.editPresenter), new ContentDoubleTapDispatcher(MinutesTranscriptFragment.this), new FeedbackClickDispatcher(MinutesTranscriptFragment.this));
      }
   }

   /**
    * Looks up the paragraph view model for this fragment through DetailViewModelAccess; invoke is
    * what the lazy delegate calls.
    */
   final class ViewModelFactory extends LambdaBase implements Function0 {
      ViewModelFactory() {
         super(0);
      }

      @NonNull
      public final ParagraphViewModel createViewModel() {
         return DetailViewModelAccess.paragraphViewModelOf(MinutesTranscriptFragment.this);
      }

      @Override
      public Object invoke() {
         return DetailViewModelAccess.paragraphViewModelOf(MinutesTranscriptFragment.this);
      }
   }

   /**
    * A null selection becomes a default MinutesTranslateSelection. If the search panel is open and
    * a differing previous selection exists, the panel closes before the new selection is stored
    * and sent to the adapter, so the very first selection never closes it.
    */
   final class HighlightObserver extends LambdaBase implements Function1 {
      HighlightObserver() {
         super(1);
      }

      public final void onHighlightChanged(MinutesTranslateSelection selection) {
         if (selection == null) {
            selection = new MinutesTranslateSelection((String)null, false, 3, (DefaultConstructorMarker)null);
         }

         TranscriptSearchPanel2 panel = MinutesTranscriptFragment.this.searchPanel;
         if (panel != null && panel.open) {
            MinutesTranslateSelection previous = MinutesTranscriptFragment.this.highlightState;
            if (previous != null && !Intrinsics.areEqual(previous, selection)) {
               TranscriptSearchPanel2 current = MinutesTranscriptFragment.this.searchPanel;
               if (current != null) {
                  current.close();
               }
            }
         }

         MinutesTranscriptFragment fragment = MinutesTranscriptFragment.this;
         fragment.highlightState = selection;
         fragment.getChapterAdapter().setDisplay(selection);
      }

      @Override
      public Object invoke(Object selection) {
         this.onHighlightChanged((MinutesTranslateSelection)selection);
         return Unit.INSTANCE;
      }
   }

   /**
    * Null counts as 0; only a change makes the adapter refresh its translation display.
    */
   final class HighlightCountObserver extends LambdaBase implements Function1 {
      HighlightCountObserver() {
         super(1);
      }

      public final void onCountChanged(Integer value) {
         int fallback = 0;
         if ((value == null ? 0 : value.intValue()) != MinutesTranscriptFragment.this.highlightCount) {
            MinutesTranscriptFragment.this.highlightCount = value != null ? value.intValue() : fallback;
            MinutesTranscriptFragment.this.getChapterAdapter().notifyTranslationChanged();
         }
      }

      @Override
      public Object invoke(Object value) {
         this.onCountChanged((Integer)value);
         return Unit.INSTANCE;
      }
   }

   /**
    * Toasts on each change of translateFailuresLive, including a drop back to 0.
    */
   final class NotesCountObserver extends LambdaBase implements Function1 {
      NotesCountObserver() {
         super(1);
      }

      public final void onCountChanged(Integer value) {
         int count;
         if (value == null) {
            count = 0;
         } else {
            count = value;
         }

         if (count != MinutesTranscriptFragment.this.notesCount) {
            MinutesTranscriptFragment fragment = MinutesTranscriptFragment.this;
            fragment.notesCount = count;
            Context context = fragment.requireContext();
            ToastUtils.showResourceWithDefaults(context, R.string.Xi0, 0, null, 0, 24, null);
         }
      }

      @Override
      public Object invoke(Object value) {
         this.onCountChanged((Integer)value);
         return Unit.INSTANCE;
      }
   }

   /**
    * Same change-only toast rule, driven by translationCounterLive.
    */
   final class QuestionCountObserver extends LambdaBase implements Function1 {
      QuestionCountObserver() {
         super(1);
      }

      public final void onCountChanged(Integer value) {
         int count;
         if (value == null) {
            count = 0;
         } else {
            count = value;
         }

         if (count != MinutesTranscriptFragment.this.questionCount) {
            MinutesTranscriptFragment fragment = MinutesTranscriptFragment.this;
            fragment.questionCount = count;
            Context context = fragment.requireContext();
            ToastUtils.showResourceWithDefaults(context, R.string.aj0, 0, null, 0, 24, null);
         }
      }

      @Override
      public Object invoke(Object value) {
         this.onCountChanged((Integer)value);
         return Unit.INSTANCE;
      }
   }

   /**
    * Same change-only toast rule, driven by editSignal.
    */
   final class ActionCountObserver extends LambdaBase implements Function1 {
      ActionCountObserver() {
         super(1);
      }

      public final void onCountChanged(Integer value) {
         int count;
         if (value == null) {
            count = 0;
         } else {
            count = value;
         }

         if (count != MinutesTranscriptFragment.this.actionCount) {
            MinutesTranscriptFragment fragment = MinutesTranscriptFragment.this;
            fragment.actionCount = count;
            Context context = fragment.requireContext();
            ToastUtils.showResourceWithDefaults(context, R.string.Si0, 0, null, 0, 24, null);
         }
      }

      @Override
      public Object invoke(Object value) {
         this.onCountChanged((Integer)value);
         return Unit.INSTANCE;
      }
   }

   /**
    * Same change-only toast rule, driven by chapterRefreshSignal.
    */
   final class MinuteCountObserver extends LambdaBase implements Function1 {
      MinuteCountObserver() {
         super(1);
      }

      public final void onCountChanged(Integer value) {
         int count;
         if (value == null) {
            count = 0;
         } else {
            count = value;
         }

         if (count != MinutesTranscriptFragment.this.minuteCount) {
            MinutesTranscriptFragment fragment = MinutesTranscriptFragment.this;
            fragment.minuteCount = count;
            Context context = fragment.requireContext();
            ToastUtils.showResourceWithDefaults(context, R.string.ag0, 0, null, 0, 24, null);
         }
      }

      @Override
      public Object invoke(Object value) {
         this.onCountChanged((Integer)value);
         return Unit.INSTANCE;
      }
   }

   /**
    * Only a Loaded state supplies feedbacks; any other state, or a Loaded state with a null map,
    * gives the adapter an empty map.
    */
   final class WordsObserver extends LambdaBase implements Function1 {
      WordsObserver() {
         super(1);
      }

      public final void onWordsChanged(WordsState state) {
         boolean isLoaded = state instanceof WordsState.Loaded;
         Map<FeedbackTarget, TagSelection> map = null;
         WordsState.Loaded loaded;
         if (isLoaded) {
            loaded = (WordsState.Loaded)state;
         } else {
            loaded = null;
         }

         MinutesTranscriptAdapter adapter = MinutesTranscriptFragment.this.getChapterAdapter();
         if (loaded != null) {
            map = loaded.feedbacks;
         }

         adapter.setFeedbackItems(map == null ? MapsKt.emptyMap() : map);
      }

      @Override
      public Object invoke(Object state) {
         this.onWordsChanged((WordsState)state);
         return Unit.INSTANCE;
      }
   }

   /**
    * The visibility flag is ignored, because updateFollowButton reads the panel's open state
    * itself.
    */
   final class SearchVisibilityObserver extends LambdaBase implements Function1 {
      private final MaterialButton $followButton;

      SearchVisibilityObserver(MaterialButton followButton) {
         super(1);
         this.$followButton = followButton;
      }

      public final void onSearchVisibilityChanged(boolean visible) {
         MinutesTranscriptFragment.this.updateFollowButton(this.$followButton);
      }

      @Override
      public Object invoke(Object visible) {
         this.onSearchVisibilityChanged((Boolean)visible);
         return Unit.INSTANCE;
      }
   }

   /**
    * Saves the nickname for the speaker at startTime, for every user when allUsers is true;
    * StartTimesCallback handles the outcome.
    */
   public final class NickNameSaver extends LambdaBase implements Function2 {
      private final long startTime;

      public NickNameSaver(long startTime) {
         super(2);
         this.startTime = startTime;
      }

      public final void onNickNameSaved(@NonNull String nickName, boolean allUsers) {
         MinutesTranscriptFragment.this.getViewModel().updateNickname(this.startTime, nickName, allUsers, new StartTimesCallback(MinutesTranscriptFragment.this));
      }

      @Override
      public Object invoke(Object nickName, Object allUsers) {
         this.onNickNameSaved((String)nickName, (Boolean)allUsers);
         return Unit.INSTANCE;
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
