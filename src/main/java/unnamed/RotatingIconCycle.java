/*
 * Fixed cycle of six CardStyle entries with index helpers that wrap with floorMod, so any int,
 * including negatives, maps into the list.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

public final class RotatingIconCycle {
    @NotNull
    public static final RotatingIconCycle INSTANCE = new RotatingIconCycle(0);
    @NotNull
    public static final List<CardStyle> ITEMS = CollectionsKt.listOf(new CardStyle[]{new CardStyle(ResourceIds13.DimenResources.ICON_1, ResourceIds13.IdValues.ITEM1_A, ResourceIds13.IdValues.ITEM1_B, ResourceIds13.IdValues.ITEM1_C), new CardStyle(ResourceIds13.DimenResources.ICON_2, ResourceIds13.IdValues.ITEM2_A, ResourceIds13.IdValues.ITEM2_B, ResourceIds13.IdValues.ITEM2_C), new CardStyle(ResourceIds13.DimenResources.ICON_3, ResourceIds13.IdValues.ITEM3_A, ResourceIds13.IdValues.ITEM3_B, ResourceIds13.IdValues.ITEM3_C), new CardStyle(ResourceIds13.DimenResources.ICON_4, ResourceIds13.IdValues.ITEM4_A, ResourceIds13.IdValues.ITEM4_B, ResourceIds13.IdValues.ITEM4_C), new CardStyle(ResourceIds13.DimenResources.ICON_5, ResourceIds13.IdValues.ITEM5_A, ResourceIds13.IdValues.ITEM5_B, ResourceIds13.IdValues.ITEM5_C), new CardStyle(ResourceIds13.DimenResources.ICON_6, ResourceIds13.IdValues.ITEM6_A, ResourceIds13.IdValues.ITEM6_B, ResourceIds13.IdValues.ITEM6_C)});

    public RotatingIconCycle() {
    }

    @NotNull
    public final CardStyle get(int index) {
        // Example: get(-1) returns the sixth entry and get(7) the second.
        return ITEMS.get(Math.floorMod(index, ITEMS.size()));
    }

    public final int size() {
        return ITEMS.size();
    }

    public final int mirrorIndex(int targetSeq) {
        // Clamps targetSeq to the list size, then counts back from the end: with six items, 2
        // gives 4, 0 and anything from 6 up give 0, and -1 gives 1.
        return Math.floorMod(ITEMS.size() - (targetSeq > ITEMS.size() ? ITEMS.size() : targetSeq), ITEMS.size());
    }

    public final int nextIndex(int currentSeq) {
        // Wraps at the ends: nextIndex(5) is 0 and previousIndex(0) is 5.
        return Math.floorMod(currentSeq + 1, ITEMS.size());
    }

    public final int previousIndex(int currentSeq) {
        return Math.floorMod(currentSeq - 1, ITEMS.size());
    }

    public RotatingIconCycle(int i) {
    }
}
