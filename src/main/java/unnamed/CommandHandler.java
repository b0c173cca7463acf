/*
 * Declares a handler that accepts message ids, queues ZipRequest objects, runs commands with
 * Bundle extras and exposes enable and option switches.
 */
package unnamed;

import android.os.Bundle;

public interface CommandHandler extends BaseCommandHandler {
    boolean canHandle(int msgId);
    void enqueue(ZipRequest request);
    boolean onCommand(int command, Bundle extras);
    void setEnabled(boolean enabled);
    void setOption(String key, boolean value);
    boolean isSupported(int feature);
    boolean isActive();
}
