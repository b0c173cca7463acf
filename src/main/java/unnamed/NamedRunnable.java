/*
 * Task contract that names its group and itself alongside run.
 */
package unnamed;

public interface NamedRunnable {
    String groupName();

    String name();

    void run();
}
