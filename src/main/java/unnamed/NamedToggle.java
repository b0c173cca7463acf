package unnamed;

/** An address an IpStrategy picked, with whether it is an IPv6 address. */
public final class NamedToggle {
    private final String name;
    private final boolean enabled;

    public NamedToggle(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
