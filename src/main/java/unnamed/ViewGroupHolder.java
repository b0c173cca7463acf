/*
 * Overlay bound to a view group that adds each attached target view to the inherited host and
 * removes it again on detach.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;

public class ViewGroupHolder extends OverlayBase implements ViewActionListener {

    public ViewGroupHolder(Context context, ViewGroup viewGroup, View targetView) {
        super(context, viewGroup, targetView);
    }

    public static ViewGroupHolder fromGroup(ViewGroup viewGroup){
        // The cast throws ClassCastException if the overlay found for the group is a different
        // OverlayBase subtype.
        return (ViewGroupHolder) OverlayBase.fromViewGroup(viewGroup);
    }

    @Override
    public void onViewAttached(@NonNull View targetView) {
        host.add(targetView);
    }

    @Override
    public void onViewDetached(@NonNull View targetView) {
        host.remove(targetView);
    }

    public ViewGroupHolder(Context context, ViewGroup viewGroup, View targetView, int extra) {
        super(context, viewGroup, targetView);
    }
}
