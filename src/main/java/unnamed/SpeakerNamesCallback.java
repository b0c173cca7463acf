/*
 * Receives the speaker list for loadMarkedSpeakers' fallback and turns it into names. It maps each
 * SpeakerInfo to its name, drops names for which StringUtils.isBlank is true and keeps the rest in
 * order. Both that list and any error are posted to the service's mainHandler before reaching the
 * wrapped callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nMinutesTranscriptSpeakerService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesTranscriptSpeakerService.kt\ncom/obtaren/qwnote/saas/detail/transcript/MinutesTranscriptSpeakerService$loadMarkedSpeakers$1$onException$2\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,177:1\n1549#2:178\n1620#2,3:179\n766#2:182\n857#2,2:183\n*S KotlinDebug\n*F\n+ 1 MinutesTranscriptSpeakerService.kt\ncom/obtaren/qwnote/saas/detail/transcript/MinutesTranscriptSpeakerService$loadMarkedSpeakers$1$onException$2\n*L\n54#1:178\n54#1:179,3\n55#1:182\n55#1:183,2\n*E\n")
public final class SpeakerNamesCallback implements ResultCallback<List<SpeakerInfo>> {
    /**
     * Only the service's mainHandler is used, for thread hand-off.
     */
    public final MinutesTranscriptSpeakerService service;
    public final ResultCallback<List<String>> callback;

    public SpeakerNamesCallback(MinutesTranscriptSpeakerService service, ResultCallback<List<String>> callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onError(@NotNull ServiceError error) {
        final ResultCallback<List<String>> resultCallback = this.callback;
        this.service.mainHandler.post(() -> {
            deliverError(resultCallback, error);
        });
    }

    public static final void deliverError(ResultCallback callback, ServiceError error) {
        callback.onError(error);
    }

    public static final void deliverNames(ResultCallback callback, List names) {
        callback.onSuccess(names);
    }

    @Override
    public void onSuccess(@NotNull List<SpeakerInfo> value) {
        // Example: if isBlank holds for the middle of three names, the callback receives the first
        // and third.
        List<String> names = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(value, 10));
        for (SpeakerInfo speaker : value) {
            names.add(speaker.name);
        }
        Collection<String> nonBlankNames = new ArrayList<>();
        Iterator<String> iterator = names.iterator();
        while (iterator.hasNext()) {
            String name = iterator.next();
            if (!StringUtils.isBlank(name)) {
                nonBlankNames.add(name);
            }
        }
        // Copied into a separate list before being handed to the posted Runnable.
        final List finalNameList = kotlin.collections.CollectionsKt.toList(nonBlankNames);
        final ResultCallback<List<String>> resultCallback = this.callback;
        this.service.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                deliverNames(resultCallback, finalNameList);
            }
        });
    }
}
