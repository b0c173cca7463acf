package unnamed;

/**
 * Each getter is marked as returning a color resource.
 */
public interface ColorTriple {

    @ColorResource
    int getFirst();

    @ColorResource
    int getSecond();

    @ColorResource
    int getThird();
}
