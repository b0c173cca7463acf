package unnamed;

/**
 * Zero-argument callback that does nothing. connectWithPassword uses it as the disconnect handler.
 */
public final class NoOpCallback extends ty5 implements xj4 {
   public static final NoOpCallback INSTANCE = new NoOpCallback(0);

   public NoOpCallback() {
      super(0);
   }

   public final void doNothing() {
   }

   @Override
   public Object invoke() {
      return rqc.a;
   }

   public NoOpCallback(int arity) {
      super(arity);
   }
}
