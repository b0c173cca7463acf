package unnamed;

/**
 * Builds the long link's extension when the "lwp.extension" metadata names none and the Moban
 * switch is on (LwpManager.createDefaultExtension asks ServiceLocator for it).
 */
@ViewName("module_lwp")
public interface ExtensionProvider {
    LwpExtension create();
}
