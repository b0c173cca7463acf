package unnamed;

/** A kit check box's look: its size in dp and whether the box is round or square. */
public final class BoxStyle {
    public final int size;
    public final boolean round;

    public BoxStyle(int size, boolean round) {
        this.size = size;
        this.round = round;
    }
}
