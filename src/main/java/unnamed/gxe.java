/*
 * Holds exactly one non-null element. size is always 1, contains and hashCode defer to that
 * element's equals and hashCode, and the string form is the element inside brackets. iterator and
 * g_4 both wrap the element in a new gwe, and a writes it into an array at a given offset.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

import javax.annotation.CheckForNull;

public final class gxe extends sve {
  public final transient Object element;

  public gxe(Object element) {
    super(0);
    // Rejecting null here lets contains, hashCode and toString call methods on the element without
    // checks.
    Objects.requireNonNull(element);
    this.element = element;
  }

  @Override
  public final int size() {
    return 1;
  }

  @Override
  public final boolean contains(@CheckForNull Object target) {
    return element.equals(target);
  }

  @Override
  public final Iterator iterator() {
    return new gwe(element);
  }

  @Override
  public final dye g_4() {
    return new gwe(element);
  }

  @Override
  public final mve s() {
    return mve.t(element);
  }

  @Override
  public final String toString() {
    return StringConcat.concat("[", element.toString(), "]");
  }

  @Override
  public final int hashCode() {
    return element.hashCode();
  }

  // Writes the single element at offset and returns the index just past it.
  @Override
  public final int a(Object[] dst, int offset) {
    dst[offset] = element;
    return offset + 1;
  }
}
