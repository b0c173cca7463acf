package unnamed;

public final class SetIncognitoModeRef extends el4 implements nk4 {
   public SetIncognitoModeRef(Object receiver) {
      super(2, receiver, DingerRecordService.class, "setIncognitoMode", "setIncognitoMode(ZLcom/obtaren/qwnote/iot/callback/Callback;)V", 0);
   }

   @Override
   public Object e0(Object enabled, Object callback) {
      // A null Boolean fails at unboxing here, before the DingerRecordService receiver is called.
      this.delegate((Boolean)enabled, (Callback5)callback);
      return rqc.a;
   }

   public final void delegate(boolean enabled, @ye8 Callback5<rqc> callback) {
      bn5.p(callback, "p1");
      ((DingerRecordService)this.b_3).setIncognitoMode(enabled, callback);
   }
}
