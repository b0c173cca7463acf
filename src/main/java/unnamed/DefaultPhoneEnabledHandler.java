package unnamed;

/**
 * Default for onCurrentPhoneEnabled. It checks its argument and does nothing else.
 */
public final class DefaultPhoneEnabledHandler extends ty5 implements zj4 {
   public static final DefaultPhoneEnabledHandler INSTANCE = new DefaultPhoneEnabledHandler(1);

   public DefaultPhoneEnabledHandler() {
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

   public DefaultPhoneEnabledHandler(int arity) {
      super(arity);
   }
}
