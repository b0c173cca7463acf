/*
 * Interpolates two Matrix values for property animation by blending their nine entries linearly.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * 扩展TypeEvaluator，支持对Matrix属性使用ObjectAnimator
 *
 */
public class MatrixEvaluator implements TypeEvaluator<Matrix> {
    public final float[] srcValues = new float[9];
    public final float[] dstValues = new float[9];
    public final Matrix resultMatrix = new Matrix();

    // startValue: 原始值, endValue: 目标值
    // fraction： 动画当前时间，取值在0~1
    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(srcValues);
        endValue.getValues(dstValues);
        for (int i = 0; i < 9; i++) {
            // Each entry is start + fraction × (end − start), e.g. 2 to 6 at 0.25 gives 3; the
            // buffers are reused, so each call overwrites the matrix it returned before.
            dstValues[i] = srcValues[i] + (fraction * (dstValues[i] - srcValues[i]));
        }
        resultMatrix.setValues(dstValues);
        return resultMatrix;
    }

}
