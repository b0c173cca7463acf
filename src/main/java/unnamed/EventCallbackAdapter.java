package unnamed;

public final class EventCallbackAdapter implements Consumer2.Callback3 {
   public final AnalyticsObserver.Listener listener;

   public EventCallbackAdapter(AnalyticsObserver.Listener listener) {
      super();
      this.listener = listener;
   }

   /**
    * A non-null event of another type throws ClassCastException from this cast.
    */
   @Override
   public final void onEvent(Object event) {
      // only fails on a null event
      ((AnalyticsObserver) event).getClass();
   }
}
