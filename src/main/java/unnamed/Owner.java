package unnamed;

/**
 * The owner of an action that ListenerNotifier runs under the owner's lock.
 */
public class Owner {
    public final Object lock = new Object();
    public Action action;
}
