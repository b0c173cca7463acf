/*
 * Re-renders the title bar from current values whenever invoked. It reads preview mode, summary
 * flag and detail state from the view model and the UI state from the fragment, and ignores
 * whatever value triggered the call. Every observer, and the direct call in onViewCreated,
 * therefore produces the same layout for the same state. The views it changes are captured once at
 * construction.
 */
package unnamed;

import com.obtaren.qwnote.app.R;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.obtaren.qwnote.ui.icon.QNIconView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nMinutesDetailTitleFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesDetailTitleFragment.kt\ncom/obtaren/qwnote/saas/detail/MinutesDetailTitleFragment$onViewCreated$renderTitleActions$1\n+ 2 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,447:1\n142#2,8:448\n*S KotlinDebug\n*F\n+ 1 MinutesDetailTitleFragment.kt\ncom/obtaren/qwnote/saas/detail/MinutesDetailTitleFragment$onViewCreated$renderTitleActions$1\n*L\n121#1:448,8\n*E\n")
public final class TitleActionsRenderer
extends
Lambda
implements
Function0 {

    public final MinutesDetailViewModel viewModel;

    public final View backButton;

    public final View actionGroup;

    public final MinutesDetailTitleFragment fragment;

    public final View navigationButton;

    public final QNIconView leadingIcon;

    public final TextView leadingText;

    public final QNIconView moreButton;

    public TitleActionsRenderer(
            MinutesDetailViewModel viewModel,
            View backButton,
            View actionGroup,
            MinutesDetailTitleFragment fragment,
            View navigationButton,
            QNIconView leadingIcon,
            TextView leadingText,
            QNIconView moreButton) {
        super(0);
        this.viewModel = viewModel;
        this.backButton = backButton;
        this.actionGroup = actionGroup;
        this.fragment = fragment;
        this.navigationButton = navigationButton;
        this.leadingIcon = leadingIcon;
        this.leadingText = leadingText;
        this.moreButton = moreButton;
    }

    public final void renderTitleActions() {
        PreviewMode mode = viewModel.modeStateLive.getValue();
        // No mode yet is treated as ALL.
        if (mode == null) {
            mode = PreviewMode.ALL;
        }
        // The back button is hidden only in HIDDEN mode.
        this.backButton.setVisibility(mode == PreviewMode.HIDDEN ? View.GONE : View.VISIBLE);
        boolean isAllMode = mode == PreviewMode.ALL;
        // A null summary flag counts as false. For example, mode ALL with the flag true hides the
        // group, and the else branch then hides navigation too.
        boolean shouldShow = isAllMode && !Boolean.TRUE.equals(viewModel.summaryFlagLive.getValue());
        this.actionGroup.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        if (shouldShow) {
            DetailState state = viewModel.detailLive.getValue();
            DetailUiState uiState = DetailViewModelAccess.getUiState(this.fragment);
            // The tab is null when no detail state exists, which hides navigation.
            String tab = state != null ? DetailViewModelAccess.getCurrentTab(state) : null;
            boolean hasTab = tab != null;
            Resources rs = this.fragment.getResources();
            this.navigationButton.setVisibility(hasTab ? View.VISIBLE : View.GONE);
            if (hasTab && state != null) {
                // "note" gets its own icon and text. Any other non-null tab gets the default icon
                // and default text.
                if ("note".equals(tab)) {
                    this.leadingIcon.setIconResource(
                        R.drawable.ic_tab_note
                    );
                    this.leadingText.setText(
                        R.string.tab_note
                    );
                } else {
                    this.leadingIcon.setIconResource(R.drawable.ic_tab_default);
                    boolean isIncognito = Boolean.TRUE.equals(state.task.isIncognitoMode);
                    TextView textView = this.leadingText;
                    textView.setText(this.fragment.getText(R.string.tab_default));
                }
            }
            // While transcribing, the more button is hidden and compact side padding is used.
            boolean transcribing = DetailViewModelAccess.isTranscribing(uiState);
            this.moreButton.setVisibility(transcribing ? View.GONE : View.VISIBLE);
            int side = rs.getDimensionPixelSize(transcribing ? R.dimen.title_action_padding_compact : R.dimen.title_action_padding);
            // Only start and end padding change. The top and bottom values are read back and kept.
            this.actionGroup.setPaddingRelative(
                    side, this.actionGroup.getPaddingTop(),
                    side, this.actionGroup.getPaddingBottom()
            );
        } else {
            // Navigation is always hidden whenever the action group is hidden.
            this.navigationButton.setVisibility(View.GONE);
        }
    }

    @Override
    public Object invoke() {
        renderTitleActions();
        return Unit.INSTANCE;
    }
}
