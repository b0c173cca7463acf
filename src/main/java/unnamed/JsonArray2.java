package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A class representing an array type in json. An array is a list of {@link ds5}
 * elements each of which can be of a different type.
 */
public final class JsonArray2 extends ds5 implements Iterable<ds5> {
    /**
     * add turns null into at5.a, so elements added through add are never null.
     */
    public final List<ds5> elements;

    public JsonArray2() {
        super();
        elements = new ArrayList<>();
    }

    /**
     * Adds an element to the end of this array
     *
     * @param element element to add; null is replaced by {@code at5.a}
     */
    public void add(ds5 element) {
        if (element == null) {
            element = at5.a;
        }
        elements.add(element);
    }

    /**
     * Adds all members of the specified array into this array
     *
     * @param array array whose members are to be added into this array
     */
    public void addAll(JsonArray2 array) {
        // Adds the same element objects, not copies. A null array throws NullPointerException, and
        // passing this array doubles its contents.
        elements.addAll(array.elements);
    }

    @Override
    public JsonArray2 e() {
        // Each element is replaced by its own e() result, so the copy does not share this array's
        // element list.
        JsonArray2 result = new JsonArray2();
        for (ds5 element : elements) {
            result.add(element.e());
        }
        return result;
    }

    /**
     * returns the i-th element of the array.
     *
     * @param i the index of the element that is being sought.
     * @return the element present at the i-th index.
     * @throws IndexOutOfBoundsException if {@code i} is negative or greater than or equal to the
     *                                   {@link #size()} of the array.
     */
    public ds5 get(int i) {
        return elements.get(i);
    }

    @Override
    public Number A() {
        // Scalar reads treat a one-element array as that element: [5] gives 5, while [] and [5, 6]
        // throw IllegalStateException. Every getter below follows the same rule.
        if (elements.size() == 1) {
            return elements.get(0).A();
        }
        throw new IllegalStateException();
    }

    @Override
    public String C() {
        if (elements.size() == 1) {
            return elements.get(0).C();
        }
        throw new IllegalStateException();
    }

    @Override
    public double s() {
        if (elements.size() == 1) {
            return elements.get(0).s();
        }
        throw new IllegalStateException();
    }

    @Override
    public BigDecimal f() {
        if (elements.size() == 1) {
            return elements.get(0).f();
        }
        throw new IllegalStateException();
    }

    @Override
    public BigInteger g() {
        if (elements.size() == 1) {
            return elements.get(0).g();
        }
        throw new IllegalStateException();
    }

    @Override
    public float t() {
        if (elements.size() == 1) {
            return elements.get(0).t();
        }
        throw new IllegalStateException();
    }

    @Override
    public long z() {
        if (elements.size() == 1) {
            return elements.get(0).z();
        }
        throw new IllegalStateException();
    }

    @Override
    public int u() {
        if (elements.size() == 1) {
            return elements.get(0).u();
        }
        throw new IllegalStateException();
    }

    @Override
    public byte o() {
        if (elements.size() == 1) {
            return elements.get(0).o();
        }
        throw new IllegalStateException();
    }

    @Override
    public char r() {
        if (elements.size() == 1) {
            return elements.get(0).r();
        }
        throw new IllegalStateException();
    }

    @Override
    public short B() {
        if (elements.size() == 1) {
            return elements.get(0).B();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean h() {
        if (elements.size() == 1) {
            return elements.get(0).h();
        }
        throw new IllegalStateException();
    }

    @Override
    public Iterator<ds5> iterator() {
        return elements.iterator();
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another JsonArray2 whose elements match in order; hashCode uses the same
        // list, so it agrees with equals.
        return o == this ||
                (o instanceof JsonArray2 && ((JsonArray2) o).elements.equals(elements));
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    /**
     * Returns the number of elements in the array.
     *
     * @return the number of elements in the array.
     */
    public int size() {
        return elements.size();
    }
}
