/*
 * Base for per-session add-ons stored in a ConferenceClient's transport info map under the
 * subclass's name. get returns the stored add-on or creates, attaches and stores one; attach
 * registers stateListener, which calls onEnded once the session reaches Ended. The other hooks
 * have empty bodies here.
 */
package unnamed;

import androidx.annotation.NonNull;

public class SessionExtra {
   public static final String TAG = "SessionExtra";
   public ConferenceClient session;
   public ConferenceClient.StateChangeListener stateListener = new ConferenceClient.StateChangeListener() {
      @Override
      public void onStateChanged(ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState) {
         if (newState == ConferenceClient.ConfState.Ended) {
            SessionExtra.this.onEnded();
         } else if (newState == ConferenceClient.ConfState.Running) {
            // Nothing to do while running.
            SessionExtra.this.getClass();
         } else if (newState == ConferenceClient.ConfState.Calling) {
            SessionExtra.this.getClass();
         }

      }
   };

   public static <T extends SessionExtra> T get(ConferenceClient client, Class<T> type) {
      if (client == null) {
         return null;
      }
      // Keyed by type.getName(), so each client holds at most one add-on per class.
      SessionExtra extra = SafeCasts.castOrNull(client.getTransportInfo().get(type.getName()), type);
      if (extra == null) {
         try {
            // A factory from ServiceLocator3 gets the first try; if it is absent or returns null,
            // the class's no-arg constructor is used through newInstance.
            ViewModelFactory factory = ServiceLocator3.get(ViewModelFactory.class);
            if (factory != null) {
               extra = factory.create(client, type);
            }

            if (extra == null) {
               extra = type.newInstance();
            }

            extra.attach(client);
            client.getTransportInfo().put(type.getName(), extra);
            return (T)extra;
         } catch (Throwable e) {
            AppLogger.logThrowable("SessionExtra", e);
            return (T)extra;
         }
      }

      return (T)extra;
   }

   public void attach(@NonNull ConferenceClient session) {
      this.session = session;
      // An already ended session gets no listener, so onEnded never fires for it.
      if (session.getState() != ConferenceClient.ConfState.Ended) {
         this.session.getState();
         ConferenceClient.ConfState running = ConferenceClient.ConfState.Running;
         this.session.addStateChangeListener(this.stateListener);
      }

   }

   public void onAttached(@NonNull ConferenceClient session) {
   }

   public void onDetached() {
   }

   public void onEnded() {
   }

   public void onRunning() {
   }
}
