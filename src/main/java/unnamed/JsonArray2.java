package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A class representing an array type in json. An array is a list of {@link JsonElement}
 * elements each of which can be of a different type.
 */
public final class JsonArray2 extends JsonElement implements Iterable<JsonElement> {
    /**
     * add turns null into JsonNull.INSTANCE, so elements added through add are never null.
     */
    public final List<JsonElement> elements;

    public JsonArray2() {
        super();
        elements = new ArrayList<>();
    }

    /**
     * Adds an element to the end of this array
     *
     * @param element element to add; null is replaced by {@code JsonNull.INSTANCE}
     */
    public void add(JsonElement element) {
        if (element == null) {
            element = JsonNull.INSTANCE;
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
    public JsonArray2 deepCopy() {
        // Each element is replaced by its own deepCopy() result, so the copy does not share this array's
        // element list.
        JsonArray2 result = new JsonArray2();
        for (JsonElement element : elements) {
            result.add(element.deepCopy());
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
    public JsonElement get(int i) {
        return elements.get(i);
    }

    @Override
    public Number getAsNumber() {
        // Scalar reads treat a one-element array as that element: [5] gives 5, while [] and [5, 6]
        // throw IllegalStateException. Every getter below follows the same rule.
        if (elements.size() == 1) {
            return elements.get(0).getAsNumber();
        }
        throw new IllegalStateException();
    }

    @Override
    public String getAsString() {
        if (elements.size() == 1) {
            return elements.get(0).getAsString();
        }
        throw new IllegalStateException();
    }

    @Override
    public double getAsDouble() {
        if (elements.size() == 1) {
            return elements.get(0).getAsDouble();
        }
        throw new IllegalStateException();
    }

    @Override
    public BigDecimal getAsBigDecimal() {
        if (elements.size() == 1) {
            return elements.get(0).getAsBigDecimal();
        }
        throw new IllegalStateException();
    }

    @Override
    public BigInteger getAsBigInteger() {
        if (elements.size() == 1) {
            return elements.get(0).getAsBigInteger();
        }
        throw new IllegalStateException();
    }

    @Override
    public float getAsFloat() {
        if (elements.size() == 1) {
            return elements.get(0).getAsFloat();
        }
        throw new IllegalStateException();
    }

    @Override
    public long getAsLong() {
        if (elements.size() == 1) {
            return elements.get(0).getAsLong();
        }
        throw new IllegalStateException();
    }

    @Override
    public int getAsInt() {
        if (elements.size() == 1) {
            return elements.get(0).getAsInt();
        }
        throw new IllegalStateException();
    }

    @Override
    public byte getAsByte() {
        if (elements.size() == 1) {
            return elements.get(0).getAsByte();
        }
        throw new IllegalStateException();
    }

    @Override
    public char getAsCharacter() {
        if (elements.size() == 1) {
            return elements.get(0).getAsCharacter();
        }
        throw new IllegalStateException();
    }

    @Override
    public short getAsShort() {
        if (elements.size() == 1) {
            return elements.get(0).getAsShort();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean getAsBoolean() {
        if (elements.size() == 1) {
            return elements.get(0).getAsBoolean();
        }
        throw new IllegalStateException();
    }

    @Override
    public Iterator<JsonElement> iterator() {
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
