/*
 * Watches one session on behalf of the service. When that session reports ENDED, the listener
 * detaches itself and clears the service's current session.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SessionListener implements MinutesSessionListener {
   public final RealtimeMinutesSession session;
   public final DingerRealtimeMinutesServiceImpl service;

   public SessionListener(RealtimeMinutesSession session, DingerRealtimeMinutesServiceImpl service) {
      this.session = session;
      this.service = service;
   }

   @Override
   public void onSessionClosed(@NotNull RealtimeMinutesSession session, boolean flag) {
      MinutesSessionListener.SessionListenerDefaults.onSessionClosedDefault(this, session, flag);
   }

   @Override
   public void onSessionEvent(@NotNull RealtimeMinutesSession session, @NotNull State state) {
      if (state == State.ENDED) {
         this.session.removeSessionListener(this);
         DingerRealtimeMinutesServiceImpl owner = this.service;
         RealtimeMinutesSession ended = this.session;
         // Clear the service's current session only if it is still this one.
         synchronized (owner) {
            if (owner.session == ended) {
               owner.session = null;
            }
         }
      }
   }
}
