package unnamed;

/**
 * Which takeover prompts the user can put off: one raised by auto-connect, once ignored, stays
 * ignored for the rest of the day; prompts the user asked for always show.
 */
public final class TakeoverPolicy {
    private TakeoverPolicy() {
    }

    /** Whether ignoring a prompt of this trigger is remembered for the day. */
    public static boolean shouldPersist(SwitchMode trigger) {
        return trigger == SwitchMode.AUTO;
    }

    public static boolean isIgnored(SwitchMode trigger, boolean ignoredToday) {
        return trigger == SwitchMode.AUTO && ignoredToday;
    }
}
