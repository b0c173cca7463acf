package unnamed;

/** A named task of a TaskQueue: the name lets TaskQueue.cancel drop it while it waits. */
public abstract class AbstractTask implements Runnable {
    public final String name;

    public AbstractTask(String name) {
        this.name = name;
    }
}
