/*
 * Reacts to selectedTab changes for the detail fragment by redrawing the tabs and children from
 * the current detail state, then refreshing the more and done buttons. It holds the view model,
 * the fragment and the views captured in onViewCreated.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TaskObserver extends Lambda implements Function1 {
    public final MinutesDetailViewModel viewModel;
    public final MinutesDetailOriginalFragment fragment;
    public final View moreButton;
    public final View doneButton;
    public final View rootView;

    public TaskObserver(MinutesDetailViewModel viewModel, MinutesDetailOriginalFragment fragment, View moreButton, View doneButton, View rootView) {
        super(1);
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.moreButton = moreButton;
        this.doneButton = doneButton;
        this.rootView = rootView;
    }

    @Override
    public Object invoke(Object value) {
        onTabChanged((String) value);
        return Unit.INSTANCE;
    }

    public final void onTabChanged(String tab) {
        DetailState state = this.viewModel.detailLive.getValue();
        if (state != null) {
            // Tabs are redrawn only once a detail state exists. A null tab is passed as an empty
            // string, which updateTabs resolves to the default tab. The buttons are refreshed
            // either way.
            MinutesDetailOriginalFragment.refreshTabs(this.fragment, this.rootView, state, tab == null ? "" : tab);
        }
        MinutesDetailOriginalFragment.refreshActions(this.fragment, this.moreButton, this.doneButton, this.viewModel);
    }
}
