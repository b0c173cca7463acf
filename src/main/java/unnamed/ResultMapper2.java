package unnamed;

/**
 * Maps a LoaderRegistry to a k18 with the same result and resource types.
 */
public interface ResultMapper2<ResultType, TypeOfResource> {
    void reset();

    @ke8
    k18<ResultType, TypeOfResource> transform(@ke8 LoaderRegistry registry);
}
