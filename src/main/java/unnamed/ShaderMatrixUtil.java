/*
 * Edits a Shader's local matrix in place: it copies the current matrix, lets the block change the
 * copy, then writes it back with setLocalMatrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Shader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public final class ShaderMatrixUtil {

   public static final void transformShader(@NotNull Shader shader, @NotNull Function1<? super Matrix, Unit> block) {
      Matrix transformMatrix = new Matrix();
      shader.getLocalMatrix(transformMatrix);
      block.invoke(transformMatrix);
      shader.setLocalMatrix(transformMatrix);
   }

}
