package unnamed;

import androidx.annotation.Nullable;
import java.io.Serializable;

/**
 * Serializable callback that is meant to be implemented with a lambda.
 *
 */
@MarkerAnnotation
@Note("Implement with a lambda")
@BetaFeature
public interface LambdaCallback<T> extends Serializable {

  /**
   * @param value a value that may be null.
   * @param sink  the sink passed along with the value.
   */
  void onValue(@Nullable T value, ValueSink sink);

}
