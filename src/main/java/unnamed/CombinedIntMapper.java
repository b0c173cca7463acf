/*
 * Maps an int by passing both stored mappers and the value to ComposeMapper.apply. The static of
 * factory simply wraps the constructor.
 */
package unnamed;

public final class CombinedIntMapper implements IntMapper {
    public final IntMapper first;
    public final IntMapper second;

    public CombinedIntMapper(IntMapper intMapper, IntMapper intMapper2) {
        this.first = intMapper;
        this.second = intMapper2;
    }

    public static IntMapper of(IntMapper intMapper, IntMapper intMapper2) {
        return new CombinedIntMapper(intMapper, intMapper2);
    }

    @Override
    public int map(int i) {
        return ComposeMapper.apply(this.first, this.second, i);
    }
}
