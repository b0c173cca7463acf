package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.SourceDebugExtension;

/**
 * Orders DingerFileIdentity elements by fid alone, so keys sharing a fid compare equal. Other element types
 * fail the cast.
 */
@SourceDebugExtension(value = {"SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/DingerFileServiceImpl\n*L\n1#1,328:1\n1744#2:329\n*E\n"})
public final class FileOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((DingerFileIdentity) a).fid, ((DingerFileIdentity) b).fid);
    }
}
