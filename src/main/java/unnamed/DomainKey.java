package unnamed;

/** The names of the entries of a route lookup's answer that the long link reads. */
public enum DomainKey {
    V3("v3");

    public final String value;

    DomainKey(String value) {
        this.value = value;
    }
}
