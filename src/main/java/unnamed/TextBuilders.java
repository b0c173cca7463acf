/*
 * Null-checks a ServiceError under the caller's parameter name, then starts a StringBuilder with
 * the prefix; a null value throws before any builder is created.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextBuilders {

    /**
     * 校验参数非空后，以 prefix 创建 StringBuilder
     */
    public static StringBuilder checkAndCreate(ServiceError value, String paramName, String prefix) {
        Intrinsics.checkNotNullParameter(value, paramName);
        return new StringBuilder(prefix);
    }
}
