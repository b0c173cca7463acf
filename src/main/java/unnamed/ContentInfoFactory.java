/*
 * Creates a platform ContentInfo.Builder from clip data and the given int.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoFactory {
    public static ContentInfo.Builder newBuilder(ClipData clipData, int flags) {
        return new ContentInfo.Builder(clipData,flags);
    }
}
