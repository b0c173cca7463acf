/*
 * Mapper whose apply casts its input to androidx.media3.exoplayer.source.r and returns what v.a
 * gives for it; other input types throw ClassCastException.
 */
package unnamed;

public final class ExoSourceMapper implements Mapper {
    public ExoSourceMapper() {
    }

    @Override
    public final Object apply(final Object obj) {
        return androidx.media3.exoplayer.source.v.a(
            (androidx.media3.exoplayer.source.r) obj);
    }

    public ExoSourceMapper(int i) {
    }
}
