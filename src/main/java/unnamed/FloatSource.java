package unnamed;

/**
 * Float keyframes: the value and the angle at a progress fraction.
 */
public interface FloatSource {
    float valueAt(float fraction);

    float angleAt(float fraction);
}
