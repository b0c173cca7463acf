/*
 * Passes each touch on a view to TouchTarget.handleTouch for its owner and returns false, leaving
 * the event unconsumed for the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class OnTouchForwarder implements View.OnTouchListener {
    public final TouchTarget owner;

    public OnTouchForwarder(TouchTarget owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        TouchTarget.handleTouch(this.owner, view, event);
        return false;
    }
}
