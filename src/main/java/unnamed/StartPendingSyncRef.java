package unnamed;

/**
 * One-argument callable that forwards a sync reason to startPendingFileSyncIfIdle on the session
 * receiver.
 */
public final class StartPendingSyncRef extends el4 implements zj4 {
   public StartPendingSyncRef(Object receiver) {
      super(1, receiver, DingerSessionImpl.class, "startPendingFileSyncIfIdle", "startPendingFileSyncIfIdle(Ljava/lang/String;)V", 0);
   }

   @Override
   public Object e(Object reason) {
      this.delegate((String)reason);
      return rqc.a;
   }

   public final void delegate(@ye8 String reason) {
      bn5.p(reason, "p0");
      DingerSessionImpl.startPendingFileSyncIfIdleOf((DingerSessionImpl)this.b_3, reason);
   }
}
