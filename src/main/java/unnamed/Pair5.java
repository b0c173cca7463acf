package unnamed;

/**
 * Holds a name with a count; both are fixed at construction.
 */
public class Pair5 {
    public final int count;
    public final String name;

    public Pair5(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
