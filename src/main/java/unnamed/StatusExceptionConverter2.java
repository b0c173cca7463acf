/*
 * Turns a Play services Status into an Exception by delegating to ApiExceptionUtil.fromStatus,
 * serving any caller that needs a StatusExceptionMapper for failed API results.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import androidx.annotation.NonNull;

/** An implementation of ExceptionConverter for {@link Status}. */
@ProtectedApi
public class StatusExceptionConverter2 implements StatusExceptionMapper {
  @Override
  @NonNull
  public final Exception getException(@NonNull Status status) {
    return ApiExceptionUtil.fromStatus(status);
  }
}
