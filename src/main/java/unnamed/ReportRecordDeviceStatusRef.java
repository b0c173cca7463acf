package unnamed;

/**
 * Two-argument callable that forwards to reportRecordDeviceStatus on the DingerSessionImpl
 * receiver. The descriptor string must match that method's signature.
 */
public final class ReportRecordDeviceStatusRef extends el4 implements nk4 {
   public ReportRecordDeviceStatusRef(Object receiver) {
      super(2, receiver, DingerSessionImpl.class, "reportRecordDeviceStatus", "reportRecordDeviceStatus(Lcom/obtaren/qwnote/dinger/DingerRecordDeviceStatus;Ljava/lang/Long;)V", 0);
   }

   @Override
   public Object e0(Object status, Object startTime) {
      // startTime may be null, and it is passed on unchanged.
      this.delegate((DingerRecordDeviceStatus)status, (Long)startTime);
      return rqc.a;
   }

   public final void delegate(@ye8 DingerRecordDeviceStatus status, @gh8 Long startTime) {
      bn5.p(status, "p0");
      DingerSessionImpl.reportRecordDeviceStatusOf((DingerSessionImpl)this.b_3, status, startTime);
   }
}
