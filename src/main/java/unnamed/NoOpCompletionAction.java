/*
 * Shared INSTANCE that the coordinator's secondary constructor uses when no completion action is
 * given. invoke never calls doNothing, which has an empty body.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default completion action: invoking it does nothing and returns Unit.INSTANCE.
 */
public final class NoOpCompletionAction extends Lambda implements Function0 {
   public static final NoOpCompletionAction INSTANCE = new NoOpCompletionAction(0);

   public NoOpCompletionAction() {
      super(0);
   }

   public final void doNothing() {
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }

   public NoOpCompletionAction(int arity) {
      super(arity);
   }
}
