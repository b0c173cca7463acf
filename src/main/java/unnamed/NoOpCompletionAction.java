package unnamed;

/**
 * Default completion action: invoking it does nothing and returns rqc.a.
 */
public final class NoOpCompletionAction extends ty5 implements xj4 {
   public static final NoOpCompletionAction INSTANCE = new NoOpCompletionAction(0);

   public NoOpCompletionAction() {
      super(0);
   }

   public final void doNothing() {
   }

   @Override
   public Object invoke() {
      return rqc.a;
   }

   public NoOpCompletionAction(int arity) {
      super(arity);
   }
}
