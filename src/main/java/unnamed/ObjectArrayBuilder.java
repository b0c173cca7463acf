/*
 * Appends non-null objects to a growable array, with size counting the filled slots. Capacity
 * starts at 4 and grows by about half; while arrayShared is set, the next append copies the array
 * first and leaves the previous one untouched.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Arrays;

public class ObjectArrayBuilder extends ArrayBuilderBase {
  public boolean arrayShared;
  public Object[] elements;
  public int size;

  public ObjectArrayBuilder(int maxSize) {
    super(0);
    elements = new Object[4];
    size = 0;
  }

  @CanIgnoreReturnValue
  public final ObjectArrayBuilder addElement(Object obj) {
    // A null element throws NullPointerException here, before size changes.
    obj.getClass();
    int requiredCapacity = size + 1;
    Object[] oldArray = elements;
    int currentCapacity = oldArray.length;
    if (currentCapacity < requiredCapacity) {
      // 计算新容量（1.5倍原容量+1）
      int newCapacity = currentCapacity + (currentCapacity >> 1) + 1;
      if (newCapacity < requiredCapacity) {
        // 如果新容量仍不足，使用大于当前元素个数的最小2的幂作为新容量
        int highestOneBit = Integer.highestOneBit(size);
        newCapacity = highestOneBit + highestOneBit;
      }
      // A negative capacity means the sum overflowed int, so the largest int is requested instead.
      elements = Arrays.copyOf(oldArray, newCapacity < 0 ? Integer.MAX_VALUE : newCapacity);
      arrayShared = false;
    } else if (arrayShared) {
      // 如果数组已共享，就需要复制一份新的数组
      elements = oldArray.clone();
      arrayShared = false;
    }

    elements[size++] = obj;

    return this;
  }
}
