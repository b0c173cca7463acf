/*
 * Static helpers that forward directly to a DoubleStreamBase's first, second, spliterator and
 * iterator methods. They add no checks, so a null stream throws NullPointerException.
 */
package unnamed;

import java.util.Iterator;

public class DoubleStreamUtils implements  ObjectStreamBase<Double,DoubleStreamBase>{


    public static ObjectStreamBase unwrapFirst(DoubleStreamBase doubleStream) {
        return doubleStream.first();
    }

    public static ObjectStreamBase unwrapSecond(DoubleStreamBase doubleStream) {
        return doubleStream.second();
    }

    public static ElementSink spliteratorOf(DoubleStreamBase doubleStream) {
        return doubleStream.spliterator();
    }

    public static Iterator iteratorOf(DoubleStreamBase doubleStream) {
        return doubleStream.iterator();
    }
}
