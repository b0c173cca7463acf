/*
 * ListenerSet event that, when invoked for a listener, only casts it to AnalyticsListener and
 * calls nothing on it.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class EventCallbackAdapter implements ListenerSet.Event {
   public final AnalyticsListener.EventTime listener;

   public EventCallbackAdapter(AnalyticsListener.EventTime listener) {
      super();
      this.listener = listener;
   }

   /**
    * The cast also throws ClassCastException for a listener that is not an AnalyticsListener.
    */
   @Override
   public final void invoke(Object event) {
      // only fails on a null event
      ((AnalyticsListener) event).getClass();
   }
}
