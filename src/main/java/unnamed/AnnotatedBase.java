package unnamed;

@TypeMarker
@GwtCompatible(
        emulated = true
)
public abstract class AnnotatedBase {
    public AnnotatedBase() {
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public AnnotatedBase(int i) {
    }
}
