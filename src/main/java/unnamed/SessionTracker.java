package unnamed;

/**
 * Service exposing an active flag for a session and registration of SessionListener tasks.
 */
public interface SessionTracker extends BaseService2 {

    /** A task the tracker keeps, found by its id (no member of it is called; not the recorder's SessionListener class). */
    interface SessionListener {
    }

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
