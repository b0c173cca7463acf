/*
 * Kotlin predicate that tells whether a RegexOption is set in an int flag word.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public final class FlagMatcher extends LambdaBase implements Function1 {
    public final int flags;

    public FlagMatcher(int flags) {
        super(1);
        this.flags = flags;
    }

    @NotNull
    public final Boolean matches(Enum it) {
        kotlin.text.RegexOption flag = (kotlin.text.RegexOption) it;
        // Only the option's masked bits are compared: with flags 0b101, mask 0b011 and value
        // 0b001, 0b101 & 0b011 is 0b001, so the result is true.
        return (this.flags & flag.getMask()) == flag.getValue();
    }

    @Override
    public Object invoke(Object o) {
        return matches((Enum) o);
    }
}
