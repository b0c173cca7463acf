/*
 * Invalidates ContentCache on every content change notification, whatever selfChange says.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
   @Override
   public final void onChange(boolean selfChange) {
      ContentCache.invalidate();
   }

   /**
    * Both arguments are ignored, and a null handler is passed, so onChange runs on the thread that
    * delivers the notification.
    */
   public ContentChangeObserver(GservicesLoader loader, Handler handler) {
      super((Handler)null);
   }

   public ContentChangeObserver(Handler handler) {
      super(handler);
   }
}
