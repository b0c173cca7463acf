package unnamed;

/**
 * Forwards an attempt number to Companion.defaultRetryDelayMs; the coordinator's default delay
 * function.
 */
public final class DefaultRetryDelayRef extends el4 implements zj4 {
   public DefaultRetryDelayRef(Object receiver) {
      super(1, receiver, AudioMemoCreateCoordinator.Companion.class, "defaultRetryDelayMs", "defaultRetryDelayMs(I)J", 0);
   }

   public final Long invoke(int p0) {
      return ((AudioMemoCreateCoordinator.Companion)this.b_3).defaultRetryDelayMs(p0);
   }

   @Override
   public Object e(Object arg) {
      return this.invoke(((Number)arg).intValue());
   }
}
