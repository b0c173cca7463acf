/*
 * Shows a two-column grid of voices in a panel, lets the user pick and confirm, and closes the
 * panel on request. onCreate gets the view model. onViewCreated then pads for the navigation bar,
 * builds the adapter and grid, wires the close and confirm buttons, starts observing the view
 * model's state and finally asks it to load voices. Item taps go through a bound reference to the
 * view model's selectVoice. Each state emission pushes voices and selections into the adapter and
 * toggles the confirm button, then either closes the panel or shows and clears an error.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.obtaren.qwnote.app.R;

@SourceDebugExtension({"SMAP\nMinutesRealtimeVoiceSelectionFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRealtimeVoiceSelectionFragment.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeVoiceSelectionFragment\n+ 2 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,129:1\n157#2,8:130\n*S KotlinDebug\n*F\n+ 1 MinutesRealtimeVoiceSelectionFragment.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeVoiceSelectionFragment\n*L\n115#1:130,8\n*E\n"})
public final class VoiceSelectionFragment
        extends Fragment {
    // Matches the column count that setupRecyclerView passes to GridLayoutManager as a literal 2.
    @Deprecated
    public static final int SPAN_COUNT = 2;
    @NotNull
    public static final Companion Companion = new Companion(null);
    // Set in onCreate; the methods below throw UninitializedPropertyAccessException when they read
    // it before then.
    public VoiceSelectionViewModel viewModel;
    // Created in setupRecyclerView. The span lookup and the state handler throw the same way if it
    // is missing, so it must exist before observing starts.
    public MinutesVoiceAdapter adapter;
    @NotNull
    public List<RealtimeVoiceBroadcastLanguage> voices = EmptyList.INSTANCE;

    // Static accessors through which the inner span lookup and state handler reach these fields.
    public static final MinutesVoiceAdapter access$getAdapter$p(VoiceSelectionFragment voiceSelectionFragment) {
        return voiceSelectionFragment.adapter;
    }

    public static final List<RealtimeVoiceBroadcastLanguage> access$getVoices$p(VoiceSelectionFragment voiceSelectionFragment) {
        return voiceSelectionFragment.voices;
    }

    public static final VoiceSelectionViewModel access$getViewModel$p(VoiceSelectionFragment voiceSelectionFragment) {
        return voiceSelectionFragment.viewModel;
    }

    public static final void access$setVoices$p(VoiceSelectionFragment voiceSelectionFragment, List<RealtimeVoiceBroadcastLanguage> list) {
        voiceSelectionFragment.voices = list;
    }

    private final void applyBottomInsets(View view) {
        // The layout's own padding is captured once, so each insets pass works from it instead of
        // growing on the previous result.
        int paddingBottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> handleInsets(paddingBottom, v, insets));
        // Asks for a new dispatch so that the listener runs even if insets were delivered before
        // it was set.
        ViewCompat.requestApplyInsets(view);
    }

    // Keeps the bottom padding at least as large as the navigation bar inset.
    public static final WindowInsetsCompat updateBottomPadding(int initialBottom, View view, WindowInsetsCompat windowInsetsCompat) {
        Intrinsics.checkNotNullParameter((Object) view, "view");
        Intrinsics.checkNotNullParameter((Object) windowInsetsCompat, "insets");
        // Inset type 2 is the navigation bars. Example: layout padding 16 with a 48 px bar gives
        // 48, and with no bar it gives 16.
        int bottom = Math.max(initialBottom, windowInsetsCompat.getInsets(2).bottom);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsetsCompat;
    }

    // Closes only when the parent is a BottomSheetHostFragment; under any other parent, including
    // none, nothing happens, and a dismiss state is then ignored.
    private final void closePanel() {
        Fragment fragment = getParentFragment();
        BottomSheetHostFragment floatingHostFragment = null;
        if (fragment instanceof BottomSheetHostFragment) {
            floatingHostFragment = (BottomSheetHostFragment) fragment;
        }
        if (floatingHostFragment != null) {
            floatingHostFragment.dismiss();
        }
    }

    // Closing happens only here and when a state arrives with dismiss set; confirming below does
    // not close the panel itself.
    public static final void onCloseClick(VoiceSelectionFragment voiceSelectionFragment, View view) {
        Intrinsics.checkNotNullParameter(voiceSelectionFragment, "this$0");
        voiceSelectionFragment.closePanel();
    }

    public static final void onConfirmClick(VoiceSelectionFragment voiceSelectionFragment, View view) {
        Intrinsics.checkNotNullParameter(voiceSelectionFragment, "this$0");
        VoiceSelectionViewModel voiceSelectionViewModel = voiceSelectionFragment.viewModel;
        if (voiceSelectionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        voiceSelectionViewModel.confirmSelection();
    }

    // Listener body: updates the padding, then passes the insets on unchanged.
    public static WindowInsetsCompat handleInsets(int initialBottom, View view, WindowInsetsCompat windowInsetsCompat) {
        updateBottomPadding(initialBottom, view, windowInsetsCompat);
        return windowInsetsCompat;
    }

    public static final void access$closePanel(VoiceSelectionFragment voiceSelectionFragment) {
        voiceSelectionFragment.closePanel();
    }

    public final void setupRecyclerView(View view) {
        VoiceSelectionViewModel voiceSelectionViewModel = this.viewModel;
        if (voiceSelectionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Item taps reach the view model through this bound reference to its selectVoice.
        SelectVoiceReference selectVoiceReference = new SelectVoiceReference(voiceSelectionViewModel);
        this.adapter = new MinutesVoiceAdapter(selectVoiceReference);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.voice_list);
        Context context = this.requireContext();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // Asks the adapter for each position's span, so an item can fill one of the two columns,
        // or the full row with 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){

            @Override
            public int getSpanSize(int position) {
                MinutesVoiceAdapter minutesVoiceAdapter = VoiceSelectionFragment.access$getAdapter$p(VoiceSelectionFragment.this);
                if (minutesVoiceAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                return minutesVoiceAdapter.getSpanSizeAt(position);
            }
        });
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)gridLayoutManager);
        MinutesVoiceAdapter minutesVoiceAdapter = this.adapter;
        if (minutesVoiceAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Context context2 = this.requireContext();
        Intrinsics.checkNotNullExpressionValue((Object)context2, "requireContext()");
        recyclerView.addItemDecoration(minutesVoiceAdapter.createItemDecoration(context2));
        // With no item animator, selection and list updates redraw in place without change
        // animations.
        recyclerView.setItemAnimator(null);
        MinutesVoiceAdapter minutesVoiceAdapter2 = this.adapter;
        if (minutesVoiceAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(minutesVoiceAdapter2);
    }

    public final void observeViewModel(AppCompatButton appCompatButton) {
        VoiceSelectionViewModel voiceSelectionViewModel = this.viewModel;
        if (voiceSelectionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LiveData liveData = voiceSelectionViewModel.state;
        // The view's lifecycle owner removes the observer when the view is destroyed, so a
        // recreated view does not stack a second observer.
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        final class StateHandler extends Lambda implements Function1 {
            public StateHandler() {
                super(1);
            }

            public final void onStateChanged(VoiceSelectionState state) {
                // Lists are compared by equality, so the adapter only gets setLanguages when the
                // voice content changes, while selections are pushed on every emission.
                if (!Intrinsics.areEqual(VoiceSelectionFragment.access$getVoices$p(VoiceSelectionFragment.this), state.voices)) {
                    VoiceSelectionFragment fragment = VoiceSelectionFragment.this;
                    List list = fragment.voices = state.voices;
                    MinutesVoiceAdapter minutesVoiceAdapter = fragment.adapter;
                    if (minutesVoiceAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    minutesVoiceAdapter.setLanguages(list);
                }
                MinutesVoiceAdapter minutesVoiceAdapter = VoiceSelectionFragment.this.adapter;
                if (minutesVoiceAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                minutesVoiceAdapter.updateSelections(state.selection);
                // The confirm button is enabled only when there is at least one voice and the
                // state is neither loading nor applying.
                appCompatButton.setEnabled(!((Collection) state.voices).isEmpty() && !state.loading && !state.applying);
                // A dismiss state closes the panel and returns early, so an error carried in the
                // same state is neither shown nor cleared.
                if (state.dismiss) {
                    VoiceSelectionFragment.access$closePanel(VoiceSelectionFragment.this);
                    return;
                }
                VoiceErrorType error = state.error;
                if (error == null) {
                    return;
                }
                Context context = VoiceSelectionFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue((Object)context, "requireContext()");
                // A LOAD error shows the load message, and any other error type shows the general
                // one.
                ToastUtils.show(context, error == VoiceErrorType.LOAD ? R.string.voice_load_error : R.string.voice_error, 0);
                VoiceSelectionViewModel voiceSelectionViewModel2 = VoiceSelectionFragment.this.viewModel;
                if (voiceSelectionViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Reports the shown error back to the view model; the fragment keeps no record of
                // which errors it has already shown.
                voiceSelectionViewModel2.clearError();
            }

            @Override
            public Object invoke(Object object) {
                this.onStateChanged((VoiceSelectionState)object);
                return Unit.INSTANCE;
            }
        }
        StateHandler stateHandler = new StateHandler();
        // LiveData delivers its latest state to this observer right away if one is already set.
        liveData.observe(viewLifecycleOwner, new FunctionObserver(stateHandler));
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to this fragment, so the same view model instance comes back after a
        // configuration change.
        this.viewModel = new ViewModelProvider(this).get(VoiceSelectionViewModel.class);
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)layoutInflater, "inflater");
        // Inflated without attaching to the container, because the fragment machinery adds the
        // returned view itself.
        View view = layoutInflater.inflate(R.layout.fragment_voice_selection, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object)view, "inflater.inflate(\n      \u2026ner,\n        false,\n    )");
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Order matters: setupRecyclerView must create the adapter before observeViewModel, since
        // the state handler throws without it, and loading starts only after the observer is
        // registered.
        this.applyBottomInsets(view);
        this.setupRecyclerView(view);
        view.findViewById(R.id.close_button).setOnClickListener(v -> VoiceSelectionFragment.onCloseClick(this, v));
        AppCompatButton appCompatButton = (AppCompatButton)view.findViewById(R.id.confirm_button);
        appCompatButton.setOnClickListener(v -> VoiceSelectionFragment.onConfirmClick(this, v));
        this.observeViewModel(appCompatButton);
        VoiceSelectionViewModel voiceSelectionViewModel = this.viewModel;
        if (voiceSelectionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        voiceSelectionViewModel.loadVoices();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
