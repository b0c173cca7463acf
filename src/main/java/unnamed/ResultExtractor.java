package unnamed;

import androidx.media3.common.text.Cue;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

/**
 * Maps a {@link Cue} to its value.
 */
public final class ResultExtractor implements Mapper<Cue, SymbolInfo> {
    @Override
    public final SymbolInfo apply(Cue arg) {
        // A null item throws NullPointerException.
        return arg.getValue();
    }
}
