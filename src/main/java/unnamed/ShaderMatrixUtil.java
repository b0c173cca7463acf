package unnamed;

import android.graphics.Matrix;
import android.graphics.Shader;

public final class ShaderMatrixUtil {

   public static final void transformShader(@NonNull2 Shader shader, @NonNull2 Function1<? super Matrix, Unit> block) {
      Matrix transformMatrix = new Matrix();
      shader.getLocalMatrix(transformMatrix);
      block.invoke(transformMatrix);
      shader.setLocalMatrix(transformMatrix);
   }

}
