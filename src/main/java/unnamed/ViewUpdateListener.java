/*
 * On each frame of the animator it is attached to, calls updater.update on the fixed view; the
 * animated value is never read.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final ViewUpdater updater;
	public final View view;

	public ViewUpdateListener(ViewUpdater updater,View view){
		this.updater=updater;
		this.view=view;
	}

	@Override
	public final void onAnimationUpdate(final ValueAnimator animation) {
		updater.update(view);
	}
	
}
