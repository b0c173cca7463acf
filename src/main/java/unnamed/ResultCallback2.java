/*
 * An abstract callback that receives one non-null result of type S. onStart does nothing unless a
 * subclass overrides it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ResultCallback2<S> {

  public void onStart() {}
  
  public abstract void onResult(@NonNull S result);
}
