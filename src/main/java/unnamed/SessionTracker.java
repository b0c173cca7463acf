package unnamed;

/**
 * Service exposing an active flag for a session and registration of SessionListener tasks.
 */
public interface SessionTracker extends BaseService2 {

    void setActive(boolean active);

    /**
     * Get the status of the current session.
     *
     * @return the status of the session
     */
    boolean isSessionActive();

    /**
     * Find a particular task.
     */
    SessionListener findTask(String str);

    /**
     * Remove a task.
     *
     * @param listener the task to remove
     */
    void removeListener(SessionListener listener);

    /**
     * Add a task.
     *
     * @param listener the task to add
     */
    void addListener(SessionListener listener);

}
