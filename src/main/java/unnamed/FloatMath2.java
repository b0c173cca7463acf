package unnamed;

import androidx.annotation.RestrictTo;

/**
 * 浮点数相关方法
 * */

@RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
public final class FloatMath2 {

	/**
	 * 判断 a 的绝对值是否大于 b 的绝对值
	 * */
	public static boolean isAbsGreater(float a, float b) {
		// Compares magnitudes only, so isAbsGreater(-3, 2) is true; a NaN argument gives false.
		return Math.abs(a) > Math.abs(b);
	}
	
}
