/*
 * Lazy initializer that returns a new empty ArrayList, which becomes a HolmesLaunchCache's event
 * list on its first access.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;

public final class ListFactory extends LambdaBase<List<HolmesEvent>> implements kotlin.jvm.functions.Function0<List<HolmesEvent>> {
    public static final ListFactory INSTANCE = new ListFactory();

    public ListFactory() {
        super(0);
    }

    @NonNull
    public final List<HolmesEvent> invoke() {
        return new ArrayList();
    }
}
