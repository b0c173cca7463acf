/*
 * Declares a service that reports one of three integer states and lets listeners register and
 * unregister for callbacks when the state changes.
 */
package unnamed;

@QrScope(
   value = QrScope.Scope2.ALL
)
public interface ResultProvider extends BaseService2 {
   int STATE_IDLE = 0;
   int STATE_BUSY = 1;
   int STATE_READY = 2;

   int getState();

   void registerListener(ResultProvider.Listener listener);

   void unregisterListener(ResultProvider.Listener listener);

   public interface Listener {
      void onStateChanged(int state);
   }
}
