package unnamed;

import com.google.common.hash.Hasher;

/**
 * Single-method interface through which implementations supply their Hasher.
 */
public interface ConstraintsProvider {

  Hasher getOptions();
}
