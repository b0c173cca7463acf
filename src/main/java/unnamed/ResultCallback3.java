/*
 * Callback that receives either a title and value text pair or a finished audio memo.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback3 {
  void onPair(@NotNull String titleText, @NotNull String valueText);

  void onResult(@NotNull AudioMemo audioMemo);
}
