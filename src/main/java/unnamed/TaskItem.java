package unnamed;

/**
 * A task that a TaskEventListener is told was added or removed.
 */
public class TaskItem {
}
