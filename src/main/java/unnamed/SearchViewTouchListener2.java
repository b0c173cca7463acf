package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * Touch listener that passes every event to SearchView.j and never consumes it.
 */
public final class SearchViewTouchListener2 implements View.OnTouchListener {
    public final SearchView searchView;

    public SearchViewTouchListener2(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SearchView.j(this.searchView, view, motionEvent);
        // Returning false lets the event continue to the view's own touch handling after
        // SearchView.j has seen it.
        return false;
    }
}
