package unnamed;

/** The base that carries DefaultImpl's behaviour; the copies call none of it. */
public abstract class DefaultImplBase {
}
