/*
 * When it runs, it moves to the client's work executor and closes the client with the reason
 * "logout timeout". The shared flag lets only the first party to set it perform the close.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class LogoutTimeoutTask implements Runnable {

    public final ConferenceClient3 client;
    public final AtomicBoolean done;

    public LogoutTimeoutTask(ConferenceClient3 client, AtomicBoolean done) {
        this.client = client;
        this.done = done;
    }

    @Override
    public void run() {
        client.workExecutor.execute(() -> {
            if (done.compareAndSet(false, true)) {
                client.closeInternal("logout timeout");
            }
        });
    }
}
