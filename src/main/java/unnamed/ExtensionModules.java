package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists the extensions and modules of the annotated type.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ExtensionModules {

  /**
   * CLASS retention keeps these lists in class files, but they cannot be read by reflection at
   * runtime.
   */
  public String[] extensions() default {};
  public String[] modules() default {};
}
