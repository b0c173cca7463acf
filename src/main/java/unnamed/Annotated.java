/*
 * Implementations report the annotations attached to them as a non-null list.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;
import androidx.annotation.NonNull;

public interface Annotated {
    @NonNull
    List<Annotation> getAnnotations();
}
