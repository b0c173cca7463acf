package unnamed;

/**
 * One-argument callable that forwards a tag to acquireCpuWakeLock on the WakeLockManager receiver.
 */
public final class AcquireWakeLockRef extends el4 implements zj4 {
   public AcquireWakeLockRef(Object receiver) {
      super(1, receiver, WakeLockManager.class, "acquireCpuWakeLock", "acquireCpuWakeLock(Ljava/lang/String;)V", 0);
   }

   @Override
   public Object e(Object tag) {
      this.delegate((String)tag);
      return rqc.a;
   }

   public final void delegate(@ye8 String tag) {
      bn5.p(tag, "p0");
      ((WakeLockManager)this.b_3).acquireCpuWakeLock(tag);
   }
}
