/*
 * Function that ignores the DynamicScheme it receives and returns whatever owner.convert()
 * produces, so the result depends only on owner.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class SessionResultMapper implements Function<DynamicScheme, Object> {
    public final ResponseConverter owner;

    public SessionResultMapper(ResponseConverter owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(DynamicScheme value) {
        return owner.convert();
    }
}
