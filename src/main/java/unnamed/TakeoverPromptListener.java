package unnamed;

import org.jetbrains.annotations.NotNull;

/** Shows a takeover prompt to the user. */
public interface TakeoverPromptListener {
    void onPrompt(@NotNull TakeoverPrompt prompt);
}
