/*
 * Appends the simple class name of an object and its identity hash in hex to a builder.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ObjectIdentityFormatter {

    public static void appendIdentity(Object object, StringBuilder stringBuilder) {
        if (object == null) {
            stringBuilder.append("null");
            return;
        }
        var className = object.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the part of the full name after the last
        // dot is used instead; for example, com.x.Foo$1 gives Foo$1.
        if (className.length() <= 0) {
            className = object.getClass().getName();
            var k = className.lastIndexOf('.');
            if (k > 0) {
                className = className.substring(k + 1);
            }
        }
        stringBuilder.append(className);
        stringBuilder.append('{');
        stringBuilder.append(Integer.toHexString(System.identityHashCode(object)));
    }
}
