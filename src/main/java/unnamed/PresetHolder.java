/*
 * Holds one static two-element jaf array built from two ecf fields for test use.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

@VisibleForTesting
public final class PresetHolder {

    public static final jaf[] presets = { ecf.c, ecf.d };

}
