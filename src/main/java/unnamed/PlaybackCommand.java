/*
 * A closed set of commands. The private constructor lets only the nested classes extend it: the
 * None, Toggle and Refresh singletons, and Custom.
 */
package unnamed;

/** What the player's main button asks for (CommandMappingKt.toState). */
public abstract class PlaybackCommand {
    private PlaybackCommand() {
    }

    public static final class None extends PlaybackCommand {
        public static final None INSTANCE = new None();
    }

    public static final class Toggle extends PlaybackCommand {
        public static final Toggle INSTANCE = new Toggle();
    }

    public static final class Refresh extends PlaybackCommand {
        public static final Refresh INSTANCE = new Refresh();
    }

    /**
     * Custom is not a singleton and does not override equals, so two instances with the same name
     * stay distinct objects.
     */
    public static final class Custom extends PlaybackCommand {
        public final String name;

        public Custom(String name) {
            this.name = name;
        }
    }
}
