/*
 * Callback for a session starting and for notifications carrying a URL and data.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SessionListener2 {

    void onStarted();

    void onNotify(@NotNull String url, @NotNull String data);
}
