/*
 * Type-level annotation kept at run time, so reflection can read its settings. Every element has a
 * default: empty arrays and strings, Void.class for mappingTo, CamelCase naming, and true for
 * alphabetic and asm.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface JsonTypeConfig {
    Class<?> mappingTo() default Void.class;

    com.alibaba.fastjson.parser.Feature[] parseFeatures() default {};

    com.alibaba.fastjson.serializer.SerializerFeature[] serialzeFeatures() default {};

    com.alibaba.fastjson.PropertyNamingStrategy naming() default com.alibaba.fastjson.PropertyNamingStrategy.CamelCase;

    boolean alphabetic() default true;

    String typeName() default "";

    String typeKey() default "";

    Class<?>[] seeAlso() default {};

    boolean asm() default true;

    String[] orders() default {};

    String[] ignores() default {};
}
