/*
 * Holds one shared Symbol instance labelled NO_DECISION, exposed as a plain static field through
 * JvmField.
 */
package unnamed;

import kotlin.jvm.JvmField;
import kotlinx.coroutines.internal.Symbol;
import org.jetbrains.annotations.NotNull;

public final class NoDecisionHolder {
    @JvmField
    @NotNull
    public static final Object NO_DECISION_SENTINEL = new Symbol("NO_DECISION");
}
