package unnamed;

/**
 * Single-method interface through which implementations supply their o4f value.
 */
public interface ConstraintsProvider {

  o4f getOptions();
}
