package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * Adds no members to Flow and serves only as a separate type.
 */
public interface MarkerFlow<T> extends Flow<T> {
}
