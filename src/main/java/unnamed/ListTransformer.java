/*
 * Stateless singleton transformer that turns a List into an array through ArrayOps.toArray; a
 * non-List argument throws ClassCastException at the cast.
 */
package unnamed;

import java.util.List;

public final class ListTransformer implements Transformer3 {
    public static final ListTransformer INSTANCE = new ListTransformer();

    public static Transformer3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return ArrayOps.toArray((List) obj);
    }
}
