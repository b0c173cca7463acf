package unnamed;

/**
 * Two callbacks: one per title/value text pair, one carrying an AudioMemo.
 */
public interface ResultCallback3 {
  void onPair(@NonNull2 String titleText, @NonNull2 String valueText);

  void onResult(@NonNull2 AudioMemo audioMemo);
}
