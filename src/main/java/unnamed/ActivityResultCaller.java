package unnamed;

import androidx.activity.result.ActivityResultRegistry;

/**
 * Both overloads register a result callback. One takes an explicit registry, and the other leaves
 * the registry choice to the implementation.
 */
public interface ActivityResultCaller {
    @Nullable4
    <I, O> ActivityResultLauncher<I> registerForActivityResult(
            @Nullable4 ActivityResultContract<I, O> contract,
            @Nullable4 ActivityResultRegistry activityResultRegistry,
            @Nullable4 ActivityResultCallback<O> callback);

    @Nullable4
    <I, O> ActivityResultLauncher<I> registerForActivityResult(
            @Nullable4 ActivityResultContract<I, O> contract, @Nullable4 ActivityResultCallback<O> callback);
}
