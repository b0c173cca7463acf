/*
 * Receives content changes as two strings and updates carrying an AudioMemo.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ContentListener {
   void onContentChanged(@NotNull String first, @NotNull String second);

   void onUpdate(@NotNull AudioMemo memo);
}
