/*
 * Adapts the platform LocaleList to LocaleListImpl by handing each call to the wrapped list.
 * getLocaleList exposes that list, and equals compares through it, so two wrappers over equal
 * lists are equal.
 */
package unnamed;

import android.os.LocaleList;
import java.util.Locale;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * LocaleListImpl over the platform's LocaleList (API 24+), as LocaleListCompat.wrap builds it.
 */
@RequiresApi(24)
public final class LocaleListWrapper implements LocaleListImpl {
    public final LocaleList localeList;

    /**
     * The cast throws ClassCastException at construction unless given an android.os.LocaleList.
     */
    public LocaleListWrapper(Object localeList) {
        this.localeList = (LocaleList) localeList;
    }

    @Override
    public Object getLocaleList() {
        return localeList;
    }

    @Override
    public Locale get(int index) {
        return localeList.get(index);
    }

    @Override
    public boolean isEmpty() {
        return localeList.isEmpty();
    }

    @Override
    public int size() {
        return localeList.size();
    }

    @Override
    public int indexOf(Locale locale) {
        return localeList.indexOf(locale);
    }

    /**
     * Equal to any LocaleListImpl whose underlying list equals this one; hashCode uses the same
     * list, so equal wrappers hash alike.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListImpl
                && localeList.equals(((LocaleListImpl) other).getLocaleList());
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @NonNull
    @Override
    public String toLanguageTags() {
        return localeList.toLanguageTags();
    }

    @Nullable
    @Override
    public Locale getFirstMatch(@NonNull String[] supportedLocales) {
        return localeList.getFirstMatch(supportedLocales);
    }

    @NonNull
    @Override
    public String toString() {
        return localeList.toString();
    }
}
