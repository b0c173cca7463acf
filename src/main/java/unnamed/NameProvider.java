/*
 * Zero-argument lambda bound to a DingerImpl that returns that instance's phone name, which may be
 * null; phoneName and invoke return the same value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.Nullable;

public final class NameProvider extends Lambda implements Function0 {
    public final DingerImpl dinger;

    public NameProvider(DingerImpl dingerImpl) {
        super(0);
        this.dinger = dingerImpl;
    }

    @Nullable
    public final String phoneName() {
        return DingerImpl.getPhoneName(this.dinger);
    }

    @Override
    public Object invoke() {
        return DingerImpl.getPhoneName(this.dinger);
    }
}
