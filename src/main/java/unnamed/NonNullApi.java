package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Parameters in this type are non-null by default unless annotated otherwise.
 */
@Experimental3
@ParametersAreNonnullByDefault
public interface NonNullApi {
}
