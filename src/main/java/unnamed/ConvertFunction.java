package unnamed;

import androidx.media3.common.text.Cue;

/**
 * Maps each Cue to its ItemSnapshot rank; other inputs throw ClassCastException.
 */
public final class ConvertFunction implements Mapper<Cue, Integer> {
    public ConvertFunction() {
    }

    @Override
    public final Integer apply(Cue obj) {
        return ItemSnapshot.getSortKey(obj);
    }

    public ConvertFunction(int unused) {
    }
}
