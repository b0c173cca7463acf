package unnamed;

/** Where a conference request comes from; name goes into the join attributes as "source". */
public enum ConfSource {
    Mcs("mcs");

    public final String name;

    ConfSource(String name) {
        this.name = name;
    }
}
