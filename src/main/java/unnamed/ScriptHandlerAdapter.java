/*
 * Exposes a WebView boundary script handler through the androidx ScriptHandler API: wrap turns a
 * raw InvocationHandler into the typed boundary interface, and remove forwards to it.
 */
package unnamed;

import androidx.webkit.ScriptHandler;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public class ScriptHandlerAdapter implements ScriptHandler {
   public final ScriptHandlerBoundaryInterface boundaryInterface;

   public ScriptHandlerAdapter(ScriptHandlerBoundaryInterface boundaryInterface) {
      this.boundaryInterface = boundaryInterface;
   }

   /**
    * The handler is turned into an object of the boundary interface type, so calls made on it
    * reach the given handler.
    */
   public static ScriptHandlerAdapter wrap(InvocationHandler invocationHandler) {
      ScriptHandlerBoundaryInterface boundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(ScriptHandlerBoundaryInterface.class, invocationHandler);
      return new ScriptHandlerAdapter(boundaryInterface);
   }

   @Override
   public void remove() {
      this.boundaryInterface.remove();
   }
}
