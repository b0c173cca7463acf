package unnamed;

import com.google.android.gms.tasks.OnTokenCanceledListener;

/** Cancels a CompletionSource's task when its cancellation token is cancelled. */
public final class CompletionListener implements OnTokenCanceledListener {
    public final CompletionSource source;

    public CompletionListener(CompletionSource source) {
        this.source = source;
    }

    @Override
    public void onCanceled() {
        source.task.trySetCanceled();
    }
}
