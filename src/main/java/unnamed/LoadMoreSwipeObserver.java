/*
 * Adapts an AudioMemoViewHolder into a one-argument function that the inner gallery list calls
 * with each observed MotionEvent. invoke casts the argument and forwards it, through the holder's
 * static dispatchTouch, to handleTouchEvent.
 */
package unnamed;

import android.view.MotionEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LoadMoreSwipeObserver extends FunctionReferenceImpl implements Function1 {
    public LoadMoreSwipeObserver(Object receiver) {
        // Arity 1, with the holder as the bound receiver. The name and signature strings describe
        // the reference only; the actual call goes through dispatchTouch.
        super(1, receiver, AudioMemoListAdapter2.AudioMemoViewHolder.class, "observeLoadMoreSwipe", "observeLoadMoreSwipe(Landroid/view/MotionEvent;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // Forwards the event and returns Unit.INSTANCE as the callback result.
        observeLoadMoreSwipe2((MotionEvent)p1);
        return Unit.INSTANCE;
    }

    public final void observeLoadMoreSwipe2(MotionEvent p1) {
        AudioMemoListAdapter2.AudioMemoViewHolder.dispatchTouch((AudioMemoListAdapter2.AudioMemoViewHolder)this.receiver, p1);
    }
}
