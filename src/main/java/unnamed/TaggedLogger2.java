/*
 * Logger handler that passes only its second string argument to LogHandlerBase and fixes its own
 * settings: the given LogFormatter, Level.ALL, and the tags and sink taken from LogDefaults.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class TaggedLogger2 extends LogHandlerBase {
    public final LogFormatter handler;
    public final Level level;
    public final Set tags;
    public final LogSink2 sink;

    // Only the second name reaches the base class; the flags are not used.
    public TaggedLogger2(String str, @NullableDecl String str2, boolean option, LogFormatter logFormatter,
            boolean secondOption, boolean thirdOption) {
        super(str2);
        this.handler = logFormatter;
        // Level.ALL admits records of every level.
        this.level = Level.ALL;
        this.tags = LogDefaults.defaultTags();
        this.sink = LogDefaults.defaultSink;
    }
}
