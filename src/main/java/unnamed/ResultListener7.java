package unnamed;

public interface ResultListener7 {

  /**
   * localAudioFile may be null, and implementations must handle that case.
   */
  void onResult(@Nullable3 LocalAudioFile localAudioFile);

}
