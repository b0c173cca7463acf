/*
 * Wraps a Source and a Sink of type T, each a set of callbacks, two of which carry PageCache.Page
 * values.
 */
package unnamed;

public interface Transformer<T> {
    Source<T> wrapSource(Source<T> source);

    Sink<T> wrapSink(Sink<T> sink);

    public interface Source<T> {
        void onSeek(int i, int i2);

        void onRange(int i, int i2);

        void onChunk(int i, PageCache.Page<T> page);
    }

    public interface Sink<T> {
        void onSize(int i, int i2);

        void onFlags(int i);

        void onRegion(int i, int i2, int i3, int i4, int i5);

        void setCallback(PageCache.Page<T> page);
    }
}
