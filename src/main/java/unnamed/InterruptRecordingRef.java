/*
 * Kotlin function reference of arity zero whose receiver is a DingerDeviceFileService; each invoke
 * runs interruptForRecording on it and yields Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class InterruptRecordingRef extends FunctionReferenceImpl implements Function0 {
   public InterruptRecordingRef(Object receiver) {
      super(0, receiver, DingerDeviceFileService.class, "interruptForRecording", "interruptForRecording()V", 0);
   }

   @Override
   public Object invoke() {
      // Unit is returned so the object meets the Function0 contract even though the target method
      // is void.
      this.delegate();
      return Unit.INSTANCE;
   }

   public final void delegate() {
      ((DingerDeviceFileService)this.receiver).interruptForRecording();
   }
}
