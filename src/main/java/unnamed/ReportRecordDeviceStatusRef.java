/*
 * Two-argument Kotlin function reference bound to a DingerSessionImpl. It forwards a device
 * activity status and an optional start time to the session's static reportRecordDeviceStatusOf
 * helper and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReportRecordDeviceStatusRef extends FunctionReferenceImpl implements Function2 {
   public ReportRecordDeviceStatusRef(Object receiver) {
      super(2, receiver, DingerSessionImpl.class, "reportRecordDeviceStatus", "reportRecordDeviceStatus(Lcom/obtaren/qwnote/dinger/DingerRecordDeviceStatus;Ljava/lang/Long;)V", 0);
   }

   @Override
   public Object invoke(Object status, Object startTime) {
      this.delegate((DeviceActivityStatus)status, (Long)startTime);
      return Unit.INSTANCE;
   }

   public final void delegate(@NotNull DeviceActivityStatus status, @Nullable Long startTime) {
      // Only the status is null-checked; startTime stays nullable and reaches the session as null
      // when null is passed.
      Intrinsics.checkNotNullParameter(status, "p0");
      DingerSessionImpl.reportRecordDeviceStatusOf((DingerSessionImpl)this.receiver, status, startTime);
   }
}
