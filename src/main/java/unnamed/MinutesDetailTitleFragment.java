/*
 * Drives the title bar of the minutes detail page. onViewCreated wires four click handlers and
 * builds one TitleActionsRenderer, which it shares across four LiveData observers and also runs
 * once directly. Any change in detail state, task status, summary flag or preview mode therefore
 * re-renders the whole bar. The popup action menu is rebuilt from the current DetailState each
 * time it opens and is kept in actionPopup until onDestroyView dismisses it. Static access bridges
 * let the separate Function0 action classes reach the instance handlers such as share, subtitle,
 * refresh and close.
 */
package unnamed;

import com.obtaren.qwnote.app.R;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.ui.icon.QNIconView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MinutesDetailTitleFragment extends
    Fragment {

    /**
     * One-character marker formatted into the incognito label. buildIncognitoLabel replaces
     * exactly one character at its index, so it must stay a single char.
     */
    @Deprecated
    @NonNull
    public static final String placeholder = "\uFFFC";

    @NonNull
    public static final Companion Companion = new Companion(null);

    /**
     * Popup most recently shown by showActionMenu. It is null before the first show and after
     * onDestroyView.
     */
    @Nullable
    public QNActionPopupWindow actionPopup;

    /**
     * Static bridges that each forward to one instance method. The action classes call these
     * instead of the methods directly.
     */
    public static final CharSequence accessIncognitoLabel(
            MinutesDetailTitleFragment fragment) {
        return fragment.buildIncognitoLabel();
    }

    public static final void accessClose(
            MinutesDetailTitleFragment fragment) {
        fragment.closeDetailPage();
    }

    public static final void accessShare(
            MinutesDetailTitleFragment fragment) {
        fragment.onShare();
    }

    public static final void accessSubtitle(
            MinutesDetailTitleFragment fragment) {
        fragment.onSubtitle();
    }

    public static final void accessRefresh(
            MinutesDetailTitleFragment fragment) {
        fragment.onRefresh();
    }

    /**
     * A false result from popBackStackImmediate means nothing was popped. The host activity is
     * then finished instead.
     */
    public static final void onBackClicked(
            MinutesDetailTitleFragment fragment,
            View view) {
        if (!fragment.getParentFragmentManager()
            .popBackStackImmediate()) {
            fragment.requireActivity().finish();
        }
    }

    /**
     * Does nothing while detailLive has no value or its task is null. Otherwise it shows the
     * helper's more-actions sheet for that task.
     */
    public static final void onMoreClicked(
            MinutesDetailViewModel detailViewModel,
            MinutesDetailTitleFragment fragment,
            View view) {
        DetailState state =
            detailViewModel
                .detailLive.getValue();
        if (state != null) {
            PortalTaskModel task =
                state.task;
            if (task != null) {
                MinutesViewActionHelper helper =
                    MinutesViewActionHelper.instance;
                Context context =
                    fragment.requireContext();
                helper.showMoreActions(
                    context,
                    task
                );
            }
        }
    }

    /**
     * The clicked view is the action_menu_button. The popup is anchored on the action_group
     * container found in the fragment's root view.
     */
    public static final void onActionGroupClicked(
            MinutesDetailTitleFragment fragment,
            View root,
            View view) {
        View actionGroup = root.findViewById(
            R.id.action_group
        );
        fragment.showActionMenu(actionGroup);
    }

    /**
     * Unlike the back button, this goes through the navigator instead of the fragment manager.
     */
    public static final void onNavigationClicked(
            MinutesDetailTitleFragment fragment,
            View view) {
        fragment.goBack();
    }

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View root = inflater.inflate(
            R.layout.fragment_detail_title,
            container,
            false
        );
        return root;
    }

    /**
     * Dismissing first keeps the popup from outliving its anchor view. Clearing the field makes
     * the next showActionMenu build a new one.
     */
    @Override
    public void onDestroyView() {
        QNActionPopupWindow popup =
            actionPopup;
        if (popup != null) {
            popup.dismiss();
        }
        actionPopup = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(
            view,
            savedInstanceState
        );
        // Fetched once and captured by the listeners and the renderer below.
        MinutesDetailViewModel
            detailViewModel =
            DetailViewModelAccess
                .getViewModel(this);
        View backButton = view.findViewById(
            R.id.back_button
        );
        backButton.setOnClickListener(
            v -> onBackClicked(this, v)
        );
        QNIconView moreButton =
            view.findViewById(
                R.id.more_button
            );
        moreButton.setOnClickListener(
            v -> onMoreClicked(
                detailViewModel,
                this, v
            )
        );
        QNIconView actionGroup =
            view.findViewById(
                R.id.action_menu_button
            );
        actionGroup.setOnClickListener(
            v -> onActionGroupClicked(
                this, view, v
            )
        );
        View navigationButton =
            view.findViewById(
                R.id.navigation_button
            );
        navigationButton.setOnClickListener(
            v -> onNavigationClicked(
                this, v
            )
        );
        // The same action_group and navigation_button views are looked up again here and handed to
        // the renderer.
        View actionGroupView =
            view.findViewById(
                R.id.action_group
            );
        View navigationButtonView =
            view.findViewById(
                R.id.navigation_button
            );
        QNIconView leadingIconView =
            view.findViewById(
                R.id.leading_icon
            );
        TextView leadingTextView =
            view.findViewById(
                R.id.leading_text
            );
        // A single instance is passed to every observer, so each source triggers the same full
        // re-render from current values.
        Function0<Unit> renderTitleActions =
            new TitleActionsRenderer(detailViewModel, backButton, actionGroupView, this, navigationButtonView, leadingIconView, leadingTextView, moreButton);
        // Observers are tied to the view lifecycle. LiveData removes them when the view is
        // destroyed, so the renderer never touches views from an old onCreateView.
        detailViewModel.detailLive.observe(
            getViewLifecycleOwner(),
            new ObserverWrapper(
                new StateObserver(renderTitleActions)
            )
        );
        detailViewModel.taskStore.statusData.observe(
            getViewLifecycleOwner(),
            new ObserverWrapper(
                new ChangeObserver(renderTitleActions)
            )
        );
        // Renders right away from whatever values are present. The renderer reads every source
        // directly, so registering the remaining observers afterwards does not change the result.
        renderTitleActions.invoke();
        detailViewModel.summaryFlagLive.observe(
            getViewLifecycleOwner(),
            new ObserverWrapper(
                new FlagObserver(renderTitleActions)
            )
        );
        detailViewModel.modeStateLive.observe(
            getViewLifecycleOwner(),
            new ObserverWrapper(
                new ModeObserver(renderTitleActions)
            )
        );
    }

    /**
     * A new popup is made only when none exists or the current one is closed, so a second tap
     * while it is open does nothing. Overlays are cleared first, and the item list is rebuilt each
     * time to match current state.
     */
    private void showActionMenu(View view) {
        QNActionPopupWindow popup =
            actionPopup;
        if (popup == null
            || !popup.isShowing()) {
            NavigationController navigator =
                DetailViewModelAccess
                    .getNavigator(this);
            navigator.clearOverlays();
            actionPopup =
                PopupFactory.INSTANCE
                    .show(
                        view,
                        buildActions()
                    );
        }
    }

    /**
     * Returns an empty list when detailLive has no value. Otherwise it joins a header group and an
     * extra group with a divider, then adds a divider and delete when policy allows. Example: not
     * transcribing, summary tab present, not shareable, policy denied gives translate, web page,
     * subtitle, refresh, divider, export summary, export, collect, for 8 items.
     */
    private List<ActionItem>
    buildActions() {
        MinutesDetailViewModel
            viewModel =
            DetailViewModelAccess
                .getViewModel(this);
        DetailState state =
            viewModel
                .detailLive.getValue();
        if (state == null) {
            return java.util.Collections
                .emptyList();
        }
        Context context=
            requireContext();
        PortalTaskModel task =
            state.task;
        MinutesTranslateSelection
            translateSelection =
            viewModel
                .languageStateLive.getValue();
        // When no language selection is set, a default selection is built. ModelAction then always
        // receives a non-null selection.
        if (translateSelection
                == null) {
            translateSelection =
                new MinutesTranslateSelection(
                    null,
                    false, 3, null
                );
        }
        // A null collected value counts as not collected.
        boolean isCollected =
            Boolean.TRUE
                .equals(
                    state.task.collected
                );
        boolean hasSummary =
            MinutesDetailModelsKt
                .hasTab(state,
                    "summary");
        boolean showCloudItem =
            DetailViewModelAccess
                .isCloudScene(state);
        // Transcription is taken from the fragment's UI state, not from the DetailState read
        // above.
        boolean transcribing =
            DetailViewModelAccess
                .isTranscribing(
                    DetailViewModelAccess
                        .getUiState(this)
                );
        ActionList header =
            new ActionList();
        // Translate is offered only when not transcribing and the state is either a cloud scene or
        // has a summary tab.
        if (!transcribing) {
            if (showCloudItem
                || hasSummary) {
                header.add(
                    new ActionItem
                        .Action(
                        R.drawable.ic_translate,
                        R.string.action_translate,
                        false,
                        null,
                        new ShowTranslateAction(
                            this,
                            viewModel),
                        12
                        , null
                    )
                );
            }
        }
        // The web page item has no condition, so the header group is never empty.
        header.add(
            new ActionItem.Action(
                R.drawable.ic_web_page,
                R.string.action_web_page,
                false,
                null,
                new DetailAction(
                    context,
                    task
                ),
                12
                , null
            )
        );
        // Subtitle and refresh both require a summary tab and no transcription in progress.
        if (!transcribing) {
            if (hasSummary) {
                header.add(
                    new ActionItem
                        .Action(
                        R.drawable.ic_subtitle,
                        R.string.action_subtitle,
                        false,
                        null,
                        new SubtitleAction(
                            this
                        ),
                        12
                        , null
                    )
                );
                header.add(
                    new ActionItem
                        .Action(
                        R.drawable.ic_refresh,
                        R.string.action_refresh,
                        false,
                        null,
                        new RefreshAction(
                            this
                        ),
                        12
                        , null
                    )
                );
            }
        }
        // Share is listed only when the UI state is shareable. onShare checks this again at click
        // time.
        if (DetailViewModelAccess
            .getUiState(this)
            .isShareable()) {
            header.add(
                new ActionItem
                    .Action(
                    R.drawable.ic_share,
                    R.string.action_share,
                    false,
                    null,
                    new ShareAction(
                        this
                    ),
                    12
                    , null
                )
            );
        }
        List<ActionItem>
            headerActions =
            header.toList();
        ActionList extra =
            new ActionList();
        // While transcribing, the extra group can hold only audio export, and only if
        // isAudioNotIncognito is true. Otherwise both summary exports depend on the summary tab.
        if (transcribing) {
            boolean addAudio =
                MinutesDetailModelsKt
                    .isAudioNotIncognito(
                        state
                    );
            if (addAudio) {
                extra.add(new ActionItem.Action(R.drawable.ic_export, R.string.action_export_audio, false, null,
                        new DetailActionH(context, task), 12, null));
            }
        } else {
            if (hasSummary) {
                extra.add(
                    new ActionItem
                        .Action(
                        R.drawable.ic_export_summary,
                        R.string.action_export_summary,
                        false,
                        null,
                        new SummaryAction(
                            context,
                            task),
                        12
                        , null
                    )
                );
                extra.add(
                    new ActionItem
                        .Action(
                        R.drawable.ic_export,
                        R.string.action_export,
                        false,
                        null,
                        new ModelAction(
                            context,
                            task,
                            translateSelection),
                        12
                        , null
                    )
                );
            }
        }
        // Always added, with icon and label picked from isCollected. For example, collected null
        // or false gives ic_collect and action_collect.
        extra.add(
            new ActionItem.Action(
                isCollected
                    ? R.drawable.ic_collected
                    : R.drawable.ic_collect,
                isCollected
                    ? R.string.action_uncollect
                    : R.string.action_collect,
                false,
                null,
                new LaunchAction(
                    context,
                    task
                ),
                12
                , null
            )
        );
        List<ActionItem>
            secondary =
            extra.toList();
        ActionList list =
            new ActionList();
        list.addAll(headerActions);
        // The collect item is always added above, so secondary is never empty at this point and
        // this divider always appears.
        if (!secondary.isEmpty()) {
            list.add(
                ActionItem.Divider
                    .INSTANCE
            );
            list.addAll(secondary);
        }
        // Delete depends on PolicyChecker accepting the task's policyId. It sits behind its own
        // divider at the end of the list.
        if (PolicyChecker
            .INSTANCE
            .isAllowed(
                state.task.policyId
            )) {
            list.add(
                ActionItem.Divider
                    .INSTANCE
            );
            list.add(
                new ActionItem.Action(
                    R.drawable.ic_delete,
                    R.string.action_delete,
                    true,
                    null,
                    new ExportAction(
                        context,
                        task,
                        this
                    ),
                    8,
                    null
                )
            );
        }
        return list.toList();
    }

    /**
     * Formats the label around the placeholder, then swaps the placeholder for the name and
     * colours only the name's range. If the formatted text lacks the placeholder, the label is
     * formatted with the name directly and has no colour.
     */
    public final CharSequence
    buildIncognitoLabel() {
        CharSequence name =
            getText(
                R.string.incognito_mode_label
            );
        String raw = getString(
            R.string.incognito_label_format,
            placeholder
        );
        int index =
            StringsKt.indexOf(
                raw, placeholder,
                0, false
            );
        if (index < 0) {
            String fallback =
                getString(
                    R.string.incognito_label_format,
                    name
                );
            return fallback;
        }
        android.text.SpannableStringBuilder
            builder =
            new android.text.SpannableStringBuilder(
                raw
            );
        // Example: if the formatted text were the placeholder followed by " on" and the name had 9
        // characters, index is 0. Range 0..1 becomes the name, and the span then covers 0..9.
        builder.replace(
            index,
            index + 1,
            name
        );
        int color =
            ColorResolver.Companion
                .resolveColor(
                    requireContext(),
                    R.color.incognito_label
                );
        builder.setSpan(
            new android.text.style.ForegroundColorSpan(
                color
            ),
            index,
            index + name.length(),
            33
        );
        return builder;
    }

    /**
     * Same as the back button, but does nothing once the fragment is detached or its state saved.
     */
    public final void closeDetailPage() {
        if (!isAdded() || getParentFragmentManager().isStateSaved()) {
            return;
        }
        // popBackStackImmediate returns false when the back stack is empty. The activity is then
        // finished if it is still attached.
        if (!getParentFragmentManager()
            .popBackStackImmediate()) {
            Activity activity =
                getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Returns silently when detached, not shareable, or when no state is present. A restricted
     * state shows a danger toast instead of opening the related page.
     */
    public final void onShare() {
        Context context =
            getContext();
        if (context == null) {
            return;
        }
        MinutesDetailViewModel
            viewModel =
            DetailViewModelAccess
                .getViewModel(this);
        // Shareability is rechecked because state can change between building the menu and the
        // click.
        if (!DetailViewModelAccess
            .getUiState(this)
            .isShareable()) {
            return;
        }
        DetailState state =
            viewModel
                .detailLive.getValue();
        if (state == null) {
            return;
        }
        if (DetailViewModelAccess
            .isRestricted(state)) {
            ToastUtils
                .showResourceWithDefaults(
                    context,
                    R.string.share_restricted,
                    0,
                    Severity.DANGER,
                    0,
                    16,
                    null
                );
            return;
        }
        MinutesViewActionHelper
            .instance
            .openRelatedPage(
                context,
                state.task
            );
    }

    /**
     * Two gates run in order. PolicyChecker must allow the task's policyId, which is null when
     * there is no state or task. Then the selected language must be "zh" or bilingual must be on.
     * Only if both pass is the summary flag set to true.
     */
    public final void onSubtitle() {
        Context context =
            getContext();
        if (context == null) {
            return;
        }
        MinutesDetailViewModel
            viewModel =
            DetailViewModelAccess
                .getViewModel(this);
        DetailState state =
            viewModel
                .detailLive.getValue();
        String policyId =
            state != null && state.task != null
                ? state.task.policyId
                : null;
        boolean enabled =
            PolicyChecker
                .INSTANCE
                .isAllowed(
                    policyId
                );
        if (!enabled) {
            ToastUtils
                .showResourceWithDefaults(
                    context,
                    R.string.subtitle_not_allowed,
                    0,
                    null,
                    0,
                    24,
                    null
                );
            return;
        }
        MinutesTranslateSelection
            translateSelection =
            viewModel
                .languageStateLive.getValue();
        if (translateSelection
                == null) {
            translateSelection =
                new MinutesTranslateSelection(
                    null,
                    false, 3, null
                );
        }
        String selection =
            translateSelection
                .selectLan;
        boolean isBilingual =
            translateSelection
                .bilingual;
        // areEqual is null-safe. For example, selectLan "en" with bilingual false shows the
        // not-supported toast and returns.
        if (!Intrinsics.areEqual(
            selection,
            "zh")
            && !isBilingual) {
            ToastUtils
                .showResourceWithDefaults(
                    context,
                    R.string.subtitle_language_not_supported,
                    0,
                    null,
                    0,
                    24,
                    null
                );
            return;
        }
        viewModel.updateSummaryFlag(
            true
        );
    }

    /**
     * Has no guards. It only increments the view model's translate count.
     */
    public final void onRefresh() {
        MinutesDetailViewModel
            viewModel =
            DetailViewModelAccess
                .getViewModel(this);
        viewModel
            .bumpTranslateCount();
    }

    /**
     * Shows the info dialog for the current DetailState. It does nothing without a context or a
     * state.
     */
    public final void onExport() {
        Context context =
            getContext();
        if (context == null) {
            return;
        }
        MinutesDetailViewModel
            viewModel =
            DetailViewModelAccess
                .getViewModel(this);
        DetailState state =
            viewModel
                .detailLive.getValue();
        if (state == null) {
            return;
        }
        MinutesInfoDialog
            .INSTANCE
            .show(
                context,
                state
            );
    }

    public final void goBack() {
        NavigationController navigator =
            DetailViewModelAccess
                .getNavigator(this);
        navigator.navigateBack();
    }

    /**
     * Declares no members beyond its two empty constructors.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Popup action that opens the translate dialog for this fragment and its view model.
     */
    private static final class ShowTranslateAction
            extends Lambda
            implements Function0 {

        private final MinutesDetailTitleFragment fragment;

        private final MinutesDetailViewModel viewModel;

        public ShowTranslateAction(
                MinutesDetailTitleFragment fragment,
                MinutesDetailViewModel viewModel) {
            super(0);
            this.fragment = fragment;
            this.viewModel = viewModel;
        }

        public final void execute() {
            MinutesViewActionHelper
                .instance
                .showTranslateDialog(
                    fragment,
                    viewModel
                );
        }

        @Override
        public Object invoke() {
            execute();
            return Unit.INSTANCE;
        }
    }

    /**
     * Popup action that goes through accessSubtitle, so onSubtitle's policy and language checks
     * apply at click time.
     */
    private static final class SubtitleAction
            extends Lambda
            implements Function0 {

        private final MinutesDetailTitleFragment fragment;

        public SubtitleAction(
                MinutesDetailTitleFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        public final void execute() {
            MinutesDetailTitleFragment
                .accessSubtitle(
                    fragment
                );
        }

        @Override
        public Object invoke() {
            execute();
            return Unit.INSTANCE;
        }
    }

    /**
     * Popup action that goes through accessRefresh, which bumps the translate count.
     */
    private static final class RefreshAction
            extends Lambda
            implements Function0 {

        private final MinutesDetailTitleFragment fragment;

        public RefreshAction(
                MinutesDetailTitleFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        public final void execute() {
            MinutesDetailTitleFragment
                .accessRefresh(
                    fragment
                );
        }

        @Override
        public Object invoke() {
            execute();
            return Unit.INSTANCE;
        }
    }

    /**
     * Popup action that goes through accessShare, so onShare's shareability and restriction checks
     * apply at click time.
     */
    private static final class ShareAction
            extends Lambda
            implements Function0 {

        private final MinutesDetailTitleFragment fragment;

        public ShareAction(
                MinutesDetailTitleFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        public final void execute() {
            MinutesDetailTitleFragment
                .accessShare(
                    fragment
                );
        }

        @Override
        public Object invoke() {
            execute();
            return Unit.INSTANCE;
        }
    }
}
