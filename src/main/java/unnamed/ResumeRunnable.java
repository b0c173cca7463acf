/*
 * Runnable that calls updateIcon(true) on the controller passed to its constructor each time it
 * runs.
 */
package unnamed;

public final class ResumeRunnable implements Runnable {
   public final ClearTextEndIconController controller;

   public ResumeRunnable(ClearTextEndIconController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      this.controller.updateIcon(true);
   }
}
