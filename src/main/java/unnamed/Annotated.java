package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

public interface Annotated {
    @NonNull
    List<Annotation> getAnnotations();
}
