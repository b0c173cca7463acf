/*
 * Shows the notes of a minutes detail in a list and keeps them in step with two LiveData sources.
 * A NotesViewModel and a NotesAdapter are created lazily on first use, and the adapter gets
 * function references that route timestamp and image clicks back to onTimestampClicked and
 * showFullScreenImage. onViewCreated wires the list and the retry button, then observes the notes
 * state and the shared detail view model, and both observers redraw through renderState. A
 * timestamp click first selects the detail's "content" tab, if there is one, and then selects the
 * note.
 */
package unnamed;

import com.obtaren.qwnote.app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailPageTabModel;
import com.obtaren.qwnote.ui.image.FullScreenImageActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nMinutesDetailNotesFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesDetailNotesFragment.kt\ncom/obtaren/qwnote/saas/detail/note/MinutesDetailNotesFragment\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,100:1\n1#2:101\n288#3,2:102\n*S KotlinDebug\n*F\n+ 1 MinutesDetailNotesFragment.kt\ncom/obtaren/qwnote/saas/detail/note/MinutesDetailNotesFragment\n*L\n95#1:102,2\n*E\n")
public final class MinutesDetailNotesFragment extends Fragment {
   /**
    * Holds the NotesViewModel until getViewModel first asks for it; the ViewModelProvider lookup
    * runs only on that first call.
    */
   @NotNull
   public final Lazy viewModelLazy;
   @NotNull
   public final Lazy adapterLazy;

   public MinutesDetailNotesFragment() {
      // NONE means neither lazy value is synchronized, so each must first be read from a single
      // thread, as the fragment's lifecycle callbacks are.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
      final class ViewModelInitializer extends LambdaBase<NotesViewModel> implements Function0<NotesViewModel> {
         public ViewModelInitializer() {
            super(0);
         }

         @Override
         @NotNull
         public final NotesViewModel invoke() {
            MinutesDetailNotesFragment $this$viewModels_u24default$iv = MinutesDetailNotesFragment.this;
            // The provider is keyed to this fragment, so repeated lookups return the same
            // NotesViewModel while the fragment's ViewModelStore lives; the factory comes from
            // DetailViewModelAccess.
            return new ViewModelProvider($this$viewModels_u24default$iv, DetailViewModelAccess.viewModelFactoryOf($this$viewModels_u24default$iv)).get(NotesViewModel.class);
         }
      }

      this.viewModelLazy = LazyKt.lazy(mode, new ViewModelInitializer());
      final class AdapterInitializer extends LambdaBase<NotesAdapter> implements Function0<NotesAdapter> {
         public AdapterInitializer() {
            super(0);
         }

         @Override
         @NotNull
         public final NotesAdapter invoke() {
            // Both callbacks are bound to this fragment instance, so a click inside a row calls
            // back into the fragment that built the adapter.
            return new NotesAdapter(new TimestampClickFunction(MinutesDetailNotesFragment.this), new FullScreenImageFunction(MinutesDetailNotesFragment.this));
         }
      }

      this.adapterLazy = LazyKt.lazy(mode, new AdapterInitializer());
   }

   public final NotesViewModel getViewModel() {
      return (NotesViewModel)this.viewModelLazy.getValue();
   }

   public final NotesAdapter getAdapter() {
      return (NotesAdapter)this.adapterLazy.getValue();
   }

   public final void onTimestampClicked(MinutesNote note) {
      // detail and tabs may each be null; then no tab is switched, but the note below is still
      // selected.
      MinutesDetailViewModel detailViewModel = DetailViewModelAccess.detailViewModelOf(this);
      DetailState detail = detailViewModel.detail;
      if (detail != null) {
         List<MinutesDetailPageTabModel> it = detail.tabs;
         if (it != null) {
            Iterator iterator = ((Iterable)it).iterator();
            Object element$iv;

            // Switch to the "content" tab first, if the detail has one
            while(true) {
               // The loop stops at the first tab whose tabId equals "content"; for tabs [summary,
               // content] it lands on the second, and when none match element$iv becomes null.
               if (iterator.hasNext()) {
                  element$iv = iterator.next();
                  MinutesDetailPageTabModel candidate = (MinutesDetailPageTabModel)element$iv;
                  if (!Intrinsics.areEqual(candidate.tabId, "content")) {
                     continue;
                  }
               } else {
                  element$iv = null;
               }

               MinutesDetailPageTabModel tab = (MinutesDetailPageTabModel)element$iv;
               if (tab != null) {
                  String tabId = tab.tabId;
                  // tabId was just matched against "content", so it is non-null and this check
                  // cannot throw.
                  Intrinsics.checkNotNullExpressionValue(tabId, "tab.tabId");
                  detailViewModel.selectTab(tabId);
               }
               // Reached once, whether or not a tab was found, and ends the search.
               break;
            }
         }
      }

      this.getViewModel().selectNote(note);
   }

   public final void showFullScreenImage(String url) {
      FullScreenImageActivity.Launcher launcher = FullScreenImageActivity.launcher;
      // requireContext throws IllegalStateException when the fragment is not attached, so the
      // launch only ever gets a live Context.
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      launcher.launch(context, url, false, false);
   }

   /**
    * The list shows only for Success and the placeholder
    * for every other state. The progress bar shows only for Loading and the retry button only for
    * Error.
    */
   public final void renderState(View $this$renderState, NotesUiState state) {
      // success doubles as the Success test for the views below and as the source of the notes
      // handed to submitNotes at the end.
      NotesUiState.Success success = state instanceof NotesUiState.Success ? (NotesUiState.Success)state : null;
      ((RecyclerView)$this$renderState.findViewById(R.id.notes_list)).setVisibility(success == null ? View.GONE : View.VISIBLE);
      View placeholder = $this$renderState.findViewById(R.id.notes_placeholder);
      int visibility;
      if (success == null) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      placeholder.setVisibility(visibility);
      ProgressBar progressBar = (ProgressBar)$this$renderState.findViewById(R.id.notes_progress);
      visibility = state == NotesUiState.Loading.INSTANCE ? View.VISIBLE : View.GONE;
      progressBar.setVisibility(visibility);
      Button retryButton = (Button)$this$renderState.findViewById(R.id.notes_retry);
      if (state instanceof NotesUiState.Error) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      retryButton.setVisibility(visibility);
      TextView statusView = (TextView)$this$renderState.findViewById(R.id.notes_status);
      String message;
      // Status text: the loading or empty string, the error's own message passed with the
      // load-failed string to StringUtils.orDefault, and the loading string again for Success.
      if (Intrinsics.areEqual(state, NotesUiState.Loading.INSTANCE)) {
         message = this.getString(R.string.notes_loading);
      } else if (Intrinsics.areEqual(state, NotesUiState.Empty.INSTANCE)) {
         message = this.getString(R.string.notes_empty);
      } else if (state instanceof NotesUiState.Error) {
         message = StringUtils.orDefault(((NotesUiState.Error)state).message, this.getString(R.string.notes_load_failed));
      } else {
         // Any other NotesUiState subtype ends the branch chain with NoWhenBranchMatchedException.
         if (!(state instanceof NotesUiState.Success)) {
            throw new NoWhenBranchMatchedException();
         }

         message = this.getString(R.string.notes_loading);
      }

      statusView.setText((CharSequence)message);
      // Only Success pushes notes into the adapter; other states leave the last submitted list in
      // place behind the placeholder.
      if (success != null) {
         this.getAdapter().submitNotes(success.notes);
      }
   }

   /**
    * Retry button handler wired in onViewCreated; this$0 is the fragment captured there, and the
    * click only asks its NotesViewModel to retry.
    */
   public static final void onViewCreated$lambda$1(MinutesDetailNotesFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.getViewModel().retry();
   }

   @Override
   @NotNull
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment manager attaches the returned view to container
      // itself.
      View view = inflater.inflate(R.layout.fragment_minutes_detail_notes, container, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026_notes, container, false)");
      return view;
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.notes_list);
      // A vertical LinearLayoutManager and the lazily built adapter; calling getAdapter here
      // creates the adapter if no earlier call did.
      recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
      recyclerView.setAdapter(this.getAdapter());
      // A null item animator turns off RecyclerView's add, remove and change animations for this
      // list.
      recyclerView.setItemAnimator(null);
      ((Button)view.findViewById(R.id.notes_retry)).setOnClickListener(it -> onViewCreated$lambda$1(this, it));
      LiveData stateLiveData = this.getViewModel().state;
      // Both observers use the view's lifecycle owner, so they are removed when this view is
      // destroyed and never render into a stale view.
      LifecycleOwner stateOwner = this.getViewLifecycleOwner();
      final class StateObserver extends LambdaBase implements Function1 {
         public StateObserver() {
            super(1);
         }

         public final void onStateChanged(NotesUiState state) {
            MinutesDetailNotesFragment fragment = MinutesDetailNotesFragment.this;
            // Captures the view passed to onViewCreated, so renderState draws into the same view
            // that registered this observer.
            View root = view;
            // A null state value throws NullPointerException here instead of reaching renderState.
            Intrinsics.checkNotNullExpressionValue(state, "state");
            fragment.renderState(root, state);
         }

         @Override
         public Object invoke(Object p1) {
            this.onStateChanged((NotesUiState)p1);
            return Unit.INSTANCE;
         }
      }

      StateObserver stateObserver = new StateObserver();
      // The Function1 is wrapped in FunctionObserver, which observe accepts as its Observer.
      stateLiveData.observe(stateOwner, new FunctionObserver(stateObserver));
      LiveData detailLiveData = DetailViewModelAccess.detailViewModelOf(this).detailLive;
      LifecycleOwner detailOwner = this.getViewLifecycleOwner();
      @SourceDebugExtension("SMAP\nMinutesDetailNotesFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesDetailNotesFragment.kt\ncom/obtaren/qwnote/saas/detail/note/MinutesDetailNotesFragment$onViewCreated$4\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,100:1\n1#2:101\n*E\n")
      final class NotesObserver extends LambdaBase implements Function1 {
         public NotesObserver() {
            super(1);
         }

         public final void onDetailChanged(@Nullable DetailState it) {
            // A non-null detail is pushed into the NotesViewModel; a null one skips that update
            // but still redraws.
            if (it != null) {
               MinutesDetailNotesFragment.this.getViewModel().updateDetail(it);
            }

            // The redraw reads the state's current value, so it uses whatever NotesUiState is held
            // right now; with no value yet, nothing is drawn.
            NotesUiState state = MinutesDetailNotesFragment.this.getViewModel().state.getValue();
            if (state != null) {
               MinutesDetailNotesFragment.this.renderState(view, state);
            }
         }

         @Override
         public Object invoke(Object p1) {
            this.onDetailChanged((DetailState)p1);
            return Unit.INSTANCE;
         }
      }

      NotesObserver notesObserver = new NotesObserver();
      detailLiveData.observe(detailOwner, new FunctionObserver(notesObserver));
   }
}
