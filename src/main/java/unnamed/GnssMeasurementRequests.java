package unnamed;

import android.location.GnssMeasurementRequest;

/**
 * A helper class with methods for creating GnssMeasurementRequest.
 */
public final class GnssMeasurementRequests {
  /**
   * Creates a new GnssMeasurementRequest builder.
   *
   * @return a new builder.
   */
  public static GnssMeasurementRequest.Builder newBuilder() {
    // Each call returns a new builder, so settings never carry over.
    return new GnssMeasurementRequest.Builder();
  }
}
