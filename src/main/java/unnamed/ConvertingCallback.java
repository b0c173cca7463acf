/*
 * Turns a callback for a raw response into one for a converted result. On success the raw response
 * is first handed to the repository's query cache under the stored scope and query, then converted
 * and passed to the wrapped callback. Errors go straight through, with nothing cached or
 * converted.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class ConvertingCallback<Source, Target> implements ResultCallback20<Source> {
    public final MinutesListRepository repository;
    public final String scope;
    public final ListQuery query;
    public final ResultCallback<Target> callback;
    public final Function1<? super Source, ? extends Target> converter;

    public ConvertingCallback(MinutesListRepository minutesListRepository, String scope,
                              ListQuery minutesQuery, ResultCallback<Target> genericCallback,
                              Function1<? super Source, ? extends Target> builderAction) {
        this.repository = minutesListRepository;
        this.scope = scope;
        this.query = minutesQuery;
        this.callback = genericCallback;
        this.converter = builderAction;
    }

    @Override
    public void onSuccess(@NonNull Source source) {
        Intrinsics.checkNotNullParameter(source, "result");
        // The raw response is what gets cached, not the converted value, so readCache has to parse
        // and convert it again when reading back.
        MinutesListRepository.cacheQueryResult(repository, scope, query, source);
        callback.onSuccess(converter.invoke(source));
    }

    @Override
    public void onError(@NonNull ServiceError apiError) {
        Intrinsics.checkNotNullParameter(apiError, "error");
        callback.onError(apiError);
    }
}
