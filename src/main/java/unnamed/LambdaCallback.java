package unnamed;

import androidx.annotation.Nullable;
import java.io.Serializable;

import com.google.common.annotations.Beta;
import com.google.common.hash.PrimitiveSink;
import com.google.errorprone.annotations.DoNotMock;

/**
 * Serializable callback that is meant to be implemented with a lambda.
 *
 */
@MarkerAnnotation
@DoNotMock("Implement with a lambda")
@Beta
public interface LambdaCallback<T> extends Serializable {

  /**
   * @param value a value that may be null.
   * @param sink  the sink passed along with the value.
   */
  void onValue(@Nullable T value, PrimitiveSink sink);

}
