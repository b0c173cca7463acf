package unnamed;

import java.util.Locale;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The locale list that LocaleListCompat hands its calls to (androidx keeps its own one
 * package-private): the members LocaleListCompat calls.
 */
public interface LocaleListImpl {
    Object getLocaleList();

    Locale get(int index);

    boolean isEmpty();

    int size();

    int indexOf(Locale locale);

    @NonNull
    String toLanguageTags();

    @Nullable
    Locale getFirstMatch(@NonNull String[] supportedLocales);
}
