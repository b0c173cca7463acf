/*
 * Adapts a file operation's result for callers that only need identities. The list of operation
 * targets is mapped, in order, to their DingerFileIdentity values and handed on. Errors pass
 * through unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension(value = {"SMAP\nDingerFileService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/DingerFileServiceImpl$dispatchFileOperation$targetCallback$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,3405:1\n1549#2:3406\n1620#2,3:3407\n*S KotlinDebug\n*F\n+ 1 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/DingerFileServiceImpl$dispatchFileOperation$targetCallback$1\n*L\n1632#1:3406\n1632#1:3407,3\n*E\n"})
public final class TargetFileCallback implements Callback {
    public final Callback5<List<DingerFileIdentity>> callback;
    
    public TargetFileCallback(final Callback5<List<DingerFileIdentity>> callback) {
        super();
        this.callback = callback;
    }
    
    public void onSuccess(@NotNull
    final List<DingerFileServiceImpl.FileOperationTarget> t) {
        // The list is presized to the input's size, with 10 used only when the input is not a
        // Collection. An empty input yields an empty list rather than an error.
        final Collection<DingerFileIdentity> files = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(t, 10));
        for (DingerFileServiceImpl.FileOperationTarget target : t) {
            files.add(target.identity);
        }
        ((Callback) callback).onSuccess(files);
    }
    
    @Override
    public void onException(@NotNull
    final String code, @NotNull
    final String msg) {
        callback.onException(code, msg);
    }
    
    @Override
    public void onSuccess(final Object t) {
        // Untyped entry that casts the result without checking element types.
        onSuccess((List<DingerFileServiceImpl.FileOperationTarget>) t);
    }
}
