package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;
import androidx.annotation.Nullable;

@ProtectedApi
public class PlaceholderUtils {
    /**
     * Pattern to match placeholders in text
     */
    public static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\$\\{(.*?)\\}");

    /**
     * Returns self if not empty or null.
     *
     * @param value
     * @return null if is empty
     */
    @Nullable
    @ProtectedApi
    public static String emptyToNull(@Nullable String value) {
        // Only an empty string becomes null; whitespace such as " " is returned unchanged.
        return TextUtils.isEmpty(value) ? null : value;
    }

    @EnsuresNonNullIf(expression = "#1", result = false)
    @ProtectedApi
    public static boolean isBlank(@Nullable String value) {
        // Whitespace-only strings count as blank; a false result means the value is non-null.
        return value == null || value.trim().isEmpty();
    }
}
