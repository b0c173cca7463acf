package unnamed;

/**
 * One-argument callable that forwards a tag to releaseCpuWakeLock on the WakeLockManager receiver.
 */
public final class ReleaseWakeLockRef extends el4 implements zj4 {
   public ReleaseWakeLockRef(Object receiver) {
      super(1, receiver, WakeLockManager.class, "releaseCpuWakeLock", "releaseCpuWakeLock(Ljava/lang/String;)V", 0);
   }

   @Override
   public Object e(Object tag) {
      this.delegate((String)tag);
      return rqc.a;
   }

   public final void delegate(@ye8 String tag) {
      bn5.p(tag, "p0");
      ((WakeLockManager)this.b_3).releaseCpuWakeLock(tag);
   }
}
