/*
 * Builds the local-link DingerRealtimeMinutesSession for createSession. The recording session
 * calls invoke with a context holding the new session id and request, and the factory adds the
 * captured device session.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public final class SessionFactory extends LambdaBase<DingerRealtimeMinutesSession> implements Function1<SessionContext, DingerRealtimeMinutesSession> {
   public final DingerSession $dingerSession;
   public final DingerRealtimeMinutesServiceImpl service;

   public SessionFactory(DingerSession dingerSession, DingerRealtimeMinutesServiceImpl service) {
      super(1);
      this.$dingerSession = dingerSession;
      this.service = service;
   }

   @Override
   @NotNull
   public final DingerRealtimeMinutesSession invoke(@NotNull SessionContext context) {
      DingerRealtimeMinutesServiceImpl owner = this.service;
      // Reads the service's fields at call time, so the session gets the service's gateways,
      // extraConfig, conference flag and audio sink.
      return new DingerRealtimeMinutesSession(context.sessionId, context.request, this.$dingerSession, owner.taskHost, owner.taskGateway, owner.recordTaskApi, owner.fileTitleGateway, null, owner.extraConfig, owner.conferenceEnabled, owner.audioSink, 128, null);
   }
}
