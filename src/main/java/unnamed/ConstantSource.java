package unnamed;

/** The object a ConstantProvider hands out unchanged on every get (no member is called). */
public interface ConstantSource {
}
