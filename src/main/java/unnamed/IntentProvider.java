/*
 * Single-method interface for building an Intent from a non-null Context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;

public interface IntentProvider {
    Intent createIntent(@NonNull Context context);
}
