package owt.base.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a boolean config field that a gray (feature switch) value fills; see GrayConfigHelper. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GrayField {
    /** Where the switch is configured. */
    enum Platform { Gaea }

    String key();

    Platform platform() default Platform.Gaea;

    boolean defaultValue() default false;
}
