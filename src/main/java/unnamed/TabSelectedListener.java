/*
 * Turns a tab-strip click into a tab selection on the view model. Position 0 selects "content" and
 * position 1 selects "note", each only when the current detail state has that tab.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TabSelectedListener extends Lambda implements Function1 {

    public final MinutesDetailViewModel viewModel;

    public TabSelectedListener(MinutesDetailViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        onTabSelected(((Number) value).intValue());
        return Unit.INSTANCE;
    }

    /**
     * A click with no detail state loaded, at a position whose tab is missing, or at any other
     * position changes nothing, so this listener never selects a tab the state lacks.
     */
    public final void onTabSelected(int index) {
        DetailState state = this.viewModel.detailLive.getValue();
        if (state != null) {
            String tab = null;
            if (index == 0) {
                if (DetailViewModelAccess.hasTranscript(state)) {
                    tab = "content";
                }
            } else {
                if (index == 1 && state.hasNoteTab) {
                    tab = "note";
                }
            }
            if (tab != null) {
                this.viewModel.selectTab(tab);
            }
        }
    }
}
