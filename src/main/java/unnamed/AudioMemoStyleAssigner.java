/*
 * Gives each audio memo id a position in RotatingIconCycle so that getStyle can return that
 * position's CardStyle. All state is static and shared: indexMap holds id-to-position entries,
 * initialized records whether a full assign has run, and lastIndex is the next free position for
 * ids that appear in front of known ones. assign rebuilds the map from scratch. assignIncremental
 * keeps existing positions and extends around them, falling back to assign when nothing is known
 * yet.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nAudioMemoCardStyles.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoCardStyles.kt\ncom/obtaren/qwnote/saas/home/AudioMemoCardStyleAssignments\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,126:1\n350#2,7:127\n1864#2,3:134\n*S KotlinDebug\n*F\n+ 1 AudioMemoCardStyles.kt\ncom/obtaren/qwnote/saas/home/AudioMemoCardStyleAssignments\n*L\n88#1:127,7\n119#1:134,3\n*E\n")
public final class AudioMemoStyleAssigner {
    @NotNull
    public static final AudioMemoStyleAssigner INSTANCE = new AudioMemoStyleAssigner(0);
    @NotNull
    public static final LinkedHashMap<String, Integer> indexMap = new LinkedHashMap<>();
    public static boolean initialized = false;
    /**
     * Starts at the last cycle position; assignIncremental hands it to ids placed before the first
     * known id and then steps it backwards.
     */
    public static int lastIndex = RotatingIconCycle.ITEMS.size() - 1;

    public AudioMemoStyleAssigner() {
    }

    /**
     * Numbers ids consecutively from start, so with start 3 and [a, b, c] the map becomes a=3,
     * b=4, c=5; the raw sums are stored and passed to RotatingIconCycle.get unchanged. Any earlier
     * entries are discarded first.
     */
    public final void assign(List<String> list) {
        indexMap.clear();
        int start = RotatingIconCycle.INSTANCE.mirrorIndex(list.size());
        int i = 0;
        for (Object t : list) {
            int index = i + 1;
            // Only true once the counter has wrapped past Integer.MAX_VALUE, which ends the loop
            // with an exception.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            indexMap.put((String) t, Integer.valueOf(i + start));
            i = index;
        }
        // Sets lastIndex one step before the first id, so ids later added in front continue the
        // sequence backwards.
        lastIndex = RotatingIconCycle.INSTANCE.previousIndex(start);
        initialized = true;
    }

    @NotNull
    public final CardStyle getStyle(@NotNull String audioMemoId) {
        Intrinsics.checkNotNullParameter(audioMemoId, "audioMemoId");
        // getValue throws NoSuchElementException for an id that no assign call has mapped, so
        // callers must assign the id first.
        return RotatingIconCycle.INSTANCE.get(((Number) MapsKt.getValue(indexMap, audioMemoId)).intValue());
    }

    public final void assignIncremental(@NotNull List<String> audioMemoIds) {
        Intrinsics.checkNotNullParameter(audioMemoIds, "audioMemoIds");
        // An empty list leaves the map, lastIndex and initialized untouched.
        if (!audioMemoIds.isEmpty()) {
            LinkedHashMap<String, Integer> knownIds = indexMap;
            Iterator<String> it = audioMemoIds.iterator();
            int i = 0;
            // index of the first id that already has a style, or -1
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                } else if (knownIds.containsKey(it.next())) {
                    break;
                } else {
                    i++;
                }
            }
            int firstKnown = i;
            // Incremental work needs an earlier full assign and at least one id already mapped;
            // otherwise the whole list is reassigned and earlier entries are lost.
            if (initialized && firstKnown >= 0) {
                // Walks the new ids in front of the first known one from nearest to farthest, so
                // with lastIndex 2 the list [x, y, known] gives y=2 and x=previousIndex(2).
                for (int k = firstKnown - 1; -1 < k; k--) {
                    indexMap.put(audioMemoIds.get(k), Integer.valueOf(lastIndex));
                    lastIndex = RotatingIconCycle.INSTANCE.previousIndex(lastIndex);
                }
                // Ids after the first known one are chained forward: a new id takes nextIndex of
                // the id before it, while an already mapped id restarts the chain from its own
                // position; with known=5, [known, n1, m(9), n2] gives n1=nextIndex(5) and
                // n2=nextIndex(9).
                int lastGivenIndex = ((Number) MapsKt.getValue(indexMap, audioMemoIds.get(firstKnown))).intValue();
                int index = firstKnown + 1;
                int size = audioMemoIds.size();
                for (int i2 = index; i2 < size; i2++) {
                    String id = audioMemoIds.get(i2);
                    LinkedHashMap<String, Integer> styleIndexes = indexMap;
                    Integer num = styleIndexes.get(id);
                    if (num == null) {
                        lastGivenIndex = RotatingIconCycle.INSTANCE.nextIndex(lastGivenIndex);
                        styleIndexes.put(id, Integer.valueOf(lastGivenIndex));
                    } else {
                        lastGivenIndex = num.intValue();
                    }
                }
            } else {
                assign(audioMemoIds);
            }
        }
    }

    public AudioMemoStyleAssigner(int i) {
    }
}
