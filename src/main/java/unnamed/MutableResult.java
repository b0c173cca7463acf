/*
 * Mutable holder for either a result object or a code with a message. The constructor used decides
 * which fields start filled, and setters let callers change any of them later.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MutableResult {
    public int code;
    @Nullable
    public String message;
    @Nullable
    public ConfListener resultObject;
    /**
     * Leaves code at 0 and message null.
     */
    public MutableResult(
            @NotNull
            ConfListener resultObject) {
        Intrinsics.checkNotNullParameter(resultObject, "resultObject");
        this.resultObject = resultObject;
    }
    /**
     * Leaves resultObject null; message may be null.
     */
    public MutableResult(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }
    public final int getCode() {
        return this.code;
    }
    @Nullable
    public final String getMessage() {
        return this.message;
    }
    @Nullable
    public final ConfListener getResultObject() {
        return this.resultObject;
    }
    /**
     * No validation here; any int is accepted.
     */
    public final void setCode(int code) {
        this.code = code;
    }
    public final void setMessage(@Nullable String message) {
        this.message = message;
    }
    public final void setResultObject(@Nullable ConfListener resultObject) {
        this.resultObject = resultObject;
    }
}
