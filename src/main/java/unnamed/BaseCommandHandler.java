package unnamed;

/**
 * Base type of the command handlers (CommandHandler).
 */
public interface BaseCommandHandler {
}
