/*
 * Factory that builds a SessionExtra of the requested class for a ConferenceClient, or returns
 * null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ViewModelFactory {
    @Nullable
    <T extends SessionExtra> T create(ConferenceClient context,Class<T> modelClass);
}
