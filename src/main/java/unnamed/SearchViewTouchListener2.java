package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * Touch listener that clears SearchView's focus and keyboard under adjustNothing and never consumes the event.
 */
public final class SearchViewTouchListener2 implements View.OnTouchListener {
    public final SearchView searchView;

    public SearchViewTouchListener2(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // SearchView's own content touch rule: under adjustNothing (48) a touch drops focus and the keyboard.
        if (this.searchView.getSoftInputMode() == 48) this.searchView.clearFocusAndHideKeyboard();
        // Returning false lets the event continue to the view's own touch handling after
        // SearchView has seen it.
        return false;
    }
}
