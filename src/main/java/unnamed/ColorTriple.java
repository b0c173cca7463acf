/*
 * Supplies three color resource IDs through separate getters.
 */
package unnamed;

import androidx.annotation.ColorRes;

public interface ColorTriple {

    @ColorRes
    int getFirst();

    @ColorRes
    int getSecond();

    @ColorRes
    int getThird();
}
