package unnamed;

public abstract class BaseHolder extends AbstractHolder {

    public BaseHolder() {
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public BaseHolder(int marker) {
    }
}
