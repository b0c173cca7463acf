/*
 * Supplies the ExtractorProvider.create() result as this ItemSource's extractors on each call.
 * Neither constructor does anything, and the int argument is ignored.
 */
package unnamed;

public final class ExtractorsFactory implements ItemSource {
    @Override
    public final TaskSource[] getExtractors() {
        return ExtractorProvider.create();
    }

    public ExtractorsFactory() {
    }

    public ExtractorsFactory(int i) {
    }
}
