/*
 * Declares open and close calls keyed by a DataSpec, along with a running byte total and a reset.
 */
package unnamed;

import androidx.media3.common.util.UnstableApi;

@UnstableApi
public interface TransferSource {

  void open(androidx.media3.datasource.DataSpec dataSpec);

  void close(androidx.media3.datasource.DataSpec dataSpec);

  long getTotalBytes();

  void reset();
}
