package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Substitutes a call to the annotated method or constructor with replacement code.
 */
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Documented
public @interface CodeReplacement {

    /**
     * Replacement code for this method.
     *
     * @return replacement code expression template
     */
    String replacement();

    /**
     * Java imports that this replacement requires
     *
     * @return array of imports
     */
    String[] imports() default {};

    /**
     * Java static imports that this replacement requires
     *
     * @return array of static imports
     */
    String[] staticImports() default {};

}
