package unnamed;

/** The base that carries DefaultImpl's behaviour; the copies call none of it (part libs-a). */
public abstract class DefaultImplBase {
}
