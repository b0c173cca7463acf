package unnamed;

import java.util.function.Function;

public final class ValueExtractor7 implements Function {
    public ValueExtractor7() {
    }

    /**
     * obj must be a ScaledCurve; anything else throws ClassCastException.
     */
    @Override  
    public final Object apply(Object obj) {  
        return ((ScaledCurve) obj).xCurve;  
    }  

    public ValueExtractor7(int i) {
    }
}
