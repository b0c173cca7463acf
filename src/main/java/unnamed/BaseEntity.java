/*
 * Abstract base type whose two constructors do nothing; the int argument is ignored.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@Annotations4
@GwtCompatible(emulated = true)
@Annotations3
public abstract class BaseEntity {

    public BaseEntity() {
    }

    public BaseEntity(int i) {
    }
}
