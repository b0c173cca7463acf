/*
 * Integer state codes, with an annotation for marking int uses that hold one of them.
 */
package unnamed;

import androidx.media3.common.util.UnstableApi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@UnstableApi
public final class StateConstants {
    /**
     * SOURCE retention drops the annotation at compile time, so reflection cannot see it.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface StateFlag {}
    public static final int STATE_NONE = -1;
    public static final int STATE_STARTED = 1;
    public static final int STATE_STOPPED = 2;
}
