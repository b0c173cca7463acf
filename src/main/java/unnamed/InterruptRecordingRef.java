package unnamed;

/**
 * Zero-argument callable that forwards to interruptForRecording on the DingerDeviceFileService
 * receiver.
 */
public final class InterruptRecordingRef extends el4 implements xj4 {
   public InterruptRecordingRef(Object receiver) {
      super(0, receiver, DingerDeviceFileService.class, "interruptForRecording", "interruptForRecording()V", 0);
   }

   @Override
   public Object invoke() {
      this.delegate();
      return rqc.a;
   }

   public final void delegate() {
      ((DingerDeviceFileService)this.b_3).interruptForRecording();
   }
}
