/*
 * An IntMapper that holds two other mappers and, on each map call, hands both plus the input to
 * ComposeMapper.applyComposed; create only wraps the constructor.
 */
package unnamed;

public final class CompositeIntMapper implements IntMapper {
    public final IntMapper first;
    public final IntMapper second;

    public CompositeIntMapper(IntMapper first, IntMapper second) {
        this.first = first;
        this.second = second;
    }

    public static IntMapper create(IntMapper first, IntMapper second) {
        return new CompositeIntMapper(first, second);
    }

    @Override
    public int map(int i) {
        return ComposeMapper.applyComposed(this.first, this.second, i);
    }
}
