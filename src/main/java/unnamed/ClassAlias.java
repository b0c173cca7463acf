package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
@AllowedTargets(allowedTargets = {FunctionTarget.PROPERTY, FunctionTarget.CLASS} )
public @interface ClassAlias {
	String value();
}
