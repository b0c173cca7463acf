/*
 * Annotation carrying a priority level, defaulting to 2, with named levels 2 through 5. It is kept
 * in class files but not visible at runtime. The same levels are exposed as interface constants
 * and through the Levels holder reachable via LEVELS.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import org.jetbrains.annotations.NotNull;

@Documented
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@kotlin.annotation.MustBeDocumented
public @interface Priority2 {
    int LEVEL_TWO = 2;

    int LEVEL_THREE = 3;

    int LEVEL_FOUR = 4;

    int LEVEL_FIVE = 5;

    @NotNull
    Levels LEVELS = Levels.INSTANCE;

    int otherwise() default 2;

    final class Levels {
        public static final int LEVEL_FIVE = 5;
        public static final int LEVEL_FOUR = 4;
        public static final int LEVEL_THREE = 3;
        /**
         * This one shared instance backs the LEVELS constant.
         */
        public static final Levels INSTANCE = new Levels(0);
        public static final int LEVEL_TWO = 2;

        public Levels() {
        }

        public Levels(int i) {
        }
    }
}
