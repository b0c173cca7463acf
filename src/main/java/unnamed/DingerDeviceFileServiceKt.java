/*
 * Builds JSON paging queries for a file listing and turns listing responses into sorted FileItem
 * pages. buildQuery and buildRangeQuery produce s_fid, e_fid and recently fields with the count at
 * most 300. parseFileList merges each response entry with locally known files keyed by fid and
 * sorts them newest first. filterFilesAfter then keeps unsynced items above a fid, without
 * duplicates, in ascending order.
 */
package unnamed;

import kotlin.ranges.LongRange;
import kotlin.sequences.SequencesKt;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DingerDeviceFileServiceKt {

    /**
     * Upper bound on the recently count in both query builders.
     */
    public static final int FILE_MAX_PAGE_SIZE = 300;

    public static final int FILE_MIN_PAGE_SIZE = 1;

    @NotNull
    public static final JSONObject buildQuery(long lastFid, int pageSize, long fallbackFid) throws JSONException {
        // If lastFid is 0 or negative, the query ends at fallbackFid instead; pageSize is clamped
        // to 1..300, so (0, 500, 42) gives e_fid "42" and recently 300, while s_fid is always "1".
        JSONObject query = new JSONObject()
                .put("s_fid", "1")
                .put("e_fid", String.valueOf(lastFid > 0 ? lastFid : fallbackFid))
                .put("recently", RangesKt.coerceIn(pageSize, 1, FILE_MAX_PAGE_SIZE));
        return query;
    }

    @NotNull
    public static final JSONObject buildRangeQuery(@NotNull LongRange range) {
        try {
            // span is last minus first, so the count is span plus one: range 10..20 gives recently
            // 11, and 1..1000 (span 999) is capped at 300.
            long span = range.getLast() - range.getFirst();
            int fileCount = span >= 299 ? FILE_MAX_PAGE_SIZE : (int) (span + 1);
            JSONObject query = new JSONObject()
                    .put("s_fid", String.valueOf(range.getFirst()))
                    .put("e_fid", String.valueOf(range.getLast()))
                    .put("recently", fileCount);
            return query;
        } catch (Throwable thrown) {
            // A JSONException from put is a checked exception; sneakyThrow rethrows it unchanged
            // even though this method declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public static final FilePage parseFileList(@Nullable JSONObject response, @NotNull Map<Long, LocalMinutesFile> localFiles) {
        // Keyed by fid in insertion order, so a fid repeated in the response keeps the values of
        // its last entry.
        Map filesByFid = new LinkedHashMap();
        JSONArray fileList = response != null ? response.optJSONArray("fileList") : null;
        if (fileList != null) {
            int length = fileList.length();
            for (int i = 0; i < length; i++) {
                JSONObject fileJson = fileList.optJSONObject(i);
                if (fileJson != null) {
                    long fid = fileJson.optLong("fid");
                    long duration = fileJson.optLong("duration");
                    // optLong returns 0 for an absent key, so entries missing a fid or duration
                    // are skipped, as are zero or negative values.
                    if (fid > 0 && duration > 0) {
                        LocalMinutesFile localMinutesFile = localFiles.get(fid);
                        Map map = filesByFid;
                        Long key = fid;
                        // A file counts as synced if the server says so or a local record exists;
                        // the incognito and encrypted flags come only from the local record and
                        // are false without one.
                        boolean synced = (fileJson.optBoolean("hasSynced") || localMinutesFile != null);
                        boolean incognito = localMinutesFile != null && localMinutesFile.incognitoMode;
                        boolean encrypted = localMinutesFile != null && localMinutesFile.encrypted;
                        map.put(key,
                                new FileItem(
                                        fid,
                                        duration,
                                        synced,
                                        incognito,
                                        encrypted
                                )
                        );
                    }
                }
            }
        }
        Collection values = filesByFid.values();
        // newest file first
        List files = CollectionsKt.sortedWith((Iterable) values, new Comparator() {
            @Override
            public final int compare(Object o1, Object o2) {
                return kotlin.comparisons.ComparisonsKt.compareValues(((FileItem) o2).fid, ((FileItem) o1).fid);
            }
        });
        // After the descending sort, the last item has the smallest fid, which becomes the page
        // cursor (fids 5, 9, 7 sort to 9, 7, 5, giving cursor 5); an empty page gives 0, and
        // haveMore is false for a null response.
        FileItem fileItem = (FileItem) CollectionsKt.lastOrNull(files);
        return new FilePage(
                files,
                fileItem != null ? fileItem.fid : 0,
                response != null ? response.optBoolean("haveMore") : false
        );
    }

    /**
     * UnsyncedFilter is true for unsynced files, and FilterAfterFid for fids strictly above
     * maxFid. Each is passed to SequencesKt.filter.
     */
    @NotNull
    public static final List<FileItem> filterFilesAfter(@NotNull List<FileItem> files, long maxFid) {

        final class FilterAfterFid extends Lambda<Boolean> implements Function1<FileItem, Boolean> {
            FilterAfterFid() {
                super(1);
            }

            @Override
            @NotNull
            public final Boolean invoke(@NotNull FileItem file) {
                return Boolean.valueOf(file.fid > maxFid);
            }
        }
        // Lazy pipeline: drop synced items, drop fids at or below maxFid, keep the first item per
        // fid, then sort ascending; unsynced fids 3, 8, 8, 5 with maxFid 4 give 5, 8.
        return SequencesKt.toList(

                SequencesKt.sortedWith(
                        SequencesKt.distinctBy(
                                SequencesKt.filter(
                                        SequencesKt.filter(
                                                CollectionsKt.asSequence((Iterable) files),
                                                UnsyncedFilter.INSTANCE),
                                        new FilterAfterFid()
                                ),
                                FidProperty.INSTANCE
                        ),
                        new Comparator() {
                            @Override
                            public final int compare(Object o1, Object o2) {
                                // Ascending order, the reverse of the comparator in parseFileList.
                                return kotlin.comparisons.ComparisonsKt.compareValues(((FileItem) o1).fid, ((FileItem) o2).fid);
                            }
                        }
                )
        );
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown as is; the declared RuntimeException
        // return type lets callers write "throw sneakyThrow(...)", though the method never
        // returns.
        throw (T) thrown;
    }
}
