package unnamed;

/**
 * An entry of a conference's ItemRegistry (written from ItemRegistry's calls): kept under
 * its tag, and found with the other entries of its group.
 */
public interface TaggedItem {
    String getTag();

    String getGroup();
}
