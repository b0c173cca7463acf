package unnamed;

/** An action kept until it is launched (ActivityResultAction starts an activity for a result). */
public abstract class PendingAction {
    public abstract void launch();
}
