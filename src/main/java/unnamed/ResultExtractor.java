package unnamed;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

/**
 * Maps a {@link CacheItem} to its value.
 */
public final class ResultExtractor implements Mapper<CacheItem, SymbolInfo> {
    @Override
    public final SymbolInfo apply(CacheItem arg) {
        // A null item throws NullPointerException.
        return arg.getValue();
    }
}
