/*
 * Declares two ways to register an activity-result contract with a callback. One takes an explicit
 * ActivityResultRegistry, and the other leaves the choice of registry to the implementer. Each may
 * return null instead of a launcher typed by the contract's input.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.Nullable;

public interface ActivityResultCaller {
    @Nullable
    <I, O> ActivityResultLauncher<I> registerForActivityResult(
            @Nullable ActivityResultContract<I, O> contract,
            @Nullable ActivityResultRegistry activityResultRegistry,
            @Nullable ActivityResultCallback<O> callback);

    @Nullable
    <I, O> ActivityResultLauncher<I> registerForActivityResult(
            @Nullable ActivityResultContract<I, O> contract, @Nullable ActivityResultCallback<O> callback);
}
