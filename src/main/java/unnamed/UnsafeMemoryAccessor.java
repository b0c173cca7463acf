/*
 * Fills in float, double and boolean access for UnsafeAccessorBase. Floats and doubles are stored
 * as the int or long with the same bits. Booleans go through UnsafeAccess helpers chosen by the
 * platform's byte order.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessorBase {
  public UnsafeMemoryAccessor(Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public final double getDouble(Object target, long offset) {
    // longBitsToDouble reuses the stored bit pattern, so a -0.0 written by putDouble reads back as
    // -0.0.
    return Double.longBitsToDouble(unsafe.getLong(target, offset));
  }

  @Override
  public final float getFloat(Object target, long offset) {
    return Float.intBitsToFloat(unsafe.getInt(target, offset));
  }

  @Override
  public final void putBoolean(Object target, long offset, boolean value) {
    if (UnsafeAccess.IS_BIG_ENDIAN) {
      UnsafeAccess.putBooleanBigEndian(target, offset, value);
    } else {
      UnsafeAccess.putBooleanLittleEndian(target, offset, value);
    }
  }

  @Override
  public final void putDouble(Object target, long offset, double value) {
    unsafe.putLong(target, offset, Double.doubleToLongBits(value));
  }

  @Override
  public final void putFloat(Object target, long offset, float value) {
    unsafe.putInt(target, offset, Float.floatToIntBits(value));
  }

  @Override
  public final boolean getBoolean(Object target, long offset) {
    if (UnsafeAccess.IS_BIG_ENDIAN) {
      return UnsafeAccess.getBooleanBigEndian(target, offset);
    } else {
      return UnsafeAccess.getBooleanLittleEndian(target, offset);
    }
  }

  /**
   * The int argument is ignored, so this builds the same accessor as the one-argument constructor.
   */
  public UnsafeMemoryAccessor(Unsafe unsafe, int unused) {
    super(unsafe);
  }
}
