/*
 * Keeps a list of minutes paragraphs and syncs their translations with ParagraphView records,
 * matching them by start time. mergeTranslations applies records and creates paragraphs for start
 * times not yet present. reloadFrom clears every translation before merging, and toTranslations
 * reads the current translations back out. Adding paragraphs replaces items with a new list
 * instead of changing the old one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nMinutesTextData.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesTextData.kt\ncom/obtaren/qwnote/paas/detail/edit/MinutesTextData\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 Maps.kt\nkotlin/collections/MapsKt__MapsKt\n+ 4 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,62:1\n1194#2,2:63\n1222#2,4:65\n1855#2:69\n1856#2:78\n1603#2,9:79\n1855#2:88\n1856#2:90\n1612#2:91\n1855#2,2:92\n361#3,3:70\n364#3,4:74\n1#4:73\n1#4:89\n*S KotlinDebug\n*F\n+ 1 MinutesTextData.kt\ncom/obtaren/qwnote/paas/detail/edit/MinutesTextData\n*L\n25#1:63,2\n25#1:65,4\n27#1:69\n27#1:78\n49#1:79,9\n49#1:88\n49#1:90\n49#1:91\n59#1:92,2\n28#1:70,3\n28#1:74,4\n49#1:89\n*E\n")
public final class MinutesTextData {
    @NotNull
    public List<MinutesParagraph> items = EmptyList.INSTANCE;

    /**
     * Applies each translation to the paragraph with the same start time. Unknown start times get a new
     * empty-text paragraph, appended after the existing items in input order. Returns the input
     * size; an empty input returns 0 and changes nothing.
     */
    public final int mergeTranslations(@NotNull List<ParagraphView> list) {
        Intrinsics.checkNotNullParameter(list, "translations");
        if (list.isEmpty()) {
            return 0;
        }
        // Index the existing paragraphs by their start time.
        Iterable<MinutesParagraph> paragraphs = this.items;
        // Sizes the map for the paragraph count, so indexing does not force it to grow, with a
        // floor of 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(paragraphs, 10));
        Map<Long, MinutesParagraph> byId = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (MinutesParagraph paragraph : paragraphs) {
            // With duplicate start times, the later paragraph replaces the earlier one here, so
            // translations reach only the last of them.
            byId.put(paragraph.startTime, paragraph);
        }
        // A mutable copy, so paragraphs created below are stored and found again by later records
        // with the same start time.
        Map mutableMap = MapsKt.toMutableMap(byId);
        ArrayList arrayList = new ArrayList();
        for (ParagraphView paragraphView : list) {
            Long l = paragraphView.startTime;
            Object paragraph = mutableMap.get(l);
            // Two new records with the same start time share one created paragraph; e.g. two
            // records at startTime 5000 create a single paragraph, and both translations are
            // applied to it in order.
            if (paragraph == null) {
                // The new paragraph takes its id, start and end times, speaker and model from the
                // record, gets empty text, and leaves the remaining fields at their constructor
                // defaults.
                MinutesParagraph created = new MinutesParagraph(paragraphView.paragraphId, paragraphView.startTime, paragraphView.endTime, paragraphView.speakerName, "", null, null, paragraphView.model, null, null, null, 1856, null);
                arrayList.add(created);
                mutableMap.put(l, created);
                paragraph = created;
            }
            ((MinutesParagraph) paragraph).applyTranslation(paragraphView);
        }
        if (!arrayList.isEmpty()) {
            // Builds a new list instead of adding to items, because items may be an immutable list
            // such as the initial EmptyList.
            this.items = CollectionsKt.plus((Collection) this.items, arrayList);
        }
        return list.size();
    }

    public final void resetAll() {
        for (MinutesParagraph minutesParagraph : this.items) {
            minutesParagraph.clearTranslation();
        }
    }

    public final void setItems(@NotNull List<MinutesParagraph> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }

    @NotNull
    public final List<MinutesParagraph> getItems() {
        return this.items;
    }

    public final void reloadFrom(@NotNull List<ParagraphView> list) {
        Intrinsics.checkNotNullParameter(list, "snapshot");
        // Clearing first means paragraphs whose start time is absent from the snapshot end up with
        // no translation.
        resetAll();
        mergeTranslations(list);
    }

    @NotNull
    public final List<ParagraphView> toTranslations() {
        Iterable<MinutesParagraph> paragraphs = this.items;
        ArrayList<ParagraphView> translations = new ArrayList<>();
        for (MinutesParagraph paragraph : paragraphs) {
            // Paragraphs that return null add nothing, so the result can be shorter than items.
            ParagraphView it = paragraph.toTranslation();
            if (it != null) {
                translations.add(it);
            }
        }
        return translations;
    }
}
