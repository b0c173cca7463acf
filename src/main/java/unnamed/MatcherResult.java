package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import kotlin.ranges.IntRange;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;

/**
 * A RegexMatchResult over a java.util.regex.Matcher that has just matched input (kotlin's
 * internal MatcherMatchResult, which RegexUtilsKt creates).
 */
public final class MatcherResult implements RegexMatchResult {
    private final Matcher matcher;
    private final CharSequence input;

    public MatcherResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    @Override
    public RegexMatchResult.Destructured destructured() {
        return RegexMatchResult.Factory.createDestructured(this);
    }

    /** Group 0 is the whole match; a group that took no part gives "". */
    @Override
    public List<String> groupValues() {
        return new AbstractList<String>() {
            @Override
            public String get(int index) {
                String value = matcher.group(index);
                return value == null ? "" : value;
            }

            @Override
            public int size() {
                return matcher.groupCount() + 1;
            }
        };
    }

    @Override
    public IntRange range() {
        return RegexUtilsKt.matchRange(matcher);
    }

    /** A group that took no part in the match is null. */
    @Override
    public MatchGroupCollection groups() {
        return new Groups();
    }

    @Override
    public String getValue() {
        return matcher.group();
    }

    /** Searches on after this match; an empty match moves one character on so the search ends. */
    @Override
    public RegexMatchResult next() {
        int nextIndex = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        if (nextIndex > input.length()) {
            return null;
        }
        return RegexUtilsKt.findNextMatch(matcher.pattern().matcher(input), nextIndex, input);
    }

    private final class Groups extends AbstractCollection<MatchGroup> implements MatchGroupCollection {
        @Override
        public MatchGroup get(int index) {
            IntRange range = RegexUtilsKt.groupRange(matcher, index);
            return range.getStart() >= 0 ? new MatchGroup(matcher.group(index), range) : null;
        }

        @Override
        public int size() {
            return matcher.groupCount() + 1;
        }

        @Override
        public Iterator<MatchGroup> iterator() {
            return new Iterator<MatchGroup>() {
                private int index;

                @Override
                public boolean hasNext() {
                    return index < size();
                }

                @Override
                public MatchGroup next() {
                    return get(index++);
                }
            };
        }
    }
}
