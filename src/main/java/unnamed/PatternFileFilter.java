package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * Filename filter which accepts files whose name matches a regular expression.
 */
@PlatformSpecific
@ServerOnly
@ElementsNonNull
public final class PatternFileFilter implements FilenameFilter {
    public final Pattern pattern;

    /** @throws PatternSyntaxException if the pattern is invalid */
    public PatternFileFilter(String pattern) {
        this(Pattern.compile(pattern));
    }

    public PatternFileFilter(Pattern pattern) {
        // The getClass() call throws NullPointerException on null, so a bad argument fails here
        // rather than in accept.
        pattern.getClass();
        this.pattern = pattern;
    }

    @Override
    public boolean accept(File dir, String name) {
        // matches() requires the whole name to match, not a substring. dir is ignored.
        return pattern.matcher(name).matches();
    }
}
