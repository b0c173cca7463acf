package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/** Hears every outcome of a task: success, failure and cancellation (TaskGroupCompleter). */
public interface TaskCompletionListener<T> extends OnSuccessListener<T>, OnFailureListener, OnCanceledListener {
}
