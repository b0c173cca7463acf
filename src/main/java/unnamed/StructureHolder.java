/*
 * Holds a ViewStructure and exposes setters for class name, content description, dimensions and
 * text, which forward to the structure through the LayerQuirks helpers. The structure is stored as
 * Object and cast back on every call, and every direct ViewStructure call sits in the nested class
 * marked for API 23.
 */
package unnamed;

import android.view.ViewStructure;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class StructureHolder {
    /**
     * Always the ViewStructure given to the constructor.
     */
    public final Object mInstance;

    @RequiresApi(23)
    public static class LayerQuirks {
        @MethodTargetAnnotation
        public static void setClassName(ViewStructure viewStructure, String className) {
            viewStructure.setClassName(className);
        }

        @MethodTargetAnnotation
        public static void setContentDescription(ViewStructure viewStructure, CharSequence description) {
            viewStructure.setContentDescription(description);
        }

        @MethodTargetAnnotation
        public static void setDimens(ViewStructure viewStructure, int left, int top, int scrollX, int scrollY, int width, int height) {
            // Arguments keep the ViewStructure.setDimens order: left, top, the two scroll offsets,
            // then width and height.
            viewStructure.setDimens(left, top, scrollX, scrollY, width, height);
        }

        @MethodTargetAnnotation
        public static void setText(ViewStructure viewStructure, CharSequence text) {
            viewStructure.setText(text);
        }
    }

    public StructureHolder(@NonNull ViewStructure viewStructure) {
        this.mInstance = viewStructure;
    }

    @NonNull
    @RequiresApi(23)
    public static StructureHolder wrap(@NonNull ViewStructure viewStructure) {
        return new StructureHolder(viewStructure);
    }

    @NonNull
    @RequiresApi(23)
    public ViewStructure getStructure() {
        return (ViewStructure) this.mInstance;
    }

    public void setClassName(@NonNull String className) {
        LayerQuirks.setClassName((ViewStructure) this.mInstance, className);
    }

    public void setContentDescription(@NonNull CharSequence description) {
        LayerQuirks.setContentDescription((ViewStructure) this.mInstance, description);
    }

    public void setDimens(int left, int top, int scrollX, int scrollY, int width, int height) {
        LayerQuirks.setDimens((ViewStructure) this.mInstance, left, top, scrollX, scrollY, width, height);
    }

    public void setText(@NonNull CharSequence text) {
        LayerQuirks.setText((ViewStructure) this.mInstance, text);
    }
}
