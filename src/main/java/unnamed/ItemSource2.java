/*
 * Declares a source with an optional label and a priority that can combine a list of sources into
 * a MainCoroutineDispatcher; ItemSourceDefaults gives null as the default label.
 */
package unnamed;


import java.util.List;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@kotlinx.coroutines.InternalCoroutinesApi
public interface ItemSource2 {

    final class ItemSourceDefaults {

        @Nullable
        public static String defaultLabel(@NotNull ItemSource2 source) {
            return null;
        }
    }

    @Nullable
    String getLabel();

    @NotNull
    kotlinx.coroutines.MainCoroutineDispatcher combine(@NotNull List<? extends ItemSource2> pair);

    int getPriority();
}
