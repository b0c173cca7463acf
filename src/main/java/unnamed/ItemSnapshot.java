/*
 * Immutable list of media3 Cue items, kept sorted by ITEM_ORDER, plus a timestamp in milliseconds,
 * with conversion to and from Bundle. toBundle writes only the cues without a bitmap. fromBundle
 * reads the list back and treats a missing list as empty.
 */
package unnamed;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.BundleCollectionUtil;
import androidx.media3.common.util.Util;

import android.os.Bundle;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.Keep;

public final class ItemSnapshot {
    /**
     * Natural integer order on the key that ConvertFunction(0) extracts from each cue.
     * sortedCopyOf is stable, so cues with equal keys keep their input order.
     */
    public static final Ordering<Cue> ITEM_ORDER = Ordering.<Integer>natural().onResultOf(new ConvertFunction(0)::apply);
    @Keep
    public static final ItemSnapshot EMPTY = new ItemSnapshot(ImmutableList.of(), 0L);
    /**
     * Both Bundle keys are indices written in base 36, so they are "0" and "1".
     */
    public static final String KEY_ITEMS = Util.intToStringMaxRadix(0);
    public static final String KEY_TIMESTAMP = Integer.toString(1, 36);

    public final ImmutableList<Cue> items;
    @Keep
    public final long timestampMillis;

    @Keep
    public ItemSnapshot(List<Cue> itemList, long timestampMillis) {
        // Copies and sorts the list, so later changes to itemList do not reach the snapshot; a
        // null element makes the copy throw.
        this.items = ImmutableList.sortedCopyOf(ITEM_ORDER, itemList);
        this.timestampMillis = timestampMillis;
    }

    public static Integer getSortKey(Cue cacheItem) {
        return cacheItem.zIndex;
    }

    // Keeps only the items without a payload.
    public static ImmutableList<Cue> filterValid(List<Cue> list) {
        ImmutableList.Builder<Cue> builder = ImmutableList.builder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).bitmap == null) {
                builder.add(list.get(i));
            }
        }
        return builder.build();
    }

    @Keep
    public static ItemSnapshot fromBundle(Bundle bundle) {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(KEY_ITEMS);
        // A missing timestamp reads as 0 through getLong's default.
        return new ItemSnapshot((parcelableArrayList == null ? ImmutableList.of() : BundleCollectionUtil.fromBundleList(Cue::fromBundle, parcelableArrayList)), bundle.getLong(KEY_TIMESTAMP));
    }

    @Keep
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Bitmap cues are dropped here, so a round trip through fromBundle loses them.
        bundle.putParcelableArrayList(KEY_ITEMS, BundleCollectionUtil.toBundleArrayList(ItemSnapshot.filterValid(this.items), Cue::toBinderBasedBundle));
        bundle.putLong(KEY_TIMESTAMP, this.timestampMillis);
        return bundle;
    }
}
