package unnamed;

/**
 * Default for onCurrentPhoneBlocked. It checks its argument and does nothing else.
 */
public final class DefaultPhoneBlockedHandler extends ty5 implements zj4 {
   public static final DefaultPhoneBlockedHandler INSTANCE = new DefaultPhoneBlockedHandler(1);

   public DefaultPhoneBlockedHandler() {
      super(1);
   }

   public final void invoke(@ye8 String it) {
      bn5.p(it, "it");
   }

   @Override
   public Object e(Object value) {
      this.invoke((String) value);
      return rqc.a;
   }

   public DefaultPhoneBlockedHandler(int arity) {
      super(arity);
   }
}
