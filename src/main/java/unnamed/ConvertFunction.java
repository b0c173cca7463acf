package unnamed;

import androidx.media3.common.text.Cue;

/**
 * Maps each Cue to its ItemSnapshot rank; other inputs throw ClassCastException.
 */
public final class ConvertFunction implements Mapper {
    public ConvertFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ItemSnapshot.getSortKey((Cue) obj);
    }

    public ConvertFunction(int unused) {
    }
}
