/*
 * Runnable that calls uploadAndClean on the given task and logs any Exception through FileLogger2
 * instead of letting it escape run.
 */
package unnamed;

public class SafeTaskRunner implements Runnable {
    public final LogUploader2 task;

    public SafeTaskRunner(LogUploader2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            this.task.uploadAndClean();
        } catch (Exception e) {
            FileLogger2.logException(e);
        }
    }
}
