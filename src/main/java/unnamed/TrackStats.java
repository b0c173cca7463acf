package unnamed;

import android.content.Context;

/** A conference feature (getFeature) that makes the local preview's controller (PreviewController). */
public interface TrackStats extends BaseService2 {
    CallController createController(Context context);
}
