/*
 * Contract for five non-null text values, each behind its own accessor.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface TranslationStrings {
    @NonNull String firstText();

    @NonNull String secondText();

    @NonNull String thirdText();

    @NonNull String fourthText();

    @NonNull String fifthText();
}
