/*
 * Interpolates float arrays element by element for animations, writing into a reusable array when
 * one was supplied.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class FloatArrayEvaluator implements TypeEvaluator<float[]> {
    public float[] mArray;

    public FloatArrayEvaluator(float[] floatArray) {
        mArray = floatArray;
    }

    @Override
    public float[] evaluate(float fraction, float[] startValue, float[] endValue) {
        float[] array = mArray;
        // Without a reusable array, each call returns a fresh array sized to startValue; with one,
        // its length decides how many elements are read. For example, fraction 0.25 from 2 to 10
        // gives 4.
        if (mArray == null) {
            array = new float[startValue.length];
        }

        for (int i = 0; i < array.length; ++i) {
            float start = startValue[i];
            float end = endValue[i];
            array[i] = start + (fraction * (end - start));
        }

        return array;
    }
}
