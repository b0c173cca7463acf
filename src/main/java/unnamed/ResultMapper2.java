/*
 * Contract for resettable mappers that build a ModelLoader from a LoaderRegistry.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultMapper2<ResultType, TypeOfResource> {
    void reset();

    @NonNull
    ModelLoader<ResultType, TypeOfResource> transform(@NonNull LoaderRegistry registry);
}
