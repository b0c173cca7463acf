package unnamed;

import kotlin.SinceKotlin;

/**
 * Every method calls v96.b(), then throw null raises NullPointerException.
 */
@SinceKotlin(version = "1.1")
public class ValueHolder extends j88 {
    @gh8
    @Override
    public Object get() {
        v96.b();
        throw null;
    }

    @Override
    public void set(@gh8 Object value) {
        v96.b();
        throw null;
    }

    @ye8
    @Override
    public qv5 v0() {
        v96.b();
        throw null;
    }
}
