package owt.base.utils;

/** The OWT SDK's checked cast: the object as the type, or null when it is not one. */
public final class CastUtil {
    private CastUtil() {
    }

    public static <T> T cast(Object object, Class<T> type) {
        return type.isInstance(object) ? type.cast(object) : null;
    }
}
