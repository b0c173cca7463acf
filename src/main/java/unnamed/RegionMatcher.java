package unnamed;

/**
 * Checks a region given by offset and length, for either CharSequence or char array input.
 */
public interface RegionMatcher {

    boolean matchesSequence(
            CharSequence input, int offset, int length);
    boolean matchesArray(
            char[] input, int offset, int length);

}
