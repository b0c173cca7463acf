package unnamed;

public final class TripleHolder {
    /**
     * Uses the first three elements. A shorter array throws, and any further elements are ignored.
     */
    public TripleHolder(ValuePart[] parts) {
        this.first = parts[0];
        this.second = parts[1];
        this.third = parts[2];
    }

    public ValuePart getFirst() {
        return this.first;
    }

    public ValuePart getSecond() {
        return this.second;
    }

    public ValuePart getThird() {
        return this.third;
    }

    public final ValuePart first;
    public final ValuePart second;
    public final ValuePart third;
}
