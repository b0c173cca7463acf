/*
 * Forwards the stored callback to whatever listener onResult receives, after casting that listener
 * to AnalyticsEventListener.
 */
package unnamed;

public final class CallbackAdapter implements Consumer2.Callback3 {
   public final AnalyticsEventListener.Listener callback;

   public CallbackAdapter(AnalyticsEventListener.Listener callback) {
      this.callback = callback;
   }

   @Override
   public final void onResult(Object listener) {
      ((AnalyticsEventListener)listener).onEvent(this.callback);
   }
}
