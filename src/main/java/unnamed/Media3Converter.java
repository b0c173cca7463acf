/*
 * Mapper adapter that casts each input to Media3Item and returns the result of
 * androidx.media3.common.a.a on it.
 */
package unnamed;

public final class Media3Converter implements Mapper {
    public Media3Converter() {
    }

    @Override
    public final Object apply(final Object item) {
        return androidx.media3.common.a.a((Media3Item) item);
    }

    public Media3Converter(int i) {
    }
}
