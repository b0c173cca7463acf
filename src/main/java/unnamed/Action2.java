package unnamed;

/**
 * What a config entry asks for: to be added, or deleted.
 */
public enum Action2 {
    ADD,
    DELETE
}
