/*
 * Three orientation values; allOrientations returns a new array of them, in declaration order, on
 * each call.
 */
package unnamed;

public enum Orientation {
    Unknown,
    Vertical,
    Horizontal;

    public static Orientation[] allOrientations() {
        return new Orientation[] {
                    Unknown,
                    Vertical,
                    Horizontal
        };
    }
}
