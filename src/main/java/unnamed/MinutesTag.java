package unnamed;

import java.util.Objects;

/**
 * One of the user's tags as the tag list returns it: id, name, whether it is a recommended
 * (system) tag and whether the user may edit it.
 */
public final class MinutesTag {
    public final String id;
    public final String name;
    public final boolean recommended;
    public final boolean editable;

    public MinutesTag(String id, String name, boolean recommended, boolean editable) {
        this.id = id;
        this.name = name;
        this.recommended = recommended;
        this.editable = editable;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MinutesTag)) {
            return false;
        }
        MinutesTag tag = (MinutesTag) other;
        return this.recommended == tag.recommended && this.editable == tag.editable && Objects.equals(this.id, tag.id)
                && Objects.equals(this.name, tag.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.name, this.recommended, this.editable);
    }

    @Override
    public String toString() {
        return "MinutesTag(id=" + this.id + ", name=" + this.name + ", recommended=" + this.recommended + ", editable="
                + this.editable + ')';
    }
}
