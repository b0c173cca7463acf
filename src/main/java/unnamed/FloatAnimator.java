package unnamed;

/**
 * An animated float: its value at a progress fraction.
 */
public interface FloatAnimator {
    float valueAt(float fraction);
}
