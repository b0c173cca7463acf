/*
 * Function that copies a TreeMap into an ImmutableSortedMap; any other input type throws
 * ClassCastException, and the int constructor ignores its argument.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMap;

import java.util.TreeMap;
import java.util.function.Function;

public final class ImmutableSortedMapFunction implements Function {
  public ImmutableSortedMapFunction() {}

  @Override
  public final Object apply(Object treeMap) {
    return ImmutableSortedMap.copyOfSorted((TreeMap) treeMap);
  }

  public ImmutableSortedMapFunction(int ignored) {}
}
