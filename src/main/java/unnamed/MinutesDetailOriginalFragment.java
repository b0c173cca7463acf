/*
 * Hosts a detail page that keeps a transcript child and a notes child in one container and
 * switches between them as the page view model's selected tab and detail state change.
 * onViewCreated wires the click listeners and four LiveData observers. The detail and tab
 * observers redraw the tab strip and the children, and all four refresh the more and done buttons
 * from the current view-model values. Child fragments are attached once and then found by tag
 * rather than kept in fields. The only state held here is actionPopup, the open more-menu, which
 * is dismissed when the more button hides or the view is destroyed.
 */
package unnamed;

import com.obtaren.qwnote.app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.saas.detail.MinutesEditDismissLayout;
import com.obtaren.qwnote.ui.widget.QNSegmentedTabLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nMinutesDetailOriginalFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesDetailOriginalFragment.kt\ncom/obtaren/qwnote/saas/detail/MinutesDetailOriginalFragment\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,447:1\n1#2:448\n163#3,2:449\n*S KotlinDebug\n*F\n+ 1 MinutesDetailOriginalFragment.kt\ncom/obtaren/qwnote/saas/detail/MinutesDetailOriginalFragment\n*L\n131#1:449,2\n*E\n"})
public final class MinutesDetailOriginalFragment extends Fragment {

    // Tags identify the two children in the child fragment manager. attachChildFragments adds each
    // one only when no fragment has that tag yet, and updateTabs and showMoreMenu look them up by
    // it.
    @NotNull
    public static final String TAG_NOTES = "minutes_detail_notes";

    @NotNull
    public static final String TAG_TRANSCRIPT = "minutes_detail_transcript";
    // Strip positions of the labels set in onViewCreated; updateTabs and TabSelectedListener use
    // the same 0 and 1 as literals.
    public static final int TAB_TRANSCRIPT = 0;
    public static final int TAB_NOTES = 1;

    @NotNull
    public static final Companion Companion = new Companion(null);

    // Popup opened by showMoreMenu, or null when none is open; updateActions and onDestroyView
    // dismiss it and clear the field.
    @Nullable
    public QNActionPopupWindow actionPopup;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Static forwarders used by the local callback classes, by DetailStateObserver and by
    // TaskObserver; each passes straight through to the instance method.
    public static final void applyDetailState(MinutesDetailOriginalFragment fragment, DetailState state) {
        fragment.attachChildFragments(state);
    }

    public static final MinutesTranscriptAdapter getAdapterOf(MinutesDetailOriginalFragment fragment, View view) {
        return fragment.findAdapter(view);
    }

    public static final boolean checkTapOnEditable(MinutesDetailOriginalFragment fragment, View view, float x, float y) {
        return fragment.isTapOnEditable(view, x, y);
    }

    public static final void callResetToContent(MinutesDetailOriginalFragment fragment) {
        fragment.resetToContent();
    }

    public static final void callExportRequested(MinutesDetailOriginalFragment fragment) {
        fragment.onExportRequested();
    }

    // Does nothing unless the root view is a MinutesEditDismissLayout. The three callbacks look up
    // the list and its adapter from the view at each call, so they see whatever adapter the list
    // holds at that moment.
    public final void setupEditDismissLayout(View view) {
        MinutesEditDismissLayout minutesEditDismissLayout = view instanceof MinutesEditDismissLayout ? (MinutesEditDismissLayout) view : null;
        if (minutesEditDismissLayout != null) {
            final class EditingCheck extends Lambda<Boolean> implements Function0<Boolean> {
                public EditingCheck() {
                    super(0);
                }

                @Override
                @NotNull
                public final Boolean invoke() {
                    MinutesTranscriptAdapter adapter = getAdapterOf(MinutesDetailOriginalFragment.this, view);
                    // The layout's editing check is answered by whether the transcript adapter is
                    // showing a translation; with no list, or no adapter of that type, it is
                    // false.
                    return adapter != null && adapter.isShowingTranslation();
                }
            }
            minutesEditDismissLayout.setEditing(new EditingCheck());
            final class EditableTapCheck extends Lambda implements Function2 {
                public EditableTapCheck() {
                    super(2);
                }

                @NotNull
                public final Boolean check(float x, float y) {
                    return checkTapOnEditable(MinutesDetailOriginalFragment.this, view, x, y);
                }

                @Override
                public Object invoke(Object x, Object y) {
                    // The layout hands over boxed coordinates, which are unboxed here through
                    // Number.
                    return check(((Number) x).floatValue(), ((Number) y).floatValue());
                }
            }
            minutesEditDismissLayout.setTapOnEditableParagraph(new EditableTapCheck());
            final class OutsideTapHandler extends Lambda implements Function0 {
                public OutsideTapHandler() {
                    super(0);
                }

                public final void perform() {
                    // A tap outside any editable paragraph ends editing on the page view model.
                    DetailViewModelAccess.pageViewModel(MinutesDetailOriginalFragment.this).finishEditing();
                }

                @Override
                public Object invoke() {
                    perform();
                    return Unit.INSTANCE;
                }
            }
            minutesEditDismissLayout.setOnTapOutsideEditable(new OutsideTapHandler());
        }
    }

    // Takes screen coordinates, converts them to the list's own frame and returns true only when
    // the child under the point is a paragraph edit holder. Example: with the list at screen (0,
    // 200), a tap at (50, 260) becomes (50, 60); if that point is on an edit-holder row, the
    // result is true. A point on the exact edge, such as x equal to the width, still counts as
    // inside.
    public final boolean isTapOnEditable(View view, float x, float y) {
        RecyclerView recyclerView = findRecyclerView(view);
        if (recyclerView != null) {
            int[] location = new int[2];
            recyclerView.getLocationOnScreen(location);
            float localX = x - location[0];
            float localY = y - location[1];
            if (!(localX < 0.0f) && !(localY < 0.0f) && !(localX > recyclerView.getWidth()) && !(localY > recyclerView.getHeight())) {
                View child = recyclerView.findChildViewUnder(localX, localY);
                if (child != null) {
                    return recyclerView.getChildViewHolder(child) instanceof MinutesTranscriptAdapter.ParagraphEditHolder;
                }
            }
        }
        return false;
    }

    // May return null when the layout has no such list, and every caller checks for that. The list
    // is the transcript tab's (MinutesTranscriptFragment's layout).
    public final RecyclerView findRecyclerView(View view) {
        return (RecyclerView) view.findViewById(R.id.Y9);
    }

    // Null when there is no list or its adapter is of another type, so callers need one null check
    // for both cases.
    public final MinutesTranscriptAdapter findAdapter(View view) {
        RecyclerView recyclerView = findRecyclerView(view);
        RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
        return adapter instanceof MinutesTranscriptAdapter ? (MinutesTranscriptAdapter) adapter : null;
    }

    // Requesting insets right after setting the listener makes it run even when the window has
    // already dispatched them.
    public final void applyWindowInsets(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (insetsView, insets) -> onApplyWindowInsets(insetsView, insets));
        ViewCompat.requestApplyInsets(view);
    }

    // Returns the insets unconsumed, so children of the view still receive them.
    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        applyStatusBarPadding(view, insets);
        return insets;
    }

    // Pads the view below the status bar and above the bottom inset.
    public static final WindowInsetsCompat applyStatusBarPadding(View view, WindowInsetsCompat insets) {
        // The new padding replaces whatever padding the layout declared, on all four sides.
        Insets statusBars = WindowInsetsHelper.checkedInsets(view, "view", insets, "insets", 1);
        view.setPadding(statusBars.left, statusBars.top, statusBars.right, WindowInsetsHelper.bottomInset(insets));
        return insets;
    }

    // Adds the missing children in one transaction and commits it with commitNow, so the tag
    // lookups in updateTabs right after can find them. It returns early once state is saved, since
    // committing then throws. Repeated calls are harmless: when both children are already tagged,
    // nothing changes and no commit happens.
    public final void attachChildFragments(DetailState state) {
        if (getChildFragmentManager().isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        boolean changed = false;
        // The transcript child is added only when the state has a transcript; it stays visible
        // until updateTabs decides.
        if (DetailViewModelAccess.hasTranscript(state) && getChildFragmentManager().findFragmentByTag(TAG_TRANSCRIPT) == null) {
            transaction.add(R.id.fc_detail_tab_container, new MinutesDetailTranscriptionFragment(), TAG_TRANSCRIPT);
            changed = true;
        }
        if (state.hasNoteTab && getChildFragmentManager().findFragmentByTag(TAG_NOTES) == null) {
            changed = true;
            MinutesDetailNotesFragment notesFragment = new MinutesDetailNotesFragment();
            transaction.add(R.id.fc_detail_tab_container, notesFragment, TAG_NOTES);
            // The notes child starts hidden, so only one child shows before updateTabs picks a
            // tab.
            transaction.hide(notesFragment);
        }
        if (changed) {
            transaction.commitNow();
        }
    }

    public static final void refreshTabs(MinutesDetailOriginalFragment fragment, View view, DetailState state, String tab) {
        fragment.updateTabs(view, state, tab);
    }

    // Redraws the header for the given state and requested tab, then shows the matching child. The
    // tab strip appears only when both transcript and notes exist. The tip text names the
    // transcript when there is one, else the notes.
    public final void updateTabs(View view, DetailState state, String tab) {
        int backgroundRes;
        boolean hasTranscript = DetailViewModelAccess.hasTranscript(state);
        boolean hasNoteTab = state.hasNoteTab;
        QNSegmentedTabLayout tabLayout = (QNSegmentedTabLayout) view.findViewById(R.id.tl_detail_tab);
        TextView tipView = (TextView) view.findViewById(R.id.tv_detail_tip);
        boolean showTip = MinutesDetailPageTabsKt.shouldShowTip(state);
        tabLayout.setVisibility(hasTranscript && hasNoteTab ? View.VISIBLE : View.GONE);
        tipView.setVisibility(showTip ? View.VISIBLE : View.GONE);
        tipView.setText(hasTranscript ? R.string.minutes_detail_transcript : R.string.minutes_detail_notes);
        // Resolves the tab: "content" is kept only with a transcript and "note" only with a note
        // tab; anything else falls to defaultTab, which may be null. Example: tab "content" on a
        // state with notes but no transcript resolves to defaultTab(state).
        String selectedTab = (!Objects.equals(tab, "content") || !hasTranscript) ? (!Objects.equals(tab, "note") || !hasNoteTab) ? DetailViewModelAccess.defaultTab(state) : "note" : "content";
        // A null resolved tab counts as not notes, so it gets the transcript background and strip
        // position 0.
        boolean isNoteTab = Objects.equals(selectedTab, "note");
        if (isNoteTab) {
            backgroundRes = R.color.bg_minutes_detail_page;
        } else {
            backgroundRes = R.color.bg_minutes_detail_transcript;
        }
        view.setBackgroundResource(backgroundRes);
        // Pushes the resolved tab back to the view model when it differs. A later call with the
        // resolved "content" or "note" resolves to itself, so this step does not repeat for that
        // value.
        if (selectedTab != null && !selectedTab.equals(tab)) {
            DetailViewModelAccess.pageViewModel(this).selectTab(selectedTab);
        }
        tabLayout.selectTab(isNoteTab ? 1 : 0, false);
        Fragment transcriptFragment = getChildFragmentManager().findFragmentByTag(TAG_TRANSCRIPT);
        Fragment notesFragment = getChildFragmentManager().findFragmentByTag(TAG_NOTES);
        // Header, tip and background are updated even after state is saved; only the fragment
        // transaction is skipped, since it would throw then.
        if (getChildFragmentManager().isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // With no tab resolved, both children are hidden.
        if (selectedTab == null) {
            if (transcriptFragment != null) {
                transaction.hide(transcriptFragment);
            }
            if (notesFragment != null) {
                transaction.hide(notesFragment);
            }
        } else if (!isNoteTab) {
            if (transcriptFragment != null) {
                transaction.show(transcriptFragment);
                // The shown child becomes the child manager's primary navigation fragment, so
                // back-stack handling in that manager goes to it.
                transaction.setPrimaryNavigationFragment(transcriptFragment);
            }
            if (notesFragment != null) {
                transaction.hide(notesFragment);
            }
        } else {
            if (transcriptFragment != null) {
                transaction.hide(transcriptFragment);
            }
            if (notesFragment != null) {
                transaction.show(notesFragment);
                transaction.setPrimaryNavigationFragment(notesFragment);
            }
        }
        // Uses commit, which runs later, unlike the commitNow in attachChildFragments; nothing in
        // this method reads the result afterwards.
        transaction.commit();
    }

    public static final void refreshActions(MinutesDetailOriginalFragment fragment, View moreButton, View doneButton, MinutesDetailViewModel viewModel) {
        fragment.updateActions(moreButton, doneButton, viewModel);
    }

    // Sets the more and done buttons from the view model's current values. A null isEditing counts
    // as not editing, and a missing status falls back to getStatus. A null detail state counts as
    // no transcript, and a null tab becomes an empty string before shouldShowMoreButton decides.
    public final void updateActions(View moreButton, View doneButton, MinutesDetailViewModel viewModel) {
        boolean editing = Objects.equals(viewModel.isEditing.getValue(), Boolean.TRUE);
        DetailUiState status = viewModel.itemViewModel.statusData.getValue();
        if (status == null) {
            status = viewModel.itemViewModel.getStatus();
        }
        DetailState state = viewModel.detailLive.getValue();
        boolean hasTranscript = true;
        if (!(state != null && DetailViewModelAccess.hasTranscript(state))) {
            hasTranscript = false;
        }
        String tab = viewModel.selectedTab.getValue();
        if (tab == null) {
            tab = "";
        }
        boolean showMore = MinutesDetailPageTabsKt.shouldShowMoreButton(status, editing, hasTranscript, tab);
        moreButton.setVisibility(showMore ? View.VISIBLE : View.GONE);
        // 0 and 8 are View.VISIBLE and View.GONE; Done shows only while editing a page that has a
        // transcript.
        doneButton.setVisibility((editing && hasTranscript) ? 0 : 8);
        // Closes any open menu when the more button goes away, so no popup stays up without its
        // anchor.
        if (!showMore) {
            QNActionPopupWindow actionPopup = this.actionPopup;
            if (actionPopup != null) {
                actionPopup.dismiss();
            }
            this.actionPopup = null;
        }
    }

    // Opens at most one popup: a call while one is showing returns at once. The transcript child
    // is paused first, then the popup is built from buildActions and kept in actionPopup so it can
    // be dismissed later.
    public final void showMoreMenu(View view) {
        QNActionPopupWindow actionPopup = this.actionPopup;
        if (actionPopup != null && actionPopup.isShowing()) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG_TRANSCRIPT);
        MinutesDetailTranscriptionFragment transcriptionFragment = fragment instanceof MinutesDetailTranscriptionFragment ? (MinutesDetailTranscriptionFragment) fragment : null;
        if (transcriptionFragment != null) {
            transcriptionFragment.pauseTranscription();
        }
        this.actionPopup = PopupFactory.INSTANCE.show(view, buildActions());
    }

    // Builds the menu from the current detail state, or returns an empty list when there is none.
    // In order: view detail always; translate with a transcript or a summary; export only with a
    // transcript and the "content" tab selected; reset editing and share with a transcript; then a
    // divider, transcript export and copy with a transcript. Example: a transcript, no summary and
    // the "note" tab give seven entries, without export.
    public final List<ActionItem> buildActions() {
        MinutesDetailViewModel viewModel = DetailViewModelAccess.pageViewModel(this);
        DetailState state = viewModel.detailLive.getValue();
        if (state == null) {
            return (List) EmptyList.INSTANCE;
        }
        boolean hasTranscript = DetailViewModelAccess.hasTranscript(state);
        boolean hasSummary = MinutesDetailModelsKt.hasTab(state, "summary");
        // Touches the config object so that it is initialized.
        SwitchConfig2.INSTANCE.getClass();
        // requireContext throws when the fragment is detached. The context and task captured here
        // are held by each action until it runs.
        Context context = requireContext();
        PortalTaskModel taskModel = state.taskModel;
        MinutesTranslateSelection selection = viewModel.translateSelection.getValue();
        // A default selection replaces null, so CopyAction always receives one.
        if (selection == null) {
            selection = new MinutesTranslateSelection(null, false, 3, null);
        }
        ListBuilder<ActionItem> actionList = new ListBuilder<>();
        actionList.add(new ActionItem.Action(R.drawable.ic_action_view_detail, R.string.minutes_action_view_detail, false, null, new ViewDetailAction(context, taskModel), 12, null));
        if (hasTranscript || hasSummary) {
            final class TranslateAction extends Lambda implements Function0 {
                public TranslateAction() {
                    super(0);
                }

                public final void perform() {
                    MinutesViewActionHelper.instance.showTranslateDialog(MinutesDetailOriginalFragment.this, viewModel);
                }

                @Override
                public Object invoke() {
                    perform();
                    return Unit.INSTANCE;
                }
            }
            actionList.add(new ActionItem.Action(R.drawable.ic_action_translate, R.string.translate, false, null, new TranslateAction(), 12, null));
        }
        if (hasTranscript && Objects.equals(viewModel.selectedTab.getValue(), "content")) {
            final class ExportAction extends Lambda implements Function0 {
                public ExportAction() {
                    super(0);
                }

                public final void perform() {
                    callExportRequested(MinutesDetailOriginalFragment.this);
                }

                @Override
                public Object invoke() {
                    perform();
                    return Unit.INSTANCE;
                }
            }
            actionList.add(new ActionItem.Action(R.drawable.ic_action_export, R.string.export, false, null, new ExportAction(), 12, null));
        }
        if (hasTranscript) {
            final class ResetEditingAction extends Lambda implements Function0 {
                public ResetEditingAction() {
                    super(0);
                }

                public final void perform() {
                    callResetToContent(MinutesDetailOriginalFragment.this);
                }

                @Override
                public Object invoke() {
                    perform();
                    return Unit.INSTANCE;
                }
            }
            actionList.add(new ActionItem.Action(R.drawable.ic_action_reset_editing, R.string.reset_editing, false, null, new ResetEditingAction(), 12, null));
        }
        if (hasTranscript) {
            actionList.add(new ActionItem.Action(R.drawable.ic_action_share, R.string.menu_share, false, null, new ShareAction(context, taskModel), 12, null));
        }
        if (hasTranscript) {
            actionList.add(ActionItem.Divider.INSTANCE);
            actionList.add(new ActionItem.Action(R.drawable.ic_action_transcript, R.string.transcript, false, null, new TranscriptAction(context, taskModel), 12, null));
            actionList.add(new ActionItem.Action(R.drawable.ic_action_copy, R.string.copy, false, null, new CopyAction(context, taskModel, selection), 12, null));
        }
        return actionList.build();
    }

    // Selects the "content" tab when the state has a transcript, then enters edit mode in every
    // case, even without a transcript.
    public final void resetToContent() {
        MinutesDetailViewModel viewModel = DetailViewModelAccess.pageViewModel(this);
        DetailState state = viewModel.detailLive.getValue();
        if (state != null && DetailViewModelAccess.hasTranscript(state)) {
            viewModel.selectTab("content");
        }
        viewModel.enterEditMode();
    }

    // Export runs only when the fragment has a context, the item is not working and the policy
    // check passes. Each failed check after the first shows its own toast and stops.
    public final void onExportRequested() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        MinutesDetailViewModel viewModel = DetailViewModelAccess.pageViewModel(this);
        if (viewModel.itemViewModel.isWorking()) {
            ToastUtils.showResourceWithDefaults(context, R.string.minutes_export_not_ready, 0, null, 0, 24, null);
            return;
        }
        PolicyChecker companion = PolicyChecker.INSTANCE;
        DetailState state = viewModel.detailLive.getValue();
        PortalTaskModel taskModel;
        String policyId;
        // With no state or no task, policyId stays null and is still passed to isAllowed, which
        // decides that case.
        if (state != null && (taskModel = state.taskModel) != null) {
            policyId = taskModel.policyId;
        } else {
            policyId = null;
        }
        if (!companion.isAllowed(policyId)) {
            ToastUtils.showResourceWithDefaults(context, R.string.minutes_export_policy_forbidden, 0, null, 0, 24, null);
            return;
        }
        viewModel.startExport();
    }

    public static final void onBackClick(MinutesDetailOriginalFragment fragment, View view) {
        DetailViewModelAccess.getNavigator(fragment).navigateBack();
    }

    public static final void onMoreClick(MinutesDetailOriginalFragment fragment, View moreButton, View view) {
        fragment.showMoreMenu(moreButton);
    }

    public static final void onDoneClick(MinutesDetailViewModel viewModel, View view) {
        viewModel.finishEditing();
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_minutes_detail_tabs, viewGroup, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Dismisses the popup before the view goes away, so it does not outlive the view it is
        // anchored to.
        QNActionPopupWindow actionPopup = this.actionPopup;
        if (actionPopup != null) {
            actionPopup.dismiss();
        }
        this.actionPopup = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NotNull final View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Insets are applied first. Children are attached at once when state is already loaded;
        // the detailLive observer repeats this, and the tag checks make that harmless.
        applyWindowInsets(view);
        final MinutesDetailViewModel viewModel = DetailViewModelAccess.pageViewModel(this);
        DetailState state = viewModel.detailLive.getValue();
        if (state != null) {
            attachChildFragments(state);
        }
        view.findViewById(R.id.iv_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                MinutesDetailOriginalFragment.onBackClick(MinutesDetailOriginalFragment.this, clicked);
            }
        });
        final View moreButton = view.findViewById(R.id.iv_detail_more);
        // Hidden until updateActions decides.
        moreButton.setVisibility(View.GONE);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                MinutesDetailOriginalFragment.onMoreClick(MinutesDetailOriginalFragment.this, moreButton, clicked);
            }
        });
        final View doneButton = view.findViewById(R.id.tv_detail_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                MinutesDetailOriginalFragment.onDoneClick(viewModel, clicked);
            }
        });
        QNSegmentedTabLayout tabLayout = (QNSegmentedTabLayout) view.findViewById(R.id.tl_detail_tab);
        // Label order fixes the positions, transcript at 0 and notes at 1, as TabSelectedListener
        // expects.
        tabLayout.setTabLabels(CollectionsKt.mutableListOf(getString(R.string.minutes_detail_transcript), getString(R.string.minutes_detail_notes)), 0);
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(viewModel));
        final class DetailStateObserver extends Lambda implements Function1 {
            public DetailStateObserver() {
                super(1);
            }

            /**
             * A null state skips the tab and child update but still refreshes the buttons.
             */
            public final void onChanged(@Nullable DetailState detailState) {
                if (detailState != null) {
                    MinutesDetailOriginalFragment.applyDetailState(MinutesDetailOriginalFragment.this, detailState);
                    String tab = viewModel.selectedTab.getValue();
                    MinutesDetailOriginalFragment.this.updateTabs(view, detailState, tab == null ? "" : tab);
                }
                MinutesDetailOriginalFragment.refreshActions(MinutesDetailOriginalFragment.this, moreButton, doneButton, viewModel);
            }

            @Override
            public Object invoke(Object value) {
                onChanged((DetailState) value);
                return Unit.INSTANCE;
            }
        }
        // Observers use the view lifecycle owner, so they stop when the view is destroyed. A
        // LiveData that already holds a value delivers it once the view is started.
        viewModel.detailLive.observe(getViewLifecycleOwner(), new FunctionObserver(new DetailStateObserver()));
        // Tab changes go through TaskObserver, which redraws the tabs and then the buttons.
        viewModel.selectedTab.observe(getViewLifecycleOwner(), new FunctionObserver(new TaskObserver(viewModel, this, moreButton, doneButton, view)));
        final class EditingObserver extends Lambda implements Function1 {
            public EditingObserver() {
                super(1);
            }

            public final void onChanged(Boolean editing) {
                MinutesDetailOriginalFragment.refreshActions(MinutesDetailOriginalFragment.this, moreButton, doneButton, viewModel);
            }

            @Override
            public Object invoke(Object value) {
                onChanged((Boolean) value);
                return Unit.INSTANCE;
            }
        }
        // Editing and status changes only affect the buttons, so this observer and the status one
        // just refresh actions.
        viewModel.isEditing.observe(getViewLifecycleOwner(), new FunctionObserver(new EditingObserver()));
        final class StatusObserver extends Lambda implements Function1 {
            public StatusObserver() {
                super(1);
            }

            public final void onChanged(DetailUiState status) {
                MinutesDetailOriginalFragment.refreshActions(MinutesDetailOriginalFragment.this, moreButton, doneButton, viewModel);
            }

            @Override
            public Object invoke(Object value) {
                onChanged((DetailUiState) value);
                return Unit.INSTANCE;
            }
        }
        viewModel.itemViewModel.statusData.observe(getViewLifecycleOwner(), new FunctionObserver(new StatusObserver()));
        // Sets the buttons once now instead of waiting for the first observer delivery.
        updateActions(moreButton, doneButton, viewModel);
        setupEditDismissLayout(view);
    }
}
