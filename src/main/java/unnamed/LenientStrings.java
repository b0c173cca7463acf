/*
 * Builds a message by replacing each %s in the template, left to right, with the string form of
 * the next argument. Arguments left over once the placeholders run out are appended as " [a, b]",
 * and placeholders with no argument stay as written. A null template is treated as the text
 * "null".
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class LenientStrings {

    /**
     * The args array is overwritten in place with the argument strings, so callers see their array
     * changed. For example, ("x %s", 1, 2) gives "x 1 [2]", and ("a %s b %s", 1) gives "a 1 b %s".
     */
    public static String lenientFormat(
            @CheckForNull String template, @CheckForNull Object... args) {
        int templateStart = 0;
        int i = 0;
        int l = args == null ? 0 : args.length;
        template = String.valueOf(template);

        // Replace every argument by its string form; a failing toString() is logged and described instead.
        for(; i < l; ++i) {
            Object arg = args[i];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String objectToString = StringConcat.concat(arg.getClass().getName(), "@",
                            Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(objectToString), e);
                    text = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = text;
        }

        // Capacity assumes 16 characters per argument; the builder grows if that is too little.
        StringBuilder builder = new StringBuilder(template.length() + 16 * l);

        int placeholderStart;
        for(i = 0; i < l && (placeholderStart = template.indexOf("%s", templateStart)) != -1; ++i) {
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            // The search resumes just past the two-character placeholder.
            templateStart = placeholderStart + 2;
        }

        builder.append(template, templateStart, template.length());
        if (i < l) {
            builder.append(" [");
            builder.append(args[i++]);

            while(i < l) {
                builder.append(", ");
                builder.append(args[i++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
