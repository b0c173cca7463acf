/*
 * Casts each accepted object to androidx.media3.exoplayer.source.a0.c and passes it to the static
 * a0.h; an object of any other type fails the cast.
 */
package unnamed;

public final class SourceReleaseConsumer implements ValueConsumer {
    public SourceReleaseConsumer() {
    }

    public SourceReleaseConsumer(int unused) {
    }

    @Override
    public final void accept(Object obj) {
        androidx.media3.exoplayer.source.a0.h((androidx.media3.exoplayer.source.a0.c) obj);
    }
}
