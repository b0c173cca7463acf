package unnamed;

import com.google.android.gms.common.api.Status;
import androidx.annotation.NonNull;

/** An implementation of ExceptionConverter for {@link Status}. */
@ProtectedApi
public class StatusExceptionConverter2 implements ExceptionConverter<Status> {
  @Override
  @NonNull
  public final Exception convert(@NonNull Status status) {
    // There is no status check here, so a successful Status is converted too.
    return ApiExceptions.create(status);
  }
}
